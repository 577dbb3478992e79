/*
 * A tab-pager base that adds a tv_enterTo label and two hooks. setThePageLinit chooses how many
 * off-screen pages are kept. setWitchPage runs last, after the tabs exist, so a subclass can
 * choose the starting tab. initTab_Fragments must fill mTitles and mFragments before the adapter
 * is built.
 */
package com.cynolio.zsxiaogan.mvp;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.shouye.adapter.MyViewPagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabViewPagerActivity_Expend extends NormalBasicActivity {
    @BindView(R.id.tv_remen_title)
    public TextView tvRemenTitle;
    @BindView(R.id.xtab_rmsj)
    public XTabLayout xtabRmsj;
    @BindView(R.id.vp_rmsj)
    public ViewPager vpRmsj;
    @BindView(R.id.tv_enterTo)
    public TextView tv_enterTo;
    public List<Fragment> mFragments=new ArrayList<>();

    public String[] mTitles;
    public String[] fenleiID;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_tab_viewpager_expend;
    }

    @Override
    protected void initView() {
        addFragment();
    }

    public void addFragment() {
        initTab_Fragments();
        MyViewPagerFragmentAdapter mViewPagerAdapter = new MyViewPagerFragmentAdapter(getSupportFragmentManager(),mTitles, mFragments);
        vpRmsj.setAdapter(mViewPagerAdapter);
        setThePageLinit();
        xtabRmsj.setupWithViewPager(vpRmsj);
        xtabRmsj.setTabsFromPagerAdapter(mViewPagerAdapter);
        // Runs after the tabs are linked, so a page selected here also shows as selected in the
        // tab strip.
        setWitchPage();
    }

    /**
     * Does nothing by default, which leaves the pager on its first page.
     */
    public void setWitchPage() {

    }

    /**
     * Keeps one page on each side by default; a subclass can override this to keep more.
     */
    public void setThePageLinit() {
        vpRmsj.setOffscreenPageLimit(1);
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
