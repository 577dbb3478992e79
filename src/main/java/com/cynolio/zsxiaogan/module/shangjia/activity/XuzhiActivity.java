/*
 * Shows one of two notice texts, chosen by the int extra "xuzhi_type", with a back icon that
 * closes the screen.
 */
package com.cynolio.zsxiaogan.module.shangjia.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.ResourceUtils;

public class XuzhiActivity extends NormalBasicActivity {

    @BindView(R.id.tv_xuzhi_context)
    TextView tvXuzhiContext;
    @BindView(R.id.tv_xuzhi_title)
    TextView tvXuzhiTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xuzhi;
    }

    @Override
    protected void initView() {
        // The default of 2 sends a missing extra to the else branch. Only the value 1 shows the
        // fabu_xuzhi text; any other value, such as 0 or 3, shows sjrz_xuzhi.
        if (getIntent().getIntExtra("xuzhi_type", 2) == 1) {
            tvXuzhiTitle.setText("信息发布须知");
            tvXuzhiContext.setText(ResourceUtils.getString(R.string.fabu_xuzhi));
        } else {
            tvXuzhiTitle.setText("商家入驻须知");
            tvXuzhiContext.setText(ResourceUtils.getString(R.string.sjrz_xuzhi));
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Bound by ButterKnife to iv_xuzhi_back; it takes no view argument since it has a single
     * source.
     */
    @OnClick(R.id.iv_xuzhi_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
