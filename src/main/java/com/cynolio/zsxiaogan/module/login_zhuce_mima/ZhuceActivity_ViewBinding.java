/*
 * Connects ZhuceActivity's fields to views in its layout and sends taps on five views to the
 * activity's onViewClicked. The handler receives the tapped view, which is the only way it can
 * tell the five apart. A constructor does every lookup at once. unbind must then run exactly once;
 * afterwards the activity's view fields are null and the five views hold no listeners.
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
 * Binds views and click handlers of ZhuceActivity to the layout; unbind releases them.
 */
public class ZhuceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value means the bindings were already
   * released.
   */
  private ZhuceActivity target;

  /**
   * The clickable views are also kept here, apart from the activity's fields, so unbind can still
   * detach their listeners after it has nulled those fields.
   */
  private View ivZhuceBackView;
  private View ivTiaokuanView;
  private View tvFuwuView;
  private View tvYinsiView;
  private View btGetVirycodeView;

  @UiThread
  public ZhuceActivity_ViewBinding(ZhuceActivity target) {
    // The decor view is the search root, so the content layout must already be set on the
    // activity, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuceActivity_ViewBinding(final ZhuceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout without this id fails
    // at bind time rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_zhuce_back, "field 'ivZhuceBack' and method 'onViewClicked'");
    target.ivZhuceBack = Utils.castView(view, R.id.iv_zhuce_back, "field 'ivZhuceBack'", ImageView.class);
    ivZhuceBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has posted back after
    // the first one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'tvPhoneNum'", TextView.class);
    // tvUserAccount and tvUserPassword are cast to EditText, so a view under these ids that is not
    // an EditText fails the cast at bind time. tvPhoneNum and tvMima accept any TextView.
    target.tvUserAccount = Utils.findRequiredViewAsType(source, R.id.tv_userAccount, "field 'tvUserAccount'", EditText.class);
    target.tvMima = Utils.findRequiredViewAsType(source, R.id.tv_mima, "field 'tvMima'", TextView.class);
    target.tvUserPassword = Utils.findRequiredViewAsType(source, R.id.tv_userPassword, "field 'tvUserPassword'", EditText.class);
    // ivTiaokuan, tvFuwu, tvYinsi and btGetVirycode each get a field and the same onViewClicked.
    // The lookup, the cast and the listener all use one view instance.
    view = Utils.findRequiredView(source, R.id.iv_tiaokuan, "field 'ivTiaokuan' and method 'onViewClicked'");
    target.ivTiaokuan = Utils.castView(view, R.id.iv_tiaokuan, "field 'ivTiaokuan'", ImageView.class);
    ivTiaokuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fuwu, "field 'tvFuwu' and method 'onViewClicked'");
    target.tvFuwu = Utils.castView(view, R.id.tv_fuwu, "field 'tvFuwu'", TextView.class);
    tvFuwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "field 'tvYinsi' and method 'onViewClicked'");
    target.tvYinsi = Utils.castView(view, R.id.tv_yinsi, "field 'tvYinsi'", TextView.class);
    tvYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_getVirycode, "field 'btGetVirycode' and method 'onViewClicked'");
    target.btGetVirycode = Utils.castView(view, R.id.bt_getVirycode, "field 'btGetVirycode'", Button.class);
    btGetVirycodeView = view;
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
    // target is read into a local before it is cleared, so the nulling below can still reach the
    // activity. A second call finds null and throws.
    ZhuceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any activity code that runs after unbind sees these fields as null.
    target.ivZhuceBack = null;
    target.tvPhoneNum = null;
    target.tvUserAccount = null;
    target.tvMima = null;
    target.tvUserPassword = null;
    target.ivTiaokuan = null;
    target.tvFuwu = null;
    target.tvYinsi = null;
    target.btGetVirycode = null;

    // Each anonymous listener captures target, so the listeners are removed as well as the
    // references dropped.
    ivZhuceBackView.setOnClickListener(null);
    ivZhuceBackView = null;
    ivTiaokuanView.setOnClickListener(null);
    ivTiaokuanView = null;
    tvFuwuView.setOnClickListener(null);
    tvFuwuView = null;
    tvYinsiView.setOnClickListener(null);
    tvYinsiView = null;
    btGetVirycodeView.setOnClickListener(null);
    btGetVirycodeView = null;
  }
}
