/*
 * Connects the views of a detail screen's layout to the fields of QgouDetail2_4Activity, and later
 * releases them. Construction finds each view by resource id under a root view, checks it against
 * the expected widget type and stores it straight into the activity's field. Twelve of those views
 * also get a click listener that passes every click to the activity's single onViewClicked method,
 * and this class keeps its own reference to each of them. unbind runs once after binding: it nulls
 * every activity field, then removes the twelve listeners through those kept references.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.view.TabScrollView;

/**
 * One instance serves one activity instance; the activity must keep it so it can call unbind when
 * its views are no longer used.
 */
public class QgouDetail2_4Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; being null is what marks the bindings as already
   * released.
   */
  private QgouDetail2_4Activity target;

  /**
   * This and the eleven fields below keep each clickable view in this object, because unbind nulls
   * the activity's own fields before it removes the listeners and would otherwise have no way left
   * to reach the views.
   */
  private View llQgJffhView;

  private View llQgouTab1View;

  private View llQgouTab2View;

  private View llQgouTab3View;

  private View llQgouTab4View;

  private View ivQgBackImgView;

  private View ivSpShareView;

  private View llQgTab1View;

  private View llQgTab2View;

  private View llQgTab3View;

  private View llQgTab4View;

  private View llQgGoumaiView;

  /**
   * Searches from the window's decor view, so the whole window hierarchy is scanned; the
   * activity's content view must already be set, or the first required lookup fails.
   */
  @UiThread
  public QgouDetail2_4Activity_ViewBinding(QgouDetail2_4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order. Each lookup throws as soon as its id is missing or has the wrong type,
   * which leaves the fields bound before it set and every later one unbound. The activity's fields
   * are written directly, so they must stay visible to this class, for example package-private in
   * this same package.
   */
  @UiThread
  public QgouDetail2_4Activity_ViewBinding(final QgouDetail2_4Activity target, View source) {
    this.target = target;

    // A single scratch variable reused for every clickable view, since each one is first found as
    // a plain View, then cast, kept and given a listener.
    View view;
    // Lookup and type check in one call; the quoted text only names the field in the exception
    // message when the id is absent or the view is not an ImageView.
    target.ivQgTopBanner = Utils.findRequiredViewAsType(source, R.id.iv_qg_top_banner, "field 'ivQgTopBanner'", ImageView.class);
    target.tvQgouTprice = Utils.findRequiredViewAsType(source, R.id.tv_qgou_tprice, "field 'tvQgouTprice'", TextView.class);
    target.tvQgouYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_qgou_yuanjia, "field 'tvQgouYuanjia'", TextView.class);
    target.tvQgouShengyu = Utils.findRequiredViewAsType(source, R.id.tv_qgou_shengyu, "field 'tvQgouShengyu'", TextView.class);
    target.llQgJiage = Utils.findRequiredViewAsType(source, R.id.ll_qg_jiage, "field 'llQgJiage'", LinearLayout.class);
    target.tvQgHylj = Utils.findRequiredViewAsType(source, R.id.tv_qg_hylj, "field 'tvQgHylj'", TextView.class);
    target.llQgHylj = Utils.findRequiredViewAsType(source, R.id.ll_qg_hylj, "field 'llQgHylj'", LinearLayout.class);
    target.tvQgHybxg = Utils.findRequiredViewAsType(source, R.id.tv_qg_hybxg, "field 'tvQgHybxg'", TextView.class);
    target.tvQgJfbtTag = Utils.findRequiredViewAsType(source, R.id.tv_qg_jfbt_tag, "field 'tvQgJfbtTag'", TextView.class);
    target.tvQgSstk = Utils.findRequiredViewAsType(source, R.id.tv_qg_sstk, "field 'tvQgSstk'", TextView.class);
    target.llQgXiangou = Utils.findRequiredViewAsType(source, R.id.ll_qg_xiangou, "field 'llQgXiangou'", LinearLayout.class);
    target.tvQgTitle = Utils.findRequiredViewAsType(source, R.id.tv_qg_title, "field 'tvQgTitle'", TextView.class);
    target.tvQgJffh = Utils.findRequiredViewAsType(source, R.id.tv_qg_jffh, "field 'tvQgJffh'", TextView.class);
    // Clickable views are found untyped first so the same object can be cast into the field, kept
    // in llQgJffhView and given a listener. The description mentions the method as well, so a
    // failure message shows which click handler depended on it.
    view = Utils.findRequiredView(source, R.id.ll_qg_jffh, "field 'llQgJffh' and method 'onViewClicked'");
    target.llQgJffh = Utils.castView(view, R.id.ll_qg_jffh, "field 'llQgJffh'", LinearLayout.class);
    llQgJffhView = view;
    // The anonymous listener captures the final target parameter, so while it is attached the view
    // keeps the activity reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call this same method with the clicked view, so onViewClicked has
        // to tell the sources apart, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_top_view, "field 'llTopView'", LinearLayout.class);
    // First of four tab containers in this group; each is followed by its text label and a plain
    // indicator view.
    view = Utils.findRequiredView(source, R.id.ll_qgou_tab1, "field 'll_qgou_tab1' and method 'onViewClicked'");
    target.ll_qgou_tab1 = Utils.castView(view, R.id.ll_qgou_tab1, "field 'll_qgou_tab1'", LinearLayout.class);
    llQgouTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQgouTab1 = Utils.findRequiredViewAsType(source, R.id.tv_qgou_tab1, "field 'tvQgouTab1'", TextView.class);
    // Bound as a plain View with no cast, so any widget type under this id is accepted.
    target.viewQgouTab1 = Utils.findRequiredView(source, R.id.view_qgou_tab1, "field 'viewQgouTab1'");
    view = Utils.findRequiredView(source, R.id.ll_qgou_tab2, "field 'll_qgou_tab2' and method 'onViewClicked'");
    target.ll_qgou_tab2 = Utils.castView(view, R.id.ll_qgou_tab2, "field 'll_qgou_tab2'", LinearLayout.class);
    llQgouTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQgouTab2 = Utils.findRequiredViewAsType(source, R.id.tv_qgou_tab2, "field 'tvQgouTab2'", TextView.class);
    target.viewQgouTab2 = Utils.findRequiredView(source, R.id.view_qgou_tab2, "field 'viewQgouTab2'");
    view = Utils.findRequiredView(source, R.id.ll_qgou_tab3, "field 'll_qgou_tab3' and method 'onViewClicked'");
    target.ll_qgou_tab3 = Utils.castView(view, R.id.ll_qgou_tab3, "field 'll_qgou_tab3'", LinearLayout.class);
    llQgouTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQgouTab3 = Utils.findRequiredViewAsType(source, R.id.tv_qgou_tab3, "field 'tvQgouTab3'", TextView.class);
    target.viewQgouTab3 = Utils.findRequiredView(source, R.id.view_qgou_tab3, "field 'viewQgouTab3'");
    view = Utils.findRequiredView(source, R.id.ll_qgou_tab4, "field 'll_qgou_tab4' and method 'onViewClicked'");
    target.ll_qgou_tab4 = Utils.castView(view, R.id.ll_qgou_tab4, "field 'll_qgou_tab4'", LinearLayout.class);
    llQgouTab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQgouTab4 = Utils.findRequiredViewAsType(source, R.id.tv_qgou_tab4, "field 'tvQgouTab4'", TextView.class);
    target.viewQgouTab4 = Utils.findRequiredView(source, R.id.view_qgou_tab4, "field 'viewQgouTab4'");
    // The views below are bound without listeners; clicks on them reach no handler in this class.
    target.llTitleInScrollview = Utils.findRequiredViewAsType(source, R.id.ll_title_in_scrollview, "field 'llTitleInScrollview'", LinearLayout.class);
    target.llSjinfos = Utils.findRequiredViewAsType(source, R.id.ll_sjinfos, "field 'llSjinfos'", LinearLayout.class);
    target.rvQgouSjs = Utils.findRequiredViewAsType(source, R.id.rv_qgou_sjs, "field 'rvQgouSjs'", RecyclerView.class);
    target.rlBody1 = Utils.findRequiredViewAsType(source, R.id.rl_body1, "field 'rlBody1'", RelativeLayout.class);
    target.tvQgouRule = Utils.findRequiredViewAsType(source, R.id.tv_qgou_rule, "field 'tvQgouRule'", TextView.class);
    target.rlBody2 = Utils.findRequiredViewAsType(source, R.id.rl_body2, "field 'rlBody2'", RelativeLayout.class);
    target.flWbcontainer = Utils.findRequiredViewAsType(source, R.id.fl_wbcontainer, "field 'flWbcontainer'", FrameLayout.class);
    target.rlBody3 = Utils.findRequiredViewAsType(source, R.id.rl_body3, "field 'rlBody3'", RelativeLayout.class);
    target.tvQgouQtsm = Utils.findRequiredViewAsType(source, R.id.tv_qgou_qtsm, "field 'tvQgouQtsm'", TextView.class);
    target.rlBody4 = Utils.findRequiredViewAsType(source, R.id.rl_body4, "field 'rlBody4'", RelativeLayout.class);
    // Must be an instance of the app's own TabScrollView; an ordinary scroll view here would fail
    // the type check and stop binding.
    target.myScrollview = Utils.findRequiredViewAsType(source, R.id.my_scrollview, "field 'myScrollview'", TabScrollView.class);
    // Back image is clickable and goes to the shared onViewClicked handler, while ivQgDetailBack
    // just below is only bound.
    view = Utils.findRequiredView(source, R.id.iv_qg_back_img, "field 'ivQgBackImg' and method 'onViewClicked'");
    target.ivQgBackImg = Utils.castView(view, R.id.iv_qg_back_img, "field 'ivQgBackImg'", ImageView.class);
    ivQgBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivQgDetailBack = Utils.findRequiredViewAsType(source, R.id.iv_qg_detail_back, "field 'ivQgDetailBack'", ImageView.class);
    target.tvQgXqtt = Utils.findRequiredViewAsType(source, R.id.tv_qg_xqtt, "field 'tvQgXqtt'", TextView.class);
    // Share image, also sent to the shared click handler.
    view = Utils.findRequiredView(source, R.id.iv_sp_share, "field 'ivSpShare' and method 'onViewClicked'");
    target.ivSpShare = Utils.castView(view, R.id.iv_sp_share, "field 'ivSpShare'", ImageView.class);
    ivSpShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llQgTitles = Utils.findRequiredViewAsType(source, R.id.ll_qg_titles, "field 'llQgTitles'", RelativeLayout.class);
    target.qgdetailToolbar = Utils.findRequiredViewAsType(source, R.id.qgdetail_toolbar, "field 'qgdetailToolbar'", Toolbar.class);
    // A second set of four tab containers, with ids separate from the ll_qgou_tab group above; its
    // clicks reach the same handler, so the two sets differ only by id.
    view = Utils.findRequiredView(source, R.id.ll_qg_tab1, "field 'll_qg_tab1' and method 'onViewClicked'");
    target.ll_qg_tab1 = Utils.castView(view, R.id.ll_qg_tab1, "field 'll_qg_tab1'", LinearLayout.class);
    llQgTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQgTab1 = Utils.findRequiredViewAsType(source, R.id.tv_qg_tab1, "field 'tvQgTab1'", TextView.class);
    target.viewQgTab1 = Utils.findRequiredView(source, R.id.view_qg_tab1, "field 'viewQgTab1'");
    view = Utils.findRequiredView(source, R.id.ll_qg_tab2, "field 'll_qg_tab2' and method 'onViewClicked'");
    target.ll_qg_tab2 = Utils.castView(view, R.id.ll_qg_tab2, "field 'll_qg_tab2'", LinearLayout.class);
    llQgTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQgTab2 = Utils.findRequiredViewAsType(source, R.id.tv_qg_tab2, "field 'tvQgTab2'", TextView.class);
    target.viewQgTab2 = Utils.findRequiredView(source, R.id.view_qg_tab2, "field 'viewQgTab2'");
    view = Utils.findRequiredView(source, R.id.ll_qg_tab3, "field 'll_qg_tab3' and method 'onViewClicked'");
    target.ll_qg_tab3 = Utils.castView(view, R.id.ll_qg_tab3, "field 'll_qg_tab3'", LinearLayout.class);
    llQgTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQgTab3 = Utils.findRequiredViewAsType(source, R.id.tv_qg_tab3, "field 'tvQgTab3'", TextView.class);
    target.viewQgTab3 = Utils.findRequiredView(source, R.id.view_qg_tab3, "field 'viewQgTab3'");
    view = Utils.findRequiredView(source, R.id.ll_qg_tab4, "field 'll_qg_tab4' and method 'onViewClicked'");
    target.ll_qg_tab4 = Utils.castView(view, R.id.ll_qg_tab4, "field 'll_qg_tab4'", LinearLayout.class);
    llQgTab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQgTab4 = Utils.findRequiredViewAsType(source, R.id.tv_qg_tab4, "field 'tvQgTab4'", TextView.class);
    target.viewQgTab4 = Utils.findRequiredView(source, R.id.view_qg_tab4, "field 'viewQgTab4'");
    target.llTitleTop = Utils.findRequiredViewAsType(source, R.id.ll_title_top, "field 'llTitleTop'", RelativeLayout.class);
    target.tvQgTprice = Utils.findRequiredViewAsType(source, R.id.tv_qg_tprice, "field 'tvQgTprice'", TextView.class);
    target.tvQgZxj = Utils.findRequiredViewAsType(source, R.id.tv_qg_zxj, "field 'tvQgZxj'", TextView.class);
    target.tvQgGoumai = Utils.findRequiredViewAsType(source, R.id.tv_qg_goumai, "field 'tvQgGoumai'", TextView.class);
    target.tvQgJfbt = Utils.findRequiredViewAsType(source, R.id.tv_qg_jfbt, "field 'tvQgJfbt'", TextView.class);
    // The buy container is the last clickable view and is kept in llQgGoumaiView, so unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.ll_qg_goumai, "field 'llQgGoumai' and method 'onViewClicked'");
    target.llQgGoumai = Utils.castView(view, R.id.ll_qg_goumai, "field 'llQgGoumai'", LinearLayout.class);
    llQgGoumaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name's spelling differs from similar names, but it has to match both the
    // activity's field and the layout id exactly as written.
    target.cradBottomGoumai = Utils.findRequiredViewAsType(source, R.id.crad_bottom_goumai, "field 'cradBottomGoumai'", CardView.class);
    // Last binding; once this line is reached, every field of the activity listed here is set.
    target.viewJiagefenge = Utils.findRequiredView(source, R.id.view_jiagefenge, "field 'viewJiagefenge'");
  }

  /**
   * Must be called at most once per instance. Subclasses overriding it have to call super, as the
   * CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local so it can be cleared at once while the nulling below still
    // has the activity to work on.
    QgouDetail2_4Activity target = this.target;
    // A second call lands here because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the instance counts as released even if a later line
    // throws.
    this.target = null;

    // Nulling every bound field lets the activity drop its references to these views; code that
    // touches them after unbind will get a NullPointerException.
    target.ivQgTopBanner = null;
    target.tvQgouTprice = null;
    target.tvQgouYuanjia = null;
    target.tvQgouShengyu = null;
    target.llQgJiage = null;
    target.tvQgHylj = null;
    target.llQgHylj = null;
    target.tvQgHybxg = null;
    target.tvQgJfbtTag = null;
    target.tvQgSstk = null;
    target.llQgXiangou = null;
    target.tvQgTitle = null;
    target.tvQgJffh = null;
    target.llQgJffh = null;
    target.llTopView = null;
    target.ll_qgou_tab1 = null;
    target.tvQgouTab1 = null;
    target.viewQgouTab1 = null;
    target.ll_qgou_tab2 = null;
    target.tvQgouTab2 = null;
    target.viewQgouTab2 = null;
    target.ll_qgou_tab3 = null;
    target.tvQgouTab3 = null;
    target.viewQgouTab3 = null;
    target.ll_qgou_tab4 = null;
    target.tvQgouTab4 = null;
    target.viewQgouTab4 = null;
    target.llTitleInScrollview = null;
    target.llSjinfos = null;
    target.rvQgouSjs = null;
    target.rlBody1 = null;
    target.tvQgouRule = null;
    target.rlBody2 = null;
    target.flWbcontainer = null;
    target.rlBody3 = null;
    target.tvQgouQtsm = null;
    target.rlBody4 = null;
    target.myScrollview = null;
    target.ivQgBackImg = null;
    target.ivQgDetailBack = null;
    target.tvQgXqtt = null;
    target.ivSpShare = null;
    target.llQgTitles = null;
    target.qgdetailToolbar = null;
    target.ll_qg_tab1 = null;
    target.tvQgTab1 = null;
    target.viewQgTab1 = null;
    target.ll_qg_tab2 = null;
    target.tvQgTab2 = null;
    target.viewQgTab2 = null;
    target.ll_qg_tab3 = null;
    target.tvQgTab3 = null;
    target.viewQgTab3 = null;
    target.ll_qg_tab4 = null;
    target.tvQgTab4 = null;
    target.viewQgTab4 = null;
    target.llTitleTop = null;
    target.tvQgTprice = null;
    target.tvQgZxj = null;
    target.tvQgGoumai = null;
    target.tvQgJfbt = null;
    target.llQgGoumai = null;
    target.cradBottomGoumai = null;
    target.viewJiagefenge = null;

    // Removing each listener breaks the view-to-listener-to-activity chain created by the captured
    // target, so the views no longer keep the activity alive.
    llQgJffhView.setOnClickListener(null);
    llQgJffhView = null;
    llQgouTab1View.setOnClickListener(null);
    llQgouTab1View = null;
    llQgouTab2View.setOnClickListener(null);
    llQgouTab2View = null;
    llQgouTab3View.setOnClickListener(null);
    llQgouTab3View = null;
    llQgouTab4View.setOnClickListener(null);
    llQgouTab4View = null;
    ivQgBackImgView.setOnClickListener(null);
    ivQgBackImgView = null;
    ivSpShareView.setOnClickListener(null);
    ivSpShareView = null;
    llQgTab1View.setOnClickListener(null);
    llQgTab1View = null;
    llQgTab2View.setOnClickListener(null);
    llQgTab2View = null;
    llQgTab3View.setOnClickListener(null);
    llQgTab3View = null;
    llQgTab4View.setOnClickListener(null);
    llQgTab4View = null;
    // The last pair for the buy container; every kept view is detached and then cleared, so this
    // object holds no views after unbind.
    llQgGoumaiView.setOnClickListener(null);
    llQgGoumaiView = null;
  }
}
