/*
 * Tab screen of encyclopedia categories: tab titles and category ids come from two parallel
 * comma-separated constants.
 */
package com.cynolio.zsxiaogan.module.shouye.activity;

import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.shouye.fragment.BaikeListFragment;
import com.cynolio.zsxiaogan.mvp.BaseTabViewPagerActivity;

public class BaikeActivity extends BaseTabViewPagerActivity {

    @Override
    protected void initTab_Fragments() {
        tvRemenTitle.setText("孝感百科");
        mTitles = Constant.baikeNames.split(",");
        fenleiID = Constant.baikeIds.split(",");
        // One list fragment per category id, in the same order as the titles.
        for (String typeid : fenleiID) {
            mFragments.add(BaikeListFragment.newInstance(typeid));
        }
    }


}
