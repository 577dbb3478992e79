package com.cynolio.zsxiaogan.module.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of SettingsActivity to the layout; unbind releases them.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View ll_tuichu_loginView;
  private View ivSettingBackView;
  private View llSettingYijianView;
  private View llSettingXieyiView;
  private View llSettingGengxinView;
  private View llSettingHuancunView;
  private View llSettingYinsiView;
  private View llXiaoxiSettingView;
  private View llDizhiGuanliView;
  private View llChangjianWentiView;
  private View llAccountSettingView;
  private View llSettingGuanyuView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.iv_settingts_swich = Utils.findRequiredViewAsType(source, R.id.iv_settingts_swich, "field 'iv_settingts_swich'", ImageView.class);
    target.tvSettingHuancun = Utils.findRequiredViewAsType(source, R.id.tv_setting_huancun, "field 'tvSettingHuancun'", TextView.class);
    target.tvSettingVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tvSettingVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tuichu_login, "field 'll_tuichu_login' and method 'onViewClicked'");
    target.ll_tuichu_login = Utils.castView(view, R.id.ll_tuichu_login, "field 'll_tuichu_login'", LinearLayout.class);
    ll_tuichu_loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_back, "method 'onViewClicked'");
    ivSettingBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_yijian, "method 'onViewClicked'");
    llSettingYijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_xieyi, "method 'onViewClicked'");
    llSettingXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_gengxin, "method 'onViewClicked'");
    llSettingGengxinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_huancun, "method 'onViewClicked'");
    llSettingHuancunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_yinsi, "method 'onViewClicked'");
    llSettingYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xiaoxi_setting, "method 'onViewClicked'");
    llXiaoxiSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dizhi_guanli, "method 'onViewClicked'");
    llDizhiGuanliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_changjian_wenti, "method 'onViewClicked'");
    llChangjianWentiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_setting, "method 'onViewClicked'");
    llAccountSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_guanyu, "method 'onViewClicked'");
    llSettingGuanyuView = view;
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
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_settingts_swich = null;
    target.tvSettingHuancun = null;
    target.tvSettingVersion = null;
    target.ll_tuichu_login = null;

    ll_tuichu_loginView.setOnClickListener(null);
    ll_tuichu_loginView = null;
    ivSettingBackView.setOnClickListener(null);
    ivSettingBackView = null;
    llSettingYijianView.setOnClickListener(null);
    llSettingYijianView = null;
    llSettingXieyiView.setOnClickListener(null);
    llSettingXieyiView = null;
    llSettingGengxinView.setOnClickListener(null);
    llSettingGengxinView = null;
    llSettingHuancunView.setOnClickListener(null);
    llSettingHuancunView = null;
    llSettingYinsiView.setOnClickListener(null);
    llSettingYinsiView = null;
    llXiaoxiSettingView.setOnClickListener(null);
    llXiaoxiSettingView = null;
    llDizhiGuanliView.setOnClickListener(null);
    llDizhiGuanliView = null;
    llChangjianWentiView.setOnClickListener(null);
    llChangjianWentiView = null;
    llAccountSettingView.setOnClickListener(null);
    llAccountSettingView = null;
    llSettingGuanyuView.setOnClickListener(null);
    llSettingGuanyuView = null;
  }
}
