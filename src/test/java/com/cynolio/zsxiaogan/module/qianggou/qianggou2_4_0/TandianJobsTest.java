/*
 * Checks 探店 sign-up by two routes: from the flash-sale tab's recommended card while logged in,
 * where joining costs points and the server stores a probe, and from a deep link with no login,
 * where the same join button leads to LoginActivity instead. Both routes reach QgouTandianActivity
 * by way of HomeActivity.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

import android.app.Dialog;
import android.view.View;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.qianggou.QgouScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing up for a 探店 (shop visit), from the flash-sale tab's card or a web link. */
@RunWith(RobolectricTestRunner.class)
public class TandianJobsTest extends QgouScreens {

    @Test
    public void joinShopVisitFromTheRecommendedCard() throws Exception {
        loginAs("13800000002", "zhang123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_home_qianggou).performClick();
        View tab = homePage(home, 1).getView();
        waitText(tab, "免费探店：老街牛肉面");
        tab.findViewById(R.id.rl_qgou_tjtd).performClick();
        ActivityController<QgouTandianActivity> c = started(home, QgouTandianActivity.class);
        View page = c.get().findViewById(R.id.rv_qgtd_plun);
        // The count line reading 已有0人参与 shows the visit's details have loaded before the join
        // button is tapped.
        waitText(page, "已有0人参与");
        c.get().findViewById(R.id.tv_tddt_cyan).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("活动报名消耗10积分"));
        // Confirming the 10-point prompt sends the sign-up; the count then reads 1 and the button
        // changes to 等待开奖.
        ask.findViewById(R.id.tv_qgtishi_confirm).performClick();
        waitText(page, "已有1人参与");
        assertEquals("等待开奖", text(c.get(), R.id.tv_tddt_cyan));
        // Reads the store under its lock: visit 1's probe belongs to user 2, and user 2's total
        // must read 110 once the cost is taken.
        synchronized (server.store) {
            assertEquals("2", server.store.where("probes", "tdid", "1").get(0).get("uid").getAsString());
            assertEquals(110, server.store.find("users", "2").get("total").getAsInt());
        }
        c.destroy();
    }

    @Test
    public void shopVisitLinkAsksForLoginToJoin() throws Exception {
        // The link opens home, which then starts the 探店 page for tandianID 1 without anyone logged
        // in.
        HomeActivity home = (HomeActivity) openLink("com.cynolio.zsxiaogan://open?tandianID=1");
        QgouTandianActivity page = started(home, QgouTandianActivity.class).get();
        waitText(page.findViewById(R.id.rv_qgtd_plun), "免费探店：老街牛肉面");
        page.findViewById(R.id.tv_tddt_cyan).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
