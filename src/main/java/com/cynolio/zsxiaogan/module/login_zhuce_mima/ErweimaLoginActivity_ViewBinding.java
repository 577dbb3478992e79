/*
 * Connects ErweimaLoginActivity's cancel, login and back controls to its onViewClicked method. The
 * activity gets no view fields, so unbind only removes listeners.
 */
package com.cynolio.zsxiaogan.module.login_zhuce_mima;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of ErweimaLoginActivity to the layout; unbind releases them.
 */
public class ErweimaLoginActivity_ViewBinding implements Unbinder {
  private ErweimaLoginActivity target;

  /**
   * The three clickable views, kept only so unbind can detach their listeners.
   */
  private View btCancelEwmloginView;
  private View btErweimaLoginView;
  private View ivErweimaBackView;

  @UiThread
  public ErweimaLoginActivity_ViewBinding(ErweimaLoginActivity target) {
    // Lookups start at the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErweimaLoginActivity_ViewBinding(final ErweimaLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if bt_cancel_ewmlogin is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.bt_cancel_ewmlogin, "method 'onViewClicked'");
    btCancelEwmloginView = view;
    // All three controls go to one onViewClicked with the tapped view, so the activity branches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_erweima_login, "method 'onViewClicked'");
    btErweimaLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_erweima_back, "method 'onViewClicked'");
    ivErweimaBackView = view;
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
    ErweimaLoginActivity target = this.target;
    // The nulled target marks a finished unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // With no fields to clear, unbind only detaches the listeners and drops the views.
    btCancelEwmloginView.setOnClickListener(null);
    btCancelEwmloginView = null;
    btErweimaLoginView.setOnClickListener(null);
    btErweimaLoginView = null;
    ivErweimaBackView.setOnClickListener(null);
    ivErweimaBackView = null;
  }
}
