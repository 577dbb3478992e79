/*
 * Merchant-activity screen with a fixed title, holding a single ToutiaoNewsFragment that loads the
 * news feed with the type=60 query. It changes the status bar only on Android M and later, and its
 * back button behaves exactly like the system back key.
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
import com.cynolio.zsxiaogan.module.shouye.fragment.ToutiaoNewsFragment;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;

//商家活动
public class SjHuodongActivity extends NormalBasicActivity {


    @BindView(R.id.tv_hd_title)
    TextView tvHdTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sj_huodong;
    }

    @Override
    protected void initView() {
        tvHdTitle.setText("商家活动");
    }

    @Override
    public void statusBarColor() {
        // Nothing is changed below API 23, so older devices keep whatever status bar the base
        // class sets up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏背景色
            StatusBarUtil.setColorForSwipeBack2(this, ResourceUtils.getColor(R.color.transparent));
            //修改图标和文字颜色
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
        // The query is appended straight to Api.TOUTIAO_NEWS, so that constant must not already
        // contain a query string.
        ToutiaoNewsFragment newsFragment = ToutiaoNewsFragment.newInstance(Api.TOUTIAO_NEWS+"?type=60");
        // replace removes any fragment already in fl_container, so calling initData again does not
        // stack feeds. commit runs the change asynchronously.
        transaction.replace(R.id.fl_container, newsFragment);
        transaction.commit();
    }


    @OnClick(R.id.iv_hd_back)
    public void onViewClicked() {
      // Sends the click to onBackPressed, so any back handling in the base class also applies to
      // this button.
      onBackPressed();
    }
}
