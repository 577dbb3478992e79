/*
 * Shows the user's history as three tabs: information posts, merchants and news, each a list
 * fragment pointed at the HISTORY endpoint.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.module.shouye.fragment.FabuInfoListFragment;
import com.cynolio.zsxiaogan.module.shouye.fragment.ShangJiaListFragment;
import com.cynolio.zsxiaogan.module.shouye.fragment.ToutiaoNewsFragment;
import com.cynolio.zsxiaogan.mvp.BaseTabViewPagerActivity_Expend;

//我的足迹
public class HistoryActivity extends BaseTabViewPagerActivity_Expend {

    @Override
    protected void initTab_Fragments() {
        tvRemenTitle.setText("我的足迹");
        // Titles and fragments are matched by index, so mTitles must follow the add order; each
        // URL differs only in type and carries Constant.userID as read here.
        mTitles = new String[]{"信息", "商家", "资讯"};
        mFragments.add(FabuInfoListFragment.newInstance(Api.HISTORY + "?type=2&userid=" + Constant.userID,2));
        mFragments.add(ShangJiaListFragment.newInstance(Api.HISTORY + "?type=1&userid=" + Constant.userID,2));
        mFragments.add(ToutiaoNewsFragment.newInstance(Api.HISTORY + "?type=3&userid=" + Constant.userID,2));
    }

}
