/*
 * Connects the views of ZhuyeInfoActivity's layout to the activity's fields and sends clicks from
 * ten of them to the activity's single onViewClicked method. The constructor looks up each view by
 * id, casts it to the field's type, and for clickable views keeps a reference in this object and
 * attaches a listener. unbind later clears the activity's fields and removes those listeners. The
 * activity's content must be set before construction, and unbind may run only once, because a
 * second call throws.
 */
package com.cynolio.zsxiaogan.module.wode.zhuye;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class ZhuyeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind runs. Setting it to null is how a later unbind call detects that
   * the bindings were already cleared.
   */
  private ZhuyeInfoActivity target;

  /**
   * Each of the ten click fields holds the exact view that received a listener, so unbind can
   * detach it. All ten route to one handler, so the activity must tell them apart by the clicked
   * view.
   */
  private View siliaoClickView;
  private View guanzhuClickView;
  private View innerTab1ClickView;
  private View innerTab2ClickView;
  private View innerTab3ClickView;
  private View backImgClickView;
  private View shareClickView;
  private View tab1ClickView;
  private View tab2ClickView;
  private View tab3ClickView;

  @UiThread
  public ZhuyeInfoActivity_ViewBinding(ZhuyeInfoActivity target) {
    // Searches from the window's decor view, so setContentView must already have run. Otherwise
    // findRequiredView finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuyeInfoActivity_ViewBinding(ZhuyeInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // description is used to name the field in that error.
    target.ivZyBgimg = Utils.findRequiredViewAsType(source, R.id.iv_zy_bgimg, "field 'ivZyBgimg'", ImageView.class);
    View view;
    // The view is fetched once without a type and cast afterwards. The same instance then becomes
    // both the activity's field and the holder of the click listener.
    view = Utils.findRequiredView(source, R.id.iv_zy_siliao, "field 'ivZySiliao' and method 'onViewClicked'");
    target.ivZySiliao = Utils.castView(view, R.id.iv_zy_siliao, "field 'ivZySiliao'", ImageView.class);
    siliaoClickView = view;
    // Butter Knife's debouncing listener shares one enabled flag across its instances. After a
    // click, further clicks on any of these views are ignored until a posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded, so onViewClicked can branch on its id to find which of
        // the ten views fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zy_guanzhu, "field 'ivZyGuanzhu' and method 'onViewClicked'");
    target.ivZyGuanzhu = Utils.castView(view, R.id.iv_zy_guanzhu, "field 'ivZyGuanzhu'", ImageView.class);
    guanzhuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZyInnerTab1Text = Utils.findRequiredViewAsType(source, R.id.tv_zy_inner_tab1_text, "field 'tvZyInnerTab1Text'", TextView.class);
    // The tab indicator is bound as a plain View with no cast, so any view type in the layout
    // works here.
    target.tvZyInnerTab1View = Utils.findRequiredView(source, R.id.tv_zy_inner_tab1_view, "field 'tvZyInnerTab1View'");
    // The tab's container, not its text, carries the click listener. A tap anywhere in the
    // container reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_zy_inner_tab1, "field 'llZyInnerTab1' and method 'onViewClicked'");
    target.llZyInnerTab1 = Utils.castView(view, R.id.ll_zy_inner_tab1, "field 'llZyInnerTab1'", LinearLayout.class);
    innerTab1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZyInnerTab2Text = Utils.findRequiredViewAsType(source, R.id.tv_zy_inner_tab2_text, "field 'tvZyInnerTab2Text'", TextView.class);
    target.tvZyInnerTab2View = Utils.findRequiredView(source, R.id.tv_zy_inner_tab2_view, "field 'tvZyInnerTab2View'");
    view = Utils.findRequiredView(source, R.id.ll_zy_inner_tab2, "field 'llZyInnerTab2' and method 'onViewClicked'");
    target.llZyInnerTab2 = Utils.castView(view, R.id.ll_zy_inner_tab2, "field 'llZyInnerTab2'", LinearLayout.class);
    innerTab2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZyInnerTab3Text = Utils.findRequiredViewAsType(source, R.id.tv_zy_inner_tab3_text, "field 'tvZyInnerTab3Text'", TextView.class);
    target.tvZyInnerTab3View = Utils.findRequiredView(source, R.id.tv_zy_inner_tab3_view, "field 'tvZyInnerTab3View'");
    view = Utils.findRequiredView(source, R.id.ll_zy_inner_tab3, "field 'llZyInnerTab3' and method 'onViewClicked'");
    target.llZyInnerTab3 = Utils.castView(view, R.id.ll_zy_inner_tab3, "field 'llZyInnerTab3'", LinearLayout.class);
    innerTab3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout must declare this id as a LinearLayout, or the cast fails with an exception at
    // bind time.
    target.rlInnerTitleTop = Utils.findRequiredViewAsType(source, R.id.rl_inner_title_top, "field 'rlInnerTitleTop'", LinearLayout.class);
    target.vpZyContainer = Utils.findRequiredViewAsType(source, R.id.vp_zy_container, "field 'vpZyContainer'", ViewPager.class);
    // The back image is bound for clicks, but ivZyDetailBack below is only bound and gets no
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_zy_back_img, "field 'ivZyBackImg' and method 'onViewClicked'");
    target.ivZyBackImg = Utils.castView(view, R.id.iv_zy_back_img, "field 'ivZyBackImg'", ImageView.class);
    backImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The app bar layout, toolbar and title container below are bound for the activity to use
    // directly; none of them has a click handler here.
    target.zy_appbarlayout = Utils.findRequiredViewAsType(source, R.id.zy_appbarlayout, "field 'zy_appbarlayout'", AppBarLayout.class);
    target.ivZyDetailBack = Utils.findRequiredViewAsType(source, R.id.iv_zy_detail_back, "field 'ivZyDetailBack'", ImageView.class);
    target.tv_zy_text = Utils.findRequiredViewAsType(source, R.id.tv_zy_text, "field 'tv_zy_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_zy_share, "field 'ivZyShare' and method 'onViewClicked'");
    target.ivZyShare = Utils.castView(view, R.id.iv_zy_share, "field 'ivZyShare'", ImageView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zydetailToolbar = Utils.findRequiredViewAsType(source, R.id.zydetail_toolbar, "field 'zydetailToolbar'", Toolbar.class);
    // This container is cast to RelativeLayout, unlike the LinearLayout title rows, so its layout
    // element must match that type.
    target.ll_zy_titles = Utils.findRequiredViewAsType(source, R.id.ll_zy_titles, "field 'll_zy_titles'", RelativeLayout.class);
    // A second set of tabs follows, built the same way as the inner ones: text, indicator view and
    // clickable container for each of three tabs.
    target.tvZyTab1Text = Utils.findRequiredViewAsType(source, R.id.tv_zy_tab1_text, "field 'tvZyTab1Text'", TextView.class);
    target.tvZyTab1View = Utils.findRequiredView(source, R.id.tv_zy_tab1_view, "field 'tvZyTab1View'");
    view = Utils.findRequiredView(source, R.id.ll_zy_tab1, "field 'llZyTab1' and method 'onViewClicked'");
    target.llZyTab1 = Utils.castView(view, R.id.ll_zy_tab1, "field 'llZyTab1'", LinearLayout.class);
    tab1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZyTab2Text = Utils.findRequiredViewAsType(source, R.id.tv_zy_tab2_text, "field 'tvZyTab2Text'", TextView.class);
    target.tvZyTab2View = Utils.findRequiredView(source, R.id.tv_zy_tab2_view, "field 'tvZyTab2View'");
    view = Utils.findRequiredView(source, R.id.ll_zy_tab2, "field 'llZyTab2' and method 'onViewClicked'");
    target.llZyTab2 = Utils.castView(view, R.id.ll_zy_tab2, "field 'llZyTab2'", LinearLayout.class);
    tab2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZyTab3Text = Utils.findRequiredViewAsType(source, R.id.tv_zy_tab3_text, "field 'tvZyTab3Text'", TextView.class);
    target.tvZyTab3View = Utils.findRequiredView(source, R.id.tv_zy_tab3_view, "field 'tvZyTab3View'");
    view = Utils.findRequiredView(source, R.id.ll_zy_tab3, "field 'llZyTab3' and method 'onViewClicked'");
    target.llZyTab3 = Utils.castView(view, R.id.ll_zy_tab3, "field 'llZyTab3'", LinearLayout.class);
    tab3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitleTop = Utils.findRequiredViewAsType(source, R.id.rl_title_top, "field 'rlTitleTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are touched, so a
    // repeated call fails fast at the null check.
    ZhuyeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the activity holding no references to the views after
    // unbind.
    target.ivZyBgimg = null;
    target.ivZySiliao = null;
    target.ivZyGuanzhu = null;
    target.tvZyInnerTab1Text = null;
    target.tvZyInnerTab1View = null;
    target.llZyInnerTab1 = null;
    target.tvZyInnerTab2Text = null;
    target.tvZyInnerTab2View = null;
    target.llZyInnerTab2 = null;
    target.tvZyInnerTab3Text = null;
    target.tvZyInnerTab3View = null;
    target.llZyInnerTab3 = null;
    target.rlInnerTitleTop = null;
    target.vpZyContainer = null;
    target.ivZyBackImg = null;
    target.zy_appbarlayout = null;
    target.ivZyDetailBack = null;
    target.tv_zy_text = null;
    target.ivZyShare = null;
    target.zydetailToolbar = null;
    target.ll_zy_titles = null;
    target.tvZyTab1Text = null;
    target.tvZyTab1View = null;
    target.llZyTab1 = null;
    target.tvZyTab2Text = null;
    target.tvZyTab2View = null;
    target.llZyTab2 = null;
    target.tvZyTab3Text = null;
    target.tvZyTab3View = null;
    target.llZyTab3 = null;
    target.rlTitleTop = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // the activity, so removing them keeps the views from holding the activity.
    siliaoClickView.setOnClickListener(null);
    siliaoClickView = null;
    guanzhuClickView.setOnClickListener(null);
    guanzhuClickView = null;
    innerTab1ClickView.setOnClickListener(null);
    innerTab1ClickView = null;
    innerTab2ClickView.setOnClickListener(null);
    innerTab2ClickView = null;
    innerTab3ClickView.setOnClickListener(null);
    innerTab3ClickView = null;
    backImgClickView.setOnClickListener(null);
    backImgClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    tab1ClickView.setOnClickListener(null);
    tab1ClickView = null;
    tab2ClickView.setOnClickListener(null);
    tab2ClickView = null;
    tab3ClickView.setOnClickListener(null);
    tab3ClickView = null;
  }
}
