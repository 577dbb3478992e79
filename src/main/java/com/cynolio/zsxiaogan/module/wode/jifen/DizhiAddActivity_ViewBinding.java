/*
 * Binds the address form's views and click handlers onto a DizhiAddActivity and undoes this in
 * unbind. Nine views are assigned to the activity's fields. Five views get debouncing listeners
 * that all call onViewClicked, which switches on the clicked id. Two of them, the default switch
 * and the delete row, are both fields and click targets, so each is found once, cast for the field
 * and given a listener. Every listener view is also kept here so that unbind can detach it.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class DizhiAddActivity_ViewBinding implements Unbinder {
  private DizhiAddActivity target;

  private View ivMorenDizhiSwitchView;

  private View llDeleteDizhiView;

  private View ivAdddzBackView;

  private View tvSaveDizhiView;

  private View llChooseQuyuView;

  @UiThread
  public DizhiAddActivity_ViewBinding(DizhiAddActivity target) {
    // The decor view is used as the root, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DizhiAddActivity_ViewBinding(final DizhiAddActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws at bind time, with the quoted field name in the
    // message.
    target.etDizhiName = Utils.findRequiredViewAsType(source, R.id.et_dizhi_name, "field 'etDizhiName'", EditText.class);
    target.etDizhiPhone = Utils.findRequiredViewAsType(source, R.id.et_dizhi_phone, "field 'etDizhiPhone'", EditText.class);
    target.tvXxdz = Utils.findRequiredViewAsType(source, R.id.tv_xxdz, "field 'tvXxdz'", TextView.class);
    target.etDizhiDetail = Utils.findRequiredViewAsType(source, R.id.et_dizhi_detail, "field 'etDizhiDetail'", EditText.class);
    View view;
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_moren_dizhi_switch, "field 'ivMorenDizhiSwitch' and method 'onViewClicked'");
    // castView checks the type of the view that was already found instead of searching again, and
    // that same view then receives the listener.
    target.ivMorenDizhiSwitch = Utils.castView(view, R.id.iv_moren_dizhi_switch, "field 'ivMorenDizhiSwitch'", ImageView.class);
    ivMorenDizhiSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_dizhi_quyu = Utils.findRequiredViewAsType(source, R.id.tv_dizhi_quyu, "field 'tv_dizhi_quyu'", TextView.class);
    target.ll_delete_dizhi_fenge = Utils.findRequiredViewAsType(source, R.id.ll_delete_dizhi_fenge, "field 'll_delete_dizhi_fenge'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_delete_dizhi, "field 'll_delete_dizhi' and method 'onViewClicked'");
    target.ll_delete_dizhi = Utils.castView(view, R.id.ll_delete_dizhi, "field 'll_delete_dizhi'", LinearLayout.class);
    llDeleteDizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_dizhi_title = Utils.findRequiredViewAsType(source, R.id.tv_dizhi_title, "field 'tv_dizhi_title'", TextView.class);
    // Views bound only for clicks are kept just in these private fields, because the activity has
    // no field for them.
    view = Utils.findRequiredView(source, R.id.iv_adddz_back, "method 'onViewClicked'");
    ivAdddzBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_dizhi, "method 'onViewClicked'");
    tvSaveDizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_quyu, "method 'onViewClicked'");
    llChooseQuyuView = view;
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
    DizhiAddActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDizhiName = null;
    target.etDizhiPhone = null;
    target.tvXxdz = null;
    target.etDizhiDetail = null;
    target.ivMorenDizhiSwitch = null;
    target.tv_dizhi_quyu = null;
    target.ll_delete_dizhi_fenge = null;
    target.ll_delete_dizhi = null;
    target.tv_dizhi_title = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity that the listeners captured.
    ivMorenDizhiSwitchView.setOnClickListener(null);
    ivMorenDizhiSwitchView = null;
    llDeleteDizhiView.setOnClickListener(null);
    llDeleteDizhiView = null;
    ivAdddzBackView.setOnClickListener(null);
    ivAdddzBackView = null;
    tvSaveDizhiView.setOnClickListener(null);
    tvSaveDizhiView = null;
    llChooseQuyuView.setOnClickListener(null);
    llChooseQuyuView = null;
  }
}
