/*
 * Binds JifenRenwuListActivity's layout: a loading view and two RecyclerViews become activity
 * fields, and the iv_jfgz_back and tv_dengjiguize views forward clicks to onViewClicked(View),
 * which tells them apart by the view argument. unbind reverses both steps and throws if called a
 * second time.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of JifenRenwuListActivity to the layout; unbind releases them.
 */
public class JifenRenwuListActivity_ViewBinding implements Unbinder {
  private JifenRenwuListActivity target;

  private View ivJfgzBackView;
  private View tvDengjiguizeView;

  @UiThread
  public JifenRenwuListActivity_ViewBinding(JifenRenwuListActivity target) {
    // Uses the decor view as lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JifenRenwuListActivity_ViewBinding(final JifenRenwuListActivity target, View source) {
    this.target = target;

    View view;
    // Stored as a plain View, so any widget type with this id passes.
    target.view_jfrw_loading = Utils.findRequiredView(source, R.id.view_jfrw_loading, "field 'view_jfrw_loading'");
    target.rv_xinshou_renwu = Utils.findRequiredViewAsType(source, R.id.rv_xinshou_renwu, "field 'rv_xinshou_renwu'", RecyclerView.class);
    target.rvRichangRenwu = Utils.findRequiredViewAsType(source, R.id.rv_richang_renwu, "field 'rvRichangRenwu'", RecyclerView.class);
    // The same id is looked up in JifenGuizeActivity's binding, but this reference belongs only to
    // this activity.
    view = Utils.findRequiredView(source, R.id.iv_jfgz_back, "method 'onViewClicked'");
    ivJfgzBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dengjiguize, "method 'onViewClicked'");
    tvDengjiguizeView = view;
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
    JifenRenwuListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail at the check above.
    this.target = null;

    target.view_jfrw_loading = null;
    target.rv_xinshou_renwu = null;
    target.rvRichangRenwu = null;

    // Removing the listener drops the activity reference the listener captured.
    ivJfgzBackView.setOnClickListener(null);
    ivJfgzBackView = null;
    tvDengjiguizeView.setOnClickListener(null);
    tvDengjiguizeView = null;
  }
}
