/*
 * Binds the views and click handlers of BannerHdJieshaoFragment to a root view, and later undoes
 * that binding. The constructor looks up four display views by resource id and writes them
 * straight into the fragment's fields. It then routes clicks on two buttons to the fragment's
 * single onViewClicked, which must tell them apart by the clicked view. The two button views are
 * kept here so unbind can detach their listeners, and unbind may run only once per binding.
 */
package com.cynolio.zsxiaogan.module.shouye.bannerhuodong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class BannerHdJieshaoFragment_ViewBinding implements Unbinder {
  private BannerHdJieshaoFragment target;

  private View baomingView;
  private View sczpView;

  @UiThread
  public BannerHdJieshaoFragment_ViewBinding(final BannerHdJieshaoFragment target, View source) {
    this.target = target;

    target.iv_huodong_hb = Utils.findRequiredViewAsType(source, R.id.iv_huodong_hb, "field 'iv_huodong_hb'", ImageView.class);
    target.tvHuodongJieshao = Utils.findRequiredViewAsType(source, R.id.tv_huodong_jieshao, "field 'tvHuodongJieshao'", TextView.class);
    target.tvHuodongZuzhi = Utils.findRequiredViewAsType(source, R.id.tv_huodong_zuzhi, "field 'tvHuodongZuzhi'", TextView.class);
    target.tvHuodongShijian = Utils.findRequiredViewAsType(source, R.id.tv_huodong_shijian, "field 'tvHuodongShijian'", TextView.class);
    View view;
    // findRequiredView fails when the id is absent from source, so both buttons must exist in the
    // fragment's layout.
    view = Utils.findRequiredView(source, R.id.tv_hd_baoming, "method 'onViewClicked'");
    baomingView = view;
    // The debouncing listener collapses a burst of rapid taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hd_sczp, "method 'onViewClicked'");
    sczpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerHdJieshaoFragment target = this.target;
    // A second unbind throws here rather than running the cleanup twice on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_huodong_hb = null;
    target.tvHuodongJieshao = null;
    target.tvHuodongZuzhi = null;
    target.tvHuodongShijian = null;

    // Removing the listeners drops their captured reference to the fragment.
    baomingView.setOnClickListener(null);
    baomingView = null;
    sczpView.setOnClickListener(null);
    sczpView = null;
  }
}
