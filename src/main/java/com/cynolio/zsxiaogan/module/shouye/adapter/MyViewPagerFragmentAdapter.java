/*
 * Feeds a ViewPager from a caller-supplied fragment list and title array, and lets the whole page
 * set be replaced at runtime. Replacement combines a per-batch generation counter in getItemId
 * with an identity lookup in getItemPosition. As a result, FragmentPagerAdapter neither reuses nor
 * keeps fragments from the previous batch.
 */
package com.cynolio.zsxiaogan.module.shouye.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带tab标题的 ViewPager 的 Fragment 适配器, 第 i 页的标题是 titles[i]。
 * setfragments 换一批页面后 notifyDataSetChanged, 旧页面会被换掉。
 */
public class MyViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private List<Fragment> fragments;
    private int generation = 0;//每换一批页面加一, 让新页面用新的 itemId (FragmentPagerAdapter 按 itemId 复用 Fragment)

    public MyViewPagerFragmentAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    public void setfragments(List<Fragment> fragments) {
        this.fragments = fragments;
        generation++;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // The cast makes the multiplication long. For example, generation 2 and position 3 give
        // 2003; ids stay distinct between batches while each batch has fewer than 1000 pages.
        return (long) generation * 1000 + position;
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragment's equals is identity, so this matches the exact instance. A fragment from a
        // replaced list returns POSITION_NONE, and the ViewPager then drops it.
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing titles array or a position past its end yields null, meaning that tab has no
        // title.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
