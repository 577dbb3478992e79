/*
 * Finds the single-list activity's views by id, stores them in its public fields, and sends clicks
 * on the title and the back icon to onViewClicked. The one-argument constructor searches the
 * window's decor view, while the two-argument form searches any root it is given. unbind clears
 * every field and removes both click listeners, so the bound views no longer point back to the
 * activity.
 */
package com.cynolio.zsxiaogan.mvp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class BaseSingleListActivity_ViewBinding implements Unbinder {
  private BaseSingleListActivity target;

  private View tvTheTitleView;
  private View ivTheBackView;

  @UiThread
  public BaseSingleListActivity_ViewBinding(BaseSingleListActivity target) {
    // Searches the whole window's view tree, so it must run after the activity's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSingleListActivity_ViewBinding(final BaseSingleListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.tv_the_title, "field 'tvTheTitle' and method 'onViewClicked'");
    target.tvTheTitle = Utils.castView(view, R.id.tv_the_title, "field 'tvTheTitle'", TextView.class);
    tvTheTitleView = view;
    // The debouncing listener ignores a repeat click until the current one has been handled, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_titleleft = Utils.findRequiredViewAsType(source, R.id.tv_titleleft, "field 'tv_titleleft'", TextView.class);
    target.tv_right_button = Utils.findRequiredViewAsType(source, R.id.tv_right_button, "field 'tv_right_button'", TextView.class);
    target.view_zhanweitz = Utils.findRequiredView(source, R.id.view_zhanweitz, "field 'view_zhanweitz'");
    target.rlSingelList = Utils.findRequiredViewAsType(source, R.id.rv_the_list, "field 'rlSingelList'", RecyclerView.class);
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.the_swipeLayout, "field 'swipe_layout'", SwipeRefreshLayout.class);
    target.view_the_loading = Utils.findRequiredView(source, R.id.view_the_loading, "field 'view_the_loading'");
    target.llsg_tishi_nothing = Utils.findRequiredViewAsType(source, R.id.llsg_tishi_nothing, "field 'llsg_tishi_nothing'", LinearLayout.class);
    target.tvsg_tishi_nothing = Utils.findRequiredViewAsType(source, R.id.tvsg_tishi_nothing, "field 'tvsg_tishi_nothing'", TextView.class);
    target.rl_basesingle_root = Utils.findRequiredViewAsType(source, R.id.rl_basesingle_root, "field 'rl_basesingle_root'", RelativeLayout.class);
    target.view_singel_fenge = Utils.findRequiredView(source, R.id.view_singel_fenge, "field 'view_singel_fenge'");
    // The back icon has a click handler but no field, so its view is kept only in ivTheBackView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_the_back, "method 'onViewClicked'");
    ivTheBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSingleListActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTheTitle = null;
    target.tv_titleleft = null;
    target.tv_right_button = null;
    target.view_zhanweitz = null;
    target.rlSingelList = null;
    target.swipe_layout = null;
    target.view_the_loading = null;
    target.llsg_tishi_nothing = null;
    target.tvsg_tishi_nothing = null;
    target.rl_basesingle_root = null;
    target.view_singel_fenge = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    tvTheTitleView.setOnClickListener(null);
    tvTheTitleView = null;
    ivTheBackView.setOnClickListener(null);
    ivTheBackView = null;
  }
}
