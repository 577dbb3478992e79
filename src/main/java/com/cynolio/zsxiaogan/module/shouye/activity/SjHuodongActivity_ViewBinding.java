/*
 * Ties a SjHuodongActivity to its views: the title TextView goes into tvHdTitle, and iv_hd_back
 * gets a debounced listener that calls the argument-less onViewClicked. unbind clears the field
 * and the listener, and a second call throws.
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
 * Binds views and click handlers of SjHuodongActivity to the layout; unbind releases them.
 */
public class SjHuodongActivity_ViewBinding implements Unbinder {
  private SjHuodongActivity target;

  private View ivHdBackView;

  /**
   * Looks views up from the decor view, so call it once setContentView has inflated the layout;
   * otherwise the tv_hd_title lookup throws.
   */
  @UiThread
  public SjHuodongActivity_ViewBinding(SjHuodongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SjHuodongActivity_ViewBinding(final SjHuodongActivity target, View source) {
    this.target = target;

    View view;
    target.tvHdTitle = Utils.findRequiredViewAsType(source, R.id.tv_hd_title, "field 'tvHdTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_hd_back, "method 'onViewClicked'");
    ivHdBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SjHuodongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHdTitle = null;

    // Detaching the listener drops the back view's hold on the activity, which the anonymous
    // listener captured.
    ivHdBackView.setOnClickListener(null);
    ivHdBackView = null;
  }
}
