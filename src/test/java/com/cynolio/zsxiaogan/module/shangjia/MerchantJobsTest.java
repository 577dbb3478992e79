/*
 * Browses merchants the way the app shows them: the home tab's merchant lists under a simulated
 * GPS fix, the category screen's sub-tabs, one merchant's page with call, keep and report, and the
 * offers screen with its four tabs. detail builds ShangjiDetailActivity from a shangjia_id intent
 * and waits for the name to load. list and tabView reach the fragments inside a ViewPager, names
 * reads the merchant names out of a BaseQuickAdapter, and find searches a view tree for the first
 * view of a given class, which MerchantApplyJobsTest also uses.
 */
package com.cynolio.zsxiaogan.module.shangjia;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.JubaoActivity;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.shangjia.activity.ShangjiDetailActivity;
import com.cynolio.zsxiaogan.module.shangjia.activity.ShangjiaFenleiListActivity;
import com.cynolio.zsxiaogan.module.shangjia.activity.YouhuiHtmlActivity;
import com.cynolio.zsxiaogan.module.shangjia.activity.YouhuiMoreActivity;
import com.cynolio.zsxiaogan.module.shouye.bean.ShangjiaItemBean;
import com.cynolio.zsxiaogan.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.cynolio.zsxiaogan.module.shouye.activity.BianminJobsTest.kept;
import static com.cynolio.zsxiaogan.module.shouye.activity.BianminJobsTest.row;
import static com.cynolio.zsxiaogan.module.shouye.activity.BianminJobsTest.tabView;
import static com.cynolio.zsxiaogan.module.shouye.activity.BianminJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The merchants tab, merchants by category, one merchant, and its offers, features, environment and prices. */
@RunWith(RobolectricTestRunner.class)
public class MerchantJobsTest extends BackendTest {

