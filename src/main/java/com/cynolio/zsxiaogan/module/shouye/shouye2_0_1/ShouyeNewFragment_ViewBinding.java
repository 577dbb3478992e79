/*
 * Connects a ShouyeNewFragment to its layout. Twelve views are stored into the fragment's fields:
 * a LinearLayout, four RecyclerViews, an XBanner and six topic TextViews. Ten more views get
 * debounced click listeners that all call onViewClicked with the clicked view. These ten click
 * targets are looked up by literal integer ids instead of R.id names, and the binding keeps each
 * one in its own field so unbind can detach it. unbind clears the fields first and then the
 * listeners, and a second call throws.
 */
package com.cynolio.zsxiaogan.module.shouye.shouye2_0_1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of ShouyeNewFragment to the layout; unbind releases them.
 */
public class ShouyeNewFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; while it is null, the binding counts as
   * released.
   */
  private ShouyeNewFragment target;

  /**
   * Each field holds the view found by the id in its name, kept only for unbind; the fragment has
   * no fields for these ten views.
   */
  private View view2131297104;
  private View view2131297106;
  private View view2131297109;
  private View view2131297103;
  private View view2131297110;
  private View view2131297113;
  private View view2131297112;
  private View view2131297108;
  private View view2131297107;
  private View view2131297111;

  /**
   * source is the fragment's inflated root. Every lookup is required: a missing id throws
   * IllegalStateException with the quoted description. An exception partway leaves the earlier
   * fields and listeners set, with no binding object returned to release them.
   */
  @UiThread
  public ShouyeNewFragment_ViewBinding(final ShouyeNewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, so a view of the wrong class under one of these
    // ids throws rather than storing a mismatched object.
    target.ll_shouye_qg_more = Utils.findRequiredViewAsType(source, R.id.ll_shouye_qg_more, "field 'll_shouye_qg_more'", LinearLayout.class);
    target.rc_shouye_banner_points = Utils.findRequiredViewAsType(source, R.id.rc_shouye_banner_points, "field 'rc_shouye_banner_points'", RecyclerView.class);
    target.rc_shouye_navs = Utils.findRequiredViewAsType(source, R.id.rc_shouye_navs, "field 'rc_shouye_navs'", RecyclerView.class);
    target.syXbanner = Utils.findRequiredViewAsType(source, R.id.sy_xbanner, "field 'syXbanner'", XBanner.class);
    target.rc_shouye_qianggou = Utils.findRequiredViewAsType(source, R.id.rc_shouye_qianggou, "field 'rc_shouye_qianggou'", RecyclerView.class);
    target.rc_shouye_yzshq = Utils.findRequiredViewAsType(source, R.id.rc_shouye_yzshq, "field 'rc_shouye_yzshq'", RecyclerView.class);
    target.tv_shouye_topic_one = Utils.findRequiredViewAsType(source, R.id.tv_shouye_topic_one, "field 'tv_shouye_topic_one'", TextView.class);
    target.tv_shouye_topic_two = Utils.findRequiredViewAsType(source, R.id.tv_shouye_topic_two, "field 'tv_shouye_topic_two'", TextView.class);
    target.tv_shouye_topic_three = Utils.findRequiredViewAsType(source, R.id.tv_shouye_topic_three, "field 'tv_shouye_topic_three'", TextView.class);
    target.tv_shouye_topic_four = Utils.findRequiredViewAsType(source, R.id.tv_shouye_topic_four, "field 'tv_shouye_topic_four'", TextView.class);
    target.tv_shouye_topic_five = Utils.findRequiredViewAsType(source, R.id.tv_shouye_topic_five, "field 'tv_shouye_topic_five'", TextView.class);
    target.tv_shouye_topic_six = Utils.findRequiredViewAsType(source, R.id.tv_shouye_topic_six, "field 'tv_shouye_topic_six'", TextView.class);
    // The literal id must match a view inside source; a number that does not resolve to a view in
    // this layout makes the lookup throw like any other missing required view.
    view = Utils.findRequiredView(source, 2131297104, "method 'onViewClicked'");
    view2131297104 = view;
    // All ten listeners call the same method, so onViewClicked can tell them apart only through
    // the view passed in. The debounce drops a click that arrives before the re-enable posted by
    // the previous debounced click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297106, "method 'onViewClicked'");
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297109, "method 'onViewClicked'");
    view2131297109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297103, "method 'onViewClicked'");
    view2131297103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297110, "method 'onViewClicked'");
    view2131297110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297113, "method 'onViewClicked'");
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297112, "method 'onViewClicked'");
    view2131297112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297108, "method 'onViewClicked'");
    view2131297108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297107, "method 'onViewClicked'");
    view2131297107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297111, "method 'onViewClicked'");
    view2131297111 = view;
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
    ShouyeNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second call fail at the null check instead of
    // touching fields that were already cleared.
    this.target = null;

    target.ll_shouye_qg_more = null;
    target.rc_shouye_banner_points = null;
    target.rc_shouye_navs = null;
    target.syXbanner = null;
    target.rc_shouye_qianggou = null;
    target.rc_shouye_yzshq = null;
    target.tv_shouye_topic_one = null;
    target.tv_shouye_topic_two = null;
    target.tv_shouye_topic_three = null;
    target.tv_shouye_topic_four = null;
    target.tv_shouye_topic_five = null;
    target.tv_shouye_topic_six = null;

    // Detaching each listener through the kept view removes that listener's captured reference to
    // the fragment. The ten views then no longer keep the fragment reachable after its views are
    // dropped.
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297109.setOnClickListener(null);
    view2131297109 = null;
    view2131297103.setOnClickListener(null);
    view2131297103 = null;
    view2131297110.setOnClickListener(null);
    view2131297110 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131297112.setOnClickListener(null);
    view2131297112 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    view2131297111.setOnClickListener(null);
    view2131297111 = null;
  }
}
