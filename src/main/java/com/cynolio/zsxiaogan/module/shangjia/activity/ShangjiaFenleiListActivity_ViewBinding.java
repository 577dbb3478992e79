/*
 * Connects ShangjiaFenleiListActivity's three view fields and its back-icon click handler to the
 * views in its window. The constructor assigns the fields and puts a debouncing listener on
 * iv_sjfl_back that calls onViewClicked. unbind checks that it has not already run, clears the
 * fields and removes that listener.
 */
package com.cynolio.zsxiaogan.module.shangjia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cynolio.zsxiaogan.R;

public class ShangjiaFenleiListActivity_ViewBinding implements Unbinder {
  private ShangjiaFenleiListActivity target;

  /**
   * Keeps the clicked view so unbind can detach its listener.
   */
  private View view2131296790;

  @UiThread
  public ShangjiaFenleiListActivity_ViewBinding(ShangjiaFenleiListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShangjiaFenleiListActivity_ViewBinding(final ShangjiaFenleiListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvSjflTitle = Utils.findRequiredViewAsType(source, R.id.tv_sjfl_title, "field 'tvSjflTitle'", TextView.class);
    target.xtabSjfl = Utils.findRequiredViewAsType(source, R.id.xtab_sjfl, "field 'xtabSjfl'", XTabLayout.class);
    target.vpSjfl = Utils.findRequiredViewAsType(source, R.id.vp_sjfl, "field 'vpSjfl'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_sjfl_back, "method 'onViewClicked'");
    view2131296790 = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // runs, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangjiaFenleiListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSjflTitle = null;
    target.xtabSjfl = null;
    target.vpSjfl = null;

    // Removing the listener drops the view's hold on the captured activity.
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
  }
}
