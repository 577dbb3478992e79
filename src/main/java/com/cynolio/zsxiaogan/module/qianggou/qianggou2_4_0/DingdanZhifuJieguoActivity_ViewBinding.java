/*
 * Attaches DingdanZhifuJieguoActivity's message text, title text, RecyclerView and divider view to
 * its layout. Taps on two views, iv_zfjg_back and tv_zfcg_ckdd, go to onViewClicked with the
 * tapped view. Those two views are not activity fields; they are held here only so unbind can
 * detach their listeners. unbind clears everything and may run only once.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of DingdanZhifuJieguoActivity to the layout; unbind releases them.
 */
public class DingdanZhifuJieguoActivity_ViewBinding implements Unbinder {
  private DingdanZhifuJieguoActivity target;

  private View ivZfjgBackView;
  private View tvZfcgCkddView;

  @UiThread
  public DingdanZhifuJieguoActivity_ViewBinding(DingdanZhifuJieguoActivity target) {
    // The whole decor view is searched, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DingdanZhifuJieguoActivity_ViewBinding(final DingdanZhifuJieguoActivity target, View source) {
    this.target = target;

    View view;
    target.tvZhifuMsg = Utils.findRequiredViewAsType(source, R.id.tv_zhifu_msg, "field 'tvZhifuMsg'", TextView.class);
    target.tv_zfjg_tjtitle = Utils.findRequiredViewAsType(source, R.id.tv_zfjg_tjtitle, "field 'tv_zfjg_tjtitle'", TextView.class);
    target.rvZfcgXgtj = Utils.findRequiredViewAsType(source, R.id.rv_zfcg_xgtj, "field 'rvZfcgXgtj'", RecyclerView.class);
    // view_zfjg_fenge is bound as a plain View, so no cast is done and any widget type is accepted
    // under that id.
    target.view_zfjg_fenge = Utils.findRequiredView(source, R.id.view_zfjg_fenge, "field 'view_zfjg_fenge'");
    // This id is required even though it has no field, so a layout lacking it fails at bind time
    // instead of silently losing the click.
    view = Utils.findRequiredView(source, R.id.iv_zfjg_back, "method 'onViewClicked'");
    ivZfjgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zfcg_ckdd, "method 'onViewClicked'");
    tvZfcgCkddView = view;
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
    DingdanZhifuJieguoActivity target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on holders already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZhifuMsg = null;
    target.tv_zfjg_tjtitle = null;
    target.rvZfcgXgtj = null;
    target.view_zfjg_fenge = null;

    ivZfjgBackView.setOnClickListener(null);
    ivZfjgBackView = null;
    tvZfcgCkddView.setOnClickListener(null);
    tvZfcgCkddView = null;
  }
}
