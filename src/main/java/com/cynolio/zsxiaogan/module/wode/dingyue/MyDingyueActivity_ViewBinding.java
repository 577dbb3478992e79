/*
 * Binds MyDingyueActivity's layout: two RelativeLayouts, a RecyclerView, a loading view and a
 * TextView become activity fields, and three clickable views forward to onViewClicked(View).
 * tvMydyAddLabels is both a field and a click source, so the same view object ends up in the
 * activity field and in tvMydyAddLabelsView. unbind clears all five fields and three listeners,
 * and only once.
 */
package com.cynolio.zsxiaogan.module.wode.dingyue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of MyDingyueActivity to the layout; unbind releases them.
 */
public class MyDingyueActivity_ViewBinding implements Unbinder {
  private MyDingyueActivity target;

  private View tvMydyAddLabelsView;
  private View ivMydyBackView;
  private View btMydyAddlabelsView;

  @UiThread
  public MyDingyueActivity_ViewBinding(MyDingyueActivity target) {
    // Needs the content view set first, because the decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDingyueActivity_ViewBinding(final MyDingyueActivity target, View source) {
    this.target = target;

    View view;
    target.rlMydyLabels = Utils.findRequiredViewAsType(source, R.id.rl_mydy_labels, "field 'rlMydyLabels'", RelativeLayout.class);
    target.rlMydyEmpty = Utils.findRequiredViewAsType(source, R.id.rl_mydy_empty, "field 'rlMydyEmpty'", RelativeLayout.class);
    target.rvMydyLabels = Utils.findRequiredViewAsType(source, R.id.rv_mydy_labels, "field 'rvMydyLabels'", RecyclerView.class);
    // Looked up once as a plain View; castView then checks it is a TextView before storing it, and
    // a wrong type throws with the field named in the message.
    view = Utils.findRequiredView(source, R.id.tv_mydy_add_labels, "field 'tvMydyAddLabels' and method 'onViewClicked'");
    target.tvMydyAddLabels = Utils.castView(view, R.id.tv_mydy_add_labels, "field 'tvMydyAddLabels'", TextView.class);
    tvMydyAddLabelsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as a plain View, so any widget type with this id satisfies the lookup.
    target.view_loading_dingyue = Utils.findRequiredView(source, R.id.view_loading_dingyue, "field 'view_loading_dingyue'");
    view = Utils.findRequiredView(source, R.id.iv_mydy_back, "method 'onViewClicked'");
    ivMydyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same forwarding as the other two targets; onViewClicked receives the bt_mydy_addlabels view.
    view = Utils.findRequiredView(source, R.id.bt_mydy_addlabels, "method 'onViewClicked'");
    btMydyAddlabelsView = view;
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
    MyDingyueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a second unbind is caught by the check above.
    this.target = null;

    target.rlMydyLabels = null;
    target.rlMydyEmpty = null;
    target.rvMydyLabels = null;
    target.tvMydyAddLabels = null;
    target.view_loading_dingyue = null;

    // Detaching the listeners drops the activity references that the anonymous listeners hold.
    tvMydyAddLabelsView.setOnClickListener(null);
    tvMydyAddLabelsView = null;
    ivMydyBackView.setOnClickListener(null);
    ivMydyBackView = null;
    btMydyAddlabelsView.setOnClickListener(null);
    btMydyAddlabelsView = null;
  }
}
