/*
 * Favorites screen. It fills the base class's title, tab names and fragment list with five tabs,
 * and four of those tabs load lists from URLs built with Constant.userID.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.module.shouye.fragment.FabuInfoListFragment;
import com.cynolio.zsxiaogan.module.shouye.fragment.ShangJiaListFragment;
import com.cynolio.zsxiaogan.module.shouye.fragment.ToutiaoNewsFragment;
import com.cynolio.zsxiaogan.module.shouye.xuequ.XuexiaoListFragment;
import com.cynolio.zsxiaogan.module.wode.fragment.ShqDtShoucangFragment;
import com.cynolio.zsxiaogan.mvp.BaseTabViewPagerActivity_Expend;

public class ShoucangActivity extends BaseTabViewPagerActivity_Expend {


    @Override
    public void setThePageLinit() {
        // With five tabs, a limit of 3 keeps up to three pages on each side of the current one
        // alive, so swiping between them does not recreate them.
        vpRmsj.setOffscreenPageLimit(3);
    }

    @Override
    protected void initTab_Fragments() {

        tvRemenTitle.setText("我的收藏");

        // Titles pair with mFragments by index, so these five titles must stay in the same order
        // as the fragments added below.
        mTitles = new String[]{"动态", "商家","资讯", "帖子", "学校"};

        // Constant.userID is read only once, when the tabs are built; a later change of login does
        // not update these URLs.
        mFragments.add(ShqDtShoucangFragment.newInstance("http://app.example/v5/user/collection?uid=" + Constant.userID, 1));

        mFragments.add(ShangJiaListFragment.newInstance(Api.ADD_SHOUCANG + "?type=sj&user_id=" + Constant.userID, 1));
        mFragments.add(ToutiaoNewsFragment.newInstance(Api.ADD_SHOUCANG + "?type=zx&user_id=" + Constant.userID, 1));

        mFragments.add(FabuInfoListFragment.newInstance(Api.ADD_SHOUCANG + "?type=tz&user_id=" + Constant.userID, 1));
        mFragments.add(XuexiaoListFragment.newInstance(-1, -1));

    }


}
