/*
 * Tests buying the yearly VIP card through Alipay, with PayTask's static test flag deciding
 * whether payment succeeds. orderYearCard picks the card and the payment method, then polls
 * server.store until a new viporders row for uid 2 appears. notifyPaid posts the payment-success
 * callback to the server over HTTP. The unpaid order must leave vipstate at "0"; membership is
 * granted only after the notify call, after which the buy button switches to its renewal text.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.app.Dialog;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Buying a VIP membership; Alipay answers unpaid unless the test sets it paid. */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest extends BackendTest {

    @After
    public void unpaid() {
        // The paid flag is static, so it is reset after every test to keep a paid state from
        // reaching the next one.
        PayTask.setTestPaid(false);
    }

    /** Picks the year card and Alipay; waits (main looper held) until the order is stored, then returns it. */
    private static JsonObject orderYearCard(VipTequanActivity vip, int before) throws Exception {
        click(vip.findViewById(R.id.rl_vip_nianka));
        click(vip.findViewById(R.id.tv_vip_kaitong));
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.ll_zffs_zhifubao).performClick();
        // Polls against the wall clock with Thread.sleep rather than idling. After 30 s it stops
        // waiting and returns whatever the list holds.
        long end = System.currentTimeMillis() + 30000;
        List<JsonObject> orders;
        // before is the number of orders for uid 2 known to exist already; the loop ends once the
        // count differs.
        while ((orders = server.store.where("viporders", "uid", "2")).size() == before && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // The newest order is the last one. If none ever arrived, this throws
        // IndexOutOfBoundsException.
        return orders.get(orders.size() - 1);
    }

    @Test
    public void buyYearCardWithAlipay() throws Exception {
        loginAs("13800000002", "zhang123");
        VipTequanActivity vip = Robolectric.buildActivity(VipTequanActivity.class).setup().get();
        TextView buy = vip.findViewById(R.id.tv_vip_kaitong);
        idleUntil(() -> "开通特权".contentEquals(buy.getText()));
        assertEquals("99", ((TextView) vip.findViewById(R.id.tv_nianka_price_1)).getText().toString());

        // Alipay answers unpaid: the order stays unpaid and no membership is given
        JsonObject first = orderYearCard(vip, 0);
        // Idles a full second so any late answer to the unpaid payment has been handled before
        // checking that nothing changed.
        idleFor(1000);
        assertEquals("0", first.get("state").getAsString());
        assertEquals("0", server.store.find("users", "2").get("vipstate").getAsString());
        assertEquals("开通特权", buy.getText().toString());

        // paid: the payment service reports the order to the server, and the app asks again
        PayTask.setTestPaid(true);
        JsonObject order = orderYearCard(vip, 1);
        // The amount "99" matches the year-card price shown on screen, and the server answers
        // "success".
        assertEquals("success", notifyPaid(order.get("nid").getAsString(), "99"));
        // After the notify, the app asks the server again, and the button flips from "开通特权" to
        // "续费特权".
        idleUntil(() -> "续费特权".contentEquals(buy.getText()));
        assertEquals("2", server.store.find("users", "2").get("vipstate").getAsString());
        assertTrue(((TextView) vip.findViewById(R.id.tv_vip_tqtime)).getText().toString().startsWith("会员特权有效期至"));
    }

    /** Plays the payment service: posts the paid order to the server's notify address. */
    private static String notifyPaid(String nid, String amount) throws Exception {
        // The base URL comes from the zsxiaogan.server system property. If it is unset, the URL
        // starts with "null" and construction fails with MalformedURLException.
        URL url = new URL(System.getProperty("zsxiaogan.server") + "/v4/vip/notify");
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // Values are joined without URL encoding, so nid and amount must be plain tokens.
            out.write(("out_trade_no=" + nid + "&trade_status=TRADE_SUCCESS&total_amount=" + amount).getBytes(StandardCharsets.UTF_8));
        }
        // A single read of at most 64 bytes. A longer answer is cut short, and an empty stream's
        // -1 becomes an empty string through Math.max.
        byte[] body = new byte[64];
        int n = c.getInputStream().read(body);
        return new String(body, 0, Math.max(0, n), StandardCharsets.UTF_8).trim();
    }
}
