/*
 * Looks up the activity's tab layout and pager by id, assigns them to its fields, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the root, so the
 * content view must already be set when binding runs. A required view missing from the layout
 * makes the lookup fail. unbind may run only once, and a second call throws.
 */
package com.cynolio.zsxiaogan.module.shouye.bannerhuodong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cynolio.zsxiaogan.R;

public class ShouyeBannerHuodongActivity_ViewBinding implements Unbinder {
  private ShouyeBannerHuodongActivity target;

  @UiThread
  public ShouyeBannerHuodongActivity_ViewBinding(ShouyeBannerHuodongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouyeBannerHuodongActivity_ViewBinding(ShouyeBannerHuodongActivity target, View source) {
    this.target = target;

    target.xtabHd = Utils.findRequiredViewAsType(source, R.id.xtab_hd, "field 'xtabHd'", XTabLayout.class);
    target.vpSybnhd = Utils.findRequiredViewAsType(source, R.id.vp_sybnhd, "field 'vpSybnhd'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouyeBannerHuodongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xtabHd = null;
    target.vpSybnhd = null;
  }
}
