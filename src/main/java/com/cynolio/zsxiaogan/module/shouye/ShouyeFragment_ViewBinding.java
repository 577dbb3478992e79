/*
 * Connects a ShouyeFragment to its inflated layout. The constructor looks up six views into the
 * fragment's fields and attaches a debounced click listener to seven more, all forwarding the
 * clicked view to the fragment's onViewClicked. The binding keeps its own references to the seven
 * clicked views so unbind can later detach exactly those listeners and null the fragment's fields.
 * The constructor runs once on the main thread with the fragment's root view, and unbind runs once
 * when that view is torn down; a second unbind throws.
 */
package com.cynolio.zsxiaogan.module.shouye;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.stx.xmarqueeview.XMarqueeView;
import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of ShouyeFragment to the layout; unbind releases them.
 */
public class ShouyeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it doubles as the already-released flag checked
   * at the start of unbind.
   */
  private ShouyeFragment target;

  /**
   * These are held only so unbind can remove their listeners; the fragment itself has no fields
   * for these seven views.
   */
  private View llXgqgBmlView;
  private View llXgqgXhzView;
  private View llXgqgZqlView;
  private View llXgqgCqlView;
  private View llXgqgHcdView;
  private View llXgqgView;
  private View llChwlView;

  /**
   * source must be the fragment's inflated root. Every lookup is required: a missing id throws
   * IllegalStateException quoting the description string, and a failure partway leaves the earlier
   * fields and listeners set with no binding returned to undo them.
   */
  @UiThread
  public ShouyeFragment_ViewBinding(final ShouyeFragment target, View source) {
    this.target = target;

    View view;
    target.mXBanner = Utils.findRequiredViewAsType(source, R.id.shouye_xbanner, "field 'mXBanner'", XBanner.class);
    target.x_marquee = Utils.findRequiredViewAsType(source, R.id.x_marquee, "field 'x_marquee'", XMarqueeView.class);
    target.rv_chwl = Utils.findRequiredViewAsType(source, R.id.rv_chwl, "field 'rv_chwl'", RecyclerView.class);
    target.vp_shouye_nav = Utils.findRequiredViewAsType(source, R.id.vp_shouye_nav, "field 'vp_shouye_nav'", ViewPager.class);
    target.view_daohang_tab1 = Utils.findRequiredView(source, R.id.view_daohang_tab1, "field 'view_daohang_tab1'");
    target.view_daohang_tab2 = Utils.findRequiredView(source, R.id.view_daohang_tab2, "field 'view_daohang_tab2'");
    // All seven listeners call the same onViewClicked, so the handler can tell the areas apart
    // only through the view it receives. The debounce drops a click on a debounced view that
    // arrives before the re-enable posted by the previous click has run.
    view = Utils.findRequiredView(source, R.id.ll_xgqg_bml, "method 'onViewClicked'");
    llXgqgBmlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xgqg_xhz, "method 'onViewClicked'");
    llXgqgXhzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xgqg_zql, "method 'onViewClicked'");
    llXgqgZqlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xgqg_cql, "method 'onViewClicked'");
    llXgqgCqlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xgqg_hcd, "method 'onViewClicked'");
    llXgqgHcdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xgqg, "method 'onViewClicked'");
    llXgqgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chwl, "method 'onViewClicked'");
    llChwlView = view;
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
    // Reads and clears target before touching anything else, so a repeated call fails at the null
    // check instead of clearing twice.
    ShouyeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXBanner = null;
    target.x_marquee = null;
    target.rv_chwl = null;
    target.vp_shouye_nav = null;
    target.view_daohang_tab1 = null;
    target.view_daohang_tab2 = null;

    // Removing each listener drops that anonymous listener's captured reference to the fragment,
    // so the views no longer keep the fragment reachable.
    llXgqgBmlView.setOnClickListener(null);
    llXgqgBmlView = null;
    llXgqgXhzView.setOnClickListener(null);
    llXgqgXhzView = null;
    llXgqgZqlView.setOnClickListener(null);
    llXgqgZqlView = null;
    llXgqgCqlView.setOnClickListener(null);
    llXgqgCqlView = null;
    llXgqgHcdView.setOnClickListener(null);
    llXgqgHcdView = null;
    llXgqgView.setOnClickListener(null);
    llXgqgView = null;
    llChwlView.setOnClickListener(null);
    llChwlView = null;
  }
}
