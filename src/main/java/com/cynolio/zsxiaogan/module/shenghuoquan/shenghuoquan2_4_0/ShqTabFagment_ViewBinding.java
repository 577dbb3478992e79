/*
 * Connects a ShqTabFagment to its layout. The constructor looks up eight views from the source
 * view and stores them in the fragment's fields. It also attaches debounced click listeners to
 * four more views, and all four forward to the fragment's single onViewClicked method. Those four
 * views are kept here so unbind can detach their listeners. unbind clears the fragment's fields
 * and the listeners, and a second call throws.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_4_0;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class ShqTabFagment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ShqTabFagment target;

  /**
   * Holds the rl_shq_guanzhu view so unbind can remove its listener; the three fields below do the
   * same for rl_shq_shenghuoq, rl_shq_huati and iv_shq_fabu.
   */
  private View view2131297478;

  private View view2131297481;

  private View view2131297479;

  private View view2131296763;

  @UiThread
  public ShqTabFagment_ViewBinding(final ShqTabFagment target, View source) {
    this.target = target;

    // Each lookup is required: a missing view makes the constructor throw, with the quoted field
    // name in the message.
    target.tvShqGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_shq_guanzhu, "field 'tvShqGuanzhu'", TextView.class);
    target.viewGuanzhuHongdian = Utils.findRequiredView(source, R.id.view_guanzhu_hongdian, "field 'viewGuanzhuHongdian'");
    target.viewShqGuanzhuXhx = Utils.findRequiredView(source, R.id.view_shq_guanzhu_xhx, "field 'viewShqGuanzhuXhx'");
    target.tvShqShenghuoq = Utils.findRequiredViewAsType(source, R.id.tv_shq_shenghuoq, "field 'tvShqShenghuoq'", TextView.class);
    target.viewShqShenghuoqXhx = Utils.findRequiredView(source, R.id.view_shq_shenghuoq_xhx, "field 'viewShqShenghuoqXhx'");
    target.tvShqHuati = Utils.findRequiredViewAsType(source, R.id.tv_shq_huati, "field 'tvShqHuati'", TextView.class);
    target.viewShqHuatiXhx = Utils.findRequiredView(source, R.id.view_shq_huati_xhx, "field 'viewShqHuatiXhx'");
    target.vpShqs = Utils.findRequiredViewAsType(source, R.id.vp_shqs, "field 'vpShqs'", ViewPager.class);
    // All four clickable views share one handler, so onViewClicked must tell them apart by the
    // clicked view's id.
    View view = Utils.findRequiredView(source, R.id.rl_shq_guanzhu, "method 'onViewClicked'");
    view2131297478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shq_shenghuoq, "method 'onViewClicked'");
    view2131297481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shq_huati, "method 'onViewClicked'");
    view2131297479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shq_fabu, "method 'onViewClicked'");
    view2131296763 = view;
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
    ShqTabFagment target = this.target;
    // Stops a second unbind from running against fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShqGuanzhu = null;
    target.viewGuanzhuHongdian = null;
    target.viewShqGuanzhuXhx = null;
    target.tvShqShenghuoq = null;
    target.viewShqShenghuoqXhx = null;
    target.tvShqHuati = null;
    target.viewShqHuatiXhx = null;
    target.vpShqs = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reference the fragment.
    view2131297478.setOnClickListener(null);
    view2131297478 = null;
    view2131297481.setOnClickListener(null);
    view2131297481 = null;
    view2131297479.setOnClickListener(null);
    view2131297479 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
  }
}
