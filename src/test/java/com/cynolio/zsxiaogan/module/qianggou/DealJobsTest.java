/*
 * Walks the flash-sale tab and a deal's detail screen with the helpers of QgouScreens, with nobody
 * logged in. The tab test browses the recommended page and a category page. It checks that tapping
 * a row starts the detail and that buying starts the login, then relies on the category ids saved
 * by the first launch to find the extra tab on a second launch. The link test opens a deal through
 * a deep link and reads its fields and its description.
 */
package com.cynolio.zsxiaogan.module.qianggou;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.QgouDetail2_4Activity;
import com.cynolio.zsxiaogan.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The flash-sale tab with its category pages, and one deal opened from a list or a web link. */
@RunWith(RobolectricTestRunner.class)
public class DealJobsTest extends QgouScreens {

    @Test
    public void browseFlashSaleDeals() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_home_qianggou).performClick();
        View tab = homePage(home, 1).getView();
        // the recommended page: the 探店 card and the running deals
        waitText(tab, "免费探店：老街牛肉面");
        assertTrue(texts(tab).contains("双人火锅套餐|79.00|剩余50份"));
        ViewPager pager = tab.findViewById(R.id.vp_qgflei);
        // Page 2 of the category pager lists only its own category, so the hotpot deal must be
        // absent.
        pager.setCurrentItem(2);
        View life = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        waitText(life, "KTV欢唱三小时");
        assertFalse(texts(life).contains("双人火锅套餐"));
        row(life, "KTV欢唱三小时").performClick();
        // Tapping the row starts the detail with the deal's id as qgdetail_id.
        assertEquals("3", shadowOf(home).getNextStartedActivity().getStringExtra("qgdetail_id"));
        // "一键购买" logged out opens the login
        row(life, "KTV欢唱三小时").findViewById(R.id.tv_gqou_yjgm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // the categories fetched are kept: the next start has the 探店 tab (id 100) and its list
        waitFor(() -> SpUtils.getString(home, "qianggou_fenlei_IDs", "").equals("0,5,2,3,100"));
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        again.findViewById(R.id.rl_home_qianggou).performClick();
        ViewPager pager2 = homePage(again, 1).getView().findViewById(R.id.vp_qgflei);
        // Index 4 is the fifth saved id, 100, the 探店 page.
        pager2.setCurrentItem(4);
        View tandian = ((FragmentPagerAdapter) pager2.getAdapter()).getItem(4).getView();
        waitText(tandian, "免费探店：欢唱KTV");
        assertTrue(texts(tandian).contains("免费探店：老街牛肉面|进行中"));
    }

    @Test
    public void viewDealFromWebLink() throws Exception {
        // The link carries the deal id as mid; HomeActivity handles it and starts the detail
        // screen, taken from its started intents.
        HomeActivity home = (HomeActivity) openLink("com.cynolio.zsxiaogan://open?mid=1");
        QgouDetail2_4Activity deal = started(home, QgouDetail2_4Activity.class).get();
        waitFor(() -> text(deal, R.id.tv_qg_title).equals("双人火锅套餐"));
        assertEquals("88.00", text(deal, R.id.tv_qg_tprice));
        assertEquals("原价￥168.00", text(deal, R.id.tv_qgou_yuanjia));
        assertEquals("剩余50份", text(deal, R.id.tv_qgou_shengyu));
        assertEquals("立即抢购", text(deal, R.id.tv_qg_goumai));
        // The description is shown by a WebView that is the first child of fl_wbcontainer, and its
        // loaded HTML must hold the deal text.
        WebView body = (WebView) ((ViewGroup) deal.findViewById(R.id.fl_wbcontainer)).getChildAt(0);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("锅底任选"));
        // logged out, buying opens the login
        deal.findViewById(R.id.ll_qg_goumai).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(deal).getNextStartedActivity().getComponent().getClassName());
    }
}
