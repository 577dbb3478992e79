/*
 * Looks up YouhuiHtmlActivity's seven views by id under a root view, assigns them to its fields,
 * and sends clicks on iv_the_back to its no-argument onViewClicked. unbind reverses this only
 * once: it nulls each field and removes the back listener, and a second call throws because target
 * is then null.
 */
package com.cynolio.zsxiaogan.module.shangjia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.view.myround.RCImageView;

public class YouhuiHtmlActivity_ViewBinding implements Unbinder {
    private YouhuiHtmlActivity target;

    /**
     * Held only so unbind can detach the listener; the activity has no field for this view.
     */
    private View viewIvTheBack;

    @UiThread
    public YouhuiHtmlActivity_ViewBinding(YouhuiHtmlActivity target) {
        // Searches the whole window from its decor view, so the content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YouhuiHtmlActivity_ViewBinding(final YouhuiHtmlActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the stated class, and the
        // quoted text names the field in that error.
        target.rc_youhui_icon = Utils.findRequiredViewAsType(source, R.id.rc_taocan_icon, "field 'rc_youhui_icon'", RCImageView.class);
        target.tvTaocanTitle = Utils.findRequiredViewAsType(source, R.id.tv_taocan_title, "field 'tvTaocanTitle'", TextView.class);
        target.tvTaocanSummary = Utils.findRequiredViewAsType(source, R.id.tv_taocan_summary, "field 'tvTaocanSummary'", TextView.class);
        target.tvPriceHeikaNum = Utils.findRequiredViewAsType(source, R.id.tv_price_heika_num, "field 'tvPriceHeikaNum'", TextView.class);
        target.tvPriceYuanlai = Utils.findRequiredViewAsType(source, R.id.tv_price_yuanlai, "field 'tvPriceYuanlai'", TextView.class);
        target.web_youhui = Utils.findRequiredViewAsType(source, R.id.web_youhui, "field 'web_youhui'", WebView.class);
        // Bound as a plain View, so any view class is accepted for the loading indicator.
        target.view_taocan_loading = Utils.findRequiredView(source, R.id.view_taocan_loading, "field 'view_taocan_loading'");
        View view = Utils.findRequiredView(source, R.id.iv_the_back, "method 'onViewClicked'");
        viewIvTheBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YouhuiHtmlActivity target = this.target;
        // Guards against a second unbind, when target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rc_youhui_icon = null;
        target.tvTaocanTitle = null;
        target.tvTaocanSummary = null;
        target.tvPriceHeikaNum = null;
        target.tvPriceYuanlai = null;
        target.web_youhui = null;
        target.view_taocan_loading = null;

        // Removing the listener drops the anonymous object that captures target.
        viewIvTheBack.setOnClickListener(null);
        viewIvTheBack = null;
    }
}
