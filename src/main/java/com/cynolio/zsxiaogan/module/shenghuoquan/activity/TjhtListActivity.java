/*
 * Shows three TjhtListFragment pages in a ViewPager linked to an XTabLayout and routes three
 * clicks to posting, topic search or back. Every page is built from the same
 * Api.TUIJIAN_TOPIC_LIST address with the suffix "1", "2" or "3". The base activity's hooks supply
 * the layout id, the status bar look and view setup. initView depends on the bound ViewPager and
 * tab layout already being present.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.activity;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.module.shenghuoquan.fragment.TjhtListFragment;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.FabuShqNewActivity;
import com.cynolio.zsxiaogan.module.shouye.adapter.MyViewPagerFragmentAdapter;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class TjhtListActivity extends NormalBasicActivity {


    @BindView(R.id.vp_topic_tuijian)
    ViewPager vpTopicTuijian;
    @BindView(R.id.xtab_topic_tuijian)
    XTabLayout xtabTopicTuijian;
    /**
     * Order must match mFragments: index 0 pairs with suffix "1", index 1 with "2", index 2 with
     * "3". Both lists go to the adapter together.
     */
    public String[] mTitles = {"推荐话题", "本周热门", "最新话题"};
    /**
     * Filled only by addFragment; each extra call would append three more fragments.
     */
    public List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tuijian_more_topic;
    }

    @Override
    public void statusBarColor() {
        // Runs only on API 23 and up; older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(TjhtListActivity.this, ResourceUtils.getColor((R.color.blue_color)));
            ViewGroup contentLayout = (ViewGroup) findViewById(android.R.id.content);
            // The first child of the content frame is the inflated layout root. Setting
            // fitsSystemWindows keeps it below the tinted status bar, and a null child is skipped.
            View childAt = contentLayout.getChildAt(0);
            if (childAt != null) {
                childAt.setFitsSystemWindows(true);
            }
            StatusBarUtil.setStatusBarDarkMode(TjhtListActivity.this);
        }
    }

    @Override
    protected void initView() {
        addFragment();
    }

    private void addFragment() {
        // For example, the second tab loads TUIJIAN_TOPIC_LIST followed by "2".
        mFragments.add(TjhtListFragment.newInstance(Api.TUIJIAN_TOPIC_LIST + "1"));// 推荐话题
        mFragments.add(TjhtListFragment.newInstance(Api.TUIJIAN_TOPIC_LIST + "2"));// 本周热门
        mFragments.add(TjhtListFragment.newInstance(Api.TUIJIAN_TOPIC_LIST + "3"));// 最新话题

        MyViewPagerFragmentAdapter mViewPagerAdapter = new MyViewPagerFragmentAdapter(getSupportFragmentManager(), mTitles, mFragments);
        vpTopicTuijian.setAdapter(mViewPagerAdapter);
        // With three pages, a limit of 2 keeps every fragment alive, so switching tabs does not
        // rebuild any page.
        vpTopicTuijian.setOffscreenPageLimit(2);
        // 将ViewPager 和 XTabLayout 连在一起.
        xtabTopicTuijian.setupWithViewPager(vpTopicTuijian);
        // Builds the tab entries from the adapter, whose titles come from mTitles.
        xtabTopicTuijian.setTabsFromPagerAdapter(mViewPagerAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_ts_fabu_dongtai, R.id.rl_topic_search_out, R.id.iv_topic_search_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ts_fabu_dongtai://发布动态
                IntentUtils.jumpToActivity(TjhtListActivity.this, FabuShqNewActivity.class, 2, false);
                break;
            case R.id.rl_topic_search_out:// 搜索话题
                // The search screen receives the extra "search_type" with the integer 2.
                IntentUtils.jumpToACtivityWihthParams(TjhtListActivity.this, TopicSearchActivity.class, 2, false, new String[]{"search_type"}, new Object[]{2});
                break;
            case R.id.iv_topic_search_back:
                // The back icon acts like the system back key.
                onBackPressed();
                break;
        }
    }
}
