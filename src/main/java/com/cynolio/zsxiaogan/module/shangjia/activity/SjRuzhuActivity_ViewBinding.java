/*
 * Binds the merchant entry form's views into SjRuzhuActivity fields and routes eight clickable
 * views to its single onViewClicked(View) handler. The constructor looks up each view by id under
 * a root view and stores it on the activity. For clickable views it also keeps the view in a
 * private field so unbind can later detach the listener. unbind must run only once after binding:
 * it nulls the activity's fields and every listener, and a second call throws because target is
 * then null.
 */
package com.cynolio.zsxiaogan.module.shangjia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class SjRuzhuActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null here marks the bindings as already
     * released.
     */
    private SjRuzhuActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners. Five of them (back
     * icon, category row, business-hours row, location icon and notice text) have no activity
     * field, so these are the only references held to them.
     */
    private View viewEtSjrzDizhi;
    private View viewIvSjrzXuzhi;
    private View viewBtSjrzShenqing;
    private View viewIvSjrzBack;
    private View viewLlSjrzFenlei;
    private View viewLlSjrzYingyeTime;
    private View viewIvSjrzDingwei;
    private View viewTvSjrzXuzhi;

    @UiThread
    public SjRuzhuActivity_ViewBinding(SjRuzhuActivity target) {
        // Uses the window's decor view as the lookup root, so every id is searched across the
        // whole activity window; the activity's content must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SjRuzhuActivity_ViewBinding(final SjRuzhuActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted text names the field in that error. This field is filled from the
        // et_fabu_lianxiren id, as etSj_Phone is from et_fabu_phone, so the ids, not the field
        // names, decide which views are bound.
        target.etSj_name = Utils.findRequiredViewAsType(source, R.id.et_fabu_lianxiren, "field 'etSj_name'", EditText.class);
        target.tvSjrzFenlei = Utils.findRequiredViewAsType(source, R.id.tv_sjrz_fenlei, "field 'tvSjrzFenlei'", TextView.class);
        target.etSj_Phone = Utils.findRequiredViewAsType(source, R.id.et_fabu_phone, "field 'etSj_Phone'", EditText.class);
        target.tvSjrzYingyeTime = Utils.findRequiredViewAsType(source, R.id.tv_sjrz_yingye_time, "field 'tvSjrzYingyeTime'", TextView.class);
        // A view that is both a field and a click target is found once as a plain View, cast for
        // the field, and kept for unbind.
        View view = Utils.findRequiredView(source, R.id.et_sjrz_dizhi, "field 'etSjrzDizhi' and method 'onViewClicked'");
        // Although the field is named like an edit text, the view is cast and stored as a
        // TextView, so any TextView subclass in the layout is accepted.
        target.etSjrzDizhi = Utils.castView(view, R.id.et_sjrz_dizhi, "field 'etSjrzDizhi'", TextView.class);
        viewEtSjrzDizhi = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. Every
        // handler here passes the clicked view on, so onViewClicked must tell the eight sources
        // apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvSjrzTiaojian = Utils.findRequiredViewAsType(source, R.id.rv_sjrz_tiaojian, "field 'rvSjrzTiaojian'", RecyclerView.class);
        target.rvSjrzZizhi = Utils.findRequiredViewAsType(source, R.id.rv_sjrz_zizhi, "field 'rvSjrzZizhi'", RecyclerView.class);
        target.rvSjrzXuanchuan = Utils.findRequiredViewAsType(source, R.id.rv_sjrz_xuanchuan, "field 'rvSjrzXuanchuan'", RecyclerView.class);
        target.tvSjrzJieshaoPics = Utils.findRequiredViewAsType(source, R.id.tv_sjrz_jieshao_pics, "field 'tvSjrzJieshaoPics'", TextView.class);
        target.tv_sjrz_xuanchuan_pics = Utils.findRequiredViewAsType(source, R.id.tv_sjrz_xuanchuan_pics, "field 'tv_sjrz_xuanchuan_pics'", TextView.class);
        target.etSjrzJieshao = Utils.findRequiredViewAsType(source, R.id.et_sjrz_jieshao, "field 'etSjrzJieshao'", EditText.class);
        target.rv_sjjsPics = Utils.findRequiredViewAsType(source, R.id.rv_sjjs_pics, "field 'rv_sjjsPics'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_sjrz_xuzhi, "field 'ivSjrzXuzhi' and method 'onViewClicked'");
        target.ivSjrzXuzhi = Utils.castView(view, R.id.iv_sjrz_xuzhi, "field 'ivSjrzXuzhi'", ImageView.class);
        viewIvSjrzXuzhi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_sjrz_shenqing, "field 'btSjrzShenqing' and method 'onViewClicked'");
        target.btSjrzShenqing = Utils.castView(view, R.id.bt_sjrz_shenqing, "field 'btSjrzShenqing'", Button.class);
        viewBtSjrzShenqing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // view_dialog_bg and view_sj_softkeybox are bound without a type check, so any View class
        // is accepted.
        target.view_dialog_bg = Utils.findRequiredView(source, R.id.view_dialog_bg, "field 'view_dialog_bg'");
        target.view_loading = Utils.findRequiredViewAsType(source, R.id.view_sj_tianxie_loading, "field 'view_loading'", LinearLayout.class);
        target.view_sj_softkeybox = Utils.findRequiredView(source, R.id.view_sj_softkeybox, "field 'view_sj_softkeybox'");
        // From here on the views are only click targets, so nothing is written to the activity.
        view = Utils.findRequiredView(source, R.id.iv_sjrz_back, "method 'onViewClicked'");
        viewIvSjrzBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sjrz_fenlei, "method 'onViewClicked'");
        viewLlSjrzFenlei = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sjrz_yingye_time, "method 'onViewClicked'");
        viewLlSjrzYingyeTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sjrz_dingwei, "method 'onViewClicked'");
        viewIvSjrzDingwei = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sjrz_xuzhi, "method 'onViewClicked'");
        viewTvSjrzXuzhi = view;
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
        SjRuzhuActivity target = this.target;
        // Guards against a second unbind, when target is already null and there is nothing left to
        // clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so this binding drops its hold on the activity and any later call hits the
        // guard above.
        this.target = null;

        target.etSj_name = null;
        target.tvSjrzFenlei = null;
        target.etSj_Phone = null;
        target.tvSjrzYingyeTime = null;
        target.etSjrzDizhi = null;
        target.rvSjrzTiaojian = null;
        target.rvSjrzZizhi = null;
        target.rvSjrzXuanchuan = null;
        target.tvSjrzJieshaoPics = null;
        target.tv_sjrz_xuanchuan_pics = null;
        target.etSjrzJieshao = null;
        target.rv_sjjsPics = null;
        target.ivSjrzXuzhi = null;
        target.btSjrzShenqing = null;
        target.view_dialog_bg = null;
        target.view_loading = null;
        target.view_sj_softkeybox = null;

        // Removing each listener detaches the anonymous listener objects, which capture target,
        // from the views before the view references are released.
        viewEtSjrzDizhi.setOnClickListener(null);
        viewEtSjrzDizhi = null;
        viewIvSjrzXuzhi.setOnClickListener(null);
        viewIvSjrzXuzhi = null;
        viewBtSjrzShenqing.setOnClickListener(null);
        viewBtSjrzShenqing = null;
        viewIvSjrzBack.setOnClickListener(null);
        viewIvSjrzBack = null;
        viewLlSjrzFenlei.setOnClickListener(null);
        viewLlSjrzFenlei = null;
        viewLlSjrzYingyeTime.setOnClickListener(null);
        viewLlSjrzYingyeTime = null;
        viewIvSjrzDingwei.setOnClickListener(null);
        viewIvSjrzDingwei = null;
        viewTvSjrzXuzhi.setOnClickListener(null);
        viewTvSjrzXuzhi = null;
    }
}
