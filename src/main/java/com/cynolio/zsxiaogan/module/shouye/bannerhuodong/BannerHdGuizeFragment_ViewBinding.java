/*
 * Generated ButterKnife binder for BannerHdGuizeFragment. The constructor looks up each bound view
 * by id in the inflated layout and assigns it to the fragment field. unbind sets those fields back
 * to null and works only once.
 */
package com.cynolio.zsxiaogan.module.shouye.bannerhuodong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class BannerHdGuizeFragment_ViewBinding implements Unbinder {
  private BannerHdGuizeFragment target;

  @UiThread
  public BannerHdGuizeFragment_ViewBinding(BannerHdGuizeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView. Its message names the field, for example 'tvHuodongYaoqiu'.
    target.tvHuodongYaoqiu = Utils.findRequiredViewAsType(source, R.id.tv_huodong_yaoqiu, "field 'tvHuodongYaoqiu'", TextView.class);
    target.tvHuodongJiangxiang = Utils.findRequiredViewAsType(source, R.id.tv_huodong_jiangxiang, "field 'tvHuodongJiangxiang'", TextView.class);
    target.tvHuodongPingfen = Utils.findRequiredViewAsType(source, R.id.tv_huodong_pingfen, "field 'tvHuodongPingfen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerHdGuizeFragment target = this.target;
    // Clearing target first makes a second unbind call fail at once, instead of quietly nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHuodongYaoqiu = null;
    target.tvHuodongJiangxiang = null;
    target.tvHuodongPingfen = null;
  }
}
