/*
 * Shows the full school list as four tabs titled from mTitles, each page a XuexiaoListFragment.
 * The first newInstance argument differs per tab (0, 3, 4, 5 in title order). The second argument
 * is shared by all four: 0 at start, 1 after the first filter button and 2 after the second. A
 * filter click rebuilds all four fragments with the new second argument and hands them to the same
 * pager adapter, so the tabs and their order stay the same.
 */
package com.cynolio.zsxiaogan.module.shouye.xuequ;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.shouye.adapter.MyViewPagerFragmentAdapter;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;

import java.util.ArrayList;
import java.util.List;

import www.linwg.org.lib.LCardView;

public class XuequListActivity extends NormalBasicActivity {


    @BindView(R.id.xtab_xxlist)
    XTabLayout xtabXxlist;
    @BindView(R.id.lc_xxlist_sx)
    LCardView lcXxlistSx;
    @BindView(R.id.vp_rmsj)
    ViewPager vpRmsj;

    /**
     * Tab titles in page order; each index must line up with the fragment added at the same
     * position in mFragments.
     */
    private String[] mTitles = {"全部", "市直", "孝南", "高新",};

    private List<Fragment> mFragments = new ArrayList<>();
    private MyViewPagerFragmentAdapter mViewPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xuequ_tablist;
    }

    @Override
    protected void initView() {
        mFragments.add(XuexiaoListFragment.newInstance(0, 0));
        mFragments.add(XuexiaoListFragment.newInstance(3, 0));
        mFragments.add(XuexiaoListFragment.newInstance(4, 0));
        mFragments.add(XuexiaoListFragment.newInstance(5, 0));
        mViewPagerAdapter = new MyViewPagerFragmentAdapter(getSupportFragmentManager(), mTitles, mFragments);
        vpRmsj.setAdapter(mViewPagerAdapter);
        // With four pages, a limit of 4 keeps every page alive once created, so switching tabs
        // does not recreate fragments.
        vpRmsj.setOffscreenPageLimit(4);
        // The tabs are bound to the pager only after the adapter is set, so they can take their
        // labels from it.
        xtabXxlist.setupWithViewPager(vpRmsj);
        xtabXxlist.setTabsFromPagerAdapter(mViewPagerAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.iv_xxlist_back, R.id.ll_xxlist_shaixuan, R.id.tv_xxlist_xiaoxue, R.id.tv_xxlist_zhongxue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_xxlist_back:
                onBackPressed();
                break;
            //筛选
            case R.id.ll_xxlist_shaixuan:
                if (lcXxlistSx.getVisibility() == View.VISIBLE) {
                    lcXxlistSx.setVisibility(View.GONE);
                } else {
                    lcXxlistSx.setVisibility(View.VISIBLE);
                }
                break;
            //小学
            case R.id.tv_xxlist_xiaoxue:
                lcXxlistSx.setVisibility(View.GONE);

                // The list is cleared and refilled in place, with the same tab order and first
                // arguments as initView, then passed to the adapter; notifyDataSetChanged makes
                // the pager refresh its pages.
                mFragments.clear();
                mFragments.add(XuexiaoListFragment.newInstance(0, 1));
                mFragments.add(XuexiaoListFragment.newInstance(3, 1));
                mFragments.add(XuexiaoListFragment.newInstance(4, 1));
                mFragments.add(XuexiaoListFragment.newInstance(5, 1));
                mViewPagerAdapter.setfragments(mFragments);
                mViewPagerAdapter.notifyDataSetChanged();
                break;
            //中学
            case R.id.tv_xxlist_zhongxue:
                lcXxlistSx.setVisibility(View.GONE);
                mFragments.clear();
                mFragments.add(XuexiaoListFragment.newInstance(0, 2));
                mFragments.add(XuexiaoListFragment.newInstance(3, 2));
                mFragments.add(XuexiaoListFragment.newInstance(4, 2));
                mFragments.add(XuexiaoListFragment.newInstance(5, 2));
                mViewPagerAdapter.setfragments(mFragments);
                mViewPagerAdapter.notifyDataSetChanged();
                break;
        }
    }
}
