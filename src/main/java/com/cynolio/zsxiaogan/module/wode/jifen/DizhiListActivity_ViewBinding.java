/*
 * Binds DizhiListActivity's layout: the RecyclerView becomes an activity field, and the
 * iv_the_back and tv_tianjia_dizhi views each forward clicks to onViewClicked(View), which tells
 * them apart by the view passed in. unbind reverses both steps and may be called only once.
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
 * Binds views and click handlers of DizhiListActivity to the layout; unbind releases them.
 */
public class DizhiListActivity_ViewBinding implements Unbinder {
  private DizhiListActivity target;

  private View ivTheBackView;
  private View tvTianjiaDizhiView;

  @UiThread
  public DizhiListActivity_ViewBinding(DizhiListActivity target) {
    // Call after the content view is set, since lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DizhiListActivity_ViewBinding(final DizhiListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rv_dizhi_list is absent or is not a RecyclerView.
    target.rvDizhiList = Utils.findRequiredViewAsType(source, R.id.rv_dizhi_list, "field 'rvDizhiList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_the_back, "method 'onViewClicked'");
    ivTheBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tianjia_dizhi, "method 'onViewClicked'");
    tvTianjiaDizhiView = view;
    // Debounced, so a tap arriving right after another debounced tap is ignored.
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
    DizhiListActivity target = this.target;
    // Guards against a double unbind; target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDizhiList = null;

    ivTheBackView.setOnClickListener(null);
    ivTheBackView = null;
    tvTianjiaDizhiView.setOnClickListener(null);
    tvTianjiaDizhiView = null;
  }
}
