/*
 * Checks the app start under Robolectric. launchApp yields a HomeActivity with five pager pages,
 * and its flash-sale and life-circle tabs fill from the test server. A first launch shows the
 * terms dialog, whose confirm stores a SpUtils flag that keeps the dialog away on the next
 * HomeActivity, so the steps of that test must stay in this order.
 */
package com.cynolio.zsxiaogan.module.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.shouye.activity.ShouyeWebHuodongActivity;
import com.cynolio.zsxiaogan.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (splash, then the five tabs) and the terms dialog of the first launch. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends BackendTest {

    @Test
    public void startShowsTheFiveTabsWithContent() throws Exception {
        HomeActivity home = launchApp();
        // The bottom tabs are the pages of noScroll_viewpager; getItem(1) and getItem(2) are the
        // flash-sale and life-circle pages read below.
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.noScroll_viewpager)).getAdapter();
        assertEquals(5, tabs.getCount());
        // the flash-sale tab lists the stand-in's deals, the life circle its posts
        home.findViewById(R.id.rl_home_qianggou).performClick();
        // Advances the looper clock a second so the tab's data load and its posted list updates
        // run before its texts are read.
        idleFor(1000);
        assertTrue(texts(tabs.getItem(1).getView()).contains("双人火锅套餐"));
        home.findViewById(R.id.rl_home_shenghuoquan).performClick();
        idleFor(1000);
        assertTrue(texts(tabs.getItem(2).getView()).contains("本周末有降温"));
    }

    @Test
    public void termsDialogShowsOnceAndItsLinksOpenTheAgreement() throws Exception {
        // A plain build with no saved flag shows the terms dialog during setup.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        // The agreement link starts the web page screen with the agreement URL as huodongUrl.
        terms.findViewById(R.id.tv_xieyi).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(ShouyeWebHuodongActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://portal.example/html/xieyi.html", page.getStringExtra("huodongUrl"));

        // Confirming dismisses the dialog and stores isShowTiaokuan as true, which the second
        // launch below reads.
        terms.findViewById(R.id.tv_yinsi_conferm).performClick();
        assertFalse(terms.isShowing());
        assertTrue(SpUtils.getBoolean(home, "isShowTiaokuan", false));
        // the update check starts at once on confirm
        assertNotNull(shadowOf(home).getNextStartedService());

        // Clears Robolectric's record of dialogs, so getLatestDialog can only return one made by
        // the new launch; null means none was made.
        ShadowDialog.reset();
        Robolectric.buildActivity(HomeActivity.class).setup();
        Dialog later = ShadowDialog.getLatestDialog();
        assertTrue(later == null || !later.isShowing());
    }
}
