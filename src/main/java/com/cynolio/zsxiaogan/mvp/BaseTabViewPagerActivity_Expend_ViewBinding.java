/*
 * Finds the title, tab layout, pager and tv_enterTo of the expanded tab activity and stores them
 * in its fields. It also sends taps on the back icon to onViewClicked. unbind may be called only
 * once; it clears those fields and removes the back icon's listener.
 */
package com.cynolio.zsxiaogan.mvp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cynolio.zsxiaogan.R;

public class BaseTabViewPagerActivity_Expend_ViewBinding implements Unbinder {
  private BaseTabViewPagerActivity_Expend target;

  private View ivRemenBackView;

  @UiThread
  public BaseTabViewPagerActivity_Expend_ViewBinding(BaseTabViewPagerActivity_Expend target) {
    // Searches the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTabViewPagerActivity_Expend_ViewBinding(final BaseTabViewPagerActivity_Expend target,
      View source) {
    this.target = target;

    View view;
    target.tvRemenTitle = Utils.findRequiredViewAsType(source, R.id.tv_remen_title, "field 'tvRemenTitle'", TextView.class);
    target.xtabRmsj = Utils.findRequiredViewAsType(source, R.id.xtab_rmsj, "field 'xtabRmsj'", XTabLayout.class);
    target.vpRmsj = Utils.findRequiredViewAsType(source, R.id.vp_rmsj, "field 'vpRmsj'", ViewPager.class);
    target.tv_enterTo = Utils.findRequiredViewAsType(source, R.id.tv_enterTo, "field 'tv_enterTo'", TextView.class);
    // The back icon is bound only for its click, so its view is kept in ivRemenBackView so that
    // the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.iv_remen_back, "method 'onViewClicked'");
    ivRemenBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onViewClicked takes no argument here, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTabViewPagerActivity_Expend target = this.target;
    // target is cleared on the first call, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemenTitle = null;
    target.xtabRmsj = null;
    target.vpRmsj = null;
    target.tv_enterTo = null;

    ivRemenBackView.setOnClickListener(null);
    ivRemenBackView = null;
  }
}
