/*
 * Connects LoginActivity to its layout. It fills fifteen of the activity's view fields, among them
 * the account and password boxes, the login button and the loading view. It sends clicks on nine
 * controls, from ivLoginBack to tv_login_yinsi, to one onViewClicked method. unbind undoes both
 * steps and can run once. Every lookup is required, so the layout must contain every id or
 * construction throws.
 */
package com.cynolio.zsxiaogan.module.login_zhuce_mima;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of LoginActivity to the layout; unbind releases them.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each clickable view is kept here as well as in any activity field, because unbind nulls the
   * fields before it removes the listeners.
   */
  private View ivLoginBackView;
  private View btLoginView;
  private View tvForgotMimaView;
  private View ivWechatLoginView;
  private View ivQqLoginView;
  private View tvYanzhengmaLoginView;
  private View tvZhuceView;
  private View tvLoginXieyiView;
  private View tvLoginYinsiView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binding from the decor view finds any view the activity set with setContentView, so it must
    // be called after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // One lookup gives the view both uses: it is cast to ImageView for ivLoginBack and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_login_back, "field 'ivLoginBack' and method 'onViewClicked'");
    target.ivLoginBack = Utils.castView(view, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
    ivLoginBackView = view;
    // The debouncing listener forwards the tapped view to onViewClicked and ignores a tap that
    // lands before clicks are re-enabled, so quick repeat taps run it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both fields must be EditText or a subclass; any other view class makes the cast throw
    // IllegalStateException.
    target.tvUserAccount = Utils.findRequiredViewAsType(source, R.id.tv_userAccount, "field 'tvUserAccount'", EditText.class);
    target.tvUserPassword = Utils.findRequiredViewAsType(source, R.id.tv_userPassword, "field 'tvUserPassword'", EditText.class);
    // btLogin must be a Button; its clicks go to onViewClicked like the other controls.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgotMima, "field 'tvForgotMima' and method 'onViewClicked'");
    target.tvForgotMima = Utils.castView(view, R.id.tv_forgotMima, "field 'tvForgotMima'", TextView.class);
    tvForgotMimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "field 'ivWechatLogin' and method 'onViewClicked'");
    target.ivWechatLogin = Utils.castView(view, R.id.iv_wechat_login, "field 'ivWechatLogin'", ImageView.class);
    ivWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "field 'ivQqLogin' and method 'onViewClicked'");
    target.ivQqLogin = Utils.castView(view, R.id.iv_qq_login, "field 'ivQqLogin'", ImageView.class);
    ivQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yanzhengmaLogin, "field 'tvYanzhengmaLogin' and method 'onViewClicked'");
    target.tvYanzhengmaLogin = Utils.castView(view, R.id.tv_yanzhengmaLogin, "field 'tvYanzhengmaLogin'", TextView.class);
    tvYanzhengmaLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTishi gets no listener; only the field is filled.
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zhuce, "field 'tvZhuce' and method 'onViewClicked'");
    target.tvZhuce = Utils.castView(view, R.id.tv_zhuce, "field 'tvZhuce'", TextView.class);
    tvZhuceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing id here fails construction just as it does for the clickable views, since every
    // lookup is required.
    target.tvYonghuming = Utils.findRequiredViewAsType(source, R.id.tv_yonghuming, "field 'tvYonghuming'", TextView.class);
    target.tv_miMa = Utils.findRequiredViewAsType(source, R.id.tv_mima, "field 'tv_miMa'", TextView.class);
    // view_loading_login and viewKuaijie are bound as plain Views, so any view class in the layout
    // is accepted.
    target.view_loading_login = Utils.findRequiredView(source, R.id.view_loading_login, "field 'view_loading_login'");
    target.viewKuaijie = Utils.findRequiredView(source, R.id.view_kuaijie, "field 'viewKuaijie'");
    target.tv_phoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'tv_phoneNum'", TextView.class);
    // tv_login_xieyi and tv_login_yinsi have no activity fields. Only their listeners are bound,
    // and onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_login_xieyi, "method 'onViewClicked'");
    tvLoginXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_yinsi, "method 'onViewClicked'");
    tvLoginYinsiView = view;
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
    LoginActivity target = this.target;
    // target is the only bound flag: the first unbind sets it to null, and any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen fields are nulled, so activity code that runs after unbind and touches them
    // throws NullPointerException.
    target.ivLoginBack = null;
    target.tvUserAccount = null;
    target.tvUserPassword = null;
    target.btLogin = null;
    target.tvForgotMima = null;
    target.ivWechatLogin = null;
    target.ivQqLogin = null;
    target.tvYanzhengmaLogin = null;
    target.tvTishi = null;
    target.tvZhuce = null;
    target.tvYonghuming = null;
    target.tv_miMa = null;
    target.view_loading_login = null;
    target.viewKuaijie = null;
    target.tv_phoneNum = null;

    // The nine listeners come off last, using the views saved in this object, since the activity
    // fields are already null.
    ivLoginBackView.setOnClickListener(null);
    ivLoginBackView = null;
    // Removing the listener from btLogin means no click can reach onViewClicked after unbind.
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvForgotMimaView.setOnClickListener(null);
    tvForgotMimaView = null;
    ivWechatLoginView.setOnClickListener(null);
    ivWechatLoginView = null;
    ivQqLoginView.setOnClickListener(null);
    ivQqLoginView = null;
    tvYanzhengmaLoginView.setOnClickListener(null);
    tvYanzhengmaLoginView = null;
    tvZhuceView.setOnClickListener(null);
    tvZhuceView = null;
    tvLoginXieyiView.setOnClickListener(null);
    tvLoginXieyiView = null;
    tvLoginYinsiView.setOnClickListener(null);
    tvLoginYinsiView = null;
  }
}
