/*
 * Sets the eight view fields of BangdingPhoneActivity from views found by id under a root view,
 * and routes clicks on the get-code button, the bind button and the back icon to onViewClicked.
 * The three clickable views are also kept here, so that unbind can remove their listeners. Clicks
 * pass through DebouncingOnClickListener, which drops rapid repeat clicks. unbind nulls every
 * field and listener and may run only once.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class BangdingPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind is detected.
   */
  private BangdingPhoneActivity target;

  private View btBdGetyzmView;

  private View btBdPhoneView;

  private View ivAccountBackView;

  @UiThread
  public BangdingPhoneActivity_ViewBinding(BangdingPhoneActivity target) {
    // Searches the activity's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BangdingPhoneActivity_ViewBinding(final BangdingPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tv_bindphoneTt = Utils.findRequiredViewAsType(source, R.id.tv_bindphoneTt, "field 'tv_bindphoneTt'", TextView.class);
    target.etNewphone = Utils.findRequiredViewAsType(source, R.id.et_newphone, "field 'etNewphone'", EditText.class);
    target.et_themima = Utils.findRequiredViewAsType(source, R.id.et_themima, "field 'et_themima'", EditText.class);
    target.etBdYanzhengma = Utils.findRequiredViewAsType(source, R.id.et_bd_yanzhengma, "field 'etBdYanzhengma'", EditText.class);
    target.ll_bd_yanzhengma = Utils.findRequiredViewAsType(source, R.id.ll_bd_yanzhengma, "field 'll_bd_yanzhengma'", LinearLayout.class);
    // findRequiredView fails when the id is absent from source, and the description names both the
    // field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.bt_bd_getyzm, "field 'btBdGetyzm' and method 'onViewClicked'");
    target.btBdGetyzm = Utils.castView(view, R.id.bt_bd_getyzm, "field 'btBdGetyzm'", Button.class);
    btBdGetyzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bd_phone, "field 'bt_bd_phone' and method 'onViewClicked'");
    target.bt_bd_phone = Utils.castView(view, R.id.bt_bd_phone, "field 'bt_bd_phone'", Button.class);
    btBdPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view_load_bind is declared as a plain View, so no cast is needed.
    target.view_load_bind = Utils.findRequiredView(source, R.id.view_load_bind, "field 'view_load_bind'");
    // The back icon has no field, only a click handler, so it is looked up just to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_account_back, "method 'onViewClicked'");
    ivAccountBackView = view;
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
    BangdingPhoneActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bindphoneTt = null;
    target.etNewphone = null;
    target.et_themima = null;
    target.etBdYanzhengma = null;
    target.ll_bd_yanzhengma = null;
    target.btBdGetyzm = null;
    target.bt_bd_phone = null;
    target.view_load_bind = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // listener classes.
    btBdGetyzmView.setOnClickListener(null);
    btBdGetyzmView = null;
    btBdPhoneView.setOnClickListener(null);
    btBdPhoneView = null;
    ivAccountBackView.setOnClickListener(null);
    ivAccountBackView = null;
  }
}
