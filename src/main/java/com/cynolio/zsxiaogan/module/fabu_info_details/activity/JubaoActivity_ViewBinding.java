/*
 * Connects JubaoActivity to its layout. The constructor finds the four images, the four reason
 * texts and the loading view, and stores them in the activity's fields. It then routes clicks on
 * the back icon, the four reason rows and the button to one onViewClicked method. unbind reverses
 * both steps and may run only once.
 */
package com.cynolio.zsxiaogan.module.fabu_info_details.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of JubaoActivity to the layout; unbind releases them.
 */
public class JubaoActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind relies on that to refuse a second call.
   */
  private JubaoActivity target;

  /**
   * The clickable views are kept here even though the activity has no fields for them, because
   * unbind needs them to remove the listeners.
   */
  private View ivJubaoBackView;
  private View llJubao1View;
  private View llJubao2View;
  private View llJubao3View;
  private View llJubao4View;
  private View btJubaoView;

  @UiThread
  public JubaoActivity_ViewBinding(JubaoActivity target) {
    // The decor view is the root of the whole window, so this must run after setContentView for
    // the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JubaoActivity_ViewBinding(final JubaoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description in the
    // message, if the id is missing or the view is not of the given class.
    target.ivJubao1 = Utils.findRequiredViewAsType(source, R.id.iv_jubao1, "field 'ivJubao1'", ImageView.class);
    target.ivJubao2 = Utils.findRequiredViewAsType(source, R.id.iv_jubao2, "field 'ivJubao2'", ImageView.class);
    target.ivJubao3 = Utils.findRequiredViewAsType(source, R.id.iv_jubao3, "field 'ivJubao3'", ImageView.class);
    target.ivJubao4 = Utils.findRequiredViewAsType(source, R.id.iv_jubao4, "field 'ivJubao4'", ImageView.class);
    target.tv_jubao_reson1 = Utils.findRequiredViewAsType(source, R.id.tv_jubao_reson1, "field 'tv_jubao_reson1'", TextView.class);
    target.tv_jubao_reson2 = Utils.findRequiredViewAsType(source, R.id.tv_jubao_reson2, "field 'tv_jubao_reson2'", TextView.class);
    target.tv_jubao_reson3 = Utils.findRequiredViewAsType(source, R.id.tv_jubao_reson3, "field 'tv_jubao_reson3'", TextView.class);
    target.tv_jubao_reson4 = Utils.findRequiredViewAsType(source, R.id.tv_jubao_reson4, "field 'tv_jubao_reson4'", TextView.class);
    target.view_loading_jubao = Utils.findRequiredView(source, R.id.view_loading_jubao, "field 'view_loading_jubao'");
    view = Utils.findRequiredView(source, R.id.iv_jubao_back, "method 'onViewClicked'");
    ivJubaoBackView = view;
    // DebouncingOnClickListener ignores a click that lands before the main thread has re-enabled
    // clicks after the previous one. Taps in quick succession therefore reach onViewClicked once,
    // with the tapped view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All four reason rows share one handler, so which row was chosen depends only on the id of
    // p0.
    view = Utils.findRequiredView(source, R.id.ll_jubao1, "method 'onViewClicked'");
    llJubao1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jubao2, "method 'onViewClicked'");
    llJubao2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jubao3, "method 'onViewClicked'");
    llJubao3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jubao4, "method 'onViewClicked'");
    llJubao4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_jubao, "method 'onViewClicked'");
    btJubaoView = view;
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
    JubaoActivity target = this.target;
    // A second call finds null here and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views; activity code that touches
    // them afterwards throws NullPointerException.
    target.ivJubao1 = null;
    target.ivJubao2 = null;
    target.ivJubao3 = null;
    target.ivJubao4 = null;
    target.tv_jubao_reson1 = null;
    target.tv_jubao_reson2 = null;
    target.tv_jubao_reson3 = null;
    target.tv_jubao_reson4 = null;
    target.view_loading_jubao = null;

    // Removing each listener detaches the anonymous listener, which holds the activity, from its
    // view.
    ivJubaoBackView.setOnClickListener(null);
    ivJubaoBackView = null;
    llJubao1View.setOnClickListener(null);
    llJubao1View = null;
    llJubao2View.setOnClickListener(null);
    llJubao2View = null;
    llJubao3View.setOnClickListener(null);
    llJubao3View = null;
    llJubao4View.setOnClickListener(null);
    llJubao4View = null;
    btJubaoView.setOnClickListener(null);
    btJubaoView = null;
  }
}
