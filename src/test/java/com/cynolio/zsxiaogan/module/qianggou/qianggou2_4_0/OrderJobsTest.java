/*
 * Drives a deal purchase end to end through the app's screens against the backend's store.
 * openOrder walks from home through the flash-sale tab and the deal page to the order confirmation
 * page, pay taps the buy button and a payment method, and newOrder reads back the order that the
 * payment created. Alipay's answer comes from PayTask's test flag, which the @After method resets
 * so that no test inherits a paid answer. Payment results reach the app as they would on a device:
 * notifyPaid posts Alipay's server callback over HTTP, and weChatAnswers hands a PayResp to
 * WXPayEntryActivity.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.qianggou.QgouScreens;
import com.cynolio.zsxiaogan.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a deal and paying (Alipay, WeChat Pay), then my orders with their verification codes. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends QgouScreens {

    /**
     * Runs after every test because the flag set through PayTask's static setter outlives the
     * test; buyDealAndPayByAlipay leaves it true.
     */
    @After
    public void unpaid() {
        PayTask.setTestPaid(false);
    }

    @Test
    public void buyDealAndPayByAlipay() throws Exception {
        loginAs("13800000002", "zhang123");
        DingdanQueren2_4Activity confirm = openOrder("双人火锅套餐").get();
        // Before any tap the total is the sale price, 88.00, the same value the new order later
        // stores as its price.
        assertEquals("88.00", text(confirm, R.id.tv_qgqr_tprice));
        // 价格 opens the breakdown: the original and the sale price
        click(confirm.findViewById(R.id.ll_ddan_jiage));
        // The breakdown panel is visible only after the 价格 row is tapped, and it holds both 168.00
        // and 88.00.
        View panel = confirm.findViewById(R.id.ll_qrdd_zfmx);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(texts(panel).contains("168.00|") && texts(panel).contains("88.00|"));
        // Alipay's stand-in answers unpaid: the page stays and the order waits unpaid on the stand-in
        pay(confirm, R.id.ll_zffs_zhifubao);
        // The order is created before Alipay answers, so it already exists with state 0 after the
        // unpaid try; newOrder takes the last order for deal 1, which is this one.
        JsonObject first = newOrder("1");
        assertEquals("0", first.get("state").getAsString());
        assertEquals("88.00", first.get("price").getAsString());
        idleFor(500); // the pay thread's "unpaid" answer: nothing opens
        // with the payment set paid by the test, the next try reaches the result page
        PayTask.setTestPaid(true);
        pay(confirm, R.id.ll_zffs_zhifubao);
        // peekNextStartedActivity looks at the queued start without taking it, so started can
        // still build the result page from that intent.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        DingdanZhifuJieguoActivity result = started(confirm, DingdanZhifuJieguoActivity.class).get();
        // Once started has taken the result page nothing else may be queued, which shows that the
        // earlier unpaid try opened no screen.
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals("您已成功付款￥88.00元，可前往我的订单页面查看核销", text(result, R.id.tv_zhifu_msg));
        waitText(result.findViewById(R.id.rv_zfcg_xgtj), "招牌牛肉面两碗");
        // Alipay tells the stand-in (its notify_url); the order then shows its code
        JsonObject order = newOrder("1");
        // order was read again after the paid try, so it is the second order for deal 1, and its
        // nid and price are what the callback reports.
        notifyPaid(order);
        result.findViewById(R.id.tv_zfcg_ckdd).performClick();
        QgouDingdanDetail2_4Activity detail = started(result, QgouDingdanDetail2_4Activity.class).get();
        // The verification code shows only once the callback has been handled, so the wait
        // compares it with the code stored on that order.
        waitFor(() -> text(detail, R.id.tv_ddxq_hxm).equals(order.get("code").getAsString()));
        assertEquals("支付宝", text(detail, R.id.tv_ddxq_zffs));
        assertEquals("88.00", text(detail, R.id.tv_ddxq_fk));
    }

    @Test
    public void cancelledWeChatPayIsLoggedAsFailed() throws Exception {
        loginAs("13800000002", "zhang123");
        ActivityController<DingdanQueren2_4Activity> c = openOrder("招牌牛肉面两碗");
        pay(c.get(), R.id.ll_zffs_weixin);
        // The new order for deal 2 records the WeChat choice with zffs "1".
        JsonObject order = newOrder("2");
        assertEquals("1", order.get("zffs").getAsString());
        // WeChat answers "cancelled" to the pay entry screen; back on the order page the failure is sent
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        // The order page acts on WeChat's answer only when it comes back to the front, so the
        // pause and resume stand for returning from WeChat; the order's state then turns to "1"
        // and a paylog is written.
        c.pause().resume();
        waitFor(() -> order.get("state").getAsString().equals("1"));
        assertEquals("支付失败", server.store.list("paylogs").get(0).get("content").getAsString());
    }

    @Test
    public void deliveredDealKeepsTheDefaultAddressAfterAPause() throws Exception {
        loginAs("13800000002", "zhang123");
        // Marks deal 4 with isxxorxs "1", the delivered case this test names, and gives user 2 an
        // address with state "1" before the order page opens.
        server.store.find("deals", "4").addProperty("isxxorxs", "1");
        JsonObject home = server.store.add("addresses", record("{'uid':'2','username':'张三','tel':'13800000002','region':'湖北省 孝感市 孝南区','address':'城站路1号','state':'1'}"));
        ActivityController<DingdanQueren2_4Activity> c = openOrder("健身房月卡");
        c.pause().resume();   // back from a payment app, no address picked
        pay(c.get(), R.id.ll_zffs_zhifubao);
        // The order must still carry that address's id after onPause and onResume ran with no
        // address picked, so resuming must not clear the default.
        assertEquals(home.get("id").getAsString(), newOrder("4").get("adrid").getAsString());
    }

    @Test
    @Config(qualifiers = "h1600dp") // room for every order row of the class's tests
    public void myOrdersShowTheVerificationCode() throws Exception {
        loginAs("13800000002", "zhang123");
        // Home is opened directly here rather than through openOrder, and the 我的 page is read as
        // home page 4.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_home_wode).performClick();
        View me = homePage(home, 4).getView();
        waitText(me, "我的订单");
        row(me, "我的订单").performClick();
        QgouDingdanListActivity list = started(home, QgouDingdanListActivity.class).get();
        ViewPager tabs = list.findViewById(R.id.vp_ddlist);
        // The pager is moved to tab 1 first so that its fragment exists; getItem(1) must return
        // the fragment the pager shows for its view to hold the loaded rows.
        tabs.setCurrentItem(1);
        View toRedeem = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(1).getView();
        waitText(toRedeem, "招牌牛肉面两碗");
        assertTrue(texts(toRedeem).contains("有效期："));
        row(toRedeem, "招牌牛肉面两碗").performClick();
        QgouDingdanDetail2_4Activity detail = started(list, QgouDingdanDetail2_4Activity.class).get();
        waitFor(() -> text(detail, R.id.tv_ddxq_hxm).equals("83920145"));
        assertEquals("核销码：83920145", text(detail, R.id.tv_ddxq_hxmbgtext));
        // Tapping the order-number row puts the order number on the clipboard, where the next
        // assertion reads it.
        detail.findViewById(R.id.ll_ddxq_ddh).performClick();
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("20261201120000000001", clip.getText().toString());
    }

    /** The order page as the app opens it: home (its 我的 tab loads the bound phone), the deal from the flash-sale tab, "立即抢购"; no VIP card. */
    private ActivityController<DingdanQueren2_4Activity> openOrder(String title) throws Exception {
        // Returns the controller rather than the activity so that tests can pause and resume the
        // order page.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Goes on only once Constant.userTel holds a phone, so nothing that follows runs while it
        // is still empty.
        waitFor(() -> !Constant.userTel.isEmpty());
        click(home.findViewById(R.id.rl_home_qianggou));
        View tab = homePage(home, 1).getView();
        waitText(tab, title);
        row(tab, title).performClick();
        QgouDetail2_4Activity page = started(home, QgouDetail2_4Activity.class).get();
        // The buy row is pressed only after the deal page has set its label to 立即抢购, which means
        // the deal has loaded.
        waitFor(() -> text(page, R.id.tv_qg_goumai).equals("立即抢购"));
        page.findViewById(R.id.ll_qg_goumai).performClick();
        ActivityController<DingdanQueren2_4Activity> c = started(page, DingdanQueren2_4Activity.class);
        // A non-empty deal name marks the order page's data as loaded before the VIP card row is
        // clicked.
        waitFor(() -> !text(c.get(), R.id.tv_qgqren_name).isEmpty());
        click(c.get().findViewById(R.id.rl_qgvip_yueka));
        return c;
    }

    /** Pays by the method chosen in the pay dialog; returns once the order is answered and handed to the payment. */
    private static void pay(DingdanQueren2_4Activity confirm, int method) throws Exception {
        // The buy button opens the pay-method dialog, and the method's view is looked up in that
        // latest dialog.
        click(confirm.findViewById(R.id.ll_ddan_goumai));
        ShadowDialog.getLatestDialog().findViewById(method).performClick();
        // After the method click the latest dialog is the loading dialog, and its closing is taken
        // as the sign that the order request was answered.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    /** The newest order of the deal on the stand-in. */
    private static JsonObject newOrder(String deal) {
        // The last entry of the query is taken as the newest; if the deal has no order, get(-1)
        // throws IndexOutOfBoundsException.
        List<JsonObject> all = orders(deal);
        return all.get(all.size() - 1);
    }

    private static List<JsonObject> orders(String deal) {
        // Reads under the store's own monitor, the lock the tests also take when they read
        // server.store.
        synchronized (server.store) {
            return server.store.where("orders", "did", deal);
        }
    }

    /** Plays Alipay's server: reports the order paid at the stand-in's notify_url. */
    private static void notifyPaid(JsonObject order) throws Exception {
        // The URL is built from the zsxiaogan.server system property and the request carries a
        // fixed Host header; the form sends the order's nid as out_trade_no, TRADE_SUCCESS, and
        // the order's price as total_amount.
        Request r = new Request.Builder().url(System.getProperty("zsxiaogan.server") + "/v4/order/notify")
                .header("Host", "circle.citylife.example")
                .post(new FormBody.Builder().add("out_trade_no", order.get("nid").getAsString())
                        .add("trade_status", "TRADE_SUCCESS").add("total_amount", order.get("price").getAsString()).build()).build();
        // Alipay's notify protocol expects the literal body success back, so any other answer
        // fails the test.
        assertEquals("success", new OkHttpClient().newCall(r).execute().body().string());
    }

    /** Plays the WeChat app: sends the pay answer to the app's WXPayEntryActivity the way WeChat does. */
    private static void weChatAnswers(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp";
        args.bundle = b;
        // Under Robolectric, MMessageActV2.send only records the start, so the next line builds
        // WXPayEntryActivity from the recorded intent to make it handle the answer.
        MMessageActV2.send(app, args);
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }
}
