/*
 * Hosts a ShangJiaListFragment built for Api.SHANGJIA_HEIKA_VIP inside the reused
 * activity_sj_huodong layout. It sets a fixed title, wires the back icon to onBackPressed, and
 * hosts the fragment in fl_container. On Android 6.0 and above it also makes the status bar
 * transparent with light mode.
 */
package com.cynolio.zsxiaogan.module.shangjia.activity;

import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.module.shouye.fragment.ShangJiaListFragment;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;

public class VipShangjiaListActivity extends NormalBasicActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sj_huodong;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_hd_title)).setText("黑卡商家");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_hd_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void statusBarColor() {
        // Below API 23 nothing is changed, so the status bar keeps its default look on those
        // devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColorForSwipeBack2(this, ResourceUtils.getColor(R.color.transparent));
            StatusBarUtil.setStatusBarLightMode(this);
        }
    }

    /**
     * replace, rather than add, removes any fragment already in fl_container, so a second run
     * leaves one list instead of stacking two.
     */
    @Override
    protected void initData() {
        //1.获取Fragment管理者对象
        FragmentManager fm = getSupportFragmentManager();
        //2.开始事务
        FragmentTransaction transaction = fm.beginTransaction();
        //3.添加fragment
        transaction.replace(R.id.fl_container, ShangJiaListFragment.newInstance(Api.SHANGJIA_HEIKA_VIP));
        //4.提交事务
        transaction.commit();
    }
}
