/*
 * Binds the fragment's annotated fields and click handler to the inflated layout. The constructor
 * looks up each required view by id and assigns it to the fragment. It then attaches a debouncing
 * click listener to the three header rows, and each listener forwards to onViewClicked. unbind
 * undoes all of this by nulling the fields and removing the listeners, and it can run only once.
 */
package com.cynolio.zsxiaogan.module.xiaoxi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class XiaoxiTabFragment_ViewBinding implements Unbinder {
  private XiaoxiTabFragment target;

  /**
   * The clicked views are kept here so unbind can detach their listeners.
   */
  private View view2131297488;

  private View view2131297486;

  private View view2131297482;

  @UiThread
  public XiaoxiTabFragment_ViewBinding(final XiaoxiTabFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field or method name when the layout has no view with
    // that id.
    target.tv_shq_xiaoxi = Utils.findRequiredViewAsType(source, R.id.tv_shq_xiaoxi, "field 'tv_shq_xiaoxi'", TextView.class);
    target.view_xxi_hongdian = Utils.findRequiredView(source, R.id.view_xxi_hongdian, "field 'view_xxi_hongdian'");
    target.view_xxtz_xx_xhx = Utils.findRequiredView(source, R.id.view_xxtz_xx_xhx, "field 'view_xxtz_xx_xhx'");
    target.tv_xiaoxi_tongzhi = Utils.findRequiredViewAsType(source, R.id.tv_xiaoxi_tongzhi, "field 'tv_xiaoxi_tongzhi'", TextView.class);
    target.view_xxtz_hongdian = Utils.findRequiredView(source, R.id.view_xxtz_hongdian, "field 'view_xxtz_hongdian'");
    target.view_xxtz_tz_xhx = Utils.findRequiredView(source, R.id.view_xxtz_tz_xhx, "field 'view_xxtz_tz_xhx'");
    target.tv_shq_sixin = Utils.findRequiredViewAsType(source, R.id.tv_shq_sixin, "field 'tv_shq_sixin'", TextView.class);
    target.viewShqSixinHongdian = Utils.findRequiredView(source, R.id.view_shq_sixin_hongdian, "field 'viewShqSixinHongdian'");
    target.view_xxtz_sixin_xhx = Utils.findRequiredView(source, R.id.view_xxtz_sixin_xhx, "field 'view_xxtz_sixin_xhx'");
    target.vpXiaoxi = Utils.findRequiredViewAsType(source, R.id.vp_xiaoxis, "field 'vpXiaoxi'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_shq_xiaoxi, "method 'onViewClicked'");
    view2131297488 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shq_tongzhi, "method 'onViewClicked'");
    view2131297486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shq_sixin, "method 'onViewClicked'");
    view2131297482 = view;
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
    XiaoxiTabFragment target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a failure partway through still leaves the binding
    // marked as used.
    this.target = null;

    target.tv_shq_xiaoxi = null;
    target.view_xxi_hongdian = null;
    target.view_xxtz_xx_xhx = null;
    target.tv_xiaoxi_tongzhi = null;
    target.view_xxtz_hongdian = null;
    target.view_xxtz_tz_xhx = null;
    target.tv_shq_sixin = null;
    target.viewShqSixinHongdian = null;
    target.view_xxtz_sixin_xhx = null;
    target.vpXiaoxi = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment.
    view2131297488.setOnClickListener(null);
    view2131297488 = null;
    view2131297486.setOnClickListener(null);
    view2131297486 = null;
    view2131297482.setOnClickListener(null);
    view2131297482 = null;
  }
}
