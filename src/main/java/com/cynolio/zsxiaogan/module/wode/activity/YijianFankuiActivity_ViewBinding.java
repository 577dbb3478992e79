/*
 * Connects YijianFankuiActivity to its layout: an EditText and a RecyclerView become activity
 * fields, and the back and submit views both route clicks to onViewClicked(View), which
 * distinguishes them by the view argument. unbind undoes this once, clearing both fields and
 * detaching both listeners.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of YijianFankuiActivity to the layout; unbind releases them.
 */
public class YijianFankuiActivity_ViewBinding implements Unbinder {
  private YijianFankuiActivity target;

  private View ivYijianBackView;
  private View btYijianUpdateView;

  @UiThread
  public YijianFankuiActivity_ViewBinding(YijianFankuiActivity target) {
    // Valid only once the content view is in place, since every required lookup searches the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YijianFankuiActivity_ViewBinding(final YijianFankuiActivity target, View source) {
    this.target = target;

    View view;
    target.etYijianContext = Utils.findRequiredViewAsType(source, R.id.et_yijian_context, "field 'etYijianContext'", EditText.class);
    // Fails with an exception if the layout lacks this id or the view found is not a RecyclerView.
    target.rc_fankui_imgs = Utils.findRequiredViewAsType(source, R.id.rc_fankui_imgs, "field 'rc_fankui_imgs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_yijian_back, "method 'onViewClicked'");
    ivYijianBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_yijian_update, "method 'onViewClicked'");
    // Kept because the local view is reassigned for each click target and unbind needs this one.
    btYijianUpdateView = view;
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
    YijianFankuiActivity target = this.target;
    // A second call throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etYijianContext = null;
    target.rc_fankui_imgs = null;

    ivYijianBackView.setOnClickListener(null);
    ivYijianBackView = null;
    btYijianUpdateView.setOnClickListener(null);
    btYijianUpdateView = null;
  }
}
