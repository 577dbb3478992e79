/*
 * Connects ShouyeTabNewFragment's fields to views inside the source view and attaches click
 * listeners. The constructor looks up each required view and assigns twelve fields on the
 * fragment. It also gives six views a DebouncingOnClickListener that forwards to onViewClicked,
 * and keeps each of those six views in a field here. unbind clears the fragment fields and removes
 * those listeners, and it can succeed only once per instance.
 */
package com.cynolio.zsxiaogan.module.shouye.shouye2_0_1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class ShouyeTabNewFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private ShouyeTabNewFragment target;

  /**
   * Holds the ll_shouye_search view so unbind can detach its listener.
   */
  private View view2131297105;

  /**
   * Holds the rl_sy_new_tab_tianqi view for the same purpose.
   */
  private View view2131297500;

  /**
   * Holds rl_sy_new_tab1; the next three fields hold rl_sy_new_tab2, rl_sy_new_tab3 and
   * rl_sy_new_tab4, in that order.
   */
  private View view2131297496;

  private View view2131297497;

  private View view2131297498;

  private View view2131297499;

  @UiThread
  public ShouyeTabNewFragment_ViewBinding(final ShouyeTabNewFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws when the id is missing from source, and the quoted text
    // names the field or method in that error.
    target.viewSyNewTab1 = Utils.findRequiredView(source, R.id.view_sy_new_tab1, "field 'viewSyNewTab1'");
    // findRequiredViewAsType also casts the found view to the given class and fails if the view is
    // of another type.
    target.tvSyNewTab1 = Utils.findRequiredViewAsType(source, R.id.tv_sy_new_tab1, "field 'tvSyNewTab1'", TextView.class);
    target.viewSyNewTab2 = Utils.findRequiredView(source, R.id.view_sy_new_tab2, "field 'viewSyNewTab2'");
    target.tvSyNewTab2 = Utils.findRequiredViewAsType(source, R.id.tv_sy_new_tab2, "field 'tvSyNewTab2'", TextView.class);
    target.viewSyNewTab3 = Utils.findRequiredView(source, R.id.view_sy_new_tab3, "field 'viewSyNewTab3'");
    target.tvSyNewTab3 = Utils.findRequiredViewAsType(source, R.id.tv_sy_new_tab3, "field 'tvSyNewTab3'", TextView.class);
    target.viewSyNewTab4 = Utils.findRequiredView(source, R.id.view_sy_new_tab4, "field 'viewSyNewTab4'");
    target.tvSyNewTab4 = Utils.findRequiredViewAsType(source, R.id.tv_sy_new_tab4, "field 'tvSyNewTab4'", TextView.class);
    target.ivTianqiIocon = Utils.findRequiredViewAsType(source, R.id.iv_tianqi_iocon, "field 'ivTianqiIocon'", ImageView.class);
    target.tvTianqiText = Utils.findRequiredViewAsType(source, R.id.tv_tianqi_text, "field 'tvTianqiText'", TextView.class);
    target.tv_tianqi_du = Utils.findRequiredViewAsType(source, R.id.tv_tianqi_du, "field 'tv_tianqi_du'", TextView.class);
    target.vpShouyeNewtabs = Utils.findRequiredViewAsType(source, R.id.vp_shouye_newtabs, "field 'vpShouyeNewtabs'", ViewPager.class);
    // The single local view is reused for each click target, and the field assignment right after
    // it keeps each one for unbind.
    view = Utils.findRequiredView(source, R.id.ll_shouye_search, "method 'onViewClicked'");
    view2131297105 = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread re-enables
    // it, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sy_new_tab_tianqi, "method 'onViewClicked'");
    view2131297500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sy_new_tab1, "method 'onViewClicked'");
    view2131297496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sy_new_tab2, "method 'onViewClicked'");
    view2131297497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sy_new_tab3, "method 'onViewClicked'");
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sy_new_tab4, "method 'onViewClicked'");
    view2131297499 = view;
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
    ShouyeTabNewFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before resetting the fields makes it the state that any later call checks.
    this.target = null;

    // Nulling the fragment's view fields lets the views be released while the fragment itself
    // stays alive.
    target.viewSyNewTab1 = null;
    target.tvSyNewTab1 = null;
    target.viewSyNewTab2 = null;
    target.tvSyNewTab2 = null;
    target.viewSyNewTab3 = null;
    target.tvSyNewTab3 = null;
    target.viewSyNewTab4 = null;
    target.tvSyNewTab4 = null;
    target.ivTianqiIocon = null;
    target.tvTianqiText = null;
    target.tv_tianqi_du = null;
    target.vpShouyeNewtabs = null;

    // Removing the listeners matters because each one reaches the fragment through target.
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
    view2131297500.setOnClickListener(null);
    view2131297500 = null;
    view2131297496.setOnClickListener(null);
    view2131297496 = null;
    view2131297497.setOnClickListener(null);
    view2131297497 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131297499.setOnClickListener(null);
    view2131297499 = null;
  }
}
