/*
 * Connects a ChaXuequActivity to its layout. The banner image, the chaxun text and the shuru input
 * are stored on the activity. The chaxun, back and liebiao views get debounced listeners that pass
 * the clicked view to onViewClicked. unbind clears those fields, detaches the three listeners and
 * throws if it runs twice.
 */
package com.cynolio.zsxiaogan.module.shouye.xuequ;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of ChaXuequActivity to the layout; unbind releases them.
 */
public class ChaXuequActivity_ViewBinding implements Unbinder {
  private ChaXuequActivity target;

  private View tvXuequChaxunView;
  private View ivXuequBackView;
  private View tvXuequLiebiaoView;

  /**
   * Binds against the decor view, so setContentView must have run first.
   */
  @UiThread
  public ChaXuequActivity_ViewBinding(ChaXuequActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChaXuequActivity_ViewBinding(final ChaXuequActivity target, View source) {
    this.target = target;

    View view;
    target.ivXuequBanner = Utils.findRequiredViewAsType(source, R.id.iv_xuequ_banner, "field 'ivXuequBanner'", ImageView.class);
    // tv_xuequ_chaxun is found once and then cast to TextView, so the stored field and the click
    // target are the same view; castView throws if it is another type.
    view = Utils.findRequiredView(source, R.id.tv_xuequ_chaxun, "field 'tvXuequChaxun' and method 'onViewClicked'");
    target.tvXuequChaxun = Utils.castView(view, R.id.tv_xuequ_chaxun, "field 'tvXuequChaxun'", TextView.class);
    tvXuequChaxunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etXuequShuru = Utils.findRequiredViewAsType(source, R.id.et_xuequ_shuru, "field 'etXuequShuru'", EditText.class);
    // The back and liebiao views get only listeners, so the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.iv_xuequ_back, "method 'onViewClicked'");
    ivXuequBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xuequ_liebiao, "method 'onViewClicked'");
    tvXuequLiebiaoView = view;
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
    ChaXuequActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivXuequBanner = null;
    target.tvXuequChaxun = null;
    target.etXuequShuru = null;

    // Listeners are removed through the binding's own references, because the activity fields were
    // nulled just above and two of these views never had a field.
    tvXuequChaxunView.setOnClickListener(null);
    tvXuequChaxunView = null;
    ivXuequBackView.setOnClickListener(null);
    ivXuequBackView = null;
    tvXuequLiebiaoView.setOnClickListener(null);
    tvXuequLiebiaoView = null;
  }
}
