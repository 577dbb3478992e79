/*
 * Binds ToutiaoDetailActivity's title TextView and web-container FrameLayout to its fields. By
 * default it looks them up in the window's decor view, and unbind clears both fields.
 */
package com.cynolio.zsxiaogan.module.fabu_info_details.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class ToutiaoDetailActivity_ViewBinding implements Unbinder {
  private ToutiaoDetailActivity target;

  @UiThread
  public ToutiaoDetailActivity_ViewBinding(ToutiaoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToutiaoDetailActivity_ViewBinding(ToutiaoDetailActivity target, View source) {
    this.target = target;

    target.tvZpdtailTitle = Utils.findRequiredViewAsType(source, R.id.tv_zpdtail_title, "field 'tvZpdtailTitle'", TextView.class);
    target.fl_webcontainer = Utils.findRequiredViewAsType(source, R.id.fl_webcontainer, "field 'fl_webcontainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToutiaoDetailActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZpdtailTitle = null;
    target.fl_webcontainer = null;
  }
}
