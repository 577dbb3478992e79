/*
 * Connects the school detail screen's views to the activity's fields and sends clicks on three of
 * them to the activity's single onViewClicked handler. The constructor looks up each required view
 * by id under source, casts it where a field needs it, and keeps the three clickable views in its
 * own fields. unbind later uses those fields to detach the listeners and null every field it
 * filled. Call unbind once: a second call throws.
 */
package com.cynolio.zsxiaogan.module.shouye.xuequ;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class XuexiaoDetailActivity_ViewBinding implements Unbinder {
  private XuexiaoDetailActivity target;

  /**
   * The clickable views are kept here because the back button has no field on the activity, yet
   * unbind still has to clear its listener.
   */
  private View viewIvXuexiaoShoucang;

  private View viewLlXuexiaoDaohang;

  private View viewIvChaxunBack;

  @UiThread
  public XuexiaoDetailActivity_ViewBinding(XuexiaoDetailActivity target) {
    // The decor view is the default root, so ids are searched across the whole window. The
    // activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XuexiaoDetailActivity_ViewBinding(final XuexiaoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string only names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_xuexiao_shoucang, "field 'ivXuexiaoShoucang' and method 'onViewClicked'");
    target.ivXuexiaoShoucang = Utils.castView(view, R.id.iv_xuexiao_shoucang, "field 'ivXuexiaoShoucang'", ImageView.class);
    viewIvXuexiaoShoucang = view;
    // All three listeners call the same onViewClicked, so the activity must tell them apart by the
    // id of the view it receives. The debouncing listener stops a quick double tap from firing
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivXxdtImg = Utils.findRequiredViewAsType(source, R.id.iv_xxdt_img, "field 'ivXxdtImg'", ImageView.class);
    target.tvXxdtName = Utils.findRequiredViewAsType(source, R.id.tv_xxdt_name, "field 'tvXxdtName'", TextView.class);
    target.tvXxdtDizhi = Utils.findRequiredViewAsType(source, R.id.tv_xxdt_dizhi, "field 'tvXxdtDizhi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_xuexiao_daohang, "field 'll_xuexiao_daohang' and method 'onViewClicked'");
    target.ll_xuexiao_daohang = Utils.castView(view, R.id.ll_xuexiao_daohang, "field 'll_xuexiao_daohang'", LinearLayout.class);
    viewLlXuexiaoDaohang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXuexiaoKm = Utils.findRequiredViewAsType(source, R.id.tv_xuexiao_km, "field 'tvXuexiaoKm'", TextView.class);
    target.tvXxJxsj = Utils.findRequiredViewAsType(source, R.id.tv_xx_jxsj, "field 'tvXxJxsj'", TextView.class);
    target.tvXxXxxz = Utils.findRequiredViewAsType(source, R.id.tv_xx_xxxz, "field 'tvXxXxxz'", TextView.class);
    target.tvXxNsjt = Utils.findRequiredViewAsType(source, R.id.tv_xx_nsjt, "field 'tvXxNsjt'", TextView.class);
    target.tvXxGfdh = Utils.findRequiredViewAsType(source, R.id.tv_xx_gfdh, "field 'tvXxGfdh'", TextView.class);
    target.tvXxGfwx = Utils.findRequiredViewAsType(source, R.id.tv_xx_gfwx, "field 'tvXxGfwx'", TextView.class);
    target.tvXxGfwz = Utils.findRequiredViewAsType(source, R.id.tv_xx_gfwz, "field 'tvXxGfwz'", TextView.class);
    target.tvXxXqfw = Utils.findRequiredViewAsType(source, R.id.tv_xx_xqfw, "field 'tvXxXqfw'", TextView.class);
    // The back button is only looked up for its click, so it is not cast or assigned to a field.
    view = Utils.findRequiredView(source, R.id.iv_chaxun_back, "method 'onViewClicked'");
    viewIvChaxunBack = view;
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
    XuexiaoDetailActivity target = this.target;
    // After the first unbind, target is null, so a repeated call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivXuexiaoShoucang = null;
    target.ivXxdtImg = null;
    target.tvXxdtName = null;
    target.tvXxdtDizhi = null;
    target.ll_xuexiao_daohang = null;
    target.tvXuexiaoKm = null;
    target.tvXxJxsj = null;
    target.tvXxXxxz = null;
    target.tvXxNsjt = null;
    target.tvXxGfdh = null;
    target.tvXxGfwx = null;
    target.tvXxGfwz = null;
    target.tvXxXqfw = null;

    // Removing the listeners drops the anonymous listeners, and with them their captured reference
    // to the activity.
    viewIvXuexiaoShoucang.setOnClickListener(null);
    viewIvXuexiaoShoucang = null;
    viewLlXuexiaoDaohang.setOnClickListener(null);
    viewLlXuexiaoDaohang = null;
    viewIvChaxunBack.setOnClickListener(null);
    viewIvChaxunBack = null;
  }
}
