/*
 * Binds the views of the ShqDetailActivity layout to that activity's fields and sends clicks on
 * six of those views to its onViewClicked method. The constructor looks up each required view by
 * id under a root view, casts it to the field's type and stores it on the target. Views that take
 * clicks are also kept in this object's own fields so their listeners can be removed later.
 * Binding must run on the UI thread before the activity reads those fields. unbind reverses
 * everything and may run only once.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

public class ShqDetailActivity_ViewBinding implements Unbinder {
  /**
   * Acts as the "still bound" flag: unbind sets it to null, and a null value means the bindings
   * were already cleared.
   */
  private ShqDetailActivity target;

  /**
   * Holds each clickable view apart from the target's fields so unbind can still detach its
   * listener after those fields are nulled; the view behind tvShqXiePlunView has no field on the
   * target at all.
   */
  private View rcShqUsericonView;
  private View tvShqUsernameView;
  private View llShqDianzanView;
  private View llShqPlView;
  private View rlShqdetailVideoView;
  private View tvShqXiePlunView;

  @UiThread
  public ShqDetailActivity_ViewBinding(ShqDetailActivity target) {
    // Uses the window's decor view as the root, so every id must be found somewhere in the whole
    // window, and the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShqDetailActivity_ViewBinding(final ShqDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string only labels
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rc_shq_usericon, "field 'rcShqUsericon' and method 'onViewClicked'");
    // castView fails with the same field label if the found view is not a MyCircleImageView, so a
    // layout type change surfaces here.
    target.rcShqUsericon = Utils.castView(view, R.id.rc_shq_usericon, "field 'rcShqUsericon'", MyCircleImageView.class);
    rcShqUsericonView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap reaches onViewClicked once. Every bound click goes to that one
    // method, which must tell the views apart by the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shq_username, "field 'tvShqUsername' and method 'onViewClicked'");
    target.tvShqUsername = Utils.castView(view, R.id.tv_shq_username, "field 'tvShqUsername'", TextView.class);
    tvShqUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept here, since
    // there is no listener to remove later.
    target.ivUserRenzheng = Utils.findRequiredViewAsType(source, R.id.iv_user_renzheng, "field 'ivUserRenzheng'", ImageView.class);
    target.tvShqContent = Utils.findRequiredViewAsType(source, R.id.tv_shq_content, "field 'tvShqContent'", TextView.class);
    target.rcShqitemImgs = Utils.findRequiredViewAsType(source, R.id.rc_shqitem_imgs, "field 'rcShqitemImgs'", RecyclerView.class);
    target.ivShqSingleImg = Utils.findRequiredViewAsType(source, R.id.iv_shq_single_img, "field 'ivShqSingleImg'", ImageView.class);
    target.rlShqTheimg = Utils.findRequiredViewAsType(source, R.id.rl_shq_theimg, "field 'rlShqTheimg'", RelativeLayout.class);
    target.tvSyShqTopiTag = Utils.findRequiredViewAsType(source, R.id.tv_sy_shq_topi_tag, "field 'tvSyShqTopiTag'", TextView.class);
    target.tvShqDizhi = Utils.findRequiredViewAsType(source, R.id.tv_shq_dizhi, "field 'tvShqDizhi'", TextView.class);
    target.llShqDizhi = Utils.findRequiredViewAsType(source, R.id.ll_shq_dizhi, "field 'llShqDizhi'", LinearLayout.class);
    target.llSyShqTopicDizhi = Utils.findRequiredViewAsType(source, R.id.ll_sy_shq_topic_dizhi, "field 'llSyShqTopicDizhi'", LinearLayout.class);
    target.tvShqLink = Utils.findRequiredViewAsType(source, R.id.tv_shq_link, "field 'tvShqLink'", TextView.class);
    target.llSyShqThelink = Utils.findRequiredViewAsType(source, R.id.ll_sy_shq_thelink, "field 'llSyShqThelink'", LinearLayout.class);
    target.tvShqFabutime = Utils.findRequiredViewAsType(source, R.id.tv_shq_fabutime, "field 'tvShqFabutime'", TextView.class);
    target.tvShqItemShanchu = Utils.findRequiredViewAsType(source, R.id.tv_shq_item_shanchu, "field 'tvShqItemShanchu'", TextView.class);
    target.ivShqDianzan = Utils.findRequiredViewAsType(source, R.id.iv_shq_dianzan, "field 'ivShqDianzan'", ImageView.class);
    target.tvShqDianzan = Utils.findRequiredViewAsType(source, R.id.tv_shq_dianzan, "field 'tvShqDianzan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shq_dianzan, "field 'llShqDianzan' and method 'onViewClicked'");
    target.llShqDianzan = Utils.castView(view, R.id.ll_shq_dianzan, "field 'llShqDianzan'", LinearLayout.class);
    llShqDianzanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShqPl = Utils.findRequiredViewAsType(source, R.id.tv_shq_pl, "field 'tvShqPl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shq_pl, "field 'llShqPl' and method 'onViewClicked'");
    target.llShqPl = Utils.castView(view, R.id.ll_shq_pl, "field 'llShqPl'", LinearLayout.class);
    llShqPlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShqNoting = Utils.findRequiredViewAsType(source, R.id.ll_shq_noting, "field 'llShqNoting'", LinearLayout.class);
    target.iv_vip_yueka_tag = Utils.findRequiredViewAsType(source, R.id.iv_vip_yueka_tag, "field 'iv_vip_yueka_tag'", ImageView.class);
    target.tv_shq_sign = Utils.findRequiredViewAsType(source, R.id.tv_shq_sign, "field 'tv_shq_sign'", TextView.class);
    target.iv_shq_userlevel = Utils.findRequiredViewAsType(source, R.id.iv_shq_userlevel, "field 'iv_shq_userlevel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_shqdetail_video, "field 'rl_shqdetail_video' and method 'onViewClicked'");
    target.rl_shqdetail_video = Utils.castView(view, R.id.rl_shqdetail_video, "field 'rl_shqdetail_video'", RelativeLayout.class);
    rlShqdetailVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_shqdetail_video_img = Utils.findRequiredViewAsType(source, R.id.iv_shqdetail_video_img, "field 'iv_shqdetail_video_img'", ImageView.class);
    // This view only gets a listener; no field on the target receives it, so no cast is done.
    view = Utils.findRequiredView(source, R.id.tv_shq_xie_plun, "method 'onViewClicked'");
    tvShqXiePlunView = view;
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
    ShqDetailActivity target = this.target;
    // A second unbind, or one after a failed clear, throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so any later call hits the check above.
    this.target = null;

    // After this the activity's bound fields are null, and code that touches them after unbind
    // will throw a NullPointerException.
    target.rcShqUsericon = null;
    target.tvShqUsername = null;
    target.ivUserRenzheng = null;
    target.tvShqContent = null;
    target.rcShqitemImgs = null;
    target.ivShqSingleImg = null;
    target.rlShqTheimg = null;
    target.tvSyShqTopiTag = null;
    target.tvShqDizhi = null;
    target.llShqDizhi = null;
    target.llSyShqTopicDizhi = null;
    target.tvShqLink = null;
    target.llSyShqThelink = null;
    target.tvShqFabutime = null;
    target.tvShqItemShanchu = null;
    target.ivShqDianzan = null;
    target.tvShqDianzan = null;
    target.llShqDianzan = null;
    target.tvShqPl = null;
    target.llShqPl = null;
    target.llShqNoting = null;
    target.iv_vip_yueka_tag = null;
    target.tv_shq_sign = null;
    target.iv_shq_userlevel = null;
    target.rl_shqdetail_video = null;
    target.iv_shqdetail_video_img = null;

    // Each anonymous listener references the target, so removing it stops the views from keeping
    // the activity reachable.
    rcShqUsericonView.setOnClickListener(null);
    rcShqUsericonView = null;
    tvShqUsernameView.setOnClickListener(null);
    tvShqUsernameView = null;
    llShqDianzanView.setOnClickListener(null);
    llShqDianzanView = null;
    llShqPlView.setOnClickListener(null);
    llShqPlView = null;
    rlShqdetailVideoView.setOnClickListener(null);
    rlShqdetailVideoView = null;
    tvShqXiePlunView.setOnClickListener(null);
    tvShqXiePlunView = null;
  }
}
