/*
 * Connects MyrenzhengInfosActivity to its layout: the constructor finds each required view in
 * source, casts it and stores it in the activity's fields, and for the back view and both apply
 * views it attaches a debouncing listener that forwards clicks to onViewClicked. The one-argument
 * constructor takes the window's decor view as source. unbind reverses this by clearing the fields
 * and listeners, and may run only once.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class MyrenzhengInfosActivity_ViewBinding implements Unbinder {
  private MyrenzhengInfosActivity target;

  private View tvRzGerenSqView;
  private View ivRenzhengBackView;
  private View tvRzOtherSqView;

  @UiThread
  public MyrenzhengInfosActivity_ViewBinding(MyrenzhengInfosActivity target) {
    // The content view must already be set on the window, since every lookup below requires its
    // view to exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyrenzhengInfosActivity_ViewBinding(final MyrenzhengInfosActivity target, View source) {
    this.target = target;

    View view;
    target.ivSqBanner = Utils.findRequiredViewAsType(source, R.id.iv_sq_banner, "field 'ivSqBanner'", ImageView.class);
    // The found view is also kept in tvRzGerenSqView so unbind can detach its listener later; the
    // back and other apply views follow the same pattern.
    view = Utils.findRequiredView(source, R.id.tv_rz_geren_sq, "field 'tvRzGerenSq' and method 'onViewClicked'");
    target.tvRzGerenSq = Utils.castView(view, R.id.tv_rz_geren_sq, "field 'tvRzGerenSq'", TextView.class);
    tvRzGerenSqView = view;
    // The debouncing wrapper drops repeated clicks that arrive before it re-enables itself, so a
    // quick double tap does not open the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_renzheng_back, "field 'ivRenzhengBack' and method 'onViewClicked'");
    target.ivRenzhengBack = Utils.castView(view, R.id.iv_renzheng_back, "field 'ivRenzhengBack'", ImageView.class);
    ivRenzhengBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rz_other_sq, "field 'tvRzOtherSq' and method 'onViewClicked'");
    target.tvRzOtherSq = Utils.castView(view, R.id.tv_rz_other_sq, "field 'tvRzOtherSq'", TextView.class);
    tvRzOtherSqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_renzheng_root = Utils.findRequiredViewAsType(source, R.id.rl_renzheng_root, "field 'rl_renzheng_root'", RelativeLayout.class);
    target.rv_renzheng_infos = Utils.findRequiredViewAsType(source, R.id.rv_renzheng_infos, "field 'rv_renzheng_infos'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyrenzhengInfosActivity target = this.target;
    // Because target is nulled just below, a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSqBanner = null;
    target.tvRzGerenSq = null;
    target.ivRenzhengBack = null;
    target.tvRzOtherSq = null;
    target.rl_renzheng_root = null;
    target.rv_renzheng_infos = null;

    // Detaching the listeners means the views no longer reach the activity through these
    // forwarding listeners.
    tvRzGerenSqView.setOnClickListener(null);
    tvRzGerenSqView = null;
    ivRenzhengBackView.setOnClickListener(null);
    ivRenzhengBackView = null;
    tvRzOtherSqView.setOnClickListener(null);
    tvRzOtherSqView = null;
  }
}
