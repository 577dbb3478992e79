/*
 * Tabbed screen of popular merchants. Tab titles come from the rmsj_fenlei string array, and each
 * tab gets a ShangjiaErTabFragment built from a names and ids constant pair, each with the third
 * argument 1.
 */
package com.cynolio.zsxiaogan.module.shouye.activity;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.shangjia.fragment.ShangjiaErTabFragment;
import com.cynolio.zsxiaogan.mvp.BaseTabViewPagerActivity;
import com.cynolio.zsxiaogan.utils.ResourceUtils;

public class RemenShangjiaActivity extends BaseTabViewPagerActivity {

    @Override
    protected void initTab_Fragments() {
        tvRemenTitle.setText("热门商家");
        mTitles = ResourceUtils.getStringArray(R.array.rmsj_fenlei);
        // Tabs pair with titles by index: nine fragments are added, so the array needs nine
        // entries in this same order for each title to sit over its own merchant group.
        mFragments.add(ShangjiaErTabFragment.newInstance(Constant.meishiNames,Constant.meishiIds,1));
        mFragments.add(ShangjiaErTabFragment.newInstance(Constant.shenghuoNames,Constant.shenghuoIds,1));
        mFragments.add(ShangjiaErTabFragment.newInstance(Constant.yueleNames,Constant.yueleIds,1));
        mFragments.add(ShangjiaErTabFragment.newInstance(Constant.jiudianNames,Constant.jiudianIds,1));
        mFragments.add(ShangjiaErTabFragment.newInstance(Constant.jiaoyuNames,Constant.jiaoyuIds,1));
        mFragments.add(ShangjiaErTabFragment.newInstance(Constant.lirenNames,Constant.lirenIds,1));
        mFragments.add(ShangjiaErTabFragment.newInstance(Constant.hunshaNames,Constant.hunshaIds,1));
        mFragments.add(ShangjiaErTabFragment.newInstance(Constant.qinziNames,Constant.qinziIds,1));
        mFragments.add(ShangjiaErTabFragment.newInstance(Constant.jiancaiNames,Constant.jiancaiIds,1));
    }
}
