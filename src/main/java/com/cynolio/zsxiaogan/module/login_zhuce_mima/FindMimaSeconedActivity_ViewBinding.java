/*
 * Binds FindMimaSeconedActivity's back image, label, password field, confirm button and loading
 * view to its fields. The back image and confirm button send their clicks to onViewClicked. unbind
 * nulls those fields and removes both listeners, and a second call throws because target is
 * cleared first.
 */
package com.cynolio.zsxiaogan.module.login_zhuce_mima;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class FindMimaSeconedActivity_ViewBinding implements Unbinder {
  private FindMimaSeconedActivity target;

  /**
   * Held so unbind can remove the back image's click listener.
   */
  private View view2131296642;

  /**
   * Held so unbind can remove the confirm button's click listener.
   */
  private View view2131296341;

  @UiThread
  public FindMimaSeconedActivity_ViewBinding(FindMimaSeconedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindMimaSeconedActivity_ViewBinding(final FindMimaSeconedActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_find_back, "field 'ivFindBack' and method 'onViewClicked'");
    target.ivFindBack = Utils.castView(view, R.id.iv_find_back, "field 'ivFindBack'", ImageView.class);
    view2131296642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNewMima = Utils.findRequiredViewAsType(source, R.id.tv_newMima, "field 'tvNewMima'", TextView.class);
    target.etTvNewMima = Utils.findRequiredViewAsType(source, R.id.et_tv_newMima, "field 'etTvNewMima'", EditText.class);
    // The confirm button gets the same debounced handler as the back image, so onViewClicked
    // branches on the view id.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The loading view is bound as a plain View with no cast, because the activity only toggles
    // its visibility.
    target.view_loading_newmima = Utils.findRequiredView(source, R.id.view_loading_newmima, "field 'view_loading_newmima'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FindMimaSeconedActivity target = this.target;
    // Clearing target before the fields turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFindBack = null;
    target.tvNewMima = null;
    target.etTvNewMima = null;
    target.btConfirm = null;
    target.view_loading_newmima = null;

    // Detaching the listeners releases their captured reference to the activity.
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
  }
}
