/*
 * Connects SerachActivity's @BindView fields and @OnClick method to its layout. The constructor
 * looks up each id under the given root view and assigns it, failing if a required view is
 * missing. It also routes clicks on the back and search buttons to onViewClicked through
 * debouncing listeners. unbind reverses all of this, clearing every field and both listeners, and
 * may succeed only once.
 */
package com.cynolio.zsxiaogan.module.serach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cynolio.zsxiaogan.R;

public class SerachActivity_ViewBinding implements Unbinder {
    private SerachActivity target;

    /**
     * Kept so unbind can detach the listeners set on these two views.
     */
    private View view2131296751;
    private View view2131296752;

    @UiThread
    public SerachActivity_ViewBinding(SerachActivity target) {
        // Searches the window's decor view, so it must run after the activity's content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SerachActivity_ViewBinding(final SerachActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view has another type, naming the field in the
        // message.
        target.etSearchText = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'etSearchText'", EditText.class);
        target.rvSearchRemen = Utils.findRequiredViewAsType(source, R.id.rv_search_remen, "field 'rvSearchRemen'", RecyclerView.class);
        target.rvSearchLishi = Utils.findRequiredViewAsType(source, R.id.rv_search_lishi, "field 'rvSearchLishi'", RecyclerView.class);
        target.llSearchRemen = Utils.findRequiredViewAsType(source, R.id.ll_search_remen, "field 'llSearchRemen'", LinearLayout.class);
        target.xtabSearch = Utils.findRequiredViewAsType(source, R.id.xtab_search, "field 'xtabSearch'", XTabLayout.class);
        target.vpSearch = Utils.findRequiredViewAsType(source, R.id.vp_search, "field 'vpSearch'", ViewPager.class);
        target.llSearchReslut = Utils.findRequiredViewAsType(source, R.id.ll_search_reslut, "field 'llSearchReslut'", LinearLayout.class);
        target.tv_lishi_search = Utils.findRequiredViewAsType(source, R.id.tv_lishi_search, "field 'tv_lishi_search'", TextView.class);
        target.tv_remen_text = Utils.findRequiredViewAsType(source, R.id.tv_remen_text, "field 'tv_remen_text'", TextView.class);
        // The clicked view is passed on unchanged, so onViewClicked tells the two buttons apart by
        // its id.
        view = Utils.findRequiredView(source, R.id.iv_seach_back, "method 'onViewClicked'");
        view2131296751 = view;
        // ButterKnife's debouncing listener ignores further clicks until its reset runs on the
        // next posted frame, so a rapid double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search_button, "method 'onViewClicked'");
        view2131296752 = view;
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
        SerachActivity target = this.target;
        // A second call fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearchText = null;
        target.rvSearchRemen = null;
        target.rvSearchLishi = null;
        target.llSearchRemen = null;
        target.xtabSearch = null;
        target.vpSearch = null;
        target.llSearchReslut = null;
        target.tv_lishi_search = null;
        target.tv_remen_text = null;

        // The anonymous listeners capture the activity, so clearing them releases that reference
        // along with the fields above.
        view2131296751.setOnClickListener(null);
        view2131296751 = null;
        view2131296752.setOnClickListener(null);
        view2131296752 = null;
    }
}
