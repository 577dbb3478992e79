/*
 * Connects LiaotianMoreActivity to its layout. It stores the ivHeimingdanSwich image in the
 * activity and sends clicks on back and the three option rows to onViewClicked. unbind clears all
 * of this once.
 */
package com.cynolio.zsxiaogan.module.im_liaotian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of LiaotianMoreActivity to the layout; unbind releases them.
 */
public class LiaotianMoreActivity_ViewBinding implements Unbinder {
  private LiaotianMoreActivity target;

  /**
   * Only ivHeimingdanSwich is an activity field; the four clickable views live only here, so
   * unbind can remove their listeners.
   */
  private View ivLtmoreBackView;
  private View llLtmoreJubaoView;
  private View llLtmoreZhuyeView;
  private View llLtmoreLaheiView;

  @UiThread
  public LiaotianMoreActivity_ViewBinding(LiaotianMoreActivity target) {
    // Views are looked up from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiaotianMoreActivity_ViewBinding(final LiaotianMoreActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if iv_heimingdan_swich is missing or is not an ImageView.
    target.ivHeimingdanSwich = Utils.findRequiredViewAsType(source, R.id.iv_heimingdan_swich, "field 'ivHeimingdanSwich'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_ltmore_back, "method 'onViewClicked'");
    ivLtmoreBackView = view;
    // Each of the four views forwards the tapped view to the one onViewClicked, and the activity
    // tells them apart by id. The debouncing listener drops a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ltmore_jubao, "method 'onViewClicked'");
    llLtmoreJubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ltmore_zhuye, "method 'onViewClicked'");
    llLtmoreZhuyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ltmore_lahei, "method 'onViewClicked'");
    llLtmoreLaheiView = view;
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
    LiaotianMoreActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeimingdanSwich = null;

    // Removing the listeners means the views no longer reference the activity through them.
    ivLtmoreBackView.setOnClickListener(null);
    ivLtmoreBackView = null;
    llLtmoreJubaoView.setOnClickListener(null);
    llLtmoreJubaoView = null;
    llLtmoreZhuyeView.setOnClickListener(null);
    llLtmoreZhuyeView = null;
    llLtmoreLaheiView.setOnClickListener(null);
    llLtmoreLaheiView = null;
  }
}
