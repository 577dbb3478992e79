/*
 * Hosts the contest screen: a tab bar over a ViewPager with three fragments (intro, rules, video
 * list) paired by index with mTitles. It also handles video fullscreen. Turning to landscape hides
 * the status bar and turning back to portrait shows it. The back key first goes to the shared
 * player manager, and the screen closes only if the manager does not consume it.
 */
package com.cynolio.zsxiaogan.module.shouye.bannerhuodong;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.shouye.adapter.MyViewPagerFragmentAdapter;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class ShouyeBannerHuodongActivity extends NormalBasicActivity {


    @BindView(R.id.xtab_hd)
    XTabLayout xtabHd;
    @BindView(R.id.vp_sybnhd)
    ViewPager vpSybnhd;


    /**
     * Titles line up by index with mFragments, so both must keep the same length and order.
     */
    public String[] mTitles = {"大赛介绍", "大赛规则", "作品展示"};
    public List<Fragment> mFragments = new ArrayList<>();

    @Override
    public void statusBarColor() {
        // The status bar is coloured only on API 23 or higher; older versions keep the theme's
        // colour.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setColor(this, Color.parseColor("#002587"));   //设置状态栏颜色
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shouyebanner_huodong;
    }

    @Override
    protected void initView() {
        mFragments.add(new BannerHdJieshaoFragment());
        mFragments.add(new BannerHdGuizeFragment());
        mFragments.add(new BannerHdVideosFragment());
        MyViewPagerFragmentAdapter mViewPagerAdapter = new MyViewPagerFragmentAdapter(getSupportFragmentManager(), mTitles, mFragments);
        vpSybnhd.setAdapter(mViewPagerAdapter);
        // A limit of 3 keeps every page alive while switching tabs, so the video list and its
        // players are not torn down when the user moves to another tab.
        vpSybnhd.setOffscreenPageLimit(3);
        xtabHd.setupWithViewPager(vpSybnhd);
        xtabHd.setTabsFromPagerAdapter(mViewPagerAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // onBackPressd returns true when the player consumed the press, for example by leaving
        // fullscreen; only otherwise does the activity close.
        if (!NiceVideoPlayerManager.instance().onBackPressd()) {
            super.onBackPressed();
        }
    }

}
