/*
 * Connects SiliaoDetaiActivity's @BindView fields and its @OnClick handler to views in a given
 * view tree, and later breaks those links. The constructor looks up each required id, casts it to
 * the field type and assigns it. For four views it also installs a DebouncingOnClickListener that
 * forwards to onViewClicked. Those clickable views are kept in their own fields so unbind can
 * remove their listeners after nulling the activity's fields.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_4;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

public class SiliaoDetaiActivity_ViewBinding implements Unbinder {
    private SiliaoDetaiActivity target;

    private View view2131296784;

    private View view2131296682;

    private View view2131296351;

    private View view2131296783;

    @UiThread
    public SiliaoDetaiActivity_ViewBinding(SiliaoDetaiActivity target) {
        // The one-argument form searches the activity window's decor view, so it must be called
        // after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SiliaoDetaiActivity_ViewBinding(final SiliaoDetaiActivity target, View source) {
        this.target = target;

        // findRequiredView and its variants throw when an id is absent from source, so every id
        // here must exist in the layout; the quoted text names the field or method in that error.
        target.tvSiliaoName = Utils.findRequiredViewAsType(source, R.id.tv_siliao_name, "field 'tvSiliaoName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_siliao_usericon, "field 'ivSiliaoUsericon' and method 'onViewClicked'");
        // The avatar is both a field and a click source, so it is found once and used for both.
        target.ivSiliaoUsericon = Utils.castView(view, R.id.iv_siliao_usericon, "field 'ivSiliaoUsericon'", MyCircleImageView.class);
        view2131296784 = view;
        // DebouncingOnClickListener ignores clicks that arrive too close together, so a double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etLtContent = Utils.findRequiredViewAsType(source, R.id.et_lt_content, "field 'etLtContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_liaotian_emoji, "field 'iv_liaotian_emoji' and method 'onViewClicked'");
        target.iv_liaotian_emoji = Utils.castView(view, R.id.iv_liaotian_emoji, "field 'iv_liaotian_emoji'", ImageView.class);
        view2131296682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_siliao_fasong, "field 'btSiliaoFasong' and method 'onViewClicked'");
        target.btSiliaoFasong = Utils.castView(view, R.id.bt_siliao_fasong, "field 'btSiliaoFasong'", ImageView.class);
        view2131296351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ff_imContainer = Utils.findRequiredViewAsType(source, R.id.ff_imContainer, "field 'ff_imContainer'", FrameLayout.class);
        target.llLtShuru = Utils.findRequiredViewAsType(source, R.id.ll_lt_shuru, "field 'llLtShuru'", LinearLayout.class);
        target.rv_siliao_detail = Utils.findRequiredViewAsType(source, R.id.rv_siliao_detail, "field 'rv_siliao_detail'", RecyclerView.class);
        // These two are bound as plain View, with no cast.
        target.view_softkeyboxl = Utils.findRequiredView(source, R.id.view_softkeybox, "field 'view_softkeyboxl'");
        target.viewJiaview = Utils.findRequiredView(source, R.id.view_jiaview, "field 'viewJiaview'");
        // The back button has no field; it is found only to attach the click handler and is kept
        // in view2131296783 for unbind.
        view = Utils.findRequiredView(source, R.id.iv_siliao_back, "method 'onViewClicked'");
        view2131296783 = view;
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
        SiliaoDetaiActivity target = this.target;
        // A second unbind call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSiliaoName = null;
        target.ivSiliaoUsericon = null;
        target.etLtContent = null;
        target.iv_liaotian_emoji = null;
        target.btSiliaoFasong = null;
        target.ff_imContainer = null;
        target.llLtShuru = null;
        target.rv_siliao_detail = null;
        target.view_softkeyboxl = null;
        target.viewJiaview = null;

        // Listeners are cleared so the views no longer reference this binding or the activity.
        view2131296784.setOnClickListener(null);
        view2131296784 = null;
        view2131296682.setOnClickListener(null);
        view2131296682 = null;
        view2131296351.setOnClickListener(null);
        view2131296351 = null;
        view2131296783.setOnClickListener(null);
        view2131296783 = null;
    }
}
