/*
 * Attaches 22 FabuShqNewActivity fields to views of its layout and connects twelve clickable views
 * to one onViewClicked that receives the tapped view. Seven clickable views are also activity
 * fields. The other five, iv_fbshq_back, iv_dizhi_del, iv_topic_del, iv_link_del and
 * iv_shq_video_del, are held only here. The constructor performs every lookup in sequence and
 * stops at the first missing id. unbind must follow exactly once and leaves every bound activity
 * field null.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of FabuShqNewActivity to the layout; unbind releases them.
 */
public class FabuShqNewActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; a null value makes later unbind calls
   * throw.
   */
  private FabuShqNewActivity target;

  /**
   * Twelve listener holders, in the order the constructor attaches them. unbind clears them in the
   * same order and dereferences every one, which works only because a completed constructor set
   * them all.
   */
  private View ivFbshqAteuserView;
  private View ivFbshqTopicView;
  private View ivFbshqLinkView;
  private View ivFbshqLocationView;
  private View iv_fbshq_emojiView;
  private View ivFbshqTupianView;
  private View tvFbshqFabuView;
  private View ivFbshqBackView;
  private View ivDizhiDelView;
  private View ivTopicDelView;
  private View ivLinkDelView;
  private View ivShqVideoDelView;

  @UiThread
  public FabuShqNewActivity_ViewBinding(FabuShqNewActivity target) {
    // The decor view is searched, so setContentView must already have placed the layout, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FabuShqNewActivity_ViewBinding(final FabuShqNewActivity target, View source) {
    this.target = target;

    View view;
    // Plain View lookups such as this one skip the cast, so any widget type can sit under
    // view_shqfb_softheight, view_fbshq_fenge and view_jiaviews.
    target.view_shqfb_softheight = Utils.findRequiredView(source, R.id.view_shqfb_softheight, "field 'view_shqfb_softheight'");
    target.rcGrid = Utils.findRequiredViewAsType(source, R.id.rc_grid, "field 'rcGrid'", RecyclerView.class);
    // The lookup, the cast and the listener share one view instance, so the activity field
    // ivFbshqAteuser and ivFbshqAteuserView are the same object.
    view = Utils.findRequiredView(source, R.id.iv_fbshq_ateuser, "field 'ivFbshqAteuser' and method 'onViewClicked'");
    target.ivFbshqAteuser = Utils.castView(view, R.id.iv_fbshq_ateuser, "field 'ivFbshqAteuser'", ImageView.class);
    ivFbshqAteuserView = view;
    // DebouncingOnClickListener keeps one enabled state for all instances, so after a tap on any
    // of the twelve views, further taps are ignored until the main thread posts back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fbshq_topic, "field 'ivFbshqTopic' and method 'onViewClicked'");
    target.ivFbshqTopic = Utils.castView(view, R.id.iv_fbshq_topic, "field 'ivFbshqTopic'", ImageView.class);
    ivFbshqTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fbshq_link, "field 'ivFbshqLink' and method 'onViewClicked'");
    target.ivFbshqLink = Utils.castView(view, R.id.iv_fbshq_link, "field 'ivFbshqLink'", ImageView.class);
    ivFbshqLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fbshq_location, "field 'ivFbshqLocation' and method 'onViewClicked'");
    target.ivFbshqLocation = Utils.castView(view, R.id.iv_fbshq_location, "field 'ivFbshqLocation'", ImageView.class);
    ivFbshqLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvFbshqDizhi and rlFbshqDizhi are fields only; taps on them do not reach onViewClicked.
    target.tvFbshqDizhi = Utils.findRequiredViewAsType(source, R.id.tv_fbshq_dizhi, "field 'tvFbshqDizhi'", TextView.class);
    target.rlFbshqDizhi = Utils.findRequiredViewAsType(source, R.id.rl_fbshq_dizhi, "field 'rlFbshqDizhi'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_fbshq_emoji, "field 'iv_fbshq_emoji' and method 'onViewClicked'");
    target.iv_fbshq_emoji = Utils.castView(view, R.id.iv_fbshq_emoji, "field 'iv_fbshq_emoji'", ImageView.class);
    iv_fbshq_emojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fbshq_tupian, "field 'ivFbshqTupian' and method 'onViewClicked'");
    target.ivFbshqTupian = Utils.castView(view, R.id.iv_fbshq_tupian, "field 'ivFbshqTupian'", ImageView.class);
    ivFbshqTupianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewFbshqFenge = Utils.findRequiredView(source, R.id.view_fbshq_fenge, "field 'viewFbshqFenge'");
    // The field etDongtaiContent is bound to id et_fbdt_content, while FabuShqActivity binds a
    // field of the same name to et_dongtai_content, so the two layouts are not interchangeable.
    target.etDongtaiContent = Utils.findRequiredViewAsType(source, R.id.et_fbdt_content, "field 'etDongtaiContent'", EditText.class);
    // tvFbshqFabu is bound as a TextView and is also clickable. Its tap comes through the same
    // onViewClicked as the icons, and only the passed view distinguishes it.
    view = Utils.findRequiredView(source, R.id.tv_fbshq_fabu, "field 'tvFbshqFabu' and method 'onViewClicked'");
    target.tvFbshqFabu = Utils.castView(view, R.id.tv_fbshq_fabu, "field 'tvFbshqFabu'", TextView.class);
    tvFbshqFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewJiaviews = Utils.findRequiredView(source, R.id.view_jiaviews, "field 'viewJiaviews'");
    // llFashqButtom must be a LinearLayout and the rl_ rows RelativeLayouts; a different container
    // class in the layout fails the cast at bind time.
    target.llFashqButtom = Utils.findRequiredViewAsType(source, R.id.ll_fashq_buttom, "field 'llFashqButtom'", LinearLayout.class);
    target.tvFbshqLink = Utils.findRequiredViewAsType(source, R.id.tv_fbshq_link, "field 'tvFbshqLink'", TextView.class);
    target.rlFbshqLink = Utils.findRequiredViewAsType(source, R.id.rl_fbshq_link, "field 'rlFbshqLink'", RelativeLayout.class);
    target.ff_shqfbContainer = Utils.findRequiredViewAsType(source, R.id.ff_shqfbContainer, "field 'ff_shqfbContainer'", FrameLayout.class);
    target.tvFbshqTopic = Utils.findRequiredViewAsType(source, R.id.tv_fbshq_topic, "field 'tvFbshqTopic'", TextView.class);
    target.rlFbshqTopic = Utils.findRequiredViewAsType(source, R.id.rl_fbshq_topic, "field 'rlFbshqTopic'", RelativeLayout.class);
    // rl_shq_video and iv_shq_video_pic are fields only. iv_shq_video_del is bound separately
    // below as a click source.
    target.rl_shq_video = Utils.findRequiredViewAsType(source, R.id.rl_shq_video, "field 'rl_shq_video'", RelativeLayout.class);
    target.iv_shq_video_pic = Utils.findRequiredViewAsType(source, R.id.iv_shq_video_pic, "field 'iv_shq_video_pic'", ImageView.class);
    // Five click-only views follow. Their descriptions name just the method, so a missing id's
    // error reports onViewClicked rather than a field.
    view = Utils.findRequiredView(source, R.id.iv_fbshq_back, "method 'onViewClicked'");
    ivFbshqBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each delete view passes itself as p0, so onViewClicked receives iv_dizhi_del, iv_topic_del,
    // iv_link_del or iv_shq_video_del as distinct views.
    view = Utils.findRequiredView(source, R.id.iv_dizhi_del, "method 'onViewClicked'");
    ivDizhiDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_topic_del, "method 'onViewClicked'");
    ivTopicDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_link_del, "method 'onViewClicked'");
    ivLinkDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shq_video_del, "method 'onViewClicked'");
    ivShqVideoDelView = view;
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
    // Taking a local copy and then nulling target makes unbind non-repeatable: a second call
    // throws IllegalStateException.
    FabuShqNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 22 fields set in the constructor are cleared here. A field added to the constructor
    // needs its own line here, or it keeps its view after unbind.
    target.view_shqfb_softheight = null;
    target.rcGrid = null;
    target.ivFbshqAteuser = null;
    target.ivFbshqTopic = null;
    target.ivFbshqLink = null;
    target.ivFbshqLocation = null;
    target.tvFbshqDizhi = null;
    target.rlFbshqDizhi = null;
    target.iv_fbshq_emoji = null;
    target.ivFbshqTupian = null;
    target.viewFbshqFenge = null;
    target.etDongtaiContent = null;
    target.tvFbshqFabu = null;
    target.viewJiaviews = null;
    target.llFashqButtom = null;
    target.tvFbshqLink = null;
    target.rlFbshqLink = null;
    target.ff_shqfbContainer = null;
    target.tvFbshqTopic = null;
    target.rlFbshqTopic = null;
    target.rl_shq_video = null;
    target.iv_shq_video_pic = null;

    // The listeners capture target, so removing them releases the activity from all twelve views.
    // This runs after the fields are nulled, but the holders still point at the views.
    ivFbshqAteuserView.setOnClickListener(null);
    ivFbshqAteuserView = null;
    ivFbshqTopicView.setOnClickListener(null);
    ivFbshqTopicView = null;
    ivFbshqLinkView.setOnClickListener(null);
    ivFbshqLinkView = null;
    ivFbshqLocationView.setOnClickListener(null);
    ivFbshqLocationView = null;
    iv_fbshq_emojiView.setOnClickListener(null);
    iv_fbshq_emojiView = null;
    ivFbshqTupianView.setOnClickListener(null);
    ivFbshqTupianView = null;
    tvFbshqFabuView.setOnClickListener(null);
    tvFbshqFabuView = null;
    ivFbshqBackView.setOnClickListener(null);
    ivFbshqBackView = null;
    ivDizhiDelView.setOnClickListener(null);
    ivDizhiDelView = null;
    ivTopicDelView.setOnClickListener(null);
    ivTopicDelView = null;
    ivLinkDelView.setOnClickListener(null);
    ivLinkDelView = null;
    ivShqVideoDelView.setOnClickListener(null);
    ivShqVideoDelView = null;
  }
}
