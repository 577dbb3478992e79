/*
 * Connects FenleiActivity's annotated fields to views in its layout. The constructor looks up each
 * id in the source view and assigns the result to the matching field, and unbind clears those same
 * fields. The one-argument constructor uses the window's decor view as the source, so it only
 * finds the views once the layout has been set. Every lookup is required: a missing id throws, and
 * the message names the field.
 */
package com.cynolio.zsxiaogan.module.shouye.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class FenleiActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private FenleiActivity target;

  @UiThread
  public FenleiActivity_ViewBinding(FenleiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FenleiActivity_ViewBinding(FenleiActivity target, View source) {
    this.target = target;

    target.ivFeneliBack = Utils.findRequiredViewAsType(source, R.id.iv_feneli_back, "field 'ivFeneliBack'", ImageView.class);
    target.rcFenleiToutiao = Utils.findRequiredViewAsType(source, R.id.rc_fenlei_toutiao, "field 'rcFenleiToutiao'", RecyclerView.class);
    target.rcFenleiZhaopin = Utils.findRequiredViewAsType(source, R.id.rc_fenlei_zhaopin, "field 'rcFenleiZhaopin'", RecyclerView.class);
    target.rcFenleiFc = Utils.findRequiredViewAsType(source, R.id.rc_fenlei_fc, "field 'rcFenleiFc'", RecyclerView.class);
    target.rcFenleiEsc = Utils.findRequiredViewAsType(source, R.id.rc_fenlei_esc, "field 'rcFenleiEsc'", RecyclerView.class);
    target.rcFenleiErshousc = Utils.findRequiredViewAsType(source, R.id.rc_fenlei_ershousc, "field 'rcFenleiErshousc'", RecyclerView.class);
    target.rcFenleiCw = Utils.findRequiredViewAsType(source, R.id.rc_fenlei_cw, "field 'rcFenleiCw'", RecyclerView.class);
    target.rcFenleiBdfw = Utils.findRequiredViewAsType(source, R.id.rc_fenlei_bdfw, "field 'rcFenleiBdfw'", RecyclerView.class);
    // loading_fenlei is a plain View, so this lookup checks only that the view exists, with no
    // type check.
    target.loading_fenlei = Utils.findRequiredView(source, R.id.loading_fenlei, "field 'loading_fenlei'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FenleiActivity target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later call hits the check
    // above.
    this.target = null;

    target.ivFeneliBack = null;
    target.rcFenleiToutiao = null;
    target.rcFenleiZhaopin = null;
    target.rcFenleiFc = null;
    target.rcFenleiEsc = null;
    target.rcFenleiErshousc = null;
    target.rcFenleiCw = null;
    target.rcFenleiBdfw = null;
    target.loading_fenlei = null;
  }
}
