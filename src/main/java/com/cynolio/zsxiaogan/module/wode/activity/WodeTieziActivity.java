/*
 * Shows the current user's own posts in three tabs: under review, approved and rejected. Each tab
 * is a FabuInfoListFragment built from the post list URL plus a status number and the user id.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.module.shouye.fragment.FabuInfoListFragment;
import com.cynolio.zsxiaogan.mvp.BaseTabViewPagerActivity_Expend;

public class WodeTieziActivity extends BaseTabViewPagerActivity_Expend {

  @Override
  protected void initTab_Fragments() {
    tvRemenTitle.setText("我的帖子");
    mTitles = new String[] { "审核中", "已通过", "未通过" };

    // The status values 1, 2 and 3 line up with the titles at indexes 0, 1 and 2. Reordering one
    // without the other would put the wrong list under a tab.
    mFragments.add(FabuInfoListFragment.newInstance(Api.WODE_FABU_LIST + "1" + "&userid=" + Constant.userID, 3));
    mFragments.add(FabuInfoListFragment.newInstance(Api.WODE_FABU_LIST + "2" + "&userid=" + Constant.userID, 3));
    mFragments.add(FabuInfoListFragment.newInstance(Api.WODE_FABU_LIST + "3" + "&userid=" + Constant.userID, 3));
  }
}
