/*
 * Attaches DianzanUserListActivity's title text to its layout and sends taps on ll_finish to the
 * activity's no-argument onViewClicked. unbind clears the field and the listener and may run only
 * once.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of DianzanUserListActivity to the layout; unbind releases them.
 */
public class DianzanUserListActivity_ViewBinding implements Unbinder {
  private DianzanUserListActivity target;

  private View llFinishView;

  @UiThread
  public DianzanUserListActivity_ViewBinding(DianzanUserListActivity target) {
    // The decor view is searched, so the content layout must be set before this runs, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DianzanUserListActivity_ViewBinding(final DianzanUserListActivity target, View source) {
    this.target = target;

    View view;
    target.tvHdTitle = Utils.findRequiredViewAsType(source, R.id.tv_hd_title, "field 'tvHdTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onViewClicked'");
    llFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because the handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DianzanUserListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHdTitle = null;

    // The listener captures target, so detaching it keeps the view from holding the activity after
    // unbind.
    llFinishView.setOnClickListener(null);
    llFinishView = null;
  }
}
