/*
 * Connects MyrenzhengTianxieActivity to its layout. The constructor looks up each view by resource
 * id and stores it in the activity's field. It also attaches a debouncing click listener that
 * forwards every click to the activity's single onViewClicked method. The ten clickable views are
 * also kept in this object's own fields so that unbind can later detach their listeners.
 * Construction must come after the activity's content view is set, because every lookup is
 * required and fails when its id is absent. unbind may run only once; it nulls the activity fields
 * and the listeners so the views no longer reference the activity.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class MyrenzhengTianxieActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value marks the binding as already cleared,
   * which unbind checks before doing anything else.
   */
  private MyrenzhengTianxieActivity target;

  /**
   * Each of the ten view fields holds one clickable view, so that unbind can clear its listener
   * after the activity's own fields have been nulled.
   */
  private View view2131296746;

  private View view2131297081;

  private View view2131296750;

  private View view2131296749;

  private View view2131298170;

  private View view2131298169;

  private View view2131297083;

  private View view2131297085;

  private View view2131297082;

  private View view2131297084;

  @UiThread
  public MyrenzhengTianxieActivity_ViewBinding(MyrenzhengTianxieActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched;
    // the window must already hold the content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyrenzhengTianxieActivity_ViewBinding(final MyrenzhengTianxieActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id, or a view of another class, throws with the quoted field
    // name in the message instead of leaving the field null.
    target.rl_rzsq_root = Utils.findRequiredViewAsType(source, R.id.rl_rzsq_root, "field 'rl_rzsq_root'", RelativeLayout.class);
    // Views that have both a field and a click handler are found once, cast for the field, then
    // stored here and given their listener.
    view = Utils.findRequiredView(source, R.id.iv_rz_tianxie_back, "field 'ivRzTianxieBack' and method 'onViewClicked'");
    target.ivRzTianxieBack = Utils.castView(view, R.id.iv_rz_tianxie_back, "field 'ivRzTianxieBack'", ImageView.class);
    view2131296746 = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a quick double tap does not run onViewClicked twice. Every listener calls the
    // same method, so that method must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRzTianxieTitle = Utils.findRequiredViewAsType(source, R.id.tv_rz_tianxie_title, "field 'tvRzTianxieTitle'", TextView.class);
    target.tvRzhqNameContent = Utils.findRequiredViewAsType(source, R.id.tv_rzhq_name_content, "field 'tvRzhqNameContent'", TextView.class);
    target.tvRzhqSfzhContent = Utils.findRequiredViewAsType(source, R.id.tv_rzhq_sfzh_content, "field 'tvRzhqSfzhContent'", TextView.class);
    target.tvRzhqLxdhContent = Utils.findRequiredViewAsType(source, R.id.tv_rzhq_lxdh_content, "field 'tvRzhqLxdhContent'", TextView.class);
    target.ivRzhqMingcheng = Utils.findRequiredViewAsType(source, R.id.iv_rzhq_mingcheng, "field 'ivRzhqMingcheng'", ImageView.class);
    target.tvRzhqMingcheng = Utils.findRequiredViewAsType(source, R.id.tv_rzhq_mingcheng, "field 'tvRzhqMingcheng'", TextView.class);
    target.tvRzhqMingchengContent = Utils.findRequiredViewAsType(source, R.id.tv_rzhq_mingcheng_content, "field 'tvRzhqMingchengContent'", TextView.class);
    target.ll_qita_renzhenginofs = Utils.findRequiredViewAsType(source, R.id.ll_qita_renzhenginofs, "field 'll_qita_renzhenginofs'", LinearLayout.class);
    target.tv_rzhq_dizhi = Utils.findRequiredViewAsType(source, R.id.tv_rzhq_dizhi, "field 'tv_rzhq_dizhi'", TextView.class);
    target.tvRzhqDizhiContent = Utils.findRequiredViewAsType(source, R.id.tv_rzhq_dizhi_content, "field 'tvRzhqDizhiContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_rzhq_dizhi, "field 'llRzhqDizhi' and method 'onViewClicked'");
    target.llRzhqDizhi = Utils.castView(view, R.id.ll_rzhq_dizhi, "field 'llRzhqDizhi'", LinearLayout.class);
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScrzYyzz = Utils.findRequiredViewAsType(source, R.id.tv_scrz_yyzz, "field 'tvScrzYyzz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scrz_yyzz, "field 'ivScrzYyzz' and method 'onViewClicked'");
    target.ivScrzYyzz = Utils.castView(view, R.id.iv_scrz_yyzz, "field 'ivScrzYyzz'", ImageView.class);
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_scrz_rzgh = Utils.findRequiredViewAsType(source, R.id.tv_scrz_rzgh, "field 'tv_scrz_rzgh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scrz_rzgh, "field 'ivScrzRzgh' and method 'onViewClicked'");
    target.ivScrzRzgh = Utils.castView(view, R.id.iv_scrz_rzgh, "field 'ivScrzRzgh'", ImageView.class);
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renzheng_tijiao_qita, "field 'tvRenzhengTijiaoQita' and method 'onViewClicked'");
    target.tvRenzhengTijiaoQita = Utils.castView(view, R.id.tv_renzheng_tijiao_qita, "field 'tvRenzhengTijiaoQita'", TextView.class);
    view2131298170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renzheng_tijiao_geren, "field 'tvRenzhengTijiaoGeren' and method 'onViewClicked'");
    target.tvRenzhengTijiaoGeren = Utils.castView(view, R.id.tv_renzheng_tijiao_geren, "field 'tvRenzhengTijiaoGeren'", TextView.class);
    view2131298169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views only get listeners, because the activity has no field for
    // ll_rzhq_name, ll_rzhq_sfzh, ll_rzhq_lxdh or ll_rzhq_rztx. The view fields in this binding
    // are the only reference kept to them.
    view = Utils.findRequiredView(source, R.id.ll_rzhq_name, "method 'onViewClicked'");
    view2131297083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rzhq_sfzh, "method 'onViewClicked'");
    view2131297085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rzhq_lxdh, "method 'onViewClicked'");
    view2131297082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rzhq_rztx, "method 'onViewClicked'");
    view2131297084 = view;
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
    MyrenzhengTianxieActivity target = this.target;
    // target is nulled before anything is cleared, so a second unbind throws instead of touching
    // the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity fields lets the detached view tree be released even if the activity
    // object outlives it.
    target.rl_rzsq_root = null;
    target.ivRzTianxieBack = null;
    target.tvRzTianxieTitle = null;
    target.tvRzhqNameContent = null;
    target.tvRzhqSfzhContent = null;
    target.tvRzhqLxdhContent = null;
    target.ivRzhqMingcheng = null;
    target.tvRzhqMingcheng = null;
    target.tvRzhqMingchengContent = null;
    target.ll_qita_renzhenginofs = null;
    target.tv_rzhq_dizhi = null;
    target.tvRzhqDizhiContent = null;
    target.llRzhqDizhi = null;
    target.tvScrzYyzz = null;
    target.ivScrzYyzz = null;
    target.tv_scrz_rzgh = null;
    target.ivScrzRzgh = null;
    target.tvRenzhengTijiaoQita = null;
    target.tvRenzhengTijiaoGeren = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which
    // captures target. Without this step the views would keep the activity reachable.
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
    view2131298170.setOnClickListener(null);
    view2131298170 = null;
    view2131298169.setOnClickListener(null);
    view2131298169 = null;
    view2131297083.setOnClickListener(null);
    view2131297083 = null;
    view2131297085.setOnClickListener(null);
    view2131297085 = null;
    view2131297082.setOnClickListener(null);
    view2131297082 = null;
    view2131297084.setOnClickListener(null);
    view2131297084 = null;
  }
}
