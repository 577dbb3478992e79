/*
 * Builds a three-tab picker for choosing a user to @-mention. It pairs each of the three titles
 * with an AteUserFragment created with mode 1, 2 or 3, in the same order, for the inherited tab
 * and pager layout.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.activity;

import com.cynolio.zsxiaogan.module.shenghuoquan.fragment.AteUserFragment;
import com.cynolio.zsxiaogan.mvp.BaseTabViewPagerActivity_Expend;

/**
 * 选择@的用户 Tab+ViewPager
 */

public class ChooseAteUserActivity extends BaseTabViewPagerActivity_Expend {
    @Override
    protected void initTab_Fragments() {
        tvRemenTitle.setText("点击选择要@的用户");
        mTitles = new String[]{"关注", "粉丝", "加V认证"};
        mFragments.add(AteUserFragment.newInstance(1));
        mFragments.add(AteUserFragment.newInstance(2));
        mFragments.add(AteUserFragment.newInstance(3));
    }

    @Override
    public void setThePageLinit() {
        // With three pages, a limit of 2 keeps every page loaded once created, so switching tabs
        // does not rebuild a list.
        vpRmsj.setOffscreenPageLimit(2);
    }
}
