/*
 * Binds DengjiXinyongzhiActivity's three text view fields by id under a source view and makes the
 * back icon call onViewClicked through a debouncing listener. unbind clears the fields, detaches
 * that listener, and throws if called a second time.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class DengjiXinyongzhiActivity_ViewBinding implements Unbinder {
  private DengjiXinyongzhiActivity target;

  /**
   * Held only so unbind can detach the back icon's listener.
   */
  private View view2131296813;

  @UiThread
  public DengjiXinyongzhiActivity_ViewBinding(DengjiXinyongzhiActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DengjiXinyongzhiActivity_ViewBinding(final DengjiXinyongzhiActivity target, View source) {
    this.target = target;

    View view;
    target.tvXinyongzhiText = Utils.findRequiredViewAsType(source, R.id.tv_xinyongzhi_text, "field 'tvXinyongzhiText'", TextView.class);
    target.tvPgTime = Utils.findRequiredViewAsType(source, R.id.tv_pg_time, "field 'tvPgTime'", TextView.class);
    target.tvXinyzhiGuize = Utils.findRequiredViewAsType(source, R.id.tv_xinyzhi_guize, "field 'tvXinyzhiGuize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_the_back, "method 'onViewClicked'");
    view2131296813 = view;
    // Forwards the click without the view, because the activity's handler takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DengjiXinyongzhiActivity target = this.target;
    // target is nulled below, so a null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvXinyongzhiText = null;
    target.tvPgTime = null;
    target.tvXinyzhiGuize = null;

    view2131296813.setOnClickListener(null);
    view2131296813 = null;
  }
}
