package com.cynolio.zsxiaogan.module.shouye.xuequ;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import www.linwg.org.lib.LCardView;
import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of XuequListActivity to the layout; unbind releases them.
 */
public class XuequListActivity_ViewBinding implements Unbinder {
  private XuequListActivity target;

  private View ivXxlistBackView;
  private View llXxlistShaixuanView;
  private View tvXxlistXiaoxueView;
  private View tvXxlistZhongxueView;

  @UiThread
  public XuequListActivity_ViewBinding(XuequListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XuequListActivity_ViewBinding(final XuequListActivity target, View source) {
    this.target = target;

    View view;
    target.xtabXxlist = Utils.findRequiredViewAsType(source, R.id.xtab_xxlist, "field 'xtabXxlist'", XTabLayout.class);
    target.lcXxlistSx = Utils.findRequiredViewAsType(source, R.id.lc_xxlist_sx, "field 'lcXxlistSx'", LCardView.class);
    target.vpRmsj = Utils.findRequiredViewAsType(source, R.id.vp_rmsj, "field 'vpRmsj'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_xxlist_back, "method 'onViewClicked'");
    ivXxlistBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xxlist_shaixuan, "method 'onViewClicked'");
    llXxlistShaixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xxlist_xiaoxue, "method 'onViewClicked'");
    tvXxlistXiaoxueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xxlist_zhongxue, "method 'onViewClicked'");
    tvXxlistZhongxueView = view;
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
    XuequListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xtabXxlist = null;
    target.lcXxlistSx = null;
    target.vpRmsj = null;

    ivXxlistBackView.setOnClickListener(null);
    ivXxlistBackView = null;
    llXxlistShaixuanView.setOnClickListener(null);
    llXxlistShaixuanView = null;
    tvXxlistXiaoxueView.setOnClickListener(null);
    tvXxlistXiaoxueView = null;
    tvXxlistZhongxueView.setOnClickListener(null);
    tvXxlistZhongxueView = null;
  }
}
