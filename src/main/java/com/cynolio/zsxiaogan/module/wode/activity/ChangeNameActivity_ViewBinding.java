package com.cynolio.zsxiaogan.module.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of ChangeNameActivity to the layout; unbind releases them.
 */
public class ChangeNameActivity_ViewBinding implements Unbinder {
  private ChangeNameActivity target;

  private View tvSaveChangeView;
  private View ivChangenickBackView;

  @UiThread
  public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNameActivity_ViewBinding(final ChangeNameActivity target, View source) {
    this.target = target;

    View view;
    target.tvChangetitle = Utils.findRequiredViewAsType(source, R.id.tv_changetitle, "field 'tvChangetitle'", TextView.class);
    target.etChangenick = Utils.findRequiredViewAsType(source, R.id.et_changenick, "field 'etChangenick'", EditText.class);
    target.tv_tishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tv_tishi'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save_change, "field 'tvSaveChange' and method 'onViewClicked'");
    target.tvSaveChange = Utils.castView(view, R.id.tv_save_change, "field 'tvSaveChange'", TextView.class);
    tvSaveChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.changenick_loading = Utils.findRequiredView(source, R.id.changenick_loading, "field 'changenick_loading'");
    view = Utils.findRequiredView(source, R.id.iv_changenick_back, "method 'onViewClicked'");
    ivChangenickBackView = view;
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
    ChangeNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangetitle = null;
    target.etChangenick = null;
    target.tv_tishi = null;
    target.tv_tips = null;
    target.tvSaveChange = null;
    target.changenick_loading = null;

    tvSaveChangeView.setOnClickListener(null);
    tvSaveChangeView = null;
    ivChangenickBackView.setOnClickListener(null);
    ivChangenickBackView = null;
  }
}
