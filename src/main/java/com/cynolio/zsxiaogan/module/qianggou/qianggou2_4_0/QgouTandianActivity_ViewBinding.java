/*
 * Binds QgouTandianActivity's views and clicks. The one-argument constructor uses the window's
 * decor view as the root. The two-argument constructor looks up each required view by id, stores
 * it in the activity's fields, and routes three clicks to onViewClicked. unbind clears every
 * stored field and detaches those listeners. It may run only once; a second call throws.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class QgouTandianActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, and that null is how a repeated unbind is detected.
   */
  private QgouTandianActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners. ll_tddt_sjdh and
   * ll_tddt_sjdz have no field of their own in the activity.
   */
  private View viewTvTddtCyan;
  private View viewLlTddtSjdh;
  private View viewLlTddtSjdz;

  @UiThread
  public QgouTandianActivity_ViewBinding(QgouTandianActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found. The layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QgouTandianActivity_ViewBinding(final QgouTandianActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws an exception naming
    // the quoted field, instead of leaving the field null.
    target.tvTddtTitle = Utils.findRequiredViewAsType(source, R.id.tv_tddt_title, "field 'tvTddtTitle'", TextView.class);
    target.tvTddtKaijiang = Utils.findRequiredViewAsType(source, R.id.tv_tddt_kaijiang, "field 'tvTddtKaijiang'", TextView.class);
    target.tvTddtMinge = Utils.findRequiredViewAsType(source, R.id.tv_tddt_minge, "field 'tvTddtMinge'", TextView.class);
    target.tvTddtSjname = Utils.findRequiredViewAsType(source, R.id.tv_tddt_sjname, "field 'tvTddtSjname'", TextView.class);
    target.tvTddtSjyysj = Utils.findRequiredViewAsType(source, R.id.tv_tddt_sjyysj, "field 'tvTddtSjyysj'", TextView.class);
    target.tvTddtSjdh = Utils.findRequiredViewAsType(source, R.id.tv_tddt_sjdh, "field 'tvTddtSjdh'", TextView.class);
    target.tvTddtSjdz = Utils.findRequiredViewAsType(source, R.id.tv_tddt_sjdz, "field 'tvTddtSjdz'", TextView.class);
    target.flWbcontainer = Utils.findRequiredViewAsType(source, R.id.fl_wbcontainer, "field 'flWbcontainer'", FrameLayout.class);
    target.tvTddtMsg = Utils.findRequiredViewAsType(source, R.id.tv_tddt_msg, "field 'tvTddtMsg'", TextView.class);
    View view;
    // tv_tddt_cyan is both a field and a click source, so it is found once, cast for the field,
    // and kept in viewTvTddtCyan for unbind.
    view = Utils.findRequiredView(source, R.id.tv_tddt_cyan, "field 'tv_tddt_cyan' and method 'onViewClicked'");
    target.tv_tddt_cyan = Utils.castView(view, R.id.tv_tddt_cyan, "field 'tv_tddt_cyan'", TextView.class);
    viewTvTddtCyan = view;
    // The debouncing listener ignores further taps in the same burst, so a quick double tap calls
    // onViewClicked once. All three sources share that method, which tells them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTddtUsers = Utils.findRequiredViewAsType(source, R.id.rv_tddt_users, "field 'rvTddtUsers'", RecyclerView.class);
    target.tvTddtCyrs = Utils.findRequiredViewAsType(source, R.id.tv_tddt_cyrs, "field 'tvTddtCyrs'", TextView.class);
    target.ll_tddt_zjmd = Utils.findRequiredViewAsType(source, R.id.ll_tddt_zjmd, "field 'll_tddt_zjmd'", LinearLayout.class);
    target.rv_tddtzj_users = Utils.findRequiredViewAsType(source, R.id.rv_tddtzj_users, "field 'rv_tddtzj_users'", RecyclerView.class);
    // Only the click is bound for this layout; nothing is written into the activity.
    view = Utils.findRequiredView(source, R.id.ll_tddt_sjdh, "method 'onViewClicked'");
    viewLlTddtSjdh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tddt_sjdz, "method 'onViewClicked'");
    viewLlTddtSjdz = view;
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
    QgouTandianActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails loudly
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTddtTitle = null;
    target.tvTddtKaijiang = null;
    target.tvTddtMinge = null;
    target.tvTddtSjname = null;
    target.tvTddtSjyysj = null;
    target.tvTddtSjdh = null;
    target.tvTddtSjdz = null;
    target.flWbcontainer = null;
    target.tvTddtMsg = null;
    target.tv_tddt_cyan = null;
    target.rvTddtUsers = null;
    target.tvTddtCyrs = null;
    target.ll_tddt_zjmd = null;
    target.rv_tddtzj_users = null;

    // The listeners are removed as well as the references, because each anonymous listener
    // captures target and would otherwise keep calling into the activity.
    viewTvTddtCyan.setOnClickListener(null);
    viewTvTddtCyan = null;
    viewLlTddtSjdh.setOnClickListener(null);
    viewLlTddtSjdh = null;
    viewLlTddtSjdz.setOnClickListener(null);
    viewLlTddtSjdz = null;
  }
}
