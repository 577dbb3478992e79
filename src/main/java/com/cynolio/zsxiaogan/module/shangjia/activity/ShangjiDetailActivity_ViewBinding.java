/*
 * Connects ShangjiDetailActivity's view fields to views found by id, and detaches them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * sixteen ids under source and stores each typed view in the matching target field. unbind clears
 * the target reference and then all sixteen fields; a second call throws IllegalStateException.
 */
package com.cynolio.zsxiaogan.module.shangjia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.view.richeditor.RichTextView;

public class ShangjiDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null is what marks the binding as
   * cleared.
   */
  private ShangjiDetailActivity target;

  @UiThread
  public ShangjiDetailActivity_ViewBinding(ShangjiDetailActivity target) {
    // Searches the whole window, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShangjiDetailActivity_ViewBinding(ShangjiDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.tvSjdtailName = Utils.findRequiredViewAsType(source, R.id.tv_sjdtail_name, "field 'tvSjdtailName'", TextView.class);
    target.iv_heika_icon = Utils.findRequiredViewAsType(source, R.id.iv_heika_icon, "field 'iv_heika_icon'", ImageView.class);
    target.tvSjLabelone = Utils.findRequiredViewAsType(source, R.id.tv_sj_labelone, "field 'tvSjLabelone'", TextView.class);
    target.tv_sj_detail_zhekou = Utils.findRequiredViewAsType(source, R.id.tv_sj_detail_zhekou, "field 'tv_sj_detail_zhekou'", TextView.class);
    target.tvSjDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_sj_detail_time, "field 'tvSjDetailTime'", TextView.class);
    target.tvSjDetailDistance = Utils.findRequiredViewAsType(source, R.id.tv_sj_detail_distance, "field 'tvSjDetailDistance'", TextView.class);
    target.ll_sj_detail_juli = Utils.findRequiredViewAsType(source, R.id.ll_sj_detail_juli, "field 'll_sj_detail_juli'", LinearLayout.class);
    target.tvSjdtLocation = Utils.findRequiredViewAsType(source, R.id.tv_sjdt_location, "field 'tvSjdtLocation'", TextView.class);
    target.rvSjTiaojian = Utils.findRequiredViewAsType(source, R.id.rv_sj_tiaojian, "field 'rvSjTiaojian'", RecyclerView.class);
    target.tvSjdtContent = Utils.findRequiredViewAsType(source, R.id.tv_sjdt_content, "field 'tvSjdtContent'", TextView.class);
    target.rvSjdtJianjiePics = Utils.findRequiredViewAsType(source, R.id.rv_sjdt_jianjiePics, "field 'rvSjdtJianjiePics'", RecyclerView.class);
    target.rl_daohang = Utils.findRequiredViewAsType(source, R.id.rl_daohang, "field 'rl_daohang'", RelativeLayout.class);
    // Bound as the rich text view class, so the layout view with this id must be that type.
    target.tv_sj_detail_html = Utils.findRequiredViewAsType(source, R.id.tv_sj_detail_html, "field 'tv_sj_detail_html'", RichTextView.class);
    target.ll_content_one = Utils.findRequiredViewAsType(source, R.id.ll_content_one, "field 'll_content_one'", LinearLayout.class);
    target.ll_dianhua = Utils.findRequiredViewAsType(source, R.id.ll_dianhua, "field 'll_dianhua'", LinearLayout.class);
    target.tv_sj_detail_phone = Utils.findRequiredViewAsType(source, R.id.tv_sj_detail_phone, "field 'tv_sj_detail_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangjiDetailActivity target = this.target;
    // Stops a repeated unbind from running the clearing steps twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call hits the guard above.
    this.target = null;

    // After these assignments the activity holds no reference to any of the bound views.
    target.tvSjdtailName = null;
    target.iv_heika_icon = null;
    target.tvSjLabelone = null;
    target.tv_sj_detail_zhekou = null;
    target.tvSjDetailTime = null;
    target.tvSjDetailDistance = null;
    target.ll_sj_detail_juli = null;
    target.tvSjdtLocation = null;
    target.rvSjTiaojian = null;
    target.tvSjdtContent = null;
    target.rvSjdtJianjiePics = null;
    target.rl_daohang = null;
    target.tv_sj_detail_html = null;
    target.ll_content_one = null;
    target.ll_dianhua = null;
    target.tv_sj_detail_phone = null;
  }
}
