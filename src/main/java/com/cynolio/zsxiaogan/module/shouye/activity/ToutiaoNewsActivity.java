/*
 * Creates one tab per news category, titling the screen with a fixed label and building one
 * ToutiaoNewsFragment per category id. mTitles, fenleiID and mFragments are inherited, and the
 * base class pairs them up by position.
 */
package com.cynolio.zsxiaogan.module.shouye.activity;

import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.module.shouye.fragment.ToutiaoNewsFragment;
import com.cynolio.zsxiaogan.mvp.BaseTabViewPagerActivity;

public class ToutiaoNewsActivity extends BaseTabViewPagerActivity {



    @Override
    protected void initTab_Fragments() {
        tvRemenTitle.setText("孝感头条");
        mTitles =  Constant.zixunNames.split(",");
        fenleiID =  Constant.zixunIds.split(",");

        ToutiaoNewsFragment newsFragment = null;
        // Both constant strings are split on commas and must list the same number of entries in
        // the same order. For example, ids "1,2" give fragments for ?type=1 and ?type=2 under the
        // first and second names.
        for (String typeid : fenleiID) {
            newsFragment = ToutiaoNewsFragment.newInstance(Api.TOUTIAO_NEWS+"?type="+typeid);
            mFragments.add(newsFragment);
        }
    }
}
