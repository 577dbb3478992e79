/*
 * Tests the money and points features reached from the me tab: withdrawing income to Alipay,
 * refusing a withdrawal for a phone outside the region, redeeming an order number into points, and
 * the level and credit screens. openIncome logs in and reaches the income list the way a user
 * does, through HomeActivity's me page and its shortcut grid. Expected numbers follow from seeded
 * user data. A 10 yuan withdrawal from 25.00 leaves 15.00, and redeeming 29 points on 290
 * experience gives 319 in total.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.app.Dialog;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.layout;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.screen;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.tick;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Income and withdrawal, redeeming points by order number, my level and credit. */
@RunWith(RobolectricTestRunner.class)
public class CashJobsTest extends BackendTest {

    /** Logs in, opens the me tab and taps its "收益明细" entry (the bound phone is known from the me tab). */
    private static JifenMingxiListActivity openIncome(String phone, String password) throws Exception {
        loginAs(phone, password);
        HomeActivity home = launchApp();
        click(home.findViewById(R.id.rl_home_wode));
        ViewPager pager = home.findViewById(R.id.noScroll_viewpager);
        // Page 4 of the pager is the me page. Its view is read after the tab tap so that it
        // exists.
        View wode = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView();
        final TextView sign = wode.findViewById(R.id.tv_wode_qiandao);
        // The sign-in button becoming visible shows the me page has loaded for this user.
        idleUntil(() -> sign.getVisibility() == View.VISIBLE);
        layout(home);
        // Discards any activity started during launch, so the next started activity is the one the
        // shortcut starts.
        shadowOf(home).getNextStartedActivity();
        // Shortcut 2 in the grid is the income entry; layout above gave the grid its children.
        click(((RecyclerView) wode.findViewById(R.id.rv_wode_changyong)).getChildAt(2));
        return open(home, JifenMingxiListActivity.class);
    }

