/*
 * Sends taps on tv_cancal_search_topic and ll_topic_searchmore to FabuShqTopicChooseActivity's
 * onViewClicked, passing the tapped view; no activity fields are set. unbind detaches both
 * listeners once and throws if called again.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of FabuShqTopicChooseActivity to the layout; unbind releases them.
 */
public class FabuShqTopicChooseActivity_ViewBinding implements Unbinder {
  private FabuShqTopicChooseActivity target;

  private View tvCancalSearchTopicView;
  private View llTopicSearchmoreView;

  @UiThread
  public FabuShqTopicChooseActivity_ViewBinding(FabuShqTopicChooseActivity target) {
    // The decor view is searched, so the content layout must be in place before binding, or the
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FabuShqTopicChooseActivity_ViewBinding(final FabuShqTopicChooseActivity target, View source) {
    this.target = target;

    View view;
    // This id is required even without a field, so a layout missing either id fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_cancal_search_topic, "method 'onViewClicked'");
    tvCancalSearchTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic_searchmore, "method 'onViewClicked'");
    llTopicSearchmoreView = view;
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
    FabuShqTopicChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The constructor assigns no fields on the activity, so there is nothing to clear on it. Only
    // the listeners below remain.
    this.target = null;


    tvCancalSearchTopicView.setOnClickListener(null);
    tvCancalSearchTopicView = null;
    llTopicSearchmoreView.setOnClickListener(null);
    llTopicSearchmoreView = null;
  }
}
