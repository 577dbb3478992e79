/*
 * Binds ZhaopinFenleiActivity's back icon and category grid from a root view. It routes back-icon
 * clicks to onViewClicked through a debouncing listener, and on unbind clears both fields and the
 * listener.
 */
package com.cynolio.zsxiaogan.module.shouye.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class ZhaopinFenleiActivity_ViewBinding implements Unbinder {
  private ZhaopinFenleiActivity target;

  private View ivZpflBackView;

  @UiThread
  public ZhaopinFenleiActivity_ViewBinding(ZhaopinFenleiActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhaopinFenleiActivity_ViewBinding(final ZhaopinFenleiActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method in the message, if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_zpfl_back, "field 'ivZpflBack' and method 'onViewClicked'");
    target.ivZpflBack = Utils.castView(view, R.id.iv_zpfl_back, "field 'ivZpflBack'", ImageView.class);
    // Kept so unbind can remove the click listener.
    ivZpflBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvZpFenlei = Utils.findRequiredViewAsType(source, R.id.rv_zp_fenlei, "field 'rvZpFenlei'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhaopinFenleiActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call is detected by the check above.
    this.target = null;

    target.ivZpflBack = null;
    target.rvZpFenlei = null;

    ivZpflBackView.setOnClickListener(null);
    ivZpflBackView = null;
  }
}
