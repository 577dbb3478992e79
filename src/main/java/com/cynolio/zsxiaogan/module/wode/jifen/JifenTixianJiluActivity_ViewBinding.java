/*
 * Binds JifenTixianJiluActivity's layout: the RecyclerView becomes an activity field, and ll_back
 * forwards clicks to the activity. unbind nulls the field and detaches the listener, and may be
 * called only once.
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
 * Binds views and click handlers of JifenTixianJiluActivity to the layout; unbind releases them.
 */
public class JifenTixianJiluActivity_ViewBinding implements Unbinder {
  private JifenTixianJiluActivity target;

  private View llBackView;

  @UiThread
  public JifenTixianJiluActivity_ViewBinding(JifenTixianJiluActivity target) {
    // Lookups search the decor view, so call after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JifenTixianJiluActivity_ViewBinding(final JifenTixianJiluActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rv_txjl_list is missing or not a RecyclerView.
    target.rvTxjlList = Utils.findRequiredViewAsType(source, R.id.rv_txjl_list, "field 'rvTxjlList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, since ll_back is the only click target and the view
        // is not needed to tell targets apart.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JifenTixianJiluActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTxjlList = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
