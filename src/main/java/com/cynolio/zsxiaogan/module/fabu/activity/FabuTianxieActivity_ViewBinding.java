/*
 * Connects a FabuTianxieActivity's layout to its view fields and sends clicks on five views to the
 * activity's onViewClicked. The constructor looks up each view by id under source and casts the
 * typed ones. It keeps the five clickable views in its own fields so unbind can remove their
 * listeners later. unbind nulls the activity's view fields and those listeners. It works once per
 * binding, and a second call throws.
 */
package com.cynolio.zsxiaogan.module.fabu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class FabuTianxieActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks this binding as cleared.
   */
  private FabuTianxieActivity target;

  /**
   * Kept only so unbind can remove the click listener; the other four View fields below serve the
   * same purpose.
   */
  private View ivFabuXuzhiView;

  private View btFabuUpdateView;

  private View ivFabuBackView;

  private View llFabuXifenleiView;

  private View tvFabuXuzhiView;

  @UiThread
  public FabuTianxieActivity_ViewBinding(FabuTianxieActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FabuTianxieActivity_ViewBinding(final FabuTianxieActivity target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException if the id is missing or the view has the
    // wrong type; the quoted string names the field in that message.
    target.tvFabuTitle = Utils.findRequiredViewAsType(source, R.id.tv_fabu_title, "field 'tvFabuTitle'", TextView.class);
    target.tvXifenleiName = Utils.findRequiredViewAsType(source, R.id.tv_xifenlei_name, "field 'tvXifenleiName'", TextView.class);
    target.tvXifenleiChoose = Utils.findRequiredViewAsType(source, R.id.tv_xifenlei_choose, "field 'tvXifenleiChoose'", TextView.class);
    target.tvFabuPicsNum = Utils.findRequiredViewAsType(source, R.id.tv_fabu_picsNum, "field 'tvFabuPicsNum'", TextView.class);
    target.etFabuTitle = Utils.findRequiredViewAsType(source, R.id.et_fabu_title, "field 'etFabuTitle'", EditText.class);
    target.etFabuContext = Utils.findRequiredViewAsType(source, R.id.et_fabu_context, "field 'etFabuContext'", EditText.class);
    target.rvFabuPics = Utils.findRequiredViewAsType(source, R.id.rv_fabu_pics, "field 'rvFabuPics'", RecyclerView.class);
    target.etFabuLianxiren = Utils.findRequiredViewAsType(source, R.id.et_fabu_lianxiren, "field 'etFabuLianxiren'", EditText.class);
    target.etFabuDianhua = Utils.findRequiredViewAsType(source, R.id.et_fabu_dianhua, "field 'etFabuDianhua'", EditText.class);
    target.etFabuDizhi = Utils.findRequiredViewAsType(source, R.id.et_fabu_dizhi, "field 'etFabuDizhi'", EditText.class);
    // This view is both a field and a click target, so it is found once untyped, then cast for the
    // field, and the untyped reference is kept for unbind.
    View view = Utils.findRequiredView(source, R.id.iv_fabu_xuzhi, "field 'ivFabuXuzhi' and method 'onViewClicked'");
    target.ivFabuXuzhi = Utils.castView(view, R.id.iv_fabu_xuzhi, "field 'ivFabuXuzhi'", ImageView.class);
    ivFabuXuzhiView = view;
    // The debouncing listener ignores a click that follows another debounced click before the main
    // thread resets it, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so the activity must tell them apart by the id
        // of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_fabu_update, "field 'bt_fabu_update' and method 'onViewClicked'");
    target.bt_fabu_update = Utils.castView(view, R.id.bt_fabu_update, "field 'bt_fabu_update'", Button.class);
    btFabuUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_loading = Utils.findRequiredViewAsType(source, R.id.view_tz_tianxie_loading, "field 'view_loading'", LinearLayout.class);
    // Bound as a plain View, so no cast is needed.
    target.view_tz_softkeybox = Utils.findRequiredView(source, R.id.view_tz_softkeybox, "field 'view_tz_softkeybox'");
    // Click-only view: the activity has no field for it, so only the listener and this reference
    // are kept.
    view = Utils.findRequiredView(source, R.id.iv_fabu_back, "method 'onViewClicked'");
    ivFabuBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fabu_xifenlei, "method 'onViewClicked'");
    llFabuXifenleiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fabu_xuzhi, "method 'onViewClicked'");
    tvFabuXuzhiView = view;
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
    FabuTianxieActivity target = this.target;
    // Makes a second unbind fail loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the guard above.
    this.target = null;

    // Nulls every activity view field so the activity no longer holds the layout's views after
    // unbinding.
    target.tvFabuTitle = null;
    target.tvXifenleiName = null;
    target.tvXifenleiChoose = null;
    target.tvFabuPicsNum = null;
    target.etFabuTitle = null;
    target.etFabuContext = null;
    target.rvFabuPics = null;
    target.etFabuLianxiren = null;
    target.etFabuDianhua = null;
    target.etFabuDizhi = null;
    target.ivFabuXuzhi = null;
    target.bt_fabu_update = null;
    target.view_loading = null;
    target.view_tz_softkeybox = null;

    // Each anonymous listener captures target, so a view left with its listener would keep the
    // activity reachable.
    ivFabuXuzhiView.setOnClickListener(null);
    ivFabuXuzhiView = null;
    btFabuUpdateView.setOnClickListener(null);
    btFabuUpdateView = null;
    ivFabuBackView.setOnClickListener(null);
    ivFabuBackView = null;
    llFabuXifenleiView.setOnClickListener(null);
    llFabuXifenleiView = null;
    tvFabuXuzhiView.setOnClickListener(null);
    tvFabuXuzhiView = null;
  }
}
