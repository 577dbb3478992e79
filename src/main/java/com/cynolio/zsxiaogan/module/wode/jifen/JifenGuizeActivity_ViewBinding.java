/*
 * Binds JifenGuizeActivity's layout: two RecyclerViews and an ImageView become activity fields,
 * and the iv_jfgz_back and tv_jfgz_zjifen views forward clicks to onViewClicked(View), which
 * distinguishes them by the view argument. unbind nulls the three fields and removes both
 * listeners, and a second call throws.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of JifenGuizeActivity to the layout; unbind releases them.
 */
public class JifenGuizeActivity_ViewBinding implements Unbinder {
  private JifenGuizeActivity target;

  private View ivJfgzBackView;
  private View tvJfgzZjifenView;

  @UiThread
  public JifenGuizeActivity_ViewBinding(JifenGuizeActivity target) {
    // Lookups start from the decor view, so construct only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JifenGuizeActivity_ViewBinding(final JifenGuizeActivity target, View source) {
    this.target = target;

    View view;
    target.rvDengji = Utils.findRequiredViewAsType(source, R.id.rv_dengji, "field 'rvDengji'", RecyclerView.class);
    target.rvJifen = Utils.findRequiredViewAsType(source, R.id.rv_jifen, "field 'rvJifen'", RecyclerView.class);
    // Fails with an exception if the id is absent or the view is not an ImageView.
    target.ivJifenGzBg = Utils.findRequiredViewAsType(source, R.id.iv_jifen_gz_bg, "field 'ivJifenGzBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_jfgz_back, "method 'onViewClicked'");
    ivJfgzBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jfgz_zjifen, "method 'onViewClicked'");
    tvJfgzZjifenView = view;
    // Debounced: a tap shortly after another debounced tap does not reach onViewClicked.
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
    JifenGuizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so repeat calls hit the exception above instead of the nulled fields below.
    this.target = null;

    target.rvDengji = null;
    target.rvJifen = null;
    target.ivJifenGzBg = null;

    // The listeners hold the activity, so detaching them lets it be released after unbind.
    ivJfgzBackView.setOnClickListener(null);
    ivJfgzBackView = null;
    tvJfgzZjifenView.setOnClickListener(null);
    tvJfgzZjifenView = null;
  }
}
