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

import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;
import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of UserAccountActivity to the layout; unbind releases them.
 */
public class UserAccountActivity_ViewBinding implements Unbinder {
  private UserAccountActivity target;

  private View ll_accountView;
  private View ivAccountBackView;
  private View llAccountNickView;
  private View llAccountUsericonView;
  private View llAccountPhoneView;
  private View llAccountZhuxiaoView;
  private View llAccountSexView;
  private View llAccountBirthView;
  private View llAccountSignView;
  private View llAccountRenzhengView;

  @UiThread
  public UserAccountActivity_ViewBinding(UserAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAccountActivity_ViewBinding(final UserAccountActivity target, View source) {
    this.target = target;

    View view;
    target.rcAccountUsericon = Utils.findRequiredViewAsType(source, R.id.rc_account_usericon, "field 'rcAccountUsericon'", MyCircleImageView.class);
    target.iv_account_renzeng = Utils.findRequiredViewAsType(source, R.id.iv_account_renzeng, "field 'iv_account_renzeng'", ImageView.class);
    target.tv_account_rznickname = Utils.findRequiredViewAsType(source, R.id.tv_account_rznickname, "field 'tv_account_rznickname'", TextView.class);
    target.tvAccountNick = Utils.findRequiredViewAsType(source, R.id.tv_account_nick, "field 'tvAccountNick'", TextView.class);
    target.tvUserAccount = Utils.findRequiredViewAsType(source, R.id.tv_user_account, "field 'tvUserAccount'", TextView.class);
    target.tv_account_sign = Utils.findRequiredViewAsType(source, R.id.tv_account_sign, "field 'tv_account_sign'", TextView.class);
    target.tv_account_birth = Utils.findRequiredViewAsType(source, R.id.tv_account_birth, "field 'tv_account_birth'", TextView.class);
    target.tv_account_sex = Utils.findRequiredViewAsType(source, R.id.tv_account_sex, "field 'tv_account_sex'", TextView.class);
    target.tvAccountPhone = Utils.findRequiredViewAsType(source, R.id.tv_account_phone, "field 'tvAccountPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'll_account' and method 'onViewClicked'");
    target.ll_account = Utils.castView(view, R.id.ll_account, "field 'll_account'", LinearLayout.class);
    ll_accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_account_back, "method 'onViewClicked'");
    ivAccountBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_nick, "method 'onViewClicked'");
    llAccountNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_usericon, "method 'onViewClicked'");
    llAccountUsericonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_phone, "method 'onViewClicked'");
    llAccountPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_zhuxiao, "method 'onViewClicked'");
    llAccountZhuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_sex, "method 'onViewClicked'");
    llAccountSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_birth, "method 'onViewClicked'");
    llAccountBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_sign, "method 'onViewClicked'");
    llAccountSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_renzheng, "method 'onViewClicked'");
    llAccountRenzhengView = view;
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
    UserAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcAccountUsericon = null;
    target.iv_account_renzeng = null;
    target.tv_account_rznickname = null;
    target.tvAccountNick = null;
    target.tvUserAccount = null;
    target.tv_account_sign = null;
    target.tv_account_birth = null;
    target.tv_account_sex = null;
    target.tvAccountPhone = null;
    target.ll_account = null;

    ll_accountView.setOnClickListener(null);
    ll_accountView = null;
    ivAccountBackView.setOnClickListener(null);
    ivAccountBackView = null;
    llAccountNickView.setOnClickListener(null);
    llAccountNickView = null;
    llAccountUsericonView.setOnClickListener(null);
    llAccountUsericonView = null;
    llAccountPhoneView.setOnClickListener(null);
    llAccountPhoneView = null;
    llAccountZhuxiaoView.setOnClickListener(null);
    llAccountZhuxiaoView = null;
    llAccountSexView.setOnClickListener(null);
    llAccountSexView = null;
    llAccountBirthView.setOnClickListener(null);
    llAccountBirthView = null;
    llAccountSignView.setOnClickListener(null);
    llAccountSignView = null;
    llAccountRenzhengView.setOnClickListener(null);
    llAccountRenzhengView = null;
  }
}
