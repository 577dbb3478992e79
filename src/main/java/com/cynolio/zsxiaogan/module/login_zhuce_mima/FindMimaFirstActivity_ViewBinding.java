/*
 * Binds the views of FindMimaFirstActivity's layout to its fields with Butter Knife. Clicks on the
 * back image, the code-request button and the next button all go to the activity's onViewClicked.
 * The one-argument constructor looks views up in the activity window's decor view, so it must run
 * after the layout has been set. unbind clears the activity's fields and the three click
 * listeners. Because target is nulled first, a second unbind throws.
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

public class FindMimaFirstActivity_ViewBinding implements Unbinder {
  private FindMimaFirstActivity target;

  /**
   * Held only so unbind can detach the back image's click listener.
   */
  private View view2131296642;

  /**
   * Held only so unbind can detach the code-request button's listener.
   */
  private View view2131296346;

  /**
   * Held only so unbind can detach the next button's listener.
   */
  private View view2131296344;

  @UiThread
  public FindMimaFirstActivity_ViewBinding(FindMimaFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindMimaFirstActivity_ViewBinding(final FindMimaFirstActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws if the id is missing from the layout, and puts this description string
    // in the message.
    view = Utils.findRequiredView(source, R.id.iv_find_back, "field 'ivFindBack' and method 'onViewClicked'");
    target.ivFindBack = Utils.castView(view, R.id.iv_find_back, "field 'ivFindBack'", ImageView.class);
    view2131296642 = view;
    // All three clickable views share one handler, and the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get fields but no listeners, so unbind only nulls them.
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'tvPhoneNum'", TextView.class);
    target.etUserAccount = Utils.findRequiredViewAsType(source, R.id.et_userAccount, "field 'etUserAccount'", EditText.class);
    target.tvYanzhengma = Utils.findRequiredViewAsType(source, R.id.tv_yanzhengma, "field 'tvYanzhengma'", TextView.class);
    target.etYanzhengma = Utils.findRequiredViewAsType(source, R.id.et_yanzhengma, "field 'etYanzhengma'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_getyzm, "field 'btGetyzm' and method 'onViewClicked'");
    target.btGetyzm = Utils.castView(view, R.id.bt_getyzm, "field 'btGetyzm'", Button.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llYanzhengma = Utils.findRequiredViewAsType(source, R.id.ll_yanzhengma, "field 'llYanzhengma'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_find_next, "field 'btFindNext' and method 'onViewClicked'");
    target.btFindNext = Utils.castView(view, R.id.bt_find_next, "field 'btFindNext'", Button.class);
    view2131296344 = view;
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
    FindMimaFirstActivity target = this.target;
    // target is also the bound flag, so a repeated unbind fails here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFindBack = null;
    target.tvPhoneNum = null;
    target.etUserAccount = null;
    target.tvYanzhengma = null;
    target.etYanzhengma = null;
    target.btGetyzm = null;
    target.llYanzhengma = null;
    target.btFindNext = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the activity.
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
