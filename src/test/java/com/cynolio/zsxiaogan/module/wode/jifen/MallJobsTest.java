/*
 * Drives the older points mall end to end against the test backend, then checks the rules page,
 * the goods detail and the flash-sale list. Each test builds its screen with Robolectric and polls
 * with `idleUntil` until loaded text appears. It then clicks through the shared helpers in
 * `PointsJobsTest`. Results are read back from `server.store`, so the assertions check both the
 * screen and the stored records.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.shouye.activity.XgqgListTabActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.click;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.layout;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.row;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The points mall of older versions (goods, detail, exchange to an address, orders), its rules page and the flash-sale list. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest extends BackendTest {

    @Test
    public void exchangeGoodsToAnAddressThenSeeTheOrder() throws Exception {
        loginAs("13800000002", "zhang123");
        // The single stored address gives the picker exactly one row, which the wait on the
        // address list relies on before the row is clicked.
        server.store.add("addresses", record("uid", "2", "username", "张三", "tel", "13800000002", "region", "湖北省 孝感市 孝南区", "address", "城站路1号", "state", "1"));
        JifenShangchengActivity mall = Robolectric.buildActivity(JifenShangchengActivity.class).setup().get();
        idleUntil(() -> screen(mall).contains("城市帆布袋"));
        // Starting points for user 2; after the exchange they drop to 20, so the canvas bag costs
        // 120 - 20 = 100 points.
        assertEquals("120", mall.tv_userjifen_num.getText().toString());
        RecyclerView goods = mall.findViewById(R.id.rv_fragment_list_load);
        click(row(goods, "城市帆布袋").findViewById(R.id.tv_jfsp_duihuan));
        // The exchange button leads to the address picker rather than exchanging at once; the
        // exchange happens when an address is chosen.
        DizhiListActivity addresses = open(mall, DizhiListActivity.class);
        RecyclerView rows = addresses.findViewById(R.id.rv_dizhi_list);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        // Without a layout pass the RecyclerView has no child views, and `getChildAt(0)` would
        // return null.
        layout(addresses);
        click(rows.getChildAt(0));
        // Choosing an address finishes the picker once the exchange has been answered, so the
        // toast and store checks can only run after this wait.
        idleUntil(addresses::isFinishing);
        assertEquals("兑换成功,可在订单中心查看!", ShadowToast.getTextOfLatestToast());
        assertEquals("20", server.store.find("users", "2").get("total").getAsString());
        // The goods record's stock must read 19 afterwards, showing the exchange reached the stock
        // as well as the points.
        assertEquals("19", server.store.find("mallgoods", "1").get("good_total").getAsString());

        click(mall.findViewById(R.id.tv_jifen_dingdan));
        DingdanActivity orders = open(mall, DingdanActivity.class);
        idleUntil(() -> screen(orders).contains("城市帆布袋"));
        // A fresh order is listed as waiting.
        assertTrue(screen(orders).contains("等待中"));

        // the second tab: the plain goods (type 2)
        click(mall.findViewById(R.id.ll_heika_putong));
        // Page index 1 of the pager is the second tab, the plain goods.
        assertEquals(1, ((ViewPager) mall.findViewById(R.id.vp_jifen)).getCurrentItem());
        idleUntil(() -> screen(mall).contains("城市明信片一套"));
    }

    @Test
    public void oldPointsRulesListTasksAndLevels() throws Exception {
        JifenGuizeActivity rules = Robolectric.buildActivity(JifenGuizeActivity.class).setup().get();
        idleUntil(() -> screen(rules).contains("上传头像"));
        assertTrue(screen(rules).contains("Lv.2"));
    }

    @Test
    public void goodsDetailRefusesWithTooFewPoints() throws Exception {
        loginAs("13800000002", "zhang123");
        JifenGoodsDetailActivity detail = Robolectric.buildActivity(JifenGoodsDetailActivity.class,
                new Intent().putExtra("spinID", "2")).setup().get();
        // User 2 has 120 points, too few for goods 2; the page must finish loading before the
        // click, or the refusal could not be judged.
        idleUntil(() -> screen(detail).contains("可用积分120"));
        assertTrue(screen(detail).contains("保温杯"));
        click(detail.findViewById(R.id.tv_spdt_duihuan));
        // The refusal is a local toast asserted straight after the click, with no wait.
        assertEquals("您的积分不足!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void flashSaleTabsListSalesByTime() throws Exception {
        XgqgListTabActivity sales = Robolectric.buildActivity(XgqgListTabActivity.class).setup().get();
        idleUntil(() -> screen(sales).contains("烤鱼双人餐限时抢"));
        assertTrue(screen(sales).contains("剩余: 18"));
    }

    /**
     * Builds a flat record from alternating key and value strings, e.g. `record("uid", "2")` gives
     * {"uid":"2"}. Every value is stored as a JSON string, and an odd count of arguments throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static JsonObject record(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }
}
