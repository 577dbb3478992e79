/*
 * "My posts" screen with three tabs. Each tab is a FabuInfoListFragment fed its own URL:
 * WODE_FABU_LIST followed by a status code (1, 2 or 3) and the current user id.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.module.shouye.fragment.FabuInfoListFragment;
import com.cynolio.zsxiaogan.mvp.BaseTabViewPagerActivity_Expend;
import com.cynolio.zsxiaogan.utils.MLog;

/**
 * 我的发布
 */
public class WodeFabuListActivity extends BaseTabViewPagerActivity_Expend {

    @Override
    protected void initTab_Fragments() {
        tvRemenTitle.setText("我的发布");
        // The tab titles are matched to the fragments by position, so this order must equal the
        // add order below.
        mTitles = new String[]{"审核中", "已通过", "未通过"};
        MLog.d("我的发布:" + Api.WODE_FABU_LIST + "1&userid=" + Constant.userID);
        // The user ID is read at this moment. If Constant.userID is 42, the first tab's URL ends
        // in "1&userid=42".
        mFragments.add(FabuInfoListFragment.newInstance(Api.WODE_FABU_LIST + "1&userid=" + Constant.userID, 3));
        mFragments.add(FabuInfoListFragment.newInstance(Api.WODE_FABU_LIST + "2&userid=" + Constant.userID, 3));
        mFragments.add(FabuInfoListFragment.newInstance(Api.WODE_FABU_LIST + "3&userid=" + Constant.userID, 3));
    }

}
