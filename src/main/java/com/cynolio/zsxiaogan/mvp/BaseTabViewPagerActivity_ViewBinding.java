/*
 * Binds an activity's title text, tab layout, view pager and add-icon views to its fields by
 * resource id, and sends debounced clicks on the back view to its onViewClicked. The one-argument
 * constructor looks the views up in the window's decor view, so the activity's content must
 * already be set. unbind clears the fields and the click listener and may run only once per
 * binding.
 */
package com.cynolio.zsxiaogan.mvp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cynolio.zsxiaogan.R;

public class BaseTabViewPagerActivity_ViewBinding implements Unbinder {
    private BaseTabViewPagerActivity target;

    /**
     * Holds the back view so that unbind can detach the listener that the constructor attached.
     */
    private View view2131296728;

    @UiThread
    public BaseTabViewPagerActivity_ViewBinding(BaseTabViewPagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseTabViewPagerActivity_ViewBinding(final BaseTabViewPagerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error that names the field if the id is absent from
        // source or has another type, so every view bound here must exist in the layout.
        target.tvRemenTitle = Utils.findRequiredViewAsType(source, R.id.tv_remen_title, "field 'tvRemenTitle'", TextView.class);
        target.xtabRmsj = Utils.findRequiredViewAsType(source, R.id.xtab_rmsj, "field 'xtabRmsj'", XTabLayout.class);
        target.vpRmsj = Utils.findRequiredViewAsType(source, R.id.vp_rmsj, "field 'vpRmsj'", ViewPager.class);
        target.iv_add_new_infos = Utils.findRequiredViewAsType(source, R.id.iv_add_new_infos, "field 'iv_add_new_infos'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_remen_back, "method 'onViewClicked'");
        view2131296728 = view;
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
        BaseTabViewPagerActivity target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind call throws
        // instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRemenTitle = null;
        target.xtabRmsj = null;
        target.vpRmsj = null;
        target.iv_add_new_infos = null;

        view2131296728.setOnClickListener(null);
        view2131296728 = null;
    }
}
