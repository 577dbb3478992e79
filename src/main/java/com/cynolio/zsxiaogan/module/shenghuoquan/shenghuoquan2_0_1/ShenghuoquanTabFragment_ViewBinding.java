/*
 * Connects ShenghuoquanTabFragment's @BindView fields and its @OnClick handler to the views under
 * a given root. The constructor looks up each required id, assigns it to the fragment, and gives
 * the four tab containers and the publish button a DebouncingOnClickListener that forwards to
 * onViewClicked. The click views are kept in fields so unbind can later remove their listeners.
 * unbind then clears every bound field.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class ShenghuoquanTabFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared, which unbind checks.
   */
  private ShenghuoquanTabFragment target;

  private View rlSyShqTab1;
  private View rlSyShqTab2;
  private View rlSyShqTab3;
  private View rlSyShqTab4;
  private View ivSyShqTabFabu;

  @UiThread
  public ShenghuoquanTabFragment_ViewBinding(final ShenghuoquanTabFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string names the field in that
    // error.
    target.viewSyShqTab1 = Utils.findRequiredView(source, R.id.view_sy_shq_tab1, "field 'viewSyShqTab1'");
    // The AsType variant also casts the found view to the given class.
    target.tvSyShqTab1 = Utils.findRequiredViewAsType(source, R.id.tv_sy_shq_tab1, "field 'tvSyShqTab1'", TextView.class);
    target.viewSyShqTab2 = Utils.findRequiredView(source, R.id.view_sy_shq_tab2, "field 'viewSyShqTab2'");
    target.tvSyShqTab2 = Utils.findRequiredViewAsType(source, R.id.tv_sy_shq_tab2, "field 'tvSyShqTab2'", TextView.class);
    target.viewSyShqTab3 = Utils.findRequiredView(source, R.id.view_sy_shq_tab3, "field 'viewSyShqTab3'");
    target.tvSyShqTab3 = Utils.findRequiredViewAsType(source, R.id.tv_sy_shq_tab3, "field 'tvSyShqTab3'", TextView.class);
    target.viewSyShqTab4 = Utils.findRequiredView(source, R.id.view_sy_shq_tab4, "field 'viewSyShqTab4'");
    target.tvSyShqTab4 = Utils.findRequiredViewAsType(source, R.id.tv_sy_shq_tab4, "field 'tvSyShqTab4'", TextView.class);
    target.view_shq_gz_hongdian = Utils.findRequiredView(source, R.id.view_shq_gz_hongdian, "field 'view_shq_gz_hongdian'");
    target.vpShqNewtabs = Utils.findRequiredViewAsType(source, R.id.vp_shq_newtabs, "field 'vpShqNewtabs'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_sy_shq_tab1, "method 'onViewClicked'");
    rlSyShqTab1 = view;
    // The debouncing listener suppresses rapid repeated clicks before calling through to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sy_shq_tab2, "method 'onViewClicked'");
    rlSyShqTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sy_shq_tab3, "method 'onViewClicked'");
    rlSyShqTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sy_shq_tab4, "method 'onViewClicked'");
    rlSyShqTab4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sy_shq_tab_fabu, "method 'onViewClicked'");
    ivSyShqTabFabu = view;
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
    ShenghuoquanTabFragment target = this.target;
    // A second call to unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSyShqTab1 = null;
    target.tvSyShqTab1 = null;
    target.viewSyShqTab2 = null;
    target.tvSyShqTab2 = null;
    target.viewSyShqTab3 = null;
    target.tvSyShqTab3 = null;
    target.viewSyShqTab4 = null;
    target.tvSyShqTab4 = null;
    target.view_shq_gz_hongdian = null;
    target.vpShqNewtabs = null;

    // Removing each listener drops the views' references back to the fragment.
    rlSyShqTab1.setOnClickListener(null);
    rlSyShqTab1 = null;
    rlSyShqTab2.setOnClickListener(null);
    rlSyShqTab2 = null;
    rlSyShqTab3.setOnClickListener(null);
    rlSyShqTab3 = null;
    rlSyShqTab4.setOnClickListener(null);
    rlSyShqTab4 = null;
    ivSyShqTabFabu.setOnClickListener(null);
    ivSyShqTabFabu = null;
  }
}
