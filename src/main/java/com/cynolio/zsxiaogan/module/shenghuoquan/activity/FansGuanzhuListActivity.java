/*
 * Shows follow, fan and post tabs either for the signed-in user or for another user, chosen by the
 * "dataMode" extra. initTab_Fragments reads the extras, builds the titles and one fragment per tab
 * in the same order, and remembers an owner prefix. setWitchPage then keeps the header text in
 * step with the selected tab and jumps to the "showIndex" tab. Mode 0 orders the tabs 关注, 粉丝, 动态
 * and mode 2 orders them 粉丝, 关注, 动态, so the header reads from mTitles rather than from fixed text.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.activity;

import android.support.v4.view.ViewPager;

import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.module.shenghuoquan.fragment.UserGuanzhuListFragment;
import com.cynolio.zsxiaogan.module.wode.fragment.ShqDtShoucangFragment;
import com.cynolio.zsxiaogan.mvp.BaseTabViewPagerActivity_Expend;

/**
 * 粉丝关注列表Activity
 */

public class FansGuanzhuListActivity extends BaseTabViewPagerActivity_Expend {

    /**
     * 0 means the signed-in user's own lists; 2 means another user's lists, identified by taUid.
     */
    private int dataMode;
    /**
     * Tab to open first; the default is 0.
     */
    private int showIndex;
    /**
     * Owner prefix put in front of each tab title in the header, for example "我的" + "关注".
     */
    private String whode;
    private String taUid;

    @Override
    protected void initTab_Fragments() {
        unCancel = true;
        showIndex = getIntent().getIntExtra("showIndex", 0);
        dataMode = getIntent().getIntExtra("dataMode", 0);
        taUid = getIntent().getStringExtra("taUid");
        // Only modes 0 and 2 add pages; for any other value this method adds no titles or
        // fragments.
        if (dataMode == 0) {
            whode = "我的";
            mTitles = new String[]{"关注", "粉丝", "动态"};
            // The query is completed by appending: with userID "88" this yields USER_GZ_FS_HMD +
            // "1&uid=88" for follows and "2&uid=88" for fans.
            mFragments.add(UserGuanzhuListFragment.newInstance(Api.USER_GZ_FS_HMD + "1&uid=" + Constant.userID, 0));
            mFragments.add(UserGuanzhuListFragment.newInstance(Api.USER_GZ_FS_HMD + "2&uid=" + Constant.userID, 1));

            mFragments.add(ShqDtShoucangFragment.newInstance("http://circle.app.example/v5/user/wdtlist?uid=" + Constant.userID, 0));
        } else if (dataMode == 2) {
            whode = "TA的";
            mTitles = new String[]{"粉丝", "关注", "动态"};
            // Signed-out viewers send uid "0", so the requests still carry a uid parameter.
            String muid = "0";
            if (Constant.is_login) {
                muid = Constant.userID;
            }
            // Fans come first in this mode, so the "2" list (paired with the fans tab in mode 0)
            // is page 0 and the "1" list is page 1.
            mFragments.add(UserGuanzhuListFragment.newInstance(Api.TAUSER_GZ_FS + "2&tuid=" + taUid + "&uid=" + muid, 1));
            mFragments.add(UserGuanzhuListFragment.newInstance(Api.TAUSER_GZ_FS + "1&tuid=" + taUid + "&uid=" + muid, 3));

            mFragments.add(ShqDtShoucangFragment.newInstance("http://circle.app.example/v5/user/wdtlist?uid=" + muid + "&tuid=" + taUid, 2));
        }
    }

    @Override
    public void setThePageLinit() {
        vpRmsj.setOffscreenPageLimit(2);
    }

    @Override
    public void setWitchPage() {
        // The header follows the tab titles: 关注, 粉丝, 动态 in mode 0; 粉丝, 关注, 动态 in mode 2.
        vpRmsj.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        tvRemenTitle.setText(whode+mTitles[0]);
                        break;
                    case 1:
                        tvRemenTitle.setText(whode+mTitles[1]);
                        break;
                    case 2:
                        // Both modes put 动态 third, so this literal matches mTitles[2].
                        tvRemenTitle.setText(whode+"动态");
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The header for page 0 is set directly below, because selecting the page that is already
        // current does not produce a page change for the listener.
        vpRmsj.setCurrentItem(showIndex);
        if (showIndex == 0) {
            tvRemenTitle.setText(whode + mTitles[0]);
        }
    }

}
