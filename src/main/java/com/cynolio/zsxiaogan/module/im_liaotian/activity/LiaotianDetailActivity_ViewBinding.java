/*
 * Connects LiaotianDetailActivity to its layout. It stores the nickname text, message list, input
 * box, send and emoji icons, the view_softkeybox view and the container in the activity's fields.
 * It sends clicks on send, emoji, more and back to onViewClicked. unbind undoes both steps, once.
 */
package com.cynolio.zsxiaogan.module.im_liaotian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of LiaotianDetailActivity to the layout; unbind releases them.
 */
public class LiaotianDetailActivity_ViewBinding implements Unbinder {
  private LiaotianDetailActivity target;

  /**
   * Views with listeners, kept so unbind can remove each one; the more and back views have no
   * activity field.
   */
  private View bt_siliao_fasongView;
  private View iv_liaotian_emojiView;
  private View ivLtMoreView;
  private View ivLtdetailBackView;

  @UiThread
  public LiaotianDetailActivity_ViewBinding(LiaotianDetailActivity target) {
    // The one-argument form binds against the whole window, so it must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiaotianDetailActivity_ViewBinding(final LiaotianDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvLtdetailNick = Utils.findRequiredViewAsType(source, R.id.tv_ltdetail_nick, "field 'tvLtdetailNick'", TextView.class);
    target.rvLtcontentList = Utils.findRequiredViewAsType(source, R.id.rv_ltcontent_list, "field 'rvLtcontentList'", RecyclerView.class);
    target.etLtContent = Utils.findRequiredViewAsType(source, R.id.et_lt_content, "field 'etLtContent'", EditText.class);
    // The send control must be an ImageView or a subclass; otherwise the cast throws
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.bt_siliao_fasong, "field 'bt_siliao_fasong' and method 'onViewClicked'");
    target.bt_siliao_fasong = Utils.castView(view, R.id.bt_siliao_fasong, "field 'bt_siliao_fasong'", ImageView.class);
    bt_siliao_fasongView = view;
    // Send, emoji, more and back all reach onViewClicked with the tapped view, so the activity
    // branches on its id. Rapid repeat taps are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_liaotian_emoji, "field 'iv_liaotian_emoji' and method 'onViewClicked'");
    target.iv_liaotian_emoji = Utils.castView(view, R.id.iv_liaotian_emoji, "field 'iv_liaotian_emoji'", ImageView.class);
    iv_liaotian_emojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field and the id are spelled differently. The quoted text names the field and appears in
    // the error if the id is absent.
    target.view_softkeyboxl = Utils.findRequiredView(source, R.id.view_softkeybox, "field 'view_softkeyboxl'");
    target.ff_imContainer = Utils.findRequiredViewAsType(source, R.id.ff_imContainer, "field 'ff_imContainer'", FrameLayout.class);
    // Only the listener is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_lt_more, "method 'onViewClicked'");
    ivLtMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ltdetail_back, "method 'onViewClicked'");
    ivLtdetailBackView = view;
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
    LiaotianDetailActivity target = this.target;
    // Throws on a second call, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor filled is nulled, ff_imContainer included.
    target.tvLtdetailNick = null;
    target.rvLtcontentList = null;
    target.etLtContent = null;
    target.bt_siliao_fasong = null;
    target.iv_liaotian_emoji = null;
    target.view_softkeyboxl = null;
    target.ff_imContainer = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    bt_siliao_fasongView.setOnClickListener(null);
    bt_siliao_fasongView = null;
    iv_liaotian_emojiView.setOnClickListener(null);
    iv_liaotian_emojiView = null;
    ivLtMoreView.setOnClickListener(null);
    ivLtMoreView = null;
    ivLtdetailBackView.setOnClickListener(null);
    ivLtdetailBackView = null;
  }
}
