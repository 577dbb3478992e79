/*
 * Binds the activity's @BindView fields to views and clears them again. The two-argument
 * constructor looks up each id in the given source view and casts it to the declared type. The
 * one-argument form uses the window's decor view as the source. unbind nulls every bound field and
 * the stored target.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.ivTopicdetailBg = Utils.findRequiredViewAsType(source, R.id.iv_topicdetail_bg, "field 'ivTopicdetailBg'", ImageView.class);
    target.ivTopicdetailImg = Utils.findRequiredViewAsType(source, R.id.iv_topicdetail_img, "field 'ivTopicdetailImg'", ImageView.class);
    target.tvTopicdetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_topicdetail_title, "field 'tvTopicdetailTitle'", TextView.class);
    target.tvTopicdetailRes = Utils.findRequiredViewAsType(source, R.id.tv_topicdetail_res, "field 'tvTopicdetailRes'", TextView.class);
    target.tvTopicdetailViewsFabus = Utils.findRequiredViewAsType(source, R.id.tv_topicdetail_views_fabus, "field 'tvTopicdetailViewsFabus'", TextView.class);
    target.tvTopicdetailViews = Utils.findRequiredViewAsType(source, R.id.tv_topicdetail_views, "field 'tvTopicdetailViews'", TextView.class);
    target.tv_topic_detail_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_guanzhu, "field 'tv_topic_detail_guanzhu'", TextView.class);
    target.tv_dongtai_all = Utils.findRequiredViewAsType(source, R.id.tv_dongtai_all, "field 'tv_dongtai_all'", TextView.class);
    target.tv_topic_zuire = Utils.findRequiredViewAsType(source, R.id.tv_topic_zuire, "field 'tv_topic_zuire'", TextView.class);
    target.tv_topic_zuixin = Utils.findRequiredViewAsType(source, R.id.tv_topic_zuixin, "field 'tv_topic_zuixin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    // unbind works only once: it clears target, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopicdetailBg = null;
    target.ivTopicdetailImg = null;
    target.tvTopicdetailTitle = null;
    target.tvTopicdetailRes = null;
    target.tvTopicdetailViewsFabus = null;
    target.tvTopicdetailViews = null;
    target.tv_topic_detail_guanzhu = null;
    target.tv_dongtai_all = null;
    target.tv_topic_zuire = null;
    target.tv_topic_zuixin = null;
  }
}