    @Test
    public void withdrawIncomeToAlipay() throws Exception {
        JifenMingxiListActivity income = openIncome("13800000003", "lisi123");
        // The income list must show uid 3's 25.00 balance before a withdrawal is started.
        idleUntil(() -> tick() && screen(income).contains("25.00元"));
        click(income.findViewById(R.id.tv_mx_txbt));
        // The withdraw tap starts its screen only after a check, so the start is awaited before
        // opening it.
        idleUntil(() -> shadowOf(income).peekNextStartedActivity() != null);
        JifenMingxiTixianActivity cash = open(income, JifenMingxiTixianActivity.class);
        TextView rules = cash.findViewById(R.id.tv_tixian_gz);
        // The withdrawal rules text loads from the server and is awaited before the form is used.
        idleUntil(() -> rules.getText().length() > 0);

        click(cash.findViewById(R.id.tv_tx_yaingma));
        idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) cash.findViewById(R.id.et_tx_name)).setText("李四");
        ((EditText) cash.findViewById(R.id.et_tx_zhanghu)).setText("lisi@alipay.example");
        ((EditText) cash.findViewById(R.id.et_tx_yanzhengma)).setText(server.smsCode("13800000003"));
        // The option tapped here leads to a 10 yuan confirmation, as the dialog text checks.
        click(cash.findViewById(R.id.ll_tx_5yuan));
        Dialog confirm = ShadowAlertDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("是否提现10元到支付宝账号为lisi@alipay.example的账户中"));
        click(confirm.findViewById(R.id.tv_tishi_confirm));
        idleUntil(() -> "提现申请已提交,请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(cash.isFinishing());
        // 25.00 minus 10 leaves 15.00, stored with two decimals.
        assertEquals("15.00", server.store.find("users", "3").get("money").getAsString());
        JsonObject w = server.store.where("withdrawals", "uid", "3").get(0);
        assertEquals("lisi@alipay.example", w.get("zhanghu").getAsString());

        // the records page lists it as waiting
        click(cash.findViewById(R.id.tv_tixianjilu));
        JifenTixianJiluActivity records = open(cash, JifenTixianJiluActivity.class);
        idleUntil(() -> screen(records).contains("提现中"));
        // The withdrawal amount shows as its own text on the records page.
        assertTrue(screen(records).contains("|10|"));
    }

    @Test
    public void withdrawRefusesANumberOutsideTheCity() throws Exception {
        // Gives uid 4 a number the app treats as outside the region, before logging in with it.
        server.store.find("users", "4").addProperty("tel", "13900001234");
        JifenMingxiListActivity income = openIncome("13900001234", "wangwu123");
        layout(income);
        click(income.findViewById(R.id.tv_mx_txbt));
        idleUntil(() -> "请先修改绑定孝感地区手机号再提现!".equals(ShadowToast.getTextOfLatestToast()));
        // Instead of the withdrawal screen, the app sends the user to rebind their phone.
        assertTrue(shadowOf(income).getNextStartedActivity().getComponent().getClassName().endsWith("BangdingPhoneActivity"));
    }

    @Test
    public void redeemPointsByOrderNumber() throws Exception {
        loginAs("13800000002", "zhang123");
        JifenDuihuanActivity redeem = Robolectric.buildActivity(JifenDuihuanActivity.class).setup().get();
        ((EditText) redeem.findViewById(R.id.et_dingdanhao)).setText("20261201120000000001");
        click(redeem.findViewById(R.id.bt_tijiao_duihuan));
        // An order not yet used is refused, and no points are given.
        idleUntil(() -> "订单使用后才能兑换积分".equals(ShadowToast.getTextOfLatestToast()));

        // once the shop has taken the order, its price turns into points, once
        server.store.find("orders", "1").addProperty("state", "3");
        server.store.find("users", "2").addProperty("exp", "290"); // 29 more reach Lv.3, whose reward is no experience
        long before = server.store.find("users", "2").get("total").getAsLong();
        // The same order number is submitted again after the store changes; nothing on screen was
        // re-entered.
        click(redeem.findViewById(R.id.bt_tijiao_duihuan));
        idleUntil(() -> "兑换成功,获得29积分".equals(ShadowToast.getTextOfLatestToast()));
        // Only a lower bound is checked, so any further points granted in the same step still
        // pass.
        assertTrue(server.store.find("users", "2").get("total").getAsLong() >= before + 29);
        click(redeem.findViewById(R.id.bt_tijiao_duihuan));
        // A second redemption of the same order is refused.
        idleUntil(() -> "该订单已兑换过积分".equals(ShadowToast.getTextOfLatestToast()));

        // my level: today's experience is the 29 earned, within the total
        DengjiGuizeActivity level = Robolectric.buildActivity(DengjiGuizeActivity.class).setup().get();
        // 290 plus the 29 earned gives 319, enough for Lv.3; today's experience is just the 29.
        idleUntil(() -> "Lv.3".contentEquals(((TextView) level.findViewById(R.id.tv_dengji_now)).getText()));
        assertEquals("29", ((TextView) level.findViewById(R.id.tv_djgz_todayjy)).getText().toString());
        assertEquals("319", ((TextView) level.findViewById(R.id.tv_djgz_zongjy)).getText().toString());
    }

    @Test
    public void levelRulesAndCreditScore() throws Exception {
        loginAs("13800000003", "lisi123");
        DengjiGuizeActivity level = Robolectric.buildActivity(DengjiGuizeActivity.class).setup().get();
        TextView now = level.findViewById(R.id.tv_dengji_now);
        idleUntil(() -> "Lv.3".contentEquals(now.getText()));
        assertEquals("Lv.4", ((TextView) level.findViewById(R.id.tv_dengji_next)).getText().toString());
        // Integer progress: 300 × 100 / 800 = 37.5, shown as 37.
        assertEquals(37, ((ProgressBar) level.findViewById(R.id.dj_progressBar)).getProgress()); // 300 of 800
        // the two tabs: levels with their privileges, and how points are earned
        idleUntil(() -> screen(level).contains("Lv.2等级标识"));
        ((ViewPager) level.findViewById(R.id.djgz_viewpager)).setCurrentItem(1);
        idleUntil(() -> screen(level).contains("每日签到"));

        click(level.findViewById(R.id.tx_user_xinyongzhi));
        DengjiXinyongzhiActivity credit = open(level, DengjiXinyongzhiActivity.class);
        TextView score = credit.findViewById(R.id.tv_xinyongzhi_text);
        // The credit screen loads its score and rules asynchronously, so the score is awaited
        // before the rules are checked.
        idleUntil(() -> "100".contentEquals(score.getText()));
        assertTrue(((TextView) credit.findViewById(R.id.tv_xinyzhi_guize)).getText().toString().contains("初始信用值"));
    }
}
