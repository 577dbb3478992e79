/*
 * Launches the whole app and checks the home screen's tabbed feeds and two banner targets against
 * data held by the test server. Helpers reach inside the home activity: item 0 of the main pager
 * is the home tab, its mFragments list holds one fragment per tab, and each fragment's list
 * adapter is read directly. Every test waits for a fragment's list to fill before reading views,
 * because the data arrives asynchronously. One test trims the server's stored topics in place and
 * puts them back when it ends.
 */
package com.cynolio.zsxiaogan.module.shouye.shouye2_0_1;

import android.webkit.WebSettings;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.fabu_info_details.ArticleJobsTest;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.ToutiaoDetailActivity;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.shouye.activity.ShouyeWebHuodongActivity;
import com.cynolio.zsxiaogan.module.shouye.bean.ToutiaoItemBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed, the news list, the eat & play grid, the epidemic figures and a campaign page. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedJobsTest extends BackendTest {

    /** Taps banner item i of the home header. */
    private static void clickBanner(View banner, int i) {
        // The banner view's first child is its ViewPager. Asking the pager's adapter to
        // instantiate position i gives that page's view, which is clicked directly without any
        // swipe.
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        ((View) pager.getAdapter().instantiateItem(pager, i)).performClick();
    }

    private static BaseQuickAdapter<?, ?> listOf(Fragment f) {
        // Each tab fragment is read as keeping its list in rv_fragment_list with a
        // BaseQuickAdapter, whose getData gives the items loaded so far.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.rv_fragment_list)).getAdapter();
    }

    private static ShouyeTabNewFragment homeTab(HomeActivity home) {
        // Item 0 of the home pager's adapter is cast to the home tab fragment, whose mFragments
        // the tests read.
        return (ShouyeTabNewFragment) ((FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.noScroll_viewpager)).getAdapter()).getItem(0);
    }

    private static void waitForList(final Fragment f) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The view is checked first so listOf never runs before the fragment has a view.
                // The list counts as loaded once it holds at least one item.
                return f.getView() != null && listOf(f).getData().size() > 0;
            }
        });
    }

    @Test
    public void browseHomeFeedAndOpenANewsItem() throws Exception {
        HomeActivity home = launchApp();
        ShouyeNewFragment feed = (ShouyeNewFragment) homeTab(home).mFragments.get(0);
        waitForList(feed);
        View v = feed.getView();
        // The sixth topic label and the two horizontal lists are only checked for content, which
        // shows that every home section has loaded.
        assertTrue(((TextView) v.findViewById(R.id.tv_shouye_topic_six)).getText().length() > 0);
        assertTrue(((RecyclerView) v.findViewById(R.id.rc_shouye_qianggou)).getAdapter().getItemCount() > 0);
        assertTrue(((RecyclerView) v.findViewById(R.id.rc_shouye_yzshq)).getAdapter().getItemCount() > 0);
        ZxListBean first = (ZxListBean) listOf(feed).getData().get(0);
        assertEquals("本市疫情防控最新通报", first.title);
        // Tapping the first row starts the news detail and passes the item's id as news_ID.
        ArticleJobsTest.row((RecyclerView) v.findViewById(R.id.rv_fragment_list), 0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ToutiaoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(first.id, open.getStringExtra("news_ID"));
    }

    @Test
    public void homeFeedWithFewerThanSixHotTopics() throws Exception {
        // The store's topics list is cut in place so the app sees fewer topics, and a copy is kept
        // to refill it later.
        List<JsonObject> topics = server.store.list("topics");
        List<JsonObject> all = new ArrayList<>(topics);
        // Clearing from index 3 to the end keeps topics 0, 1 and 2; with six stored topics, three
        // remain.
        topics.subList(3, topics.size()).clear();
        try {
            ShouyeNewFragment feed = (ShouyeNewFragment) homeTab(launchApp()).mFragments.get(0);
            waitForList(feed);
            View v = feed.getView();
            assertTrue(((TextView) v.findViewById(R.id.tv_shouye_topic_three)).getText().length() > 0);
            // Slots beyond the three remaining topics are expected to hold empty text.
            assertEquals("", ((TextView) v.findViewById(R.id.tv_shouye_topic_four)).getText().toString());
        } finally {
            // Restoring in finally keeps the shared store whole for later tests, even when an
            // assertion above fails.
            topics.clear();
            topics.addAll(all);
        }
    }

    @Test
    public void browseNewsListAndEatAndPlayGrid() throws Exception {
        HomeActivity home = launchApp();
        ShouyeTabNewFragment tab = homeTab(home);
        tab.getView().findViewById(R.id.rl_sy_new_tab2).performClick();
        waitForList(tab.mFragments.get(1));
        // The news list shows at most ten items at first: with 14 stored news it expects 10, and
        // with 7 it expects 7.
        assertEquals(server.store.list("news").size() > 10 ? 10 : server.store.list("news").size(), listOf(tab.mFragments.get(1)).getData().size());

        tab.getView().findViewById(R.id.rl_sy_new_tab4).performClick();
        waitForList(tab.mFragments.get(3));
        String titles = "";
        // Each title is followed by "|", so the check below has to match the end of a whole title.
        for (Object o : listOf(tab.mFragments.get(3)).getData()) titles += ((ToutiaoItemBean) o).title + "|";
        assertTrue(titles.contains("老街美食节开幕 百家小吃等你来|"));
        // The eat & play tab shows only its own items, so a story stored for another category must
        // be absent.
        assertTrue(!titles.contains("城区新增三处口袋公园"));
    }

    @Test
    public void epidemicFiguresFromTheBanner() throws Exception {
        HomeActivity home = launchApp();
        ShouyeNewFragment feed = (ShouyeNewFragment) homeTab(home).mFragments.get(0);
        waitForList(feed);
        // Banner page 3 leads to the epidemic figures screen.
        clickBanner(feed.getView().findViewById(R.id.sy_xbanner), 3);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(FeiyanActivity.class.getName(), open.getComponent().getClassName());
        // The recorded intent is used to build the activity, because the shadow only records the
        // start.
        final FeiyanActivity yq = Robolectric.buildActivity(FeiyanActivity.class, open).setup().get();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The figures come from the backend, so the test waits until the confirmed count
                // is filled in.
                return ((TextView) yq.findViewById(R.id.tv_feiyan_qz)).getText().length() > 0;
            }
        });
        assertEquals("20", ((TextView) yq.findViewById(R.id.tv_feiyan_qz)).getText().toString());
        assertEquals("17", ((TextView) yq.findViewById(R.id.tv_feiyan_zhiyu)).getText().toString());
        // Three district rows are expected from the stored data.
        assertEquals(3, ((RecyclerView) yq.findViewById(R.id.rv_quxian_datas)).getAdapter().getItemCount());
    }

    @Test
    public void campaignPageFromTheBanner() throws Exception {
        HomeActivity home = launchApp();
        ShouyeNewFragment feed = (ShouyeNewFragment) homeTab(home).mFragments.get(0);
        waitForList(feed);
        clickBanner(feed.getView().findViewById(R.id.sy_xbanner), 2);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ShouyeWebHuodongActivity.class.getName(), open.getComponent().getClassName());
        ShouyeWebHuodongActivity page = Robolectric.buildActivity(ShouyeWebHuodongActivity.class, open).setup().get();
        WebView web = (WebView) page.findViewById(R.id.web_heika);
        assertEquals("https://portal.example/html/huodong.html", shadowOf(web).getLastLoadedUrl());
        // a secure campaign page loads no plain-http script; a phone link goes to the system
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:01000000000");
        Intent dial = shadowOf(page).getNextStartedActivity();
        // A tel: link is passed on with ACTION_VIEW, while the WebView stays on the campaign URL.
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:01000000000", dial.getDataString());
        assertEquals("https://portal.example/html/huodong.html", shadowOf(web).getLastLoadedUrl());
    }
}
