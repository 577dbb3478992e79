/*
 * Looks up the VIP privileges screen's views under a root view and stores them in the activity's
 * fields. It also sends clicks on four of those views to the activity's single onViewClicked
 * method through debouncing listeners. The constructor must run after the activity's layout is
 * set. unbind undoes both steps exactly once, and a second call throws.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

public class VipTequanActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. Setting it to null in unbind is how a repeated unbind is detected.
   */
  private VipTequanActivity target;

  /**
   * Each view that gets a click listener is kept here so unbind can detach its listener. The back
   * icon and the two card rows are reachable only through these fields, because the activity has
   * no field for them.
   */
  private View vipKaitongView;
  private View vipBackView;
  private View yuekaView;
  private View niankaView;

  @UiThread
  public VipTequanActivity_ViewBinding(VipTequanActivity target) {
    // Searches from the window's decor view, so any id in the activity's content layout is found.
    // The content must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipTequanActivity_ViewBinding(final VipTequanActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is of another type. Every id
    // below must therefore exist in the layout.
    target.rvVipTequans = Utils.findRequiredViewAsType(source, R.id.rv_vip_tequans, "field 'rvVipTequans'", RecyclerView.class);
    target.tvVipShouyue = Utils.findRequiredViewAsType(source, R.id.tv_vip_shouyue, "field 'tvVipShouyue'", TextView.class);
    target.tvYuekaTitle = Utils.findRequiredViewAsType(source, R.id.tv_yueka_title, "field 'tvYuekaTitle'", TextView.class);
    target.tvYuekaMsg = Utils.findRequiredViewAsType(source, R.id.tv_yueka_msg, "field 'tvYuekaMsg'", TextView.class);
    target.tvYuekaPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_yueka_price_1, "field 'tvYuekaPrice1'", TextView.class);
    target.ivYuekaChoose = Utils.findRequiredViewAsType(source, R.id.iv_yueka_choose, "field 'ivYuekaChoose'", ImageView.class);
    target.tvVipShounian = Utils.findRequiredViewAsType(source, R.id.tv_vip_shounian, "field 'tvVipShounian'", TextView.class);
    target.tvNiankaTitle = Utils.findRequiredViewAsType(source, R.id.tv_nianka_title, "field 'tvNiankaTitle'", TextView.class);
    target.tvNiankaMsg = Utils.findRequiredViewAsType(source, R.id.tv_nianka_msg, "field 'tvNiankaMsg'", TextView.class);
    target.tvNiankaPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_nianka_price_1, "field 'tvNiankaPrice1'", TextView.class);
    target.ivNiankaChoose = Utils.findRequiredViewAsType(source, R.id.iv_nianka_choose, "field 'ivNiankaChoose'", ImageView.class);
    // The description names both the field and the handler, so a missing view reports both of its
    // uses.
    View view = Utils.findRequiredView(source, R.id.tv_vip_kaitong, "field 'tvVipKaitong' and method 'onViewClicked'");
    // Checks the type of the view already found instead of searching a second time.
    target.tvVipKaitong = Utils.castView(view, R.id.tv_vip_kaitong, "field 'tvVipKaitong'", TextView.class);
    vipKaitongView = view;
    // Debouncing makes a quick double tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, and the activity tells them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.iv_vip_usericon = Utils.findRequiredViewAsType(source, R.id.iv_vip_usericon, "field 'iv_vip_usericon'", MyCircleImageView.class);
    target.tv_vip_username = Utils.findRequiredViewAsType(source, R.id.tv_vip_username, "field 'tv_vip_username'", TextView.class);
    target.tv_vip_tqtime = Utils.findRequiredViewAsType(source, R.id.tv_vip_tqtime, "field 'tv_vip_tqtime'", TextView.class);
    // The back icon only gets a click handler, with no field assignment.
    view = Utils.findRequiredView(source, R.id.iv_vip_back, "method 'onViewClicked'");
    vipBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_yueka, "method 'onViewClicked'");
    yuekaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_nianka, "method 'onViewClicked'");
    niankaView = view;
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
    VipTequanActivity target = this.target;
    // The check runs before anything is cleared, so a second call fails instead of touching the
    // already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVipTequans = null;
    target.tvVipShouyue = null;
    target.tvYuekaTitle = null;
    target.tvYuekaMsg = null;
    target.tvYuekaPrice1 = null;
    target.ivYuekaChoose = null;
    target.tvVipShounian = null;
    target.tvNiankaTitle = null;
    target.tvNiankaMsg = null;
    target.tvNiankaPrice1 = null;
    target.ivNiankaChoose = null;
    target.tvVipKaitong = null;
    target.iv_vip_usericon = null;
    target.tv_vip_username = null;
    target.tv_vip_tqtime = null;

    // Removing the listeners drops the views' references to the activity, so the views no longer
    // keep it reachable.
    vipKaitongView.setOnClickListener(null);
    vipKaitongView = null;
    vipBackView.setOnClickListener(null);
    vipBackView = null;
    yuekaView.setOnClickListener(null);
    yuekaView = null;
    niankaView.setOnClickListener(null);
    niankaView = null;
  }
}
