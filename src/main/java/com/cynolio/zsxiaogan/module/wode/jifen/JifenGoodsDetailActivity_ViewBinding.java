/*
 * Wires JifenGoodsDetailActivity to its layout. The constructor looks up each view by id in the
 * source view and stores it in the activity's field. It also routes clicks on the exchange button
 * and the back icon to onViewClicked through ButterKnife's DebouncingOnClickListener. unbind
 * reverses this by nulling every bound field and removing both listeners, and it may run only once
 * per binding.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class JifenGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which is how a second call is detected.
   */
  private JifenGoodsDetailActivity target;

  /**
   * These view references are kept only so unbind can detach their click listeners.
   */
  private View spdtDuihuanView;
  private View jifendtBackView;

  @UiThread
  public JifenGoodsDetailActivity_ViewBinding(JifenGoodsDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JifenGoodsDetailActivity_ViewBinding(final JifenGoodsDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is missing or the
    // view has a different type.
    target.ivSpImg = Utils.findRequiredViewAsType(source, R.id.iv_sp_img, "field 'ivSpImg'", ImageView.class);
    target.tvSpName = Utils.findRequiredViewAsType(source, R.id.tv_sp_name, "field 'tvSpName'", TextView.class);
    target.tvSpdtTheprice = Utils.findRequiredViewAsType(source, R.id.tv_spdt_theprice, "field 'tvSpdtTheprice'", TextView.class);
    target.tvSpShengyu = Utils.findRequiredViewAsType(source, R.id.tv_sp_shengyu, "field 'tvSpShengyu'", TextView.class);
    target.tvSpMiaoshuContent = Utils.findRequiredViewAsType(source, R.id.tv_sp_miaoshu_content, "field 'tvSpMiaoshuContent'", TextView.class);
    target.tvSpGuizeContent = Utils.findRequiredViewAsType(source, R.id.tv_sp_guize_content, "field 'tvSpGuizeContent'", TextView.class);
    target.tvSpdtPrice = Utils.findRequiredViewAsType(source, R.id.tv_spdt_price, "field 'tvSpdtPrice'", TextView.class);
    target.tvSpdtKyongjf = Utils.findRequiredViewAsType(source, R.id.tv_spdt_kyongjf, "field 'tvSpdtKyongjf'", TextView.class);
    // One lookup serves both the field and the click handler, and the description names both uses,
    // so an error from a missing view reports each of them.
    View view = Utils.findRequiredView(source, R.id.tv_spdt_duihuan, "field 'tvSpdtDuihuan' and method 'onViewClicked'");
    target.tvSpdtDuihuan = Utils.castView(view, R.id.tv_spdt_duihuan, "field 'tvSpdtDuihuan'", TextView.class);
    spdtDuihuanView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // being handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_spdtail_loading = Utils.findRequiredView(source, R.id.view_spdtail_loading, "field 'view_spdtail_loading'");
    // The back icon has no field in the activity, only a click handler, so this binding is its
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.iv_the_jifendt_back, "method 'onViewClicked'");
    jifendtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JifenGoodsDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSpImg = null;
    target.tvSpName = null;
    target.tvSpdtTheprice = null;
    target.tvSpShengyu = null;
    target.tvSpMiaoshuContent = null;
    target.tvSpGuizeContent = null;
    target.tvSpdtPrice = null;
    target.tvSpdtKyongjf = null;
    target.tvSpdtDuihuan = null;
    target.view_spdtail_loading = null;

    // The listeners capture the activity, so they are removed to stop these views from keeping it
    // reachable.
    spdtDuihuanView.setOnClickListener(null);
    spdtDuihuanView = null;
    jifendtBackView.setOnClickListener(null);
    jifendtBackView = null;
  }
}
