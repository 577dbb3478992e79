/*
 * Connects MyrenzhengEditeActivity's annotated fields and its onViewClicked handler to the views
 * in its layout. The constructor looks up each required view by id, casts it to the field's type,
 * and attaches debouncing click listeners to the confirm and back views. unbind reverses this and
 * may run only once.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class MyrenzhengEditeActivity_ViewBinding implements Unbinder {
  private MyrenzhengEditeActivity target;

  private View tvRzEditComfirmView;

  private View ivRzEdtiBackView;

  @UiThread
  public MyrenzhengEditeActivity_ViewBinding(MyrenzhengEditeActivity target) {
    // Uses the window's decor view as the lookup root. The activity's content view must already be
    // set, or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyrenzhengEditeActivity_ViewBinding(final MyrenzhengEditeActivity target, View source) {
    this.target = target;

    View view;
    target.rl_rz_edit_root = Utils.findRequiredViewAsType(source, R.id.rl_rz_edit_root, "field 'rl_rz_edit_root'", RelativeLayout.class);
    target.tvRzEdtiTitle = Utils.findRequiredViewAsType(source, R.id.tv_rz_edti_title, "field 'tvRzEdtiTitle'", TextView.class);
    target.etRenzhengEdit = Utils.findRequiredViewAsType(source, R.id.et_renzheng_edit, "field 'etRenzhengEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_rz_edit_comfirm, "field 'tvRzEditComfirm' and method 'onViewClicked'");
    target.tvRzEditComfirm = Utils.castView(view, R.id.tv_rz_edit_comfirm, "field 'tvRzEditComfirm'", TextView.class);
    // The confirm view is kept in this object as well as in the target, so unbind can remove its
    // listener after the target's field is cleared.
    tvRzEditComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rz_edti_back, "method 'onViewClicked'");
    ivRzEdtiBackView = view;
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
    MyrenzhengEditeActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_rz_edit_root = null;
    target.tvRzEdtiTitle = null;
    target.etRenzhengEdit = null;
    target.tvRzEditComfirm = null;

    tvRzEditComfirmView.setOnClickListener(null);
    tvRzEditComfirmView = null;
    ivRzEdtiBackView.setOnClickListener(null);
    ivRzEdtiBackView = null;
  }
}