    @Test
    public void browseMerchantsHotNewAndNearby() throws Exception {
        // the device's last fix, which the start stores for the nearby list
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.9301);
        here.setLongitude(113.9201);
        here.setTime(System.currentTimeMillis());
        // The fix is made the LocationManager's latest GPS location before the app launches,
        // because the start reads it then.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        HomeActivity home = launchApp();
        // The latitude is saved as text, 30.9301.
        assertEquals("30.9301", SpUtils.getString(home, "location_lat", ""));
        // the home tab's third page is the merchants page: hot, new and nearby lists
        Fragment shouye = ((FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.noScroll_viewpager)).getAdapter()).getItem(0);
        Fragment sj = ((FragmentPagerAdapter) ((ViewPager) shouye.getView().findViewById(R.id.vp_shouye_newtabs)).getAdapter()).getItem(2);
        ViewPager lists = sj.getView().findViewById(R.id.sj_viewpager);
        RecyclerView hot = list(lists, 0), fresh = list(lists, 1), near = list(lists, 2);
        // All three lists must hold three merchants before any order is checked: 老街牛肉面 heads hot,
        // 巷子火锅 heads new, and nearby has a fixed order.
        waitFor(() -> names(hot).size() == 3 && names(fresh).size() == 3 && names(near).size() == 3);
        assertEquals("老街牛肉面", names(hot).get(0));
        assertEquals("巷子火锅", names(fresh).get(0));
        assertEquals("[巷子火锅, 老街牛肉面, 欢唱KTV]", names(near).toString());
        assertTrue(texts(row(hot, 0)).contains("老街牛肉面"));
        row(hot, 0).performClick();
        // The list row passes the merchant id as the String extra shangjia_id, the same way detail
        // does.
        assertEquals("1", open(home, ShangjiDetailActivity.class).getIntent().getStringExtra("shangjia_id"));
    }

    @Test
    public void browseMerchantsByCategory() throws Exception {
        // The screen takes its title and its second-level names and ids from the intent;
        // Constant.meishiNames and meishiIds supply the 餐饮美食 sub-categories.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShangjiaFenleiListActivity.class)
                .putExtra("type_name", "餐饮美食").putExtra("erjiFenleiNames", Constant.meishiNames).putExtra("erjiFenleiID", Constant.meishiIds);
        ShangjiaFenleiListActivity cat = Robolectric.buildActivity(ShangjiaFenleiListActivity.class, i).setup().get();
        assertEquals("餐饮美食", ((TextView) cat.findViewById(R.id.tv_sjfl_title)).getText().toString());
        // 附近 first; its second sub-tab (火锅) lists the hot-pot shop only
        ViewPager inner = tabView(cat.findViewById(R.id.vp_sjfl), 0).findViewById(R.id.vp_sj_erji);
        // Inner tab 1 holds a single sub-category, so the hot-pot shop shows and the noodle shop
        // does not.
        View hotpot = tabView(inner, 1);
        waitFor(() -> texts(hotpot).contains("巷子火锅"));
        assertFalse(texts(hotpot).contains("老街牛肉面"));
    }

    @Test
    public void viewMerchantCallKeepAndReport() throws Exception {
        loginAs("13800000003", "lisi123");
        ShangjiDetailActivity sj = detail("1");
        assertEquals("老街牛肉面", ((TextView) sj.findViewById(R.id.tv_sjdtail_name)).getText().toString());
        // Opening the page must leave merchant 1's stored views at 521.
        assertEquals("521", server.store.find("merchants", "1").get("views").getAsString());
        assertTrue(texts(sj.findViewById(R.id.rv_youhui_list)).contains("双人牛肉面套餐"));
        // CALL_PHONE is granted first; the phone tap must then start ACTION_CALL with tel:
        // followed by the merchant's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        sj.findViewById(R.id.ll_dianhua).performClick();
        idleUntil(() -> shadowOf(sj).peekNextStartedActivity() != null);
        Intent call = shadowOf(sj).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());

        sj.findViewById(R.id.ll_sj_sc).performClick();
        TextView kept = sj.findViewById(R.id.tv_sj_sc);
        // The label turns to 已收藏 only after the keep is answered, and kept then checks that user 3
        // has an sj record for merchant 1.
        idleUntil(() -> "已收藏".contentEquals(kept.getText()));
        assertTrue(kept(server, "3", "sj", "1"));
        sj.findViewById(R.id.tv_sj_jubao).performClick();
        // The report screen gets jubaoType 1; the default of 0 would mean the extra was missing.
        assertEquals(1, open(sj, JubaoActivity.class).getIntent().getIntExtra("jubaoType", 0));
    }

    @Test
    public void keepMerchantAsksToLogIn() throws Exception {
        ShangjiDetailActivity sj = detail("2");
        // The favourites count is taken before the tap, so the check shows that a logged-out keep
        // opens LoginActivity and stores nothing.
        int kept = server.store.list("favourites").size();
        sj.findViewById(R.id.ll_sj_sc).performClick();
        open(sj, LoginActivity.class);
        assertEquals(kept, server.store.list("favourites").size());
    }

    @Test
    public void merchantOffersFeaturesEnvironmentAndPrices() throws Exception {
        ShangjiDetailActivity sj = detail("1");
        row(sj.findViewById(R.id.rv_youhui_list), 0).performClick();
        YouhuiHtmlActivity offer = open(sj, YouhuiHtmlActivity.class);
        TextView title = offer.findViewById(R.id.tv_taocan_title);
        // The offer title is filled in asynchronously, and it must be one of the offers the
        // merchant page listed.
        idleUntil(() -> title.getText().length() > 0);
        assertTrue(title.getText().toString(), texts(sj.findViewById(R.id.rv_youhui_list)).contains(title.getText()));

        sj.findViewById(R.id.ll_youhui_sj).performClick();
        YouhuiMoreActivity more = open(sj, YouhuiMoreActivity.class);
        ViewPager tabs = more.findViewById(R.id.vp_rmsj);
        View offers = tabView(tabs, 0), features = tabView(tabs, 1);
        waitFor(() -> texts(offers).contains("单人早餐") && texts(features).contains("红油抄手"));
        // Moving to tab 3 and idling lets the pager build the later tabs: the environment tab must
        // hold two items, and the prices tab's WebView must have loaded HTML containing 牛肉粉 15元.
        tabs.setCurrentItem(3);
        idleFor(100);
        assertEquals(2, ((RecyclerView) tabView(tabs, 2).findViewById(R.id.rv_huanjing_list)).getAdapter().getItemCount());
        WebView prices = (WebView) find(tabView(tabs, 3), WebView.class);
        assertTrue(shadowOf(prices).getLastLoadDataWithBaseURL().data.contains("牛肉粉 15元"));
    }

    /** Opens a merchant as its list rows do, and waits for its page. */
    static ShangjiDetailActivity detail(String id) throws Exception {
        // Starts the page with the id as a String extra, the way a list row does.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShangjiDetailActivity.class).putExtra("shangjia_id", id);
        ShangjiDetailActivity sj = Robolectric.buildActivity(ShangjiDetailActivity.class, i).setup().get();
        RecyclerView page = sj.findViewById(R.id.rv_sjPinglun);
        row(page, 0);
        TextView name = sj.findViewById(R.id.tv_sjdtail_name);
        idleUntil(() -> name.getText().length() > 0);
        row(page, 0);
        return sj;
    }

    static RecyclerView list(ViewPager pager, int tab) {
        return tabView(pager, tab).findViewById(R.id.rv_fragment_list);
    }

    /** The merchant names a list holds, in order. */
    static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Each data item is cast to ShangjiaItemBean, so a list holding any other bean type throws
        // ClassCastException.
        for (Object m : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) out.add(((ShangjiaItemBean) m).store_name);
        return out;
    }

    static View find(View v, Class<?> cls) {
        // Depth-first: the view itself is tested, then each child in order, and the first match is
        // returned; the result is null when nothing in the tree is an instance of cls.
        if (cls.isInstance(v)) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), cls);
                if (f != null) return f;
            }
        }
        return null;
    }
}
