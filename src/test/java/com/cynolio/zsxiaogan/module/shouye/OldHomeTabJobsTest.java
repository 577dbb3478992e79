/*
 * Robolectric tests of the older home tab and of the list screens it led to, each checked against
 * items from the backend server's store. Fragments are shown through host, which builds a bare
 * FragmentActivity and commits the fragment into its content view at once. Activities are built
 * directly with Robolectric.buildActivity. Screen text, clicks, rows and text lookup come from
 * static helpers of other test classes, and idleUntil waits for the asynchronous loads. The news
 * test adds three records to the shared store and removes them in finally so later tests see only
 * the sample data.
 */
package com.cynolio.zsxiaogan.module.shouye;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.shangjia.activity.ShangjiaFenleiListActivity;
import com.cynolio.zsxiaogan.module.shouye.activity.ChwlMoreListActivity;
import com.cynolio.zsxiaogan.module.shouye.activity.FabuInfosActivity;
import com.cynolio.zsxiaogan.module.shouye.activity.ManhuaMoreListActivity;
import com.cynolio.zsxiaogan.module.shouye.activity.RemenShangjiaActivity;
import com.cynolio.zsxiaogan.module.shouye.activity.SjHuodongActivity;
import com.cynolio.zsxiaogan.module.shouye.activity.ToutiaoNewsActivity;
import com.cynolio.zsxiaogan.module.shouye.activity.ZuixinRuzhuActivity;
import com.cynolio.zsxiaogan.module.shouye.bean.ToutiaoItemBean;
import com.cynolio.zsxiaogan.module.shouye.fragment.ShouyeNavFragment1;
import com.cynolio.zsxiaogan.module.shouye.fragment.ShouyeNavFragment2;
import com.cynolio.zsxiaogan.module.shouye.pindao.DingzhiPindaoActivity;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static com.cynolio.zsxiaogan.module.wode.dingyue.SubscriptionJobsTest.withText;
import static com.cynolio.zsxiaogan.module.shouye.activity.BianminJobsTest.row;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.click;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.record;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The old home tab (news, channel customization) and its list screens. */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTabJobsTest extends BackendTest {

    @Test
    public void oldHomeTabShowsNewsThenAddsAChannel() throws Exception {
        // The controller is kept, not just the activity, because the test later pauses and resumes
        // it so that the tab reads its saved channels again.
        ActivityController<FragmentActivity> c = host(new ShouyeTabFragment());
        FragmentActivity host = c.get();
        idleUntil(() -> screen(host).contains("周末亲子游好去处推荐"));
        BaseQuickAdapter news = (BaseQuickAdapter) ((RecyclerView) host.findViewById(R.id.rv_shouye_list)).getAdapter();
        // The test waits for exactly ten news items before it reads the first one, so the
        // assertion does not run on a half-filled list.
        idleUntil(() -> news.getData().size() == 10);
        assertEquals("本市疫情防控最新通报", ((ToutiaoItemBean) news.getData().get(0)).title);
        ViewPager tabs = host.findViewById(R.id.vp_shouyetab);
        // There are seven channel tabs before one is added and eight after.
        assertEquals(7, tabs.getAdapter().getCount());

        click(host.findViewById(R.id.iv_add_pindao));
        DingzhiPindaoActivity pindao = open(host, DingzhiPindaoActivity.class);
        click(pindao.findViewById(R.id.tv_pd_button));
        screen(pindao);
        // The add/remove icon is looked up in the parent of the view whose text is 餐饮, because it
        // sits beside that label in the same item.
        click(((View) withText(pindao.getWindow().getDecorView(), "餐饮").getParent()).findViewById(R.id.iv_pindao_del_add));
        click(pindao.findViewById(R.id.tv_pd_button));
        // The chosen channel ids are stored comma-joined under "titleIds": eight ids, matching the
        // eight tabs checked after the resume, with the added channel as the trailing 1.
        assertEquals("0,56,57,58,59,62,63,1", SpUtils.getString(pindao, "titleIds", ""));

        // After the pause and resume the tab rebuilds its pager from the saved ids, so the pager
        // is looked up again instead of reusing tabs.
        c.pause().resume();
        ViewPager newTabs = host.findViewById(R.id.vp_shouyetab);
        assertEquals(8, newTabs.getAdapter().getCount());
        // Position 7 is the newly added eighth tab, whose list shows a job listing.
        newTabs.setCurrentItem(7);
        idleUntil(() -> screen(host).contains("招聘店员两名"));
    }

    @Test
    public void oldHomeListScreensShowTheirItems() throws Exception {
        // Each list screen is built and set up on its own, and the test waits until one known item
        // from the store appears in it.
        ChwlMoreListActivity chwl = Robolectric.buildActivity(ChwlMoreListActivity.class).setup().get();
        idleUntil(() -> screen(chwl).contains("夜市新开烧烤一条街"));
        ZuixinRuzhuActivity newest = Robolectric.buildActivity(ZuixinRuzhuActivity.class).setup().get();
        idleUntil(() -> screen(newest).contains("老街牛肉面"));
        RemenShangjiaActivity hot = Robolectric.buildActivity(RemenShangjiaActivity.class).setup().get();
        idleUntil(() -> screen(hot).contains("巷子火锅"));
        ManhuaMoreListActivity comics = Robolectric.buildActivity(ManhuaMoreListActivity.class).setup().get();
        idleUntil(() -> screen(comics).contains("漫画：小城的冬天"));
    }

    @Test
    public void newsChannelScreensListTheirCategory() throws Exception {
        // Each record carries a different type_id (62, 60, 56), one for each channel screen below,
        // so each screen can be checked to show only its own category.
        List<JsonObject> added = Arrays.asList(
                server.store.add("news", record("{'title':'城市漫画：周末去哪儿','type_id':'62','imgs':'img/news1_1.png'}")),
                server.store.add("news", record("{'title':'商家冬季满减活动','type_id':'60','imgs':'img/news2_1.png'}")),
                server.store.add("news", record("{'title':'地铁新线今日开通','type_id':'56','imgs':'img/news3_1.png'}")));
        try {
            ManhuaMoreListActivity comics = Robolectric.buildActivity(ManhuaMoreListActivity.class).setup().get();
            idleUntil(() -> screen(comics).contains("城市漫画：周末去哪儿"));
            SjHuodongActivity events = Robolectric.buildActivity(SjHuodongActivity.class).setup().get();
            idleUntil(() -> screen(events).contains("商家冬季满减活动"));
            ToutiaoNewsActivity channels = Robolectric.buildActivity(ToutiaoNewsActivity.class).setup().get();
            idleUntil(() -> screen(channels).contains("地铁新线今日开通"));
            // The item of type 60 must not appear among the type 56 channel items, which shows
            // that the list is filtered by category.
            assertFalse(screen(channels).contains("商家冬季满减活动"));
        } finally {
            // removeAll takes the three added records out of the list the store returns, and
            // finally makes this run even when a wait fails.
            server.store.list("news").removeAll(added);
        }
    }

    @Test
    public void channelGridsOpenListingsAndMerchants() throws Exception {
        FragmentActivity posts = host(new ShouyeNavFragment1()).get();
        // Position 1 of the posts grid opens the housing listings, and position 0 of the merchants
        // grid opens a category list that shows KTV.
        click(row((RecyclerView) posts.findViewById(R.id.rv_shouye_nva), 1));
        FabuInfosActivity houses = open(posts, FabuInfosActivity.class);
        idleUntil(() -> screen(houses).contains("两室一厅出租"));
        FragmentActivity shops = host(new ShouyeNavFragment2()).get();
        click(row((RecyclerView) shops.findViewById(R.id.rv_shouye_nva), 0));
        ShangjiaFenleiListActivity category = open(shops, ShangjiaFenleiListActivity.class);
        assertTrue(screen(category).contains("KTV"));
    }

    /** A plain activity holding the fragment, as the old home screen held its tabs. */
    public static ActivityController<FragmentActivity> host(android.support.v4.app.Fragment f) {
        // setup takes the activity through create, start and resume before the fragment is added,
        // and commitNow attaches it at once, so callers can find its views as soon as host
        // returns.
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return c;
    }
}
