/*
 * Looks up, within the given source view, the six views that QgouTuijianFragment declares with
 * @BindView, and writes them into its fields. unbind nulls all six and throws if called twice. No
 * click listeners are set here; the fragment attaches its own in initListener.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.view.myround.RoundAngleFrameLayout;

public class QgouTuijianFragment_ViewBinding implements Unbinder {
  private QgouTuijianFragment target;

  @UiThread
  public QgouTuijianFragment_ViewBinding(QgouTuijianFragment target, View source) {
    // Held until unbind, whose null marks the bindings as cleared.
    this.target = target;

    target.ivQgtdBg = Utils.findRequiredViewAsType(source, R.id.iv_qgtd_bg, "field 'ivQgtdBg'", ImageView.class);
    target.tvQgtjJs = Utils.findRequiredViewAsType(source, R.id.tv_qgtj_js, "field 'tvQgtjJs'", TextView.class);
    target.tvQgtjTdtt = Utils.findRequiredViewAsType(source, R.id.tv_qgtj_tdtt, "field 'tvQgtjTdtt'", TextView.class);
    target.rl_qgou_tjtd = Utils.findRequiredViewAsType(source, R.id.rl_qgou_tjtd, "field 'rl_qgou_tjtd'", RelativeLayout.class);
    target.rvQgSxtj = Utils.findRequiredViewAsType(source, R.id.rv_qg_sxtj, "field 'rvQgSxtj'", RecyclerView.class);
    // The lookup is typed: under this id, a view that is not a RoundAngleFrameLayout fails instead
    // of being cast.
    target.rafl_mftd = Utils.findRequiredViewAsType(source, R.id.rafl_mftd, "field 'rafl_mftd'", RoundAngleFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QgouTuijianFragment target = this.target;
    // Throws on a second call rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQgtdBg = null;
    target.tvQgtjJs = null;
    target.tvQgtjTdtt = null;
    target.rl_qgou_tjtd = null;
    target.rvQgSxtj = null;
    target.rafl_mftd = null;
  }
}
