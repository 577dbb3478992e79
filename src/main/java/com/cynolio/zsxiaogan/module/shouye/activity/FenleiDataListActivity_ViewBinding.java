/*
 * Connects a FenleiDataListActivity to its content: tvHdTitle is stored on the activity, and the
 * iv_hd_back view gets a debounced listener that calls the no-argument onViewClicked. unbind
 * reverses both and throws if it is repeated.
 */
package com.cynolio.zsxiaogan.module.shouye.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of FenleiDataListActivity to the layout; unbind releases them.
 */
public class FenleiDataListActivity_ViewBinding implements Unbinder {
  private FenleiDataListActivity target;

  private View ivHdBackView;

  /**
   * Binds against the window's decor view, so it must be called after setContentView; before that
   * the required ids are not found and construction throws.
   */
  @UiThread
  public FenleiDataListActivity_ViewBinding(FenleiDataListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FenleiDataListActivity_ViewBinding(final FenleiDataListActivity target, View source) {
    this.target = target;

    View view;
    target.tvHdTitle = Utils.findRequiredViewAsType(source, R.id.tv_hd_title, "field 'tvHdTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_hd_back, "method 'onViewClicked'");
    ivHdBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because this handler serves only the back view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FenleiDataListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHdTitle = null;

    ivHdBackView.setOnClickListener(null);
    ivHdBackView = null;
  }
}
