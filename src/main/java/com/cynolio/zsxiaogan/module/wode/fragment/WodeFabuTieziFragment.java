/*
 * Builds a three-tab pager of the user's posts, one tab each for the statuses "审核中", "已通过" and
 * "未通过". Each tab is a FabuInfoListFragment whose URL adds the status number 1, 2 or 3 and the
 * current user id to Api.WODE_FABU_LIST, with list mode 3. initView finds the tab layout and
 * pager, and initData depends on both already being set.
 */
package com.cynolio.zsxiaogan.module.wode.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.module.shouye.adapter.MyViewPagerFragmentAdapter;
import com.cynolio.zsxiaogan.module.shouye.fragment.FabuInfoListFragment;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class WodeFabuTieziFragment extends NormalBaseFragment {

    public List<Fragment> mFragments = new ArrayList<>();
    private XTabLayout xtab_sj_erji;
    private ViewPager vp_sj_erji;
    /**
     * The titles must stay in the same order as the fragments added in initData, since the adapter
     * receives both arrays together.
     */
    public String[] tabs = {"审核中", "已通过", "未通过"};


    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_wode_fabu_tiezi, null);
        xtab_sj_erji = (XTabLayout) view.findViewById(R.id.xtab_dt);
        vp_sj_erji = (ViewPager) view.findViewById(R.id.vp_dt);
        return view;
    }

    @Override
    public void initData() {
        // Constant.userID is read at this moment, so these URLs keep the id that was current when
        // the tabs were built.
        mFragments.add(FabuInfoListFragment.newInstance(Api.WODE_FABU_LIST + "1&userid=" + Constant.userID, 3));
        mFragments.add(FabuInfoListFragment.newInstance(Api.WODE_FABU_LIST + "2&userid=" + Constant.userID, 3));
        mFragments.add(FabuInfoListFragment.newInstance(Api.WODE_FABU_LIST + "3&userid=" + Constant.userID, 3));
        MyViewPagerFragmentAdapter mViewPagerAdapter = new MyViewPagerFragmentAdapter(getChildFragmentManager(), tabs, mFragments);
        vp_sj_erji.setAdapter(mViewPagerAdapter);
        // A limit of 2 keeps the pages on either side of the current one alive, so with three tabs
        // none is destroyed while switching.
        vp_sj_erji.setOffscreenPageLimit(2);
        xtab_sj_erji.setupWithViewPager(vp_sj_erji);
        xtab_sj_erji.setTabsFromPagerAdapter(mViewPagerAdapter);
    }
}
