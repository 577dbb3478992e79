package com.cynolio.zsxiaogan.module.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of MyrenzhengActivity to the layout; unbind releases them.
 */
public class MyrenzhengActivity_ViewBinding implements Unbinder {
  private MyrenzhengActivity target;

  private View ivRzBackView;
  private View rlRzGerenView;
  private View rlRzSjView;
  private View rlRzXwView;
  private View rlRzQitaView;

  @UiThread
  public MyrenzhengActivity_ViewBinding(MyrenzhengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyrenzhengActivity_ViewBinding(final MyrenzhengActivity target, View source) {
    this.target = target;

    View view;
    target.ivRzBanner = Utils.findRequiredViewAsType(source, R.id.iv_rz_banner, "field 'ivRzBanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_rz_back, "method 'onViewClicked'");
    ivRzBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rz_geren, "method 'onViewClicked'");
    rlRzGerenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rz_sj, "method 'onViewClicked'");
    rlRzSjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rz_xw, "method 'onViewClicked'");
    rlRzXwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rz_qita, "method 'onViewClicked'");
    rlRzQitaView = view;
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
    MyrenzhengActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRzBanner = null;

    ivRzBackView.setOnClickListener(null);
    ivRzBackView = null;
    rlRzGerenView.setOnClickListener(null);
    rlRzGerenView = null;
    rlRzSjView.setOnClickListener(null);
    rlRzSjView = null;
    rlRzXwView.setOnClickListener(null);
    rlRzXwView = null;
    rlRzQitaView.setOnClickListener(null);
    rlRzQitaView = null;
  }
}
