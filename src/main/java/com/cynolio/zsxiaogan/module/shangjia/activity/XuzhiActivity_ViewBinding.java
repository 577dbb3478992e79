/*
 * Attaches XuzhiActivity's title and content text views to its layout and sends taps on
 * iv_xuzhi_back to the activity's no-argument onViewClicked. unbind reverses both and may run only
 * once.
 */
package com.cynolio.zsxiaogan.module.shangjia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of XuzhiActivity to the layout; unbind releases them.
 */
public class XuzhiActivity_ViewBinding implements Unbinder {
  private XuzhiActivity target;

  private View ivXuzhiBackView;

  @UiThread
  public XuzhiActivity_ViewBinding(XuzhiActivity target) {
    // The decor view is the search root, so the content layout must be set first, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XuzhiActivity_ViewBinding(final XuzhiActivity target, View source) {
    this.target = target;

    View view;
    target.tvXuzhiContext = Utils.findRequiredViewAsType(source, R.id.tv_xuzhi_context, "field 'tvXuzhiContext'", TextView.class);
    target.tvXuzhiTitle = Utils.findRequiredViewAsType(source, R.id.tv_xuzhi_title, "field 'tvXuzhiTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xuzhi_back, "method 'onViewClicked'");
    ivXuzhiBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is discarded because the activity's handler takes no argument. Only this
        // one view can trigger it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XuzhiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvXuzhiContext = null;
    target.tvXuzhiTitle = null;

    // Removing the listener drops the reference it holds to the activity through target.
    ivXuzhiBackView.setOnClickListener(null);
    ivXuzhiBackView = null;
  }
}
