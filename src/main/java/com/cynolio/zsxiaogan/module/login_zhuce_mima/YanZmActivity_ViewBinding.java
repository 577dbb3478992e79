/*
 * Binds YanZmActivity's back image, code view and loading view from a root view, and routes
 * back-image clicks to onViewClicked through a DebouncingOnClickListener. unbind nulls those
 * fields and detaches the listener, and it may be called only once per binding.
 */
package com.cynolio.zsxiaogan.module.login_zhuce_mima;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.view.VerifyCodeView;

public class YanZmActivity_ViewBinding implements Unbinder {
  private YanZmActivity target;

  private View view2131296884;

  @UiThread
  public YanZmActivity_ViewBinding(YanZmActivity target) {
    // The window's decor view is the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YanZmActivity_ViewBinding(final YanZmActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_yzm_back, "field 'ivYzmBack' and method 'onViewClicked'");
    target.ivYzmBack = Utils.castView(view, R.id.iv_yzm_back, "field 'ivYzmBack'", ImageView.class);
    // The back view is kept so that unbind can remove its click listener.
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.viewVerycode = Utils.findRequiredViewAsType(source, R.id.view_verycode, "field 'viewVerycode'", VerifyCodeView.class);
    target.view_loading_zcyzm = Utils.findRequiredView(source, R.id.view_loading_zcyzm, "field 'view_loading_zcyzm'");
  }

  @Override
  @CallSuper
  public void unbind() {
    YanZmActivity target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivYzmBack = null;
    target.viewVerycode = null;
    target.view_loading_zcyzm = null;

    view2131296884.setOnClickListener(null);
    view2131296884 = null;
  }
}
