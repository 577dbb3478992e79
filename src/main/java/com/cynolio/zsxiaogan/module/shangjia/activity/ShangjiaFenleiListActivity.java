/*
 * Shows one second-level category as three tabs. initView reads the category names, the id and the
 * title from the intent. It creates one ShangjiaErTabFragment per tab, with third arguments 3, 1
 * and 2, in title order. The fragments go through the pager adapter into the tab layout. The back
 * icon's click, bound by the view binding class, calls onBackPressed.
 */
package com.cynolio.zsxiaogan.module.shangjia.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.shangjia.fragment.ShangjiaErTabFragment;
import com.cynolio.zsxiaogan.module.shouye.adapter.MyViewPagerFragmentAdapter;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;

import java.util.ArrayList;
import java.util.List;

public class ShangjiaFenleiListActivity extends NormalBasicActivity {


    @BindView(R.id.tv_sjfl_title)
    TextView tvSjflTitle;

    @BindView(R.id.xtab_sjfl)
    XTabLayout xtabSjfl;

    @BindView(R.id.vp_sjfl)
    ViewPager vpSjfl;

    /**
     * Titles and mFragments pair by index: position 0 shows the fragment made with 3, position 1
     * with 1, and position 2 with 2.
     */
    public String[] mTitles = {"附近", "热门", "新入"};
    public List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sj_yiji_tab;
    }

    @Override
    protected void initView() {
        String erjiFenleiNames = getIntent().getStringExtra("erjiFenleiNames");
        String erjiFenleiID = getIntent().getStringExtra("erjiFenleiID");
        tvSjflTitle.setText(getIntent().getStringExtra("type_name"));
        // All three tabs share the same names and id and differ only in the third argument.
        mFragments.add(ShangjiaErTabFragment.newInstance(erjiFenleiNames, erjiFenleiID, 3));
        mFragments.add(ShangjiaErTabFragment.newInstance(erjiFenleiNames, erjiFenleiID, 1));
        mFragments.add(ShangjiaErTabFragment.newInstance(erjiFenleiNames, erjiFenleiID, 2));
        MyViewPagerFragmentAdapter mViewPagerAdapter = new MyViewPagerFragmentAdapter(getSupportFragmentManager(),
                mTitles, mFragments);
        vpSjfl.setAdapter(mViewPagerAdapter);
        // With three pages, a limit of 3 keeps every tab's fragment alive, so switching tabs does
        // not recreate them.
        vpSjfl.setOffscreenPageLimit(3);
        // Tabs are built from the pager, taking their labels from the titles given to the adapter.
        xtabSjfl.setupWithViewPager(vpSjfl);
        xtabSjfl.setTabsFromPagerAdapter(mViewPagerAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The click is wired up in the view binding class rather than in initListener.
     */
    @OnClick(R.id.iv_sjfl_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
