/*
 * Connects TopicSearchActivity to its layout. It assigns the four view fields, routes clicks on
 * the back and search icons to onViewClicked, and keeps both icon views so unbind can detach their
 * listeners. unbind must follow construction and may run only once.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class TopicSearchActivity_ViewBinding implements Unbinder {
  private TopicSearchActivity target;

  private View viewBack;
  private View viewButton;

  @UiThread
  public TopicSearchActivity_ViewBinding(TopicSearchActivity target) {
    // The window's decor view serves as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicSearchActivity_ViewBinding(final TopicSearchActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException when the id is missing from the layout or
    // the view has a different type.
    target.etSearchText = Utils.findRequiredViewAsType(source, R.id.et_thetopicsearch_text, "field 'etSearchText'", EditText.class);
    target.rvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_search_topic_list, "field 'rvSearchList'", RecyclerView.class);
    target.loading_ts_searchs = Utils.findRequiredView(source, R.id.loading_ts_searchs, "field 'loading_ts_searchs'");
    target.llts_tishi_nothing = Utils.findRequiredViewAsType(source, R.id.llts_tishi_nothing, "field 'llts_tishi_nothing'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_thetopicseach_back, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_thetopicsearch_button, "method 'onViewClicked'");
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    TopicSearchActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchText = null;
    target.rvSearchList = null;
    target.loading_ts_searchs = null;
    target.llts_tishi_nothing = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
