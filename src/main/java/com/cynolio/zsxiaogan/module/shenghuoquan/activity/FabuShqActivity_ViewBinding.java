/*
 * Attaches FabuShqActivity's two edit fields, RecyclerView, location text, FrameLayout and spacer
 * view to its layout. Seven clickable views all go to one onViewClicked, which receives the tapped
 * view. Two of them, tv_shq_tofabu and iv_fbshq_emoji, are also activity fields. The other five
 * are held here only so unbind can remove their listeners. Binding happens once in the constructor
 * and unbind undoes it once, leaving the activity's fields null.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.activity;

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
 * Binds views and click handlers of FabuShqActivity to the layout; unbind releases them.
 */
public class FabuShqActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it also serves as the already-released flag.
   */
  private FabuShqActivity target;

  /**
   * There is one holder per clickable view, used to clear listeners in unbind. Two of them point
   * at the same objects as activity fields.
   */
  private View tv_shq_tofabuView;
  private View iv_fbshq_emojiView;
  private View ivFabuShqBackView;
  private View llFashqLocationView;
  private View ivFbshqLinkView;
  private View ivFbshqAteView;
  private View llShqXuantopicsView;

  @UiThread
  public FabuShqActivity_ViewBinding(FabuShqActivity target) {
    // The decor view is the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FabuShqActivity_ViewBinding(final FabuShqActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing, and the quoted field name in the message identifies
    // which binding failed.
    target.etDongtaiContent = Utils.findRequiredViewAsType(source, R.id.et_dongtai_content, "field 'etDongtaiContent'", EditText.class);
    target.rcGrid = Utils.findRequiredViewAsType(source, R.id.rc_grid, "field 'rcGrid'", RecyclerView.class);
    // A view that is both a field and a click source is looked up once, cast once and reused for
    // the listener, so the field and the holder refer to the same object.
    view = Utils.findRequiredView(source, R.id.tv_shq_tofabu, "field 'tv_shq_tofabu' and method 'onViewClicked'");
    target.tv_shq_tofabu = Utils.castView(view, R.id.tv_shq_tofabu, "field 'tv_shq_tofabu'", TextView.class);
    tv_shq_tofabuView = view;
    // The debounce state is shared by all DebouncingOnClickListener instances, so a tap on one of
    // the seven views also blocks a near-simultaneous tap on another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fbshq_emoji, "field 'iv_fbshq_emoji' and method 'onViewClicked'");
    target.iv_fbshq_emoji = Utils.castView(view, R.id.iv_fbshq_emoji, "field 'iv_fbshq_emoji'", ImageView.class);
    iv_fbshq_emojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ff_shqfbContainer = Utils.findRequiredViewAsType(source, R.id.ff_shqfbContainer, "field 'ff_shqfbContainer'", FrameLayout.class);
    // view_shqfb_softheight is kept as a plain View, so no cast check applies to it.
    target.view_shqfb_softheight = Utils.findRequiredView(source, R.id.view_shqfb_softheight, "field 'view_shqfb_softheight'");
    target.et_shq_topic = Utils.findRequiredViewAsType(source, R.id.et_shq_topic, "field 'et_shq_topic'", EditText.class);
    // From here on the views have only listeners. Their description names only the method, so a
    // missing id reports the handler rather than a field.
    view = Utils.findRequiredView(source, R.id.iv_fabu_shq_back, "method 'onViewClicked'");
    ivFabuShqBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fashq_location, "method 'onViewClicked'");
    llFashqLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fbshq_link, "method 'onViewClicked'");
    ivFbshqLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fbshq_ate, "method 'onViewClicked'");
    ivFbshqAteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shq_xuantopics, "method 'onViewClicked'");
    llShqXuantopicsView = view;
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
    // The local copy lets the nulling continue after the flag is cleared. A second call throws.
    FabuShqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any activity code that runs after unbind sees these fields as null.
    target.etDongtaiContent = null;
    target.rcGrid = null;
    target.tv_shq_tofabu = null;
    target.tv_location = null;
    target.iv_fbshq_emoji = null;
    target.ff_shqfbContainer = null;
    target.view_shqfb_softheight = null;
    target.et_shq_topic = null;

    // Each listener captures target, so it is removed before the holder is dropped. tv_shq_tofabu
    // and iv_fbshq_emoji lose their listeners here even though their activity fields were already
    // nulled above.
    tv_shq_tofabuView.setOnClickListener(null);
    tv_shq_tofabuView = null;
    iv_fbshq_emojiView.setOnClickListener(null);
    iv_fbshq_emojiView = null;
    ivFabuShqBackView.setOnClickListener(null);
    ivFabuShqBackView = null;
    llFashqLocationView.setOnClickListener(null);
    llFashqLocationView = null;
    ivFbshqLinkView.setOnClickListener(null);
    ivFbshqLinkView = null;
    ivFbshqAteView.setOnClickListener(null);
    ivFbshqAteView = null;
    llShqXuantopicsView.setOnClickListener(null);
    llShqXuantopicsView = null;
  }
}
