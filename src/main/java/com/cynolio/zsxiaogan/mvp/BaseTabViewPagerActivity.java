/*
 * Base activity that shows a strip of titled tabs over a pager of fragments. In initView, the
 * subclass's initTab_Fragments fills mTitles and mFragments. Both are then passed to the pager
 * adapter, and the pager is linked to the XTabLayout. The back icon only calls onBackPressed.
 */
package com.cynolio.zsxiaogan.mvp;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.shouye.adapter.MyViewPagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabViewPagerActivity extends NormalBasicActivity {
    @BindView(R.id.tv_remen_title)
    public TextView tvRemenTitle;
    @BindView(R.id.xtab_rmsj)
    public XTabLayout xtabRmsj;
    @BindView(R.id.vp_rmsj)
    public ViewPager vpRmsj;
    @BindView(R.id.iv_add_new_infos)
    public ImageView iv_add_new_infos;
    /**
     * mTitles and mFragments are read right after initTab_Fragments returns, so both must be
     * filled there and kept in matching order.
     */
    public List<Fragment> mFragments=new ArrayList<>();

    public String[] mTitles;
    public String[] fenleiID;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_tab_viewpager;
    }

    @Override
    protected void initView() {
        addFragment();
    }

    public void addFragment() {
        initTab_Fragments();
        MyViewPagerFragmentAdapter mViewPagerAdapter = new MyViewPagerFragmentAdapter(getSupportFragmentManager(),mTitles, mFragments);
        vpRmsj.setAdapter(mViewPagerAdapter);
        // Keeps one page on each side of the current page alive.
        vpRmsj.setOffscreenPageLimit(1);
        xtabRmsj.setupWithViewPager(vpRmsj);
        // Builds the tabs from the same adapter, after the pager has been linked.
        xtabRmsj.setTabsFromPagerAdapter(mViewPagerAdapter);
    }

    protected abstract void initTab_Fragments();

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_remen_back})
    public void onViewClicked() {
        onBackPressed();
    }
}
