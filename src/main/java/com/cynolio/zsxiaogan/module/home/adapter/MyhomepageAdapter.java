package com.cynolio.zsxiaogan.module.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页等不带标题的 ViewPager 的 Fragment 适配器
 */
public class MyhomepageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public MyhomepageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
