/*
 * Binds the views of a FabuInfoDetailActivity layout to the activity's fields, wires two click
 * handlers, and later clears both. The one-argument constructor uses the window's decor view as
 * the lookup root and passes it to the two-argument constructor. That constructor looks up each
 * required view by id and assigns it to the target, throwing with the quoted field description if
 * a view is missing or has the wrong type. Both clickable containers forward clicks to
 * onViewClicked, and their views are kept so unbind can detach the listeners; a second unbind call
 * throws.
 */
package com.cynolio.zsxiaogan.module.fabu_info_details.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class FabuInfoDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it stays set until unbind, and null here means the bindings were already
     * cleared.
     */
    private FabuInfoDetailActivity target;

    /**
     * Held only so unbind can remove the click listener from the ll_fabu_sc container; the next
     * field does the same for the ll_fabu_share container.
     */
    private View view2131296994;
    private View view2131296996;

    @UiThread
    public FabuInfoDetailActivity_ViewBinding(FabuInfoDetailActivity target) {
        // The decor view contains the whole window content, so every id in the activity's layout
        // can be found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FabuInfoDetailActivity_ViewBinding(final FabuInfoDetailActivity target, View source) {
        this.target = target;

        target.tvFabudtailTitle = Utils.findRequiredViewAsType(source, R.id.tv_fabudtail_title, "field 'tvFabudtailTitle'", TextView.class);
        target.tvZpdtailTime = Utils.findRequiredViewAsType(source, R.id.tv_zpdtail_time, "field 'tvZpdtailTime'", TextView.class);
        target.tvZpdtailLiulanNum = Utils.findRequiredViewAsType(source, R.id.tv_zpdtail_liulanNum, "field 'tvZpdtailLiulanNum'", TextView.class);
        target.tvFabuLabelone = Utils.findRequiredViewAsType(source, R.id.tv_fabu_labelone, "field 'tvFabuLabelone'", TextView.class);
        target.tvFabuLabeltwo = Utils.findRequiredViewAsType(source, R.id.tv_fabu_labeltwo, "field 'tvFabuLabeltwo'", TextView.class);
        target.tvZpdtailDizhi = Utils.findRequiredViewAsType(source, R.id.tv_zpdtail_dizhi, "field 'tvZpdtailDizhi'", TextView.class);
        target.tv_jianjie_title = Utils.findRequiredViewAsType(source, R.id.tv_jianjie_title, "field 'tv_jianjie_title'", TextView.class);
        target.tvJianjieContentZp = Utils.findRequiredViewAsType(source, R.id.tv_jianjie_content_zp, "field 'tvJianjieContentZp'", TextView.class);
        target.rvJianjiePicsZp = Utils.findRequiredViewAsType(source, R.id.rv_jianjiePics_zp, "field 'rvJianjiePicsZp'", RecyclerView.class);
        // This view is both stored in a field and given a click listener, so it is fetched untyped
        // first and cast to LinearLayout separately; the description names both uses for the error
        // message.
        View view = Utils.findRequiredView(source, R.id.ll_fabu_sc, "field 'll_fabu_sc' and method 'onViewClicked'");
        target.ll_fabu_sc = Utils.castView(view, R.id.ll_fabu_sc, "field 'll_fabu_sc'", LinearLayout.class);
        view2131296994 = view;
        // ButterKnife's debouncing listener drops repeat taps that arrive before the previous
        // click is handled, so onViewClicked is not run twice by one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_fabu_collection = Utils.findRequiredViewAsType(source, R.id.iv_fabu_collection, "field 'iv_fabu_collection'", ImageView.class);
        target.tv_fabu_sc = Utils.findRequiredViewAsType(source, R.id.tv_fabu_sc, "field 'tv_fabu_sc'", TextView.class);
        target.tv_fabu_phone = Utils.findRequiredViewAsType(source, R.id.tv_fabu_phone, "field 'tv_fabu_phone'", TextView.class);
        // The share container has no field on the activity; only its click is bound, so the local
        // view variable is reused and no cast is needed.
        view = Utils.findRequiredView(source, R.id.ll_fabu_share, "method 'onViewClicked'");
        view2131296996 = view;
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
        FabuInfoDetailActivity target = this.target;
        // Guards against a second unbind, which would otherwise call setOnClickListener on the
        // already nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFabudtailTitle = null;
        target.tvZpdtailTime = null;
        target.tvZpdtailLiulanNum = null;
        target.tvFabuLabelone = null;
        target.tvFabuLabeltwo = null;
        target.tvZpdtailDizhi = null;
        target.tv_jianjie_title = null;
        target.tvJianjieContentZp = null;
        target.rvJianjiePicsZp = null;
        target.ll_fabu_sc = null;
        target.iv_fabu_collection = null;
        target.tv_fabu_sc = null;
        target.tv_fabu_phone = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        view2131296994.setOnClickListener(null);
        view2131296994 = null;
        view2131296996.setOnClickListener(null);
        view2131296996 = null;
    }
}
