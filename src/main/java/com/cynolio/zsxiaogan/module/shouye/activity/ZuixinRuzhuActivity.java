/*
 * Shows the newly joined merchants list on the generic activity_sj_huodong layout. initView sets
 * the title, and initData fills fl_container with a ShangJiaListFragment built from the
 * Api.ZUIXIN_RUZHU address followed by "?". The back icon calls onBackPressed.
 */
package com.cynolio.zsxiaogan.module.shouye.activity;

import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.module.shouye.fragment.ShangJiaListFragment;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;

public class ZuixinRuzhuActivity extends NormalBasicActivity {

    @BindView(R.id.tv_hd_title)
    TextView tvHdTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sj_huodong;
    }

    @Override
    protected void initView() {
        tvHdTitle.setText("最新入驻");
    }

    @Override
    public void statusBarColor() {
        // Only on API 23 and above does this make the status bar transparent with light-mode
        // icons. Below that this override does nothing, and it never calls the superclass version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColorForSwipeBack2(this, ResourceUtils.getColor(R.color.transparent));
            StatusBarUtil.setStatusBarLightMode(this);
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace rather than add, so any fragment already in fl_container is swapped out instead
        // of stacked.
        transaction.replace(R.id.fl_container, ShangJiaListFragment.newInstance(Api.ZUIXIN_RUZHU + "?"));
        transaction.commit();
    }


    @OnClick(R.id.iv_title_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
