/*
 * Attaches TjhtListActivity's ViewPager and XTabLayout to its layout. Taps on iv_ts_fabu_dongtai,
 * rl_topic_search_out and iv_topic_search_back go to onViewClicked with the tapped view. The
 * clickable views are not activity fields; they are kept here so unbind can remove their
 * listeners. Bind once through a constructor and unbind once.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of TjhtListActivity to the layout; unbind releases them.
 */
public class TjhtListActivity_ViewBinding implements Unbinder {
  private TjhtListActivity target;

  private View ivTsFabuDongtaiView;
  private View rlTopicSearchOutView;
  private View ivTopicSearchBackView;

  @UiThread
  public TjhtListActivity_ViewBinding(TjhtListActivity target) {
    // The decor view is the search root, so the content layout must be set first, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TjhtListActivity_ViewBinding(final TjhtListActivity target, View source) {
    this.target = target;

    View view;
    // These are cast to the support ViewPager and to XTabLayout, so a layout that uses other
    // widget classes under these ids fails the cast at bind time.
    target.vpTopicTuijian = Utils.findRequiredViewAsType(source, R.id.vp_topic_tuijian, "field 'vpTopicTuijian'", ViewPager.class);
    target.xtabTopicTuijian = Utils.findRequiredViewAsType(source, R.id.xtab_topic_tuijian, "field 'xtabTopicTuijian'", XTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ts_fabu_dongtai, "method 'onViewClicked'");
    ivTsFabuDongtaiView = view;
    // The debouncing listeners share one enabled state, so rapid taps across the three views
    // produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_topic_search_out, "method 'onViewClicked'");
    rlTopicSearchOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_topic_search_back, "method 'onViewClicked'");
    ivTopicSearchBackView = view;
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
    TjhtListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of dereferencing the holders
    // nulled below.
    this.target = null;

    target.vpTopicTuijian = null;
    target.xtabTopicTuijian = null;

    ivTsFabuDongtaiView.setOnClickListener(null);
    ivTsFabuDongtaiView = null;
    rlTopicSearchOutView.setOnClickListener(null);
    rlTopicSearchOutView = null;
    ivTopicSearchBackView.setOnClickListener(null);
    ivTopicSearchBackView = null;
  }
}
