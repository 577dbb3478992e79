/*
 * Connects a BaseDetailActivity to its views. The constructor looks up each id under a root view,
 * checks its type and stores it in the matching target field. The four clickable views get
 * listeners that forward to target.onViewClicked. Those four views are also kept here, so unbind
 * can detach their listeners. unbind works only once: it clears the target reference, nulls every
 * bound field and removes the listeners.
 */
package com.cynolio.zsxiaogan.module.fabu_info_details.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class BaseDetailActivity_ViewBinding implements Unbinder {
  private BaseDetailActivity target;

  /**
   * Only views that have click listeners are kept. The list, icon and text views are not stored
   * because unbind has nothing to detach from them.
   */
  private View view2131296420;

  private View view2131296422;

  private View view2131296421;

  private View view2131296538;

  @UiThread
  public BaseDetailActivity_ViewBinding(BaseDetailActivity target) {
    // The window's decor view is used as the root, so lookups search the whole activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseDetailActivity_ViewBinding(final BaseDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The string names the field and method in that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_detail_back, "field 'ivDetailBack' and method 'onViewClicked'");
    // castView fails with the same description if the found view is not an ImageView.
    target.ivDetailBack = Utils.castView(view, R.id.iv_detail_back, "field 'ivDetailBack'", ImageView.class);
    view2131296420 = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted reset runs. A
    // double tap in the same frame reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_detail_share, "field 'ivDetailShare' and method 'onViewClicked'");
    target.ivDetailShare = Utils.castView(view, R.id.iv_detail_share, "field 'ivDetailShare'", ImageView.class);
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_detail_collection, "field 'ivDetailCollection' and method 'onViewClicked'");
    target.ivDetailCollection = Utils.castView(view, R.id.iv_detail_collection, "field 'ivDetailCollection'", ImageView.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click binding, so lookup and cast are combined in one call.
    target.rvDetailPlunlist = Utils.findRequiredViewAsType(source, R.id.rv_detail_plunlist, "field 'rvDetailPlunlist'", RecyclerView.class);
    target.ivCallUsericon = Utils.findRequiredViewAsType(source, R.id.iv_call_usericon, "field 'ivCallUsericon'", ImageView.class);
    target.tvCallUsername = Utils.findRequiredViewAsType(source, R.id.tv_call_username, "field 'tvCallUsername'", TextView.class);
    target.tvCallDanwei = Utils.findRequiredViewAsType(source, R.id.tv_call_danwei, "field 'tvCallDanwei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_call_phone, "field 'llCallPhone' and method 'onViewClicked'");
    target.llCallPhone = Utils.castView(view, R.id.ll_call_phone, "field 'llCallPhone'", LinearLayout.class);
    view2131296538 = view;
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
    BaseDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding counts as used even if a later line
    // fails.
    this.target = null;

    target.ivDetailBack = null;
    target.ivDetailShare = null;
    target.ivDetailCollection = null;
    target.rvDetailPlunlist = null;
    target.ivCallUsericon = null;
    target.tvCallUsername = null;
    target.tvCallDanwei = null;
    target.llCallPhone = null;

    // Detaching the listeners drops their reference to the activity. Otherwise the views would
    // keep it reachable.
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
  }
}
