/*
 * Binds a XiaoxiFragment to its layout: the constructor finds four plain views, four clickable
 * RelativeLayouts and a LinearLayout in source, and stores them in the fragment's fields. Each
 * RelativeLayout's click goes to the fragment's single onViewClicked handler, which receives the
 * clicked view. unbind may run only once; it nulls those fields and detaches the listeners.
 */
package com.cynolio.zsxiaogan.module.xiaoxi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class XiaoxiFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs, and a null value marks the bindings as already cleared.
   */
  private XiaoxiFragment target;

  /**
   * Kept so unbind can remove the listener from the rl_xiaoxi_huifu row; the other three view
   * fields do the same for their rows.
   */
  private View view2131296744;

  private View view2131296743;

  private View view2131296745;

  private View view2131296747;

  @UiThread
  public XiaoxiFragment_ViewBinding(final XiaoxiFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field in its message, if source lacks this id, so a
    // layout missing the view fails at bind time instead of later.
    target.viewHdHuifu = Utils.findRequiredView(source, R.id.view_hd_huifu, "field 'viewHdHuifu'");
    view = Utils.findRequiredView(source, R.id.rl_xiaoxi_huifu, "field 'rlXiaoxiHuifu' and method 'onViewClicked'");
    target.rlXiaoxiHuifu = Utils.castView(view, R.id.rl_xiaoxi_huifu, "field 'rlXiaoxiHuifu'", RelativeLayout.class);
    // The listener below is set on this same view, so it is saved here for unbind to remove.
    view2131296744 = view;
    // The debouncing listener drops clicks that arrive too soon after one it has handled, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewHdDingyue = Utils.findRequiredView(source, R.id.view_hd_dingyue, "field 'viewHdDingyue'");
    view = Utils.findRequiredView(source, R.id.rl_xiaoxi_dingyue, "field 'rlXiaoxiDingyue' and method 'onViewClicked'");
    target.rlXiaoxiDingyue = Utils.castView(view, R.id.rl_xiaoxi_dingyue, "field 'rlXiaoxiDingyue'", RelativeLayout.class);
    view2131296743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewHdHuodong = Utils.findRequiredView(source, R.id.view_hd_huodong, "field 'viewHdHuodong'");
    view = Utils.findRequiredView(source, R.id.rl_xiaoxi_huodong, "field 'rlXiaoxiHuodong' and method 'onViewClicked'");
    target.rlXiaoxiHuodong = Utils.castView(view, R.id.rl_xiaoxi_huodong, "field 'rlXiaoxiHuodong'", RelativeLayout.class);
    view2131296745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewHdTongzhi = Utils.findRequiredView(source, R.id.view_hd_tongzhi, "field 'viewHdTongzhi'");
    view = Utils.findRequiredView(source, R.id.rl_xiaoxi_tongzhi, "field 'rlXiaoxiTongzhi' and method 'onViewClicked'");
    target.rlXiaoxiTongzhi = Utils.castView(view, R.id.rl_xiaoxi_tongzhi, "field 'rlXiaoxiTongzhi'", RelativeLayout.class);
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_xx_nothing = Utils.findRequiredViewAsType(source, R.id.ll_xx_nothing, "field 'll_xx_nothing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoxiFragment target = this.target;
    // Stops a second unbind, which would otherwise call setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHdHuifu = null;
    target.rlXiaoxiHuifu = null;
    target.viewHdDingyue = null;
    target.rlXiaoxiDingyue = null;
    target.viewHdHuodong = null;
    target.rlXiaoxiHuodong = null;
    target.viewHdTongzhi = null;
    target.rlXiaoxiTongzhi = null;
    target.ll_xx_nothing = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment, so the views
    // stop holding it after unbind.
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
  }
}
