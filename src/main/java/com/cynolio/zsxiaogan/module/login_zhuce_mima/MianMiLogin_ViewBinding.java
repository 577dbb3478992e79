/*
 * Connects MianMiLogin's annotated fields and its click handler to the views of its layout. The
 * constructor looks up each id in the source view, stores the view in the target's field, and
 * routes clicks from eight views to onViewClicked. unbind later clears those fields and listeners
 * in one pass.
 */
package com.cynolio.zsxiaogan.module.login_zhuce_mima;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class MianMiLogin_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MianMiLogin target;

  /**
   * Clickable views are kept here so unbind can remove their listeners, including the two that
   * have no field on the target.
   */
  private View ivMianmiBackView;
  private View tvMianmiZhucView;
  private View btGetyzmView;
  private View btYzmLoginView;
  private View tvForgotMimaView;
  private View tvZhLoginView;
  private View ivQqLoginView;
  private View viewKuaijieView;

  @UiThread
  public MianMiLogin_ViewBinding(MianMiLogin target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MianMiLogin_ViewBinding(final MianMiLogin target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is missing from the layout,
    // and castView throws when the view is not of the expected class.
    view = Utils.findRequiredView(source, R.id.iv_mianmi_back, "field 'ivMianmiBack' and method 'onViewClicked'");
    target.ivMianmiBack = Utils.castView(view, R.id.iv_mianmi_back, "field 'ivMianmiBack'", ImageView.class);
    ivMianmiBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one quick double tap does not
    // reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mianmi_zhuce, "field 'tvMianmiZhuce' and method 'onViewClicked'");
    target.tvMianmiZhuce = Utils.castView(view, R.id.tv_mianmi_zhuce, "field 'tvMianmiZhuce'", TextView.class);
    tvMianmiZhucView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clickable are looked up and cast in a single call and get no listener.
    target.tvYonghuming = Utils.findRequiredViewAsType(source, R.id.tv_yonghuming, "field 'tvYonghuming'", TextView.class);
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'tvPhoneNum'", TextView.class);
    target.etUserAccount = Utils.findRequiredViewAsType(source, R.id.et_userAccount, "field 'etUserAccount'", EditText.class);
    target.tvYanzhengma = Utils.findRequiredViewAsType(source, R.id.tv_yanzhengma, "field 'tvYanzhengma'", TextView.class);
    target.etYanzhengma = Utils.findRequiredViewAsType(source, R.id.et_yanzhengma, "field 'etYanzhengma'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_getyzm, "field 'btGetyzm' and method 'onViewClicked'");
    target.btGetyzm = Utils.castView(view, R.id.bt_getyzm, "field 'btGetyzm'", Button.class);
    btGetyzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llYanzhengma = Utils.findRequiredViewAsType(source, R.id.ll_yanzhengma, "field 'llYanzhengma'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_yzm_login, "field 'btYzmLogin' and method 'onViewClicked'");
    target.btYzmLogin = Utils.castView(view, R.id.bt_yzm_login, "field 'btYzmLogin'", Button.class);
    btYzmLoginView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_zhLogin, "field 'tvZhLogin' and method 'onViewClicked'");
    target.tvZhLogin = Utils.castView(view, R.id.tv_zhLogin, "field 'tvZhLogin'", TextView.class);
    tvZhLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Kept as a plain View because the activity only toggles its visibility.
    target.view_loading_mianmi = Utils.findRequiredView(source, R.id.view_loading_mianmi, "field 'view_loading_mianmi'");
    // iv_qq_login and view_kuaijie are bound only for clicks; the activity has no field for either
    // of them.
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "method 'onViewClicked'");
    ivQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_kuaijie, "method 'onViewClicked'");
    viewKuaijieView = view;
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
    MianMiLogin target = this.target;
    // A second call fails fast instead of nulling fields on an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.ivMianmiBack = null;
    target.tvMianmiZhuce = null;
    target.tvYonghuming = null;
    target.tvTishi = null;
    target.tvPhoneNum = null;
    target.etUserAccount = null;
    target.tvYanzhengma = null;
    target.etYanzhengma = null;
    target.btGetyzm = null;
    target.llYanzhengma = null;
    target.btYzmLogin = null;
    target.tvForgotMima = null;
    target.tvZhLogin = null;
    target.view_loading_mianmi = null;

    // Removing each listener breaks the reference from the view back to the target through the
    // anonymous listener.
    ivMianmiBackView.setOnClickListener(null);
    ivMianmiBackView = null;
    tvMianmiZhucView.setOnClickListener(null);
    tvMianmiZhucView = null;
    btGetyzmView.setOnClickListener(null);
    btGetyzmView = null;
    btYzmLoginView.setOnClickListener(null);
    btYzmLoginView = null;
    tvForgotMimaView.setOnClickListener(null);
    tvForgotMimaView = null;
    tvZhLoginView.setOnClickListener(null);
    tvZhLoginView = null;
    ivQqLoginView.setOnClickListener(null);
    ivQqLoginView = null;
    viewKuaijieView.setOnClickListener(null);
    viewKuaijieView = null;
  }
}
