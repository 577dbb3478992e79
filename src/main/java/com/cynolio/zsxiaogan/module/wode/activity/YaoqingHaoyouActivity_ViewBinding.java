/*
 * Finds the invite screen's views under a root view, fills the activity's fields and wires four
 * views to its onViewClicked handler through debouncing listeners. The constructor needs the
 * layout to be already set. unbind clears the fields and listeners and can run only once.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cynolio.zsxiaogan.R;

public class YaoqingHaoyouActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the binding as used up.
   */
  private YaoqingHaoyouActivity target;

  /**
   * The clickable views are held here so unbind can detach their listeners, including the back and
   * copy views that have no field in the activity.
   */
  private View tvYqBtView;
  private View tvYqTianyqmView;
  private View ivTxBackView;
  private View llYqYqingmaView;

  @UiThread
  public YaoqingHaoyouActivity_ViewBinding(YaoqingHaoyouActivity target) {
    // Uses the decor view as the search root, so every id in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaoqingHaoyouActivity_ViewBinding(final YaoqingHaoyouActivity target, View source) {
    this.target = target;

    // Every required lookup throws on a missing id or a wrong type, so the layout must supply all
    // these views.
    target.iv_yq_banner = Utils.findRequiredViewAsType(source, R.id.iv_yq_banner, "field 'iv_yq_banner'", ImageView.class);
    // This view is both stored in a field and given a click handler, so it is looked up once and
    // then cast.
    View view = Utils.findRequiredView(source, R.id.tv_yq_bt, "field 'tvYqBt' and method 'onViewClicked'");
    target.tvYqBt = Utils.castView(view, R.id.tv_yq_bt, "field 'tvYqBt'", TextView.class);
    tvYqBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYqYaoqingma = Utils.findRequiredViewAsType(source, R.id.tv_yq_yaoqingma, "field 'tvYqYaoqingma'", TextView.class);
    target.xtabYaoqing = Utils.findRequiredViewAsType(source, R.id.xtab_yaoqing, "field 'xtabYaoqing'", XTabLayout.class);
    target.yqViewpager = Utils.findRequiredViewAsType(source, R.id.yq_viewpager, "field 'yqViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_yq_tianyqm, "field 'tv_yq_tianyqm' and method 'onViewClicked'");
    target.tv_yq_tianyqm = Utils.castView(view, R.id.tv_yq_tianyqm, "field 'tv_yq_tianyqm'", TextView.class);
    tvYqTianyqmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and copy views only receive click handlers.
    view = Utils.findRequiredView(source, R.id.iv_tx_back, "method 'onViewClicked'");
    ivTxBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yq_yqingma, "method 'onViewClicked'");
    llYqYqingmaView = view;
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
    YaoqingHaoyouActivity target = this.target;
    // Guards against a second unbind before any fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_yq_banner = null;
    target.tvYqBt = null;
    target.tvYqYaoqingma = null;
    target.xtabYaoqing = null;
    target.yqViewpager = null;
    target.tv_yq_tianyqm = null;

    // Detaching the listeners stops the views from holding the activity through their click
    // callbacks.
    tvYqBtView.setOnClickListener(null);
    tvYqBtView = null;
    tvYqTianyqmView.setOnClickListener(null);
    tvYqTianyqmView = null;
    ivTxBackView.setOnClickListener(null);
    ivTxBackView = null;
    llYqYqingmaView.setOnClickListener(null);
    llYqYqingmaView = null;
  }
}
