/*
 * Wires XiaoxiSettingActivity to its layout: the constructor fills four ImageView fields on the
 * activity and gives five clickable views a debounced listener that forwards to the activity's one
 * onViewClicked(View), which has to tell them apart by the view it receives. The clickable views
 * are kept here so that unbind, which may run only once, can detach their listeners and null every
 * bound field.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of XiaoxiSettingActivity to the layout; unbind releases them.
 */
public class XiaoxiSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what rejects a second unbind call.
   */
  private XiaoxiSettingActivity target;

  private View ivXiaoxiBackView;
  private View llXiaoxiXitongView;
  private View llXiaoxiTuisongView;
  private View llXiaoxiShengyinView;
  private View llXiaoxiZhendongView;

  @UiThread
  public XiaoxiSettingActivity_ViewBinding(XiaoxiSettingActivity target) {
    // Searches from the window's decor view, so this must run after the activity's content view is
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaoxiSettingActivity_ViewBinding(final XiaoxiSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing under source or the view is not an ImageView; the quoted text
    // only labels the field in that error.
    target.ivXitongSwich = Utils.findRequiredViewAsType(source, R.id.iv_xitong_swich, "field 'ivXitongSwich'", ImageView.class);
    target.ivTuisongSwich = Utils.findRequiredViewAsType(source, R.id.iv_tuisong_swich, "field 'ivTuisongSwich'", ImageView.class);
    target.ivShengyinSwich = Utils.findRequiredViewAsType(source, R.id.iv_shengyin_swich, "field 'ivShengyinSwich'", ImageView.class);
    target.ivZhendongSwich = Utils.findRequiredViewAsType(source, R.id.iv_zhendong_swich, "field 'ivZhendongSwich'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiaoxi_back, "method 'onViewClicked'");
    ivXiaoxiBackView = view;
    // A click here suppresses further clicks on any debounced view until the main thread
    // re-enables them, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xiaoxi_xitong, "method 'onViewClicked'");
    llXiaoxiXitongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xiaoxi_tuisong, "method 'onViewClicked'");
    llXiaoxiTuisongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xiaoxi_shengyin, "method 'onViewClicked'");
    llXiaoxiShengyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xiaoxi_zhendong, "method 'onViewClicked'");
    llXiaoxiZhendongView = view;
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
    XiaoxiSettingActivity target = this.target;
    // Nulling target first makes a repeated unbind fail at this check rather than on the
    // already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivXitongSwich = null;
    target.ivTuisongSwich = null;
    target.ivShengyinSwich = null;
    target.ivZhendongSwich = null;

    // The listeners capture the activity, so removing them stops these views from keeping it
    // reachable after unbind.
    ivXiaoxiBackView.setOnClickListener(null);
    ivXiaoxiBackView = null;
    llXiaoxiXitongView.setOnClickListener(null);
    llXiaoxiXitongView = null;
    llXiaoxiTuisongView.setOnClickListener(null);
    llXiaoxiTuisongView = null;
    llXiaoxiShengyinView.setOnClickListener(null);
    llXiaoxiShengyinView = null;
    llXiaoxiZhendongView.setOnClickListener(null);
    llXiaoxiZhendongView = null;
  }
}
