/*
 * Binds the order-detail screen's views to fields on QgouDingdanDetail2_4Activity and sends clicks
 * on seven views to the activity's one onViewClicked handler. The constructor looks up each view
 * by resource id under a source root, casts it to the field's type and assigns it to the activity.
 * Every lookup is a required one, so the layout must contain every id listed. Clickable views are
 * also kept in this object's own fields so that unbind can later detach their listeners. unbind
 * may run only once: it drops the target, nulls every bound field on the activity and removes each
 * listener, and a second call throws IllegalStateException.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.view.myround.RoundAngleFrameLayout;

/**
 *  UI效果：
 *      订单详情
 *
 */
public class QgouDingdanDetail2_4Activity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; it is set to null by unbind, which is how a
     * repeated unbind is detected.
     */
    private QgouDingdanDetail2_4Activity target;

    /**
     * Views that carry click listeners, kept here so unbind can still reach them after the
     * activity's fields are cleared.
     */
    private View viewLlDdxqSjdh;
    private View viewLlDdxqSjdz;
    private View viewLlDdxqDdh;
    private View viewIvDdxqHemimg;
    private View viewIvDdxqHexiaoma;
    private View viewRlDdxqHxmbg;
    /**
     * The back button has no matching field on the activity, so this is the only reference this
     * object keeps to it.
     */
    private View viewIvZfjgBack;

    /**
     * Searches the activity's whole window decor view, so the content view must already be set or
     * the required lookups fail.
     */
    @UiThread
    public QgouDingdanDetail2_4Activity_ViewBinding(QgouDingdanDetail2_4Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source may be any root view that contains all the ids below, not only the activity
     * window.
     */
    @UiThread
    public QgouDingdanDetail2_4Activity_ViewBinding(final QgouDingdanDetail2_4Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is absent from
        // source or the view is not of the requested class.
        target.ivDdxqImg = Utils.findRequiredViewAsType(source, R.id.iv_ddxq_img, "field 'ivDdxqImg'", ImageView.class);
        target.rcDdxqImg = Utils.findRequiredViewAsType(source, R.id.rc_ddxq_img, "field 'rcDdxqImg'", RoundAngleFrameLayout.class);
        target.tvDdxqName = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_name, "field 'tvDdxqName'", TextView.class);
        target.tvDdxqHylj = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_hylj, "field 'tvDdxqHylj'", TextView.class);
        target.llDdxqHylj = Utils.findRequiredViewAsType(source, R.id.ll_ddxq_hylj, "field 'llDdxqHylj'", LinearLayout.class);
        target.tvDdxqJfbtTag = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_jfbt_tag, "field 'tvDdxqJfbtTag'", TextView.class);
        target.tvDdxqSstkTag = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_sstk_tag, "field 'tvDdxqSstkTag'", TextView.class);
        target.llDdxqXiangou = Utils.findRequiredViewAsType(source, R.id.ll_ddxq_xiangou, "field 'llDdxqXiangou'", LinearLayout.class);
        target.tvDdxqSytime = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_sytime, "field 'tvDdxqSytime'", TextView.class);
        target.rlSpInfos = Utils.findRequiredViewAsType(source, R.id.rl_sp_infos, "field 'rlSpInfos'", RelativeLayout.class);

        target.tvDdxqSjname = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_sjname, "field 'tvDdxqSjname'", TextView.class);
        target.tvDdxqSjyysj = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_sjyysj, "field 'tvDdxqSjyysj'", TextView.class);
        target.tvDdxqSjdh = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_sjdh, "field 'tvDdxqSjdh'", TextView.class);
        // Clickable views take two steps: findRequiredView returns the untyped view used for the
        // listener, and castView types the same object for the activity field.
        View view = Utils.findRequiredView(source, R.id.ll_ddxq_sjdh, "field 'llDdxqSjdh' and method 'onViewClicked'");
        target.llDdxqSjdh = Utils.castView(view, R.id.ll_ddxq_sjdh, "field 'llDdxqSjdh'", LinearLayout.class);
        viewLlDdxqSjdh = view;
        // DebouncingOnClickListener suppresses further clicks that arrive before the previous one
        // has been handled, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same method, so the activity must branch on the
                // clicked view's id in p0.
                target.onViewClicked(p0);
            }
        });
        target.tvDdxqSjdz = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_sjdz, "field 'tvDdxqSjdz'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_ddxq_sjdz, "field 'llDdxqSjdz' and method 'onViewClicked'");
        target.llDdxqSjdz = Utils.castView(view, R.id.ll_ddxq_sjdz, "field 'llDdxqSjdz'", LinearLayout.class);
        viewLlDdxqSjdz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlDdxqSjinfo = Utils.findRequiredViewAsType(source, R.id.rl_ddxq_sjinfo, "field 'rlDdxqSjinfo'", RelativeLayout.class);

        target.tvDdxqJiage = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_jiage, "field 'tvDdxqJiage'", TextView.class);
        target.tvDdxqHdtj = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_hdtj, "field 'tvDdxqHdtj'", TextView.class);
        target.tvDdxqKthy = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_kthy, "field 'tvDdxqKthy'", TextView.class);
        target.llDdxqKthy = Utils.findRequiredViewAsType(source, R.id.ll_ddxq_kthy, "field 'llDdxqKthy'", LinearLayout.class);
        target.tvDdxqHyyh = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_hyyh, "field 'tvDdxqHyyh'", TextView.class);
        target.llDdxqHyyh = Utils.findRequiredViewAsType(source, R.id.ll_ddxq_hyyh, "field 'llDdxqHyyh'", LinearLayout.class);
        target.tvDdxqJfbt = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_jfbt, "field 'tvDdxqJfbt'", TextView.class);
        target.llDdxqJfbt = Utils.findRequiredViewAsType(source, R.id.ll_ddxq_jfbt, "field 'llDdxqJfbt'", LinearLayout.class);
        target.tvDdxqZffs = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_zffs, "field 'tvDdxqZffs'", TextView.class);
        target.tvDdxqFk = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_fk, "field 'tvDdxqFk'", TextView.class);
        target.llDdxqZfmx = Utils.findRequiredViewAsType(source, R.id.ll_ddxq_zfmx, "field 'llDdxqZfmx'", LinearLayout.class);
        target.fehfhwi = Utils.findRequiredViewAsType(source, R.id.fehfhwi, "field 'fehfhwi'", TextView.class);

        target.tvDdxqShname = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_shname, "field 'tvDdxqShname'", TextView.class);
        target.tvDdxqShphone = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_shphone, "field 'tvDdxqShphone'", TextView.class);
        target.tvDdxqShdz = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_shdz, "field 'tvDdxqShdz'", TextView.class);
        target.rlDdxqShdz = Utils.findRequiredViewAsType(source, R.id.rl_ddxq_shdz, "field 'rlDdxqShdz'", RelativeLayout.class);

        target.tvDdxqDdh = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_ddh, "field 'tvDdxqDdh'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_ddxq_ddh, "field 'llDdxqDdh' and method 'onViewClicked'");
        target.llDdxqDdh = Utils.castView(view, R.id.ll_ddxq_ddh, "field 'llDdxqDdh'", LinearLayout.class);
        viewLlDdxqDdh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDdxqFksj = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_fksj, "field 'tvDdxqFksj'", TextView.class);

        target.tvDdxqHxm = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_hxm, "field 'tvDdxqHxm'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_ddxq_hemimg, "field 'ivDdxqHemimg' and method 'onViewClicked'");
        target.ivDdxqHemimg = Utils.castView(view, R.id.iv_ddxq_hemimg, "field 'ivDdxqHemimg'", ImageView.class);
        viewIvDdxqHemimg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ddxq_hexiaoma, "field 'ivDdxqHexiaoma' and method 'onViewClicked'");
        target.ivDdxqHexiaoma = Utils.castView(view, R.id.iv_ddxq_hexiaoma, "field 'ivDdxqHexiaoma'", ImageView.class);
        viewIvDdxqHexiaoma = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_ddxq_hxjf = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_hxjf, "field 'tv_ddxq_hxjf'", TextView.class);
        target.tv_ddxq_hxtext = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_hxtext, "field 'tv_ddxq_hxtext'", TextView.class);

        target.ll_ddxq_ddxx = Utils.findRequiredViewAsType(source, R.id.ll_ddxq_ddxx, "field 'll_ddxq_ddxx'", LinearLayout.class);

        target.sv_ddxq = Utils.findRequiredViewAsType(source, R.id.sv_ddxq, "field 'sv_ddxq'", ScrollView.class);

        view = Utils.findRequiredView(source, R.id.rl_ddxq_hxmbg, "field 'rl_ddxq_hxmbg' and method 'onViewClicked'");
        target.rl_ddxq_hxmbg = Utils.castView(view, R.id.rl_ddxq_hxmbg, "field 'rl_ddxq_hxmbg'", RelativeLayout.class);
        viewRlDdxqHxmbg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.iv_ddxq_hxmbg = Utils.findRequiredViewAsType(source, R.id.iv_ddxq_hxmbg, "field 'iv_ddxq_hxmbg'", ImageView.class);
        target.tv_ddxq_hxmbgtext = Utils.findRequiredViewAsType(source, R.id.tv_ddxq_hxmbgtext, "field 'tv_ddxq_hxmbgtext'", TextView.class);

        // Only the click method is bound for the back button; no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.iv_zfjg_back, "method 'onViewClicked'");
        viewIvZfjgBack = view;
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
        // Copied to a local so the field can be cleared first and the activity's fields still
        // nulled through the local.
        QgouDingdanDetail2_4Activity target = this.target;
        // Guards against a second unbind, since the field is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor filled so the activity no longer holds the views; any
        // field added to the constructor needs a matching line here.
        target.ivDdxqImg = null;
        target.rcDdxqImg = null;
        target.tvDdxqName = null;
        target.tvDdxqHylj = null;
        target.llDdxqHylj = null;
        target.tvDdxqJfbtTag = null;
        target.tvDdxqSstkTag = null;
        target.llDdxqXiangou = null;
        target.tvDdxqSytime = null;
        target.rlSpInfos = null;

        target.tvDdxqSjname = null;
        target.tvDdxqSjyysj = null;
        target.tvDdxqSjdh = null;
        target.llDdxqSjdh = null;
        target.tvDdxqSjdz = null;
        target.llDdxqSjdz = null;
        target.rlDdxqSjinfo = null;
        target.tvDdxqJiage = null;
        target.tvDdxqHdtj = null;
        target.tvDdxqKthy = null;
        target.llDdxqKthy = null;
        target.tvDdxqHyyh = null;
        target.llDdxqHyyh = null;
        target.tvDdxqJfbt = null;
        target.llDdxqJfbt = null;
        target.tvDdxqZffs = null;
        target.tvDdxqFk = null;
        target.llDdxqZfmx = null;
        target.fehfhwi = null;

        target.tvDdxqShname = null;
        target.tvDdxqShphone = null;
        target.tvDdxqShdz = null;
        target.rlDdxqShdz = null;

        target.tvDdxqDdh = null;
        target.llDdxqDdh = null;
        target.tvDdxqFksj = null;

        target.tvDdxqHxm = null;
        target.ivDdxqHemimg = null;
        target.ivDdxqHexiaoma = null;
        target.tv_ddxq_hxjf = null;
        target.tv_ddxq_hxtext = null;

        target.ll_ddxq_ddxx = null;

        target.sv_ddxq = null;

        target.rl_ddxq_hxmbg = null;

        target.iv_ddxq_hxmbg = null;

        target.tv_ddxq_hxmbgtext = null;

        // The anonymous listeners capture target, so removing them stops these views from keeping
        // the activity reachable after unbind.
        viewLlDdxqSjdh.setOnClickListener(null);
        viewLlDdxqSjdh = null;
        viewLlDdxqSjdz.setOnClickListener(null);
        viewLlDdxqSjdz = null;
        viewLlDdxqDdh.setOnClickListener(null);
        viewLlDdxqDdh = null;
        viewIvDdxqHemimg.setOnClickListener(null);
        viewIvDdxqHemimg = null;
        viewIvDdxqHexiaoma.setOnClickListener(null);
        viewIvDdxqHexiaoma = null;
        viewRlDdxqHxmbg.setOnClickListener(null);
        viewRlDdxqHxmbg = null;
        viewIvZfjgBack.setOnClickListener(null);
        viewIvZfjgBack = null;
    }
}
