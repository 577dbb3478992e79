/*
 * Connects the order confirmation activity to its layout: the constructor looks up each required
 * view by ID under a root view, casts it to the declared widget type and stores it in the
 * activity's field. For eight of these views it also installs a debouncing click listener that
 * forwards to the activity's single onViewClicked(View). unbind reverses this by clearing every
 * field and listener, and it may run only once per binding. Binding must come after the layout
 * exists, since lookups fail on missing IDs, and both entry points are marked for the UI thread.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class DingdanQueren2_4Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private DingdanQueren2_4Activity target;

  /**
   * Each view field here keeps a clickable view so unbind can remove its listener; the views at
   * iv_myddan_back and ll_ddan_jiage have no activity field and are reachable only through these.
   */
  private View view2131297025;

  private View view2131297460;

  private View view2131297463;

  private View view2131297462;

  private View view2131296964;

  private View view2131298678;

  private View view2131296693;

  private View view2131296966;

  /**
   * Uses the window's decor view as the search root, so any view in the whole window can be found,
   * provided the content view is already set.
   */
  @UiThread
  public DingdanQueren2_4Activity_ViewBinding(DingdanQueren2_4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root, so it also works when the layout sits inside another view; a required
   * ID missing under source makes the lookup throw IllegalStateException naming the field.
   */
  @UiThread
  public DingdanQueren2_4Activity_ViewBinding(final DingdanQueren2_4Activity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn, so each one is copied into its own field before the
    // next lookup overwrites it.
    View view;
    // findRequiredViewAsType both finds and casts, so a widget of a different class than declared
    // fails here rather than later at use.
    target.rlMyddanTitle = Utils.findRequiredViewAsType(source, R.id.rl_myddan_title, "field 'rlMyddanTitle'", RelativeLayout.class);
    target.ivQgqrenImg = Utils.findRequiredViewAsType(source, R.id.iv_qgqren_img, "field 'ivQgqrenImg'", ImageView.class);
    target.tvQgqrenName = Utils.findRequiredViewAsType(source, R.id.tv_qgqren_name, "field 'tvQgqrenName'", TextView.class);
    target.tvDdanHylj = Utils.findRequiredViewAsType(source, R.id.tv_ddan_hylj, "field 'tvDdanHylj'", TextView.class);
    target.llDdanHylj = Utils.findRequiredViewAsType(source, R.id.ll_ddan_hylj, "field 'llDdanHylj'", LinearLayout.class);
    target.tvDdanJfbtTag = Utils.findRequiredViewAsType(source, R.id.tv_ddan_jfbt_tag, "field 'tvDdanJfbtTag'", TextView.class);
    target.tvQgqrenSstkTag = Utils.findRequiredViewAsType(source, R.id.tv_qgqren_sstk_tag, "field 'tvQgqrenSstkTag'", TextView.class);
    target.llDdanXiangou = Utils.findRequiredViewAsType(source, R.id.ll_ddan_xiangou, "field 'llDdanXiangou'", LinearLayout.class);
    target.tvQgqrenSytime = Utils.findRequiredViewAsType(source, R.id.tv_qgqren_sytime, "field 'tvQgqrenSytime'", TextView.class);
    // For clickable views the lookup and the cast are split: findRequiredView returns the plain
    // View, castView checks its type, and that same instance then gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_hyth, "field 'llHyth' and method 'onViewClicked'");
    target.llHyth = Utils.castView(view, R.id.ll_hyth, "field 'llHyth'", LinearLayout.class);
    // Kept so unbind can detach the listener after the activity's own field has already been
    // cleared.
    view2131297025 = view;
    // DebouncingOnClickListener ignores further taps, on this or any other debounced view, until
    // the main thread has run once after the first, so a quick double tap runs onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click reaches this same method with the clicked view, so the view's ID is
        // the only thing that tells the eight sources apart.
        target.onViewClicked(p0);
      }
    });
    target.tvYuekaTitle = Utils.findRequiredViewAsType(source, R.id.tv_yueka_title, "field 'tvYuekaTitle'", TextView.class);
    target.tvYuekaMsg = Utils.findRequiredViewAsType(source, R.id.tv_yueka_msg, "field 'tvYuekaMsg'", TextView.class);
    target.ivYuekaVipTag = Utils.findRequiredViewAsType(source, R.id.iv_yueka_vip_tag, "field 'ivYuekaVipTag'", ImageView.class);
    target.tvYuekaPrice = Utils.findRequiredViewAsType(source, R.id.tv_yueka_price, "field 'tvYuekaPrice'", TextView.class);
    target.ivYuekaChoose = Utils.findRequiredViewAsType(source, R.id.iv_yueka_choose, "field 'ivYuekaChoose'", ImageView.class);
    target.tvNiankaTitle = Utils.findRequiredViewAsType(source, R.id.tv_nianka_title, "field 'tvNiankaTitle'", TextView.class);
    target.tvNiankaMsg = Utils.findRequiredViewAsType(source, R.id.tv_nianka_msg, "field 'tvNiankaMsg'", TextView.class);
    target.ivNiankaVipTag = Utils.findRequiredViewAsType(source, R.id.iv_nianka_vip_tag, "field 'ivNiankaVipTag'", ImageView.class);
    target.tvNiankaPrice = Utils.findRequiredViewAsType(source, R.id.tv_nianka_price, "field 'tvNiankaPrice'", TextView.class);
    target.ivNiankaChoose = Utils.findRequiredViewAsType(source, R.id.iv_nianka_choose, "field 'ivNiankaChoose'", ImageView.class);
    target.tvDhwjdhwi = Utils.findRequiredViewAsType(source, R.id.tv_dhwjdhwi, "field 'tvDhwjdhwi'", TextView.class);
    target.tvXssqName = Utils.findRequiredViewAsType(source, R.id.tv_xssq_name, "field 'tvXssqName'", TextView.class);
    target.tvXssqPhone = Utils.findRequiredViewAsType(source, R.id.tv_xssq_phone, "field 'tvXssqPhone'", TextView.class);
    target.tvXssqDizhi = Utils.findRequiredViewAsType(source, R.id.tv_xssq_dizhi, "field 'tvXssqDizhi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_qgdizhi, "field 'rlQgdizhi' and method 'onViewClicked'");
    target.rlQgdizhi = Utils.castView(view, R.id.rl_qgdizhi, "field 'rlQgdizhi'", RelativeLayout.class);
    view2131297460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQgqrTprice = Utils.findRequiredViewAsType(source, R.id.tv_qgqr_tprice, "field 'tvQgqrTprice'", TextView.class);
    target.tvDdanJfbt = Utils.findRequiredViewAsType(source, R.id.tv_ddan_jfbt, "field 'tvDdanJfbt'", TextView.class);
    // Both VIP plan rows register the same handler, so choosing between them is left entirely to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_qgvip_yueka, "field 'rl_qgvip_yueka' and method 'onViewClicked'");
    target.rl_qgvip_yueka = Utils.castView(view, R.id.rl_qgvip_yueka, "field 'rl_qgvip_yueka'", RelativeLayout.class);
    view2131297463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qgvip_nianka, "field 'rl_qgvip_nianka' and method 'onViewClicked'");
    target.rl_qgvip_nianka = Utils.castView(view, R.id.rl_qgvip_nianka, "field 'rl_qgvip_nianka'", RelativeLayout.class);
    view2131297462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ddan_goumai, "field 'll_ddan_goumai' and method 'onViewClicked'");
    target.ll_ddan_goumai = Utils.castView(view, R.id.ll_ddan_goumai, "field 'll_ddan_goumai'", LinearLayout.class);
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No cast is needed because the field is a plain View; it still gets the shared click
    // listener.
    view = Utils.findRequiredView(source, R.id.view_qrdd_zhezhao, "field 'view_qrdd_zhezhao' and method 'onViewClicked'");
    target.view_qrdd_zhezhao = view;
    view2131298678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are display-only: they are found and cast but get no listener, so
    // unbind only nulls them.
    target.ll_qrdd_zfmx = Utils.findRequiredViewAsType(source, R.id.ll_qrdd_zfmx, "field 'll_qrdd_zfmx'", LinearLayout.class);
    target.tv_spyj_jiage = Utils.findRequiredViewAsType(source, R.id.tv_spyj_jiage, "field 'tv_spyj_jiage'", TextView.class);
    target.tv_hdtj_jiage = Utils.findRequiredViewAsType(source, R.id.tv_hdtj_jiage, "field 'tv_hdtj_jiage'", TextView.class);
    target.ll_kthy = Utils.findRequiredViewAsType(source, R.id.ll_kthy, "field 'll_kthy'", LinearLayout.class);
    target.tv_kthy_jiage = Utils.findRequiredViewAsType(source, R.id.tv_kthy_jiage, "field 'tv_kthy_jiage'", TextView.class);
    target.ll_hyyh = Utils.findRequiredViewAsType(source, R.id.ll_hyyh, "field 'll_hyyh'", LinearLayout.class);
    target.tv_hyyh_jiage = Utils.findRequiredViewAsType(source, R.id.tv_hyyh_jiage, "field 'tv_hyyh_jiage'", TextView.class);
    target.ll_jfbt = Utils.findRequiredViewAsType(source, R.id.ll_jfbt, "field 'll_jfbt'", LinearLayout.class);
    target.tv_jfbt_jiage = Utils.findRequiredViewAsType(source, R.id.tv_jfbt_jiage, "field 'tv_jfbt_jiage'", TextView.class);
    // The description names only the method because no activity field receives this view; its
    // reference lives in this class alone.
    view = Utils.findRequiredView(source, R.id.iv_myddan_back, "method 'onViewClicked'");
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ddan_jiage, "method 'onViewClicked'");
    view2131296966 = view;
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
    DingdanQueren2_4Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the check above fails on any later call, even if a step
    // below throws.
    this.target = null;

    // Nulling the activity's fields keeps it from holding views after unbinding; any later use of
    // them fails with a NullPointerException.
    target.rlMyddanTitle = null;
    target.ivQgqrenImg = null;
    target.tvQgqrenName = null;
    target.tvDdanHylj = null;
    target.llDdanHylj = null;
    target.tvDdanJfbtTag = null;
    target.tvQgqrenSstkTag = null;
    target.llDdanXiangou = null;
    target.tvQgqrenSytime = null;
    target.llHyth = null;
    target.tvYuekaTitle = null;
    target.tvYuekaMsg = null;
    target.ivYuekaVipTag = null;
    target.tvYuekaPrice = null;
    target.ivYuekaChoose = null;
    target.tvNiankaTitle = null;
    target.tvNiankaMsg = null;
    target.ivNiankaVipTag = null;
    target.tvNiankaPrice = null;
    target.ivNiankaChoose = null;
    target.tvDhwjdhwi = null;
    target.tvXssqName = null;
    target.tvXssqPhone = null;
    target.tvXssqDizhi = null;
    target.rlQgdizhi = null;
    target.tvQgqrTprice = null;
    target.tvDdanJfbt = null;
    target.rl_qgvip_yueka = null;
    target.rl_qgvip_nianka = null;
    target.ll_ddan_goumai = null;
    target.view_qrdd_zhezhao = null;
    target.ll_qrdd_zfmx = null;
    target.tv_spyj_jiage = null;
    target.tv_hdtj_jiage = null;
    target.ll_kthy = null;
    target.tv_kthy_jiage = null;
    target.ll_hyyh = null;
    target.tv_hyyh_jiage = null;
    target.ll_jfbt = null;
    target.tv_jfbt_jiage = null;

    // The anonymous listeners capture the activity, so removing them keeps a surviving view from
    // keeping the activity reachable.
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
    view2131297460.setOnClickListener(null);
    view2131297460 = null;
    view2131297463.setOnClickListener(null);
    view2131297463 = null;
    view2131297462.setOnClickListener(null);
    view2131297462 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131298678.setOnClickListener(null);
    view2131298678 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
  }
}
