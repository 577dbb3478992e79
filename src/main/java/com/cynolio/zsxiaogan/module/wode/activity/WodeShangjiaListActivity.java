/*
 * Shows the current user's merchant entries in three tabs: under review, approved and rejected.
 * Each tab is a ShangJiaListFragment whose request URL carries a status number and the user id.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.module.shouye.fragment.ShangJiaListFragment;
import com.cynolio.zsxiaogan.mvp.BaseTabViewPagerActivity_Expend;

/**
 * 我的商家列表
 */
public class WodeShangjiaListActivity extends BaseTabViewPagerActivity_Expend {

  @Override
  protected void initTab_Fragments() {
    tvRemenTitle.setText("我的入驻商家");
    mTitles = new String[]{"审核中", "已通过", "未通过"};

    // The status numbers 1, 2 and 3 follow the order of mTitles, so tab index i queries status
    // i+1. The user id is read when the tabs are built, not when each list loads.
    mFragments.add(
        ShangJiaListFragment.newInstance(Api.WODE_SHANGJIA_LIST + "1" + "&userid=" + Constant.userID,
            4));
    mFragments.add(
        ShangJiaListFragment.newInstance(Api.WODE_SHANGJIA_LIST + "2" + "&userid=" + Constant.userID,
            4));
    mFragments.add(
        ShangJiaListFragment.newInstance(Api.WODE_SHANGJIA_LIST + "3" + "&userid=" + Constant.userID,
            4));

  }
}
