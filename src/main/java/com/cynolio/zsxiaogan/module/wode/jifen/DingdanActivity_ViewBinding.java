/*
 * Binds the order screen's views and click handlers onto a DingdanActivity and releases them
 * again. The constructor looks up each required view in the source tree and assigns eight of them
 * to the activity's fields. Four more views get debouncing click listeners that all forward to the
 * activity's single onViewClicked. Those four views are kept in this object's own fields because
 * unbind must reach them to detach the listeners after it clears the activity's fields.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class DingdanActivity_ViewBinding implements Unbinder {
  private DingdanActivity target;

  private View ivTheDdanBackView;

  private View llDdanDuihuanView;

  private View llDdanWfhView;

  private View llDdanYfhView;

  @UiThread
  public DingdanActivity_ViewBinding(DingdanActivity target) {
    // With only the activity given, its window decor view is the root that is searched, so any
    // view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DingdanActivity_ViewBinding(final DingdanActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name in its message if the id is missing or the
    // view is not of the given type, so a layout change shows up here at bind time.
    target.ivDdanDhjlImg = Utils.findRequiredViewAsType(source, R.id.iv_ddan_dhjl_img, "field 'ivDdanDhjlImg'", ImageView.class);
    target.tvDdanDhjlText = Utils.findRequiredViewAsType(source, R.id.tv_ddan_dhjl_text, "field 'tvDdanDhjlText'", TextView.class);
    target.ivDdanWfhImg = Utils.findRequiredViewAsType(source, R.id.iv_ddan_wfh_img, "field 'ivDdanWfhImg'", ImageView.class);
    target.tvDdanWfhText = Utils.findRequiredViewAsType(source, R.id.tv_ddan_wfh_text, "field 'tvDdanWfhText'", TextView.class);
    target.ivDdanYfhImg = Utils.findRequiredViewAsType(source, R.id.iv_ddan_yfh_img, "field 'ivDdanYfhImg'", ImageView.class);
    target.tvDdanYfhText = Utils.findRequiredViewAsType(source, R.id.tv_ddan_yfh_text, "field 'tvDdanYfhText'", TextView.class);
    target.vpJfddan = Utils.findRequiredViewAsType(source, R.id.vp_jfddan, "field 'vpJfddan'", ViewPager.class);
    target.tv_jf_title = Utils.findRequiredViewAsType(source, R.id.tv_jf_title, "field 'tv_jf_title'", TextView.class);
    View view;
    // Click-only views are found without a type cast. The debouncing listener passes the clicked
    // view on, and onViewClicked tells the four views apart by its id.
    view = Utils.findRequiredView(source, R.id.iv_the_ddan_back, "method 'onViewClicked'");
    ivTheDdanBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ddan_duihuan, "method 'onViewClicked'");
    llDdanDuihuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ddan_wfh, "method 'onViewClicked'");
    llDdanWfhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ddan_yfh, "method 'onViewClicked'");
    llDdanYfhView = view;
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
    DingdanActivity target = this.target;
    // A second call finds target already null and throws, so unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDdanDhjlImg = null;
    target.tvDdanDhjlText = null;
    target.ivDdanWfhImg = null;
    target.tvDdanWfhText = null;
    target.ivDdanYfhImg = null;
    target.tvDdanYfhText = null;
    target.vpJfddan = null;
    target.tv_jf_title = null;

    // Each listener is detached before its reference is dropped, so the views no longer hold
    // anonymous listeners that capture the activity.
    ivTheDdanBackView.setOnClickListener(null);
    ivTheDdanBackView = null;
    llDdanDuihuanView.setOnClickListener(null);
    llDdanDuihuanView = null;
    llDdanWfhView.setOnClickListener(null);
    llDdanWfhView = null;
    llDdanYfhView.setOnClickListener(null);
    llDdanYfhView = null;
  }
}
