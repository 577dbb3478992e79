/*
 * Binds the activity's view fields by looking up each required id under a root view, which is the
 * window's decor view when none is given. unbind releases those references exactly once.
 */
package com.cynolio.zsxiaogan.module.shouye.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.view.waterwave_progress.WaterWaveProgress;

public class ShouyeWebHuodongActivity_ViewBinding implements Unbinder {
  private ShouyeWebHuodongActivity target;

  @UiThread
  public ShouyeWebHuodongActivity_ViewBinding(ShouyeWebHuodongActivity target) {
    // Using the decor view as the root means any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouyeWebHuodongActivity_ViewBinding(ShouyeWebHuodongActivity target, View source) {
    this.target = target;

    target.tvWebTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'tvWebTitle'", TextView.class);
    target.tvSehnqingHeika = Utils.findRequiredViewAsType(source, R.id.tv_sehnqing_heika, "field 'tvSehnqingHeika'", TextView.class);
    target.rl_the_title = Utils.findRequiredViewAsType(source, R.id.rl_the_title, "field 'rl_the_title'", RelativeLayout.class);
    target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.flVideoContainer, "field 'flVideoContainer'", FrameLayout.class);
    target.web_baike = Utils.findRequiredViewAsType(source, R.id.web_heika, "field 'web_baike'", WebView.class);
    // This one is looked up as a plain View, with no type check, because the field is declared as
    // View.
    target.view_baike_loading = Utils.findRequiredView(source, R.id.view_heika_loading, "field 'view_baike_loading'");
    target.view_upvide_loading = Utils.findRequiredViewAsType(source, R.id.view_upvide_loading, "field 'view_upvide_loading'", LinearLayout.class);
    target.waterWaveProgress = Utils.findRequiredViewAsType(source, R.id.waterWaveProgress, "field 'waterWaveProgress'", WaterWaveProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouyeWebHuodongActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was already set to
    // null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, every bound field is null, so activity code that still runs later, such as
    // the null check in loadJscode, has to expect that.
    target.tvWebTitle = null;
    target.tvSehnqingHeika = null;
    target.rl_the_title = null;
    target.flVideoContainer = null;
    target.web_baike = null;
    target.view_baike_loading = null;
    target.view_upvide_loading = null;
    target.waterWaveProgress = null;
  }
}
