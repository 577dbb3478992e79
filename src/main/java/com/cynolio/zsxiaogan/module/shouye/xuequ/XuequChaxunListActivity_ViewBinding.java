package com.cynolio.zsxiaogan.module.shouye.xuequ;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.linwg.org.lib.LCardView;
import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of XuequChaxunListActivity to the layout; unbind releases them.
 */
public class XuequChaxunListActivity_ViewBinding implements Unbinder {
  private XuequChaxunListActivity target;

  private View ivChaxunBackView;
  private View llChaxunShaixuanView;
  private View tvShaixuanXiaoxueView;
  private View tvShaixuanZhongxueView;

  @UiThread
  public XuequChaxunListActivity_ViewBinding(XuequChaxunListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XuequChaxunListActivity_ViewBinding(final XuequChaxunListActivity target, View source) {
    this.target = target;

    View view;
    target.rcChaxunXuexiao = Utils.findRequiredViewAsType(source, R.id.rc_chaxun_xuexiao, "field 'rcChaxunXuexiao'", RecyclerView.class);
    target.lcShaixuan = Utils.findRequiredViewAsType(source, R.id.lc_shaixuan, "field 'lcShaixuan'", LCardView.class);
    view = Utils.findRequiredView(source, R.id.iv_chaxun_back, "method 'onViewClicked'");
    ivChaxunBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chaxun_shaixuan, "method 'onViewClicked'");
    llChaxunShaixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shaixuan_xiaoxue, "method 'onViewClicked'");
    tvShaixuanXiaoxueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shaixuan_zhongxue, "method 'onViewClicked'");
    tvShaixuanZhongxueView = view;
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
    XuequChaxunListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcChaxunXuexiao = null;
    target.lcShaixuan = null;

    ivChaxunBackView.setOnClickListener(null);
    ivChaxunBackView = null;
    llChaxunShaixuanView.setOnClickListener(null);
    llChaxunShaixuanView = null;
    tvShaixuanXiaoxueView.setOnClickListener(null);
    tvShaixuanXiaoxueView = null;
    tvShaixuanZhongxueView.setOnClickListener(null);
    tvShaixuanZhongxueView = null;
  }
}
