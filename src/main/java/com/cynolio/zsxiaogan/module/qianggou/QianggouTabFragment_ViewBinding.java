/*
 * Connects QianggouTabFragment's two annotated view fields to views in its inflated layout and
 * releases them again. The constructor fills in the fields. unbind clears them and throws if it is
 * called a second time.
 */
package com.cynolio.zsxiaogan.module.qianggou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cynolio.zsxiaogan.R;

public class QianggouTabFragment_ViewBinding implements Unbinder {
  private QianggouTabFragment target;

  @UiThread
  public QianggouTabFragment_ViewBinding(QianggouTabFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, so a
    // layout error shows up as soon as binding runs.
    target.xtabQgfenlei = Utils.findRequiredViewAsType(source, R.id.xtab_qgfenlei, "field 'xtabQgfenlei'", XTabLayout.class);
    target.vpQgflei = Utils.findRequiredViewAsType(source, R.id.vp_qgflei, "field 'vpQgflei'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QianggouTabFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call reaches this check and
    // fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xtabQgfenlei = null;
    target.vpQgflei = null;
  }
}
