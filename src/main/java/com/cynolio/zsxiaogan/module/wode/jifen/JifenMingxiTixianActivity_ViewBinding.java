/*
 * Binds JifenMingxiTixianActivity's layout: three EditTexts and four TextViews become activity
 * fields, and six clickable views, including the three ll_tx_* views, forward clicks to
 * onViewClicked(View), which must branch on the view it receives. tv_tx_yaingma is both a field
 * and a click source, so it is looked up once and stored twice. unbind clears all seven fields and
 * six listeners, and may run only once.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

/**
 * Binds views and click handlers of JifenMingxiTixianActivity to the layout; unbind releases them.
 */
public class JifenMingxiTixianActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null is what rejects a second unbind.
   */
  private JifenMingxiTixianActivity target;

  private View tv_tx_yaingmaView;
  private View ivTxBackView;
  private View tvTixianjiluView;
  private View llTx20yuanView;
  private View llTx50yuanView;
  private View llTx5yuanView;

  @UiThread
  public JifenMingxiTixianActivity_ViewBinding(JifenMingxiTixianActivity target) {
    // Must run after the content view is set, since every required lookup searches the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JifenMingxiTixianActivity_ViewBinding(final JifenMingxiTixianActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has the wrong type; the quoted text only
    // names the field in the error.
    target.etTxName = Utils.findRequiredViewAsType(source, R.id.et_tx_name, "field 'etTxName'", EditText.class);
    target.etTxZhanghu = Utils.findRequiredViewAsType(source, R.id.et_tx_zhanghu, "field 'etTxZhanghu'", EditText.class);
    target.et_tx_yanzhengma = Utils.findRequiredViewAsType(source, R.id.et_tx_yanzhengma, "field 'et_tx_yanzhengma'", EditText.class);
    target.tv_bd_shouji = Utils.findRequiredViewAsType(source, R.id.tv_bd_shouji, "field 'tv_bd_shouji'", TextView.class);
    target.tvTxYue = Utils.findRequiredViewAsType(source, R.id.tv_tx_yue, "field 'tvTxYue'", TextView.class);
    target.tv_tixian_gz = Utils.findRequiredViewAsType(source, R.id.tv_tixian_gz, "field 'tv_tixian_gz'", TextView.class);
    // Found once as a plain View so the same object can serve as both the field and the click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_tx_yaingma, "field 'tv_tx_yaingma' and method 'onViewClicked'");
    // castView checks the TextView type of the already-found view and throws with this field's
    // name if it does not match.
    target.tv_tx_yaingma = Utils.castView(view, R.id.tv_tx_yaingma, "field 'tv_tx_yaingma'", TextView.class);
    tv_tx_yaingmaView = view;
    // A tap on this view suppresses other debounced taps until the main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tx_back, "method 'onViewClicked'");
    ivTxBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tixianjilu, "method 'onViewClicked'");
    tvTixianjiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three ll_tx_* views share one handler, so onViewClicked must tell them apart by the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.ll_tx_20yuan, "method 'onViewClicked'");
    llTx20yuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tx_50yuan, "method 'onViewClicked'");
    llTx50yuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tx_5yuan, "method 'onViewClicked'");
    llTx5yuanView = view;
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
    JifenMingxiTixianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared so a second unbind fails at the check above.
    this.target = null;

    target.etTxName = null;
    target.etTxZhanghu = null;
    target.et_tx_yanzhengma = null;
    target.tv_bd_shouji = null;
    target.tvTxYue = null;
    target.tv_tixian_gz = null;
    target.tv_tx_yaingma = null;

    // Detaching each listener drops the activity reference it captured.
    tv_tx_yaingmaView.setOnClickListener(null);
    tv_tx_yaingmaView = null;
    ivTxBackView.setOnClickListener(null);
    ivTxBackView = null;
    tvTixianjiluView.setOnClickListener(null);
    tvTixianjiluView = null;
    llTx20yuanView.setOnClickListener(null);
    llTx20yuanView = null;
    llTx50yuanView.setOnClickListener(null);
    llTx50yuanView = null;
    llTx5yuanView.setOnClickListener(null);
    llTx5yuanView = null;
  }
}
