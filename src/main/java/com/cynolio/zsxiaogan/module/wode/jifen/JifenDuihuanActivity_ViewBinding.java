/*
 * Binds JifenDuihuanActivity's layout: an EditText and a TextView become activity fields, and
 * three clickable views, bt_tijiao_duihuan, iv_the_ddan_back and iv_dh_xcx, all call
 * onViewClicked(View), which must branch on the view it gets. The private fields hold those three
 * views for unbind, which clears the two activity fields and the listeners and can be called only
 * once.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of JifenDuihuanActivity to the layout; unbind releases them.
 */
public class JifenDuihuanActivity_ViewBinding implements Unbinder {
  private JifenDuihuanActivity target;

  private View btTijiaoDuihuanView;
  private View ivTheDdanBackView;
  private View ivDhXcxView;

  @UiThread
  public JifenDuihuanActivity_ViewBinding(JifenDuihuanActivity target) {
    // The decor view is the search root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JifenDuihuanActivity_ViewBinding(final JifenDuihuanActivity target, View source) {
    this.target = target;

    View view;
    // Throws if et_dingdanhao is missing or not an EditText; the quoted text names the field in
    // that error.
    target.etDingdanhao = Utils.findRequiredViewAsType(source, R.id.et_dingdanhao, "field 'etDingdanhao'", EditText.class);
    target.tv_dh_tips = Utils.findRequiredViewAsType(source, R.id.tv_dh_tips, "field 'tv_dh_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_tijiao_duihuan, "method 'onViewClicked'");
    btTijiaoDuihuanView = view;
    // The listener captures target, so every submit tap reaches the activity's onViewClicked with
    // this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_the_ddan_back, "method 'onViewClicked'");
    ivTheDdanBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dh_xcx, "method 'onViewClicked'");
    ivDhXcxView = view;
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
    JifenDuihuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a later unbind throw above.
    this.target = null;

    target.etDingdanhao = null;
    target.tv_dh_tips = null;

    // Clearing each listener before dropping the reference stops the view from keeping the
    // activity reachable.
    btTijiaoDuihuanView.setOnClickListener(null);
    btTijiaoDuihuanView = null;
    ivTheDdanBackView.setOnClickListener(null);
    ivTheDdanBackView = null;
    ivDhXcxView.setOnClickListener(null);
    ivDhXcxView = null;
  }
}
