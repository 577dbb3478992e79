/*
 * Connects a ShouyeTabFragment to its layout: fl_shouyepagers is stored on the fragment, while the
 * search and erweima images only receive debounced listeners that forward the clicked view to
 * onViewClicked. unbind nulls the field, detaches both listeners and refuses to run twice.
 */
package com.cynolio.zsxiaogan.module.shouye;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of ShouyeTabFragment to the layout; unbind releases them.
 */
public class ShouyeTabFragment_ViewBinding implements Unbinder {
  private ShouyeTabFragment target;

  /**
   * Held only so unbind can detach their listeners; the fragment has no fields for these two
   * images.
   */
  private View ivShouyeSearchView;
  private View ivShouyeErweimaView;

  /**
   * source must contain all three ids, or the matching lookup throws IllegalStateException naming
   * the field or method.
   */
  @UiThread
  public ShouyeTabFragment_ViewBinding(final ShouyeTabFragment target, View source) {
    this.target = target;

    View view;
    target.fl_shouyepagers = Utils.findRequiredViewAsType(source, R.id.fl_shouyepagers, "field 'fl_shouyepagers'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_shouye_search, "method 'onViewClicked'");
    ivShouyeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shouye_erweima, "method 'onViewClicked'");
    ivShouyeErweimaView = view;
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
    ShouyeTabFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_shouyepagers = null;

    ivShouyeSearchView.setOnClickListener(null);
    ivShouyeSearchView = null;
    ivShouyeErweimaView.setOnClickListener(null);
    ivShouyeErweimaView = null;
  }
}
