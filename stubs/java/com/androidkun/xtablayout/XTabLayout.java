/*
 * Stand-in for XTabLayout (com.androidkun.xtablayout.XTabLayout), a small stand-in written for this
 * project: the design library's TabLayout, whose setupWithViewPager and setTabsFromPagerAdapter
 * do the work.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The library's own xTab attributes are not read here.
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
