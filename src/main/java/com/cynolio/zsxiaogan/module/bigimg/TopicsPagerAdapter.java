/*
 * Feeds a ViewPager with fragments from a list held by reference. The state adapter destroys
 * fragments that move out of range and keeps only their saved state.
 */
package com.cynolio.zsxiaogan.module.bigimg;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 看大图的页面适配器, 每页一个 BigImgFragment; 离开的页面不保留, 图多时省内存
 */
public class TopicsPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public TopicsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never asked for a position.
        return fragments == null ? 0 : fragments.size();
    }
}
