/*
 * Binds TianxieYqmActivity's layout: the EditText becomes an activity field, and the iv_tyqm_back
 * and tv_tyqm_tijiao views forward clicks to onViewClicked(View), which distinguishes them by the
 * view argument. unbind clears the field and both listeners, and only once.
 */
package com.cynolio.zsxiaogan.module.wode.yaoqinghaoyou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of TianxieYqmActivity to the layout; unbind releases them.
 */
public class TianxieYqmActivity_ViewBinding implements Unbinder {
  private TianxieYqmActivity target;

  private View ivTyqmBackView;
  private View tvTyqmTijiaoView;

  @UiThread
  public TianxieYqmActivity_ViewBinding(TianxieYqmActivity target) {
    // The decor view is the search root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TianxieYqmActivity_ViewBinding(final TianxieYqmActivity target, View source) {
    this.target = target;

    View view;
    // Throws if et_tyqm_yaoqingma is absent or not an EditText.
    target.etTyqmYaoqingma = Utils.findRequiredViewAsType(source, R.id.et_tyqm_yaoqingma, "field 'etTyqmYaoqingma'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_tyqm_back, "method 'onViewClicked'");
    ivTyqmBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tyqm_tijiao, "method 'onViewClicked'");
    tvTyqmTijiaoView = view;
    // Debounced, so a quick double tap calls onViewClicked only once.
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
    TianxieYqmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else so a repeated unbind is rejected above.
    this.target = null;

    target.etTyqmYaoqingma = null;

    ivTyqmBackView.setOnClickListener(null);
    ivTyqmBackView = null;
    tvTyqmTijiaoView.setOnClickListener(null);
    tvTyqmTijiaoView = null;
  }
}
