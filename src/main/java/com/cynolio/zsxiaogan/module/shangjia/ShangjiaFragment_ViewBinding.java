/*
 * Connects ShangjiaFragment to its layout. The constructor looks up each bound view by id, stores
 * it in the fragment's fields, and wires the search, sign-up and scan views so each click calls
 * onViewClicked. unbind reverses this: it clears those fields and listeners and drops the fragment
 * reference, and a second call throws IllegalStateException.
 */
package com.cynolio.zsxiaogan.module.shangjia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.stx.xhb.xbanner.XBanner;
import com.cynolio.zsxiaogan.R;

public class ShangjiaFragment_ViewBinding implements Unbinder {
  private ShangjiaFragment target;

  /**
   * Holds the sign-up button (bt_sj_ruzhu) so unbind can remove its click listener.
   */
  private View view2131296352;

  /**
   * Holds the scan view (tv_shangjia_erweima) for the same cleanup.
   */
  private View view2131298212;

  /**
   * Holds the search view (tv_shangjia_search) for the same cleanup.
   */
  private View view2131298213;

  @UiThread
  public ShangjiaFragment_ViewBinding(final ShangjiaFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the view is missing from the layout
    // or has the wrong type.
    target.mXBanner = Utils.findRequiredViewAsType(source, R.id.sj_xbanner, "field 'mXBanner'", XBanner.class);
    target.rvSjFenlei = Utils.findRequiredViewAsType(source, R.id.rv_sj_fenlei, "field 'rvSjFenlei'", RecyclerView.class);
    target.sjXtab = Utils.findRequiredViewAsType(source, R.id.sj_xtab, "field 'sjXtab'", XTabLayout.class);
    target.sjAppbarlayout = Utils.findRequiredViewAsType(source, R.id.sj_appbarlayout, "field 'sjAppbarlayout'", AppBarLayout.class);
    target.sjViewpager = Utils.findRequiredViewAsType(source, R.id.sj_viewpager, "field 'sjViewpager'", ViewPager.class);
    target.sjCoordinatorlayout = Utils.findRequiredViewAsType(source, R.id.sj_coordinatorlayout, "field 'sjCoordinatorlayout'", CoordinatorLayout.class);
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swp_shangjia, "field 'swipe_layout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_shangjia_search, "method 'onViewClicked'");
    view2131298213 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sj_ruzhu, "method 'onViewClicked'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shangjia_erweima, "method 'onViewClicked'");
    view2131298212 = view;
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
    ShangjiaFragment target = this.target;
    // Guards against a second unbind after the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXBanner = null;
    target.rvSjFenlei = null;
    target.sjXtab = null;
    target.sjAppbarlayout = null;
    target.sjViewpager = null;
    target.sjCoordinatorlayout = null;
    target.swipe_layout = null;

    // Removing the listeners releases their references to the fragment before the views are
    // dropped.
    view2131298213.setOnClickListener(null);
    view2131298213 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131298212.setOnClickListener(null);
    view2131298212 = null;
  }
}
