/*
 * Reuses DingdanActivity's three-tab pager to show flash-sale lists, relabelling its tabs and its
 * title.
 */
package com.cynolio.zsxiaogan.module.shouye.activity;

import com.cynolio.zsxiaogan.module.shouye.fragment.XgqgListFragment;
import com.cynolio.zsxiaogan.module.wode.jifen.DingdanActivity;

//限购抢购列表
public class XgqgListTabActivity extends DingdanActivity {


    @Override
    public void addFragments() {
        tvDdanDhjlText.setText("往期活动");
        tvDdanWfhText.setText("正在抢购");
        tvDdanYfhText.setText("即将开始");

        tv_jf_title.setText("抢购活动");
        // Fragments are added in the same order as the three labels above, with arguments 1, 2 and
        // 3, so each tab shows the list for its own label.
        mFragments.add(XgqgListFragment.newInstance(1));//往期
        mFragments.add(XgqgListFragment.newInstance(2));//当前
        mFragments.add(XgqgListFragment.newInstance(3));//马上
    }

    @Override
    public void setThecurrentIndex() {
        // Opens on index 1, the middle tab, which is the fragment created with argument 2.
        vpJfddan.setCurrentItem(1);
    }
}
