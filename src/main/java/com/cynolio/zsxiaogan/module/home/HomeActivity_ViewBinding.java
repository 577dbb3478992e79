/*
 * Connects HomeActivity to its layout. It stores the pager, five tab layouts and two tip views in
 * the activity's fields, and sends clicks on the five tabs to onViewClicked. unbind clears the
 * fields and listeners once; a second call throws.
 */
package com.cynolio.zsxiaogan.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.view.NoScrollViewpager;
import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of HomeActivity to the layout; unbind releases them.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * One view for each clickable tab, kept so unbind can still remove its listener after the
   * activity fields are nulled.
   */
  private View rlHomeShouyeView;
  private View rl_home_qianggouView;
  private View rl_home_shenghuoquanView;
  private View rl_home_xiaoxiView;
  private View rlHomeWodeView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Binding from the decor view needs setContentView to have run, otherwise the first lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The view must be a NoScrollViewpager; any other class in the layout makes this throw
    // IllegalStateException.
    target.noScrollViewpager = Utils.findRequiredViewAsType(source, R.id.noScroll_viewpager, "field 'noScrollViewpager'", NoScrollViewpager.class);
    // One lookup serves both the field and the click: the view is cast for the field, and the same
    // instance gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_home_shouye, "field 'rlHomeShouye' and method 'onViewClicked'");
    target.rlHomeShouye = Utils.castView(view, R.id.rl_home_shouye, "field 'rlHomeShouye'", RelativeLayout.class);
    rlHomeShouyeView = view;
    // Every tab calls the same onViewClicked with the tapped view, so the activity switches on its
    // id. target is final so these anonymous listeners can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_qianggou, "field 'rl_home_qianggou' and method 'onViewClicked'");
    target.rl_home_qianggou = Utils.castView(view, R.id.rl_home_qianggou, "field 'rl_home_qianggou'", RelativeLayout.class);
    rl_home_qianggouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_shenghuoquan, "field 'rl_home_shenghuoquan' and method 'onViewClicked'");
    target.rl_home_shenghuoquan = Utils.castView(view, R.id.rl_home_shenghuoquan, "field 'rl_home_shenghuoquan'", RelativeLayout.class);
    rl_home_shenghuoquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_xiaoxi, "field 'rl_home_xiaoxi' and method 'onViewClicked'");
    target.rl_home_xiaoxi = Utils.castView(view, R.id.rl_home_xiaoxi, "field 'rl_home_xiaoxi'", RelativeLayout.class);
    rl_home_xiaoxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_wode, "field 'rlHomeWode' and method 'onViewClicked'");
    target.rlHomeWode = Utils.castView(view, R.id.rl_home_wode, "field 'rlHomeWode'", RelativeLayout.class);
    rlHomeWodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tip views are stored as plain Views, so any view class in the layout is accepted.
    target.view_home_shq_tip = Utils.findRequiredView(source, R.id.view_home_shq_tip, "field 'view_home_shq_tip'");
    target.view_home_smg_tip = Utils.findRequiredView(source, R.id.view_home_smg_tip, "field 'view_home_smg_tip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code running after unbind must not use
    // them.
    target.noScrollViewpager = null;
    target.rlHomeShouye = null;
    target.rl_home_qianggou = null;
    target.rl_home_shenghuoquan = null;
    target.rl_home_xiaoxi = null;
    target.rlHomeWode = null;
    target.view_home_shq_tip = null;
    target.view_home_smg_tip = null;

    // These are the same views the tab fields held, kept here so their listeners can be removed
    // after the fields are nulled.
    rlHomeShouyeView.setOnClickListener(null);
    rlHomeShouyeView = null;
    rl_home_qianggouView.setOnClickListener(null);
    rl_home_qianggouView = null;
    rl_home_shenghuoquanView.setOnClickListener(null);
    rl_home_shenghuoquanView = null;
    rl_home_xiaoxiView.setOnClickListener(null);
    rl_home_xiaoxiView = null;
    rlHomeWodeView.setOnClickListener(null);
    rlHomeWodeView = null;
  }
}
