/*
 * Connects MyHeikaActivity's annotated fields to views found by id under a root view. It gives six
 * views debounced click listeners that all forward to onViewClicked. It keeps each
 * listener-bearing view in its own field so that unbind can detach those listeners, then clears
 * the activity's fields and its own.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class MyHeikaActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null only between construction and unbind, which uses it to
   * detect a second call.
   */
  private MyHeikaActivity target;

  private View tvAboutHeikaView;
  private View tvHeikaSjView;
  private View tvHeikaSexView;
  private View tvHeikaBirthdayView;
  private View btBindHeikaView;
  private View ivHeikaBackView;

  @UiThread
  public MyHeikaActivity_ViewBinding(MyHeikaActivity target) {
    // With no root given, views are looked up under the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHeikaActivity_ViewBinding(final MyHeikaActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeikaWode = Utils.findRequiredViewAsType(source, R.id.tv_heika_wode, "field 'tvHeikaWode'", TextView.class);
    // Each lookup is required. A missing id fails at bind time, and the message names the field
    // and method that expected it.
    view = Utils.findRequiredView(source, R.id.tv_about_heika, "field 'tv_about_heika' and method 'onViewClicked'");
    target.tv_about_heika = Utils.castView(view, R.id.tv_about_heika, "field 'tv_about_heika'", TextView.class);
    // The view is kept here only so unbind can remove its listener.
    tvAboutHeikaView = view;
    // The debounced listener ignores a click that arrives too soon after the previous one. It
    // passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHeikaShow = Utils.findRequiredViewAsType(source, R.id.iv_heika_show, "field 'ivHeikaShow'", ImageView.class);
    target.tv_hk_bianhao = Utils.findRequiredViewAsType(source, R.id.tv_hk_bianhao, "field 'tv_hk_bianhao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_heika_sj, "field 'tvHeikaSj' and method 'onViewClicked'");
    target.tvHeikaSj = Utils.castView(view, R.id.tv_heika_sj, "field 'tvHeikaSj'", TextView.class);
    tvHeikaSjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeikaBianhao = Utils.findRequiredViewAsType(source, R.id.tv_heika_bianhao, "field 'tvHeikaBianhao'", EditText.class);
    target.tvHeikaName = Utils.findRequiredViewAsType(source, R.id.tv_heika_name, "field 'tvHeikaName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_heika_sex, "field 'tvHeikaSex' and method 'onViewClicked'");
    target.tvHeikaSex = Utils.castView(view, R.id.tv_heika_sex, "field 'tvHeikaSex'", TextView.class);
    tvHeikaSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeikaPhone = Utils.findRequiredViewAsType(source, R.id.tv_heika_phone, "field 'tvHeikaPhone'", EditText.class);
    target.tvHeikaWx = Utils.findRequiredViewAsType(source, R.id.tv_heika_wx, "field 'tvHeikaWx'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_heika_birthday, "field 'tvHeikaBirthday' and method 'onViewClicked'");
    target.tvHeikaBirthday = Utils.castView(view, R.id.tv_heika_birthday, "field 'tvHeikaBirthday'", TextView.class);
    tvHeikaBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scHeikaView = Utils.findRequiredViewAsType(source, R.id.sc_heika_view, "field 'scHeikaView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.bt_bind_heika, "field 'bt_bind_heika' and method 'onViewClicked'");
    target.bt_bind_heika = Utils.castView(view, R.id.bt_bind_heika, "field 'bt_bind_heika'", Button.class);
    btBindHeikaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view__hkdata_loading = Utils.findRequiredView(source, R.id.view__hkdata_loading, "field 'view__hkdata_loading'");
    target.view_hkhq_loading = Utils.findRequiredView(source, R.id.view_hkhq_loading, "field 'view_hkhq_loading'");
    // The back icon has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_heika_back, "method 'onViewClicked'");
    ivHeikaBackView = view;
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
    MyHeikaActivity target = this.target;
    // A second call throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared, so the activity no longer holds the
    // views.
    target.tvHeikaWode = null;
    target.tv_about_heika = null;
    target.ivHeikaShow = null;
    target.tv_hk_bianhao = null;
    target.tvHeikaSj = null;
    target.tvHeikaBianhao = null;
    target.tvHeikaName = null;
    target.tvHeikaSex = null;
    target.tvHeikaPhone = null;
    target.tvHeikaWx = null;
    target.tvHeikaBirthday = null;
    target.scHeikaView = null;
    target.bt_bind_heika = null;
    target.view__hkdata_loading = null;
    target.view_hkhq_loading = null;

    // Listeners are removed before the references are dropped, so the views no longer refer back
    // to the activity through them.
    tvAboutHeikaView.setOnClickListener(null);
    tvAboutHeikaView = null;
    tvHeikaSjView.setOnClickListener(null);
    tvHeikaSjView = null;
    tvHeikaSexView.setOnClickListener(null);
    tvHeikaSexView = null;
    tvHeikaBirthdayView.setOnClickListener(null);
    tvHeikaBirthdayView = null;
    btBindHeikaView.setOnClickListener(null);
    btBindHeikaView = null;
    ivHeikaBackView.setOnClickListener(null);
    ivHeikaBackView = null;
  }
}
