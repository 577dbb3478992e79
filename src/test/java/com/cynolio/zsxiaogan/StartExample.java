/*
 * Launches the app to its home screen and walks the five bottom tabs in order. For each tab it
 * clicks the tab's view, lets the looper run for 1500 ms, then prints the text of whichever
 * fragment page the pager is on. Nothing is asserted; the printed text is the result.
 */
package com.cynolio.zsxiaogan;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cynolio.zsxiaogan.module.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the backend stand-in runs on its sample data, Robolectric (the host) launches the
 * manifest's launcher activity, which opens HomeActivity; then each of the five tabs is selected
 * and what it shows is printed.
 * Run alone: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample extends BackendTest {

    /**
     * The bottom-bar views are clicked in this order. The page printed is read from the pager's
     * current item, so each click is expected to move the pager.
     */
    private static final int[] TABS = {R.id.rl_home_shouye, R.id.rl_home_qianggou, R.id.rl_home_shenghuoquan,
            R.id.rl_home_xiaoxi, R.id.rl_home_wode};

    @Test
    public void start() throws Exception {
        final HomeActivity home = launchApp();
        ViewPager pager = home.findViewById(R.id.noScroll_viewpager);
        for (int tab : TABS) {
            home.findViewById(tab).performClick();
            idleFor(1500);
            // The page is taken from the adapter's getItem at the current position. A tab whose
            // click does not change the pager prints the previous page again.
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
            System.out.println("==== tab " + home.getResources().getResourceEntryName(tab) + " ====");
            System.out.println(texts(page));
        }
    }
}
