/*
 * Connects a ZhaopinActivity to its layout. Four views go into the activity's fields, and three
 * views get debounced click listeners that forward the clicked view to onViewClicked. The back and
 * fenlei images are both fields and click targets, while iv_add_new_infos is only a click target.
 * unbind nulls the fields and detaches every listener, and it throws if it has already run.
 */
package com.cynolio.zsxiaogan.module.shouye.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of ZhaopinActivity to the layout; unbind releases them.
 */
public class ZhaopinActivity_ViewBinding implements Unbinder {
  private ZhaopinActivity target;

  /**
   * Raw View references kept for unbind, separate from the typed fields on the activity.
   */
  private View ivZpBackView;
  private View ivZpFenleiView;
  private View ivAddNewInfosView;

  /**
   * Uses the decor view as the root, so it only succeeds after setContentView.
   */
  @UiThread
  public ZhaopinActivity_ViewBinding(ZhaopinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhaopinActivity_ViewBinding(final ZhaopinActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once and then cast with castView,
    // which throws if it is not an ImageView. The field and the listener therefore share the same
    // instance.
    view = Utils.findRequiredView(source, R.id.iv_zp_back, "field 'ivZpBack' and method 'onViewClicked'");
    target.ivZpBack = Utils.castView(view, R.id.iv_zp_back, "field 'ivZpBack'", ImageView.class);
    ivZpBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xtabZpFenlei = Utils.findRequiredViewAsType(source, R.id.xtab_zp_fenlei, "field 'xtabZpFenlei'", XTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_zp_fenlei, "field 'ivZpFenlei' and method 'onViewClicked'");
    target.ivZpFenlei = Utils.castView(view, R.id.iv_zp_fenlei, "field 'ivZpFenlei'", ImageView.class);
    ivZpFenleiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpZp = Utils.findRequiredViewAsType(source, R.id.vp_zp, "field 'vpZp'", ViewPager.class);
    // No field is assigned here; only the listener is attached, and its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_add_new_infos, "method 'onViewClicked'");
    ivAddNewInfosView = view;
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
    ZhaopinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivZpBack = null;
    target.xtabZpFenlei = null;
    target.ivZpFenlei = null;
    target.vpZp = null;

    // Each listener is removed through the view kept in this binding, since the activity's own
    // fields were just nulled above.
    ivZpBackView.setOnClickListener(null);
    ivZpBackView = null;
    ivZpFenleiView.setOnClickListener(null);
    ivZpFenleiView = null;
    ivAddNewInfosView.setOnClickListener(null);
    ivAddNewInfosView = null;
  }
}
