/*
 * Binds DengjiGuizeActivity's annotated view fields to views found by id under a source view. It
 * wires the credit line and the back icon to the activity's onViewClicked through debouncing click
 * listeners. unbind reverses this: it clears every field, detaches both listeners and drops the
 * target, and a second call throws.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

public class DengjiGuizeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which is how a repeated unbind is detected.
   */
  private DengjiGuizeActivity target;

  /**
   * Held only so unbind can remove the click listener from the credit line view.
   */
  private View view2131298582;

  /**
   * Held only so unbind can remove the click listener from the back icon view.
   */
  private View view2131296839;

  @UiThread
  public DengjiGuizeActivity_ViewBinding(DengjiGuizeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DengjiGuizeActivity_ViewBinding(final DengjiGuizeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing or the view has another type, rather
    // than leaving a null field.
    target.rcDjgzUsericon = Utils.findRequiredViewAsType(source, R.id.rc_djgz_usericon, "field 'rcDjgzUsericon'", MyCircleImageView.class);
    target.iv_djgz_user_grade = Utils.findRequiredViewAsType(source, R.id.iv_djgz_user_grade, "field 'iv_djgz_user_grade'", ImageView.class);
    target.tvDjgzUsernick = Utils.findRequiredViewAsType(source, R.id.tv_djgz_usernick, "field 'tvDjgzUsernick'", TextView.class);
    // The credit line is both a field and a click target, so it is found once, cast separately,
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.tx_user_xinyongzhi, "field 'tx_user_xinyongzhi' and method 'onViewClicked'");
    target.tx_user_xinyongzhi = Utils.castView(view, R.id.tx_user_xinyongzhi, "field 'tx_user_xinyongzhi'", TextView.class);
    view2131298582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDjgzTodayjy = Utils.findRequiredViewAsType(source, R.id.tv_djgz_todayjy, "field 'tvDjgzTodayjy'", TextView.class);
    target.tvDjgzZongjy = Utils.findRequiredViewAsType(source, R.id.tv_djgz_zongjy, "field 'tvDjgzZongjy'", TextView.class);
    target.tvDengjiNow = Utils.findRequiredViewAsType(source, R.id.tv_dengji_now, "field 'tvDengjiNow'", TextView.class);
    target.tvDengjiNext = Utils.findRequiredViewAsType(source, R.id.tv_dengji_next, "field 'tvDengjiNext'", TextView.class);
    target.djProgressBar = Utils.findRequiredViewAsType(source, R.id.dj_progressBar, "field 'djProgressBar'", ProgressBar.class);
    target.xtabDjgz = Utils.findRequiredViewAsType(source, R.id.xtab_djgz, "field 'xtabDjgz'", XTabLayout.class);
    target.djgzViewpager = Utils.findRequiredViewAsType(source, R.id.djgz_viewpager, "field 'djgzViewpager'", ViewPager.class);
    // The back icon has no field; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_tx_back, "method 'onViewClicked'");
    view2131296839 = view;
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
    DengjiGuizeActivity target = this.target;
    // A second unbind ends here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcDjgzUsericon = null;
    target.iv_djgz_user_grade = null;
    target.tvDjgzUsernick = null;
    target.tx_user_xinyongzhi = null;
    target.tvDjgzTodayjy = null;
    target.tvDjgzZongjy = null;
    target.tvDengjiNow = null;
    target.tvDengjiNext = null;
    target.djProgressBar = null;
    target.xtabDjgz = null;
    target.djgzViewpager = null;

    // Removing the listeners means the views no longer hold anonymous listeners that refer back to
    // the activity.
    view2131298582.setOnClickListener(null);
    view2131298582 = null;
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
  }
}
