package com.cynolio.zsxiaogan.module.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;
import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of WodeFragment to the layout; unbind releases them.
 */
public class WodeFragment_ViewBinding implements Unbinder {
  private WodeFragment target;

  private View tv_user_vipView;
  private View tvUserNameView;
  private View rcUserIconView;
  private View tv_wode_qiandaoView;
  private View llUserDongtaiView;
  private View llUserPinglunView;
  private View llUserFensiView;
  private View llUserGuanzhuView;

  @UiThread
  public WodeFragment_ViewBinding(final WodeFragment target, View source) {
    this.target = target;

    View view;
    target.tv_user_pinglun_num = Utils.findRequiredViewAsType(source, R.id.tv_user_pinglun_num, "field 'tv_user_pinglun_num'", TextView.class);
    target.tv_user_fensi_num = Utils.findRequiredViewAsType(source, R.id.tv_user_fensi_num, "field 'tv_user_fensi_num'", TextView.class);
    target.tv_user_guanzhu_num = Utils.findRequiredViewAsType(source, R.id.tv_user_guanzhu_num, "field 'tv_user_guanzhu_num'", TextView.class);
    target.tv_user_dongtai_num = Utils.findRequiredViewAsType(source, R.id.tv_user_dongtai_num, "field 'tv_user_dongtai_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_vip, "field 'tv_user_vip' and method 'onViewClicked'");
    target.tv_user_vip = Utils.castView(view, R.id.tv_user_vip, "field 'tv_user_vip'", TextView.class);
    tv_user_vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_vip_huangguan = Utils.findRequiredViewAsType(source, R.id.iv_vip_huangguan, "field 'iv_vip_huangguan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rc_user_icon, "field 'rcUserIcon' and method 'onViewClicked'");
    target.rcUserIcon = Utils.castView(view, R.id.rc_user_icon, "field 'rcUserIcon'", MyCircleImageView.class);
    rcUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_user_grade = Utils.findRequiredViewAsType(source, R.id.iv_user_grade, "field 'iv_user_grade'", ImageView.class);
    target.iv_user_renzheng = Utils.findRequiredViewAsType(source, R.id.iv_user_renzheng, "field 'iv_user_renzheng'", ImageView.class);
    target.rv_wode_changyong = Utils.findRequiredViewAsType(source, R.id.rv_wode_changyong, "field 'rv_wode_changyong'", RecyclerView.class);
    target.rv_wode_bianjie = Utils.findRequiredViewAsType(source, R.id.rv_wode_bianjie, "field 'rv_wode_bianjie'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_wode_qiandao, "field 'tv_wode_qiandao' and method 'onViewClicked'");
    target.tv_wode_qiandao = Utils.castView(view, R.id.tv_wode_qiandao, "field 'tv_wode_qiandao'", TextView.class);
    tv_wode_qiandaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_dongtai, "method 'onViewClicked'");
    llUserDongtaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_pinglun, "method 'onViewClicked'");
    llUserPinglunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_fensi, "method 'onViewClicked'");
    llUserFensiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_guanzhu, "method 'onViewClicked'");
    llUserGuanzhuView = view;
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
    WodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_pinglun_num = null;
    target.tv_user_fensi_num = null;
    target.tv_user_guanzhu_num = null;
    target.tv_user_dongtai_num = null;
    target.tv_user_vip = null;
    target.iv_vip_huangguan = null;
    target.tvUserName = null;
    target.rcUserIcon = null;
    target.iv_user_grade = null;
    target.iv_user_renzheng = null;
    target.rv_wode_changyong = null;
    target.rv_wode_bianjie = null;
    target.tv_wode_qiandao = null;

    tv_user_vipView.setOnClickListener(null);
    tv_user_vipView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    rcUserIconView.setOnClickListener(null);
    rcUserIconView = null;
    tv_wode_qiandaoView.setOnClickListener(null);
    tv_wode_qiandaoView = null;
    llUserDongtaiView.setOnClickListener(null);
    llUserDongtaiView = null;
    llUserPinglunView.setOnClickListener(null);
    llUserPinglunView = null;
    llUserFensiView.setOnClickListener(null);
    llUserFensiView = null;
    llUserGuanzhuView.setOnClickListener(null);
    llUserGuanzhuView = null;
  }
}
