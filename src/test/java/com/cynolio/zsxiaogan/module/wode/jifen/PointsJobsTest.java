/*
 * Covers daily sign-in, the points tasks and the points lottery against the test backend. It also
 * holds the static helpers the other job tests import: `layout`, `record`, `click`, `row`, `tick`
 * and `screen`. `screen` and `row` depend on `layout`, because RecyclerViews create row views only
 * after a measure and layout pass. `click` idles the main looper after each tap, so the next step
 * sees the tap's effects. Store reads before and after an action prove that points, draws and
 * tasks changed on the backend, not only on screen.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The daily sign-in, the points tasks and the points lottery. */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest extends BackendTest {

    @Test
    public void signInFromMeTabThenSeeTasks() throws Exception {
        loginAs("13800000002", "zhang123");
        HomeActivity home = launchApp();
        click(home.findViewById(R.id.rl_home_wode));
        ViewPager pager = home.findViewById(R.id.noScroll_viewpager);
        // Page 4 of the home pager is the me page; its view is searched directly for the sign-in
        // button.
        Fragment wode = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4);
        final TextView sign = wode.getView().findViewById(R.id.tv_wode_qiandao);
        // Waiting for the visible "签到" text means the page has loaded and today is not yet signed.
        idleUntil(() -> sign.getVisibility() == View.VISIBLE && "签到".contentEquals(sign.getText()));
        long before = server.store.find("users", "2").get("total").getAsLong();
        click(sign);
        idleUntil(() -> "已签到".contentEquals(sign.getText()));
        assertEquals("+10积分", ShadowToast.getTextOfLatestToast());
        // Sign-in adds exactly 10 points, e.g. user 2's 120 become 130.
        assertEquals(before + 10, server.store.find("users", "2").get("total").getAsLong());

        // signed: the same button opens the task list, which shows the day and both task lists
        shadowOf(home).getNextStartedActivity();
        click(sign);
        JifenRenwuListActivity tasks = open(home, JifenRenwuListActivity.class);
        final TextView qiandao = tasks.findViewById(R.id.tv_rwls_qiandao);
        idleUntil(() -> "今日已签到".contentEquals(qiandao.getText()));
        RecyclerView daily = tasks.findViewById(R.id.rv_richang_renwu);
        // The daily task list holds four tasks.
        assertEquals(4, daily.getAdapter().getItemCount());
        assertTrue(screen(tasks).contains("上传头像"));
    }

    @Test
    public void tasksOpenTheirScreensAndShareTheApp() throws Exception {
        loginAs("13800000002", "zhang123");
        JifenRenwuListActivity tasks = Robolectric.buildActivity(JifenRenwuListActivity.class).setup().get();
        final RecyclerView daily = tasks.findViewById(R.id.rv_richang_renwu);
        // Rows are counted through the adapter first, then laid out, so `row` finds real child
        // views.
        idleUntil(() -> daily.getAdapter().getItemCount() == 4);
        layout(tasks);
        // "每日发布动态" opens the post publisher
        click(row(daily, "每日发布动态").findViewById(R.id.tv_jifen_renwu_btn));
        // The class is matched by name suffix because it is not imported here.
        assertTrue(shadowOf(tasks).getNextStartedActivity().getComponent().getClassName().endsWith("FabuShqNewActivity"));
        // "分享APP给好友": the share sheet, whose copy entry puts my invitation link on the clipboard
        click(row(daily, "分享APP给好友").findViewById(R.id.tv_jifen_renwu_btn));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.ll_share_link));
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The link ends in uid=2, the logged-in user.
        assertEquals("http://share.app.example/index.php/V3/share/dow?uid=2", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void lotteryDrawThenShareForAnotherDraw() throws Exception {
        loginAs("13800000003", "lisi123");
        // three of today's four draws (three a day, one more for members) are used already
        for (int i = 0; i < 3; i++) {
            server.store.add("draws", record("{'uid':'3','pid':'2','prize':'谢谢参与','won':'0'}"));
        }
        JifenChoujiangActivity luck = Robolectric.buildActivity(JifenChoujiangActivity.class).setup().get();
        final TextView info = luck.findViewById(R.id.tv_cj_jf_cishu);
        // With three of the day's draws stored, one draw remains; the click must wait for that
        // count to show.
        idleUntil(() -> info.getText().toString().endsWith("今日还剩1次抽奖机会"));
        long before = server.store.find("users", "3").get("total").getAsLong();
        click(luck.findViewById(R.id.btn_action));
        idleUntil(() -> {
            // Each poll advances the main looper clock by a second, so delayed work after the draw
            // runs before the toast is checked.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            return ShadowToast.getTextOfLatestToast() != null;
        });
        List<JsonObject> draws = server.store.where("draws", "uid", "3");
        // The last stored draw for user 3 is the one just made.
        String drawn = draws.get(draws.size() - 1).get("prize").getAsString();
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast names the stored prize or says nothing was won.
        assertTrue(toast, toast.contains(drawn) || toast.contains("没有抽中"));
        long after = server.store.find("users", "3").get("total").getAsLong();
        // The info line is rebuilt from the stored total, and it shows zero draws left.
        assertEquals("您的积分剩余" + after + ",今日还剩0次抽奖机会", info.getText().toString());
        // A losing draw must have cost points; a winning one may leave the total equal or higher.
        assertTrue(after < before || !toast.contains("没有抽中"));

        // no draws left: the offer to share to WeChat Moments for one more
        idleUntil(() -> tick() && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_chouj_share_bt) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_chouj_share_bt));
        // Sharing grants one more draw, so the count returns to 1.
        idleUntil(() -> info.getText().toString().endsWith("今日还剩1次抽奖机会"));

        click(luck.findViewById(R.id.tv_choujiangjilu));
        JifenChoujiangJiluActivity records = open(luck, JifenChoujiangJiluActivity.class);
        idleUntil(() -> screen(records).contains(drawn));
    }

    @Test
    public void lotteryRefusesWithTooFewPoints() throws Exception {
        loginAs("13800000002", "zhang123");
        // Setting the total to 5 puts the user below the cost of a draw.
        server.store.find("users", "2").addProperty("total", "5");
        JifenChoujiangActivity luck = Robolectric.buildActivity(JifenChoujiangActivity.class).setup().get();
        final TextView info = luck.findViewById(R.id.tv_cj_jf_cishu);
        idleUntil(() -> info.getText().toString().startsWith("您的积分剩余5"));
        click(luck.findViewById(R.id.btn_action));
        idleUntil(() -> "您的积分不足本次抽奖~!".equals(ShadowToast.getTextOfLatestToast()));
        // A refused draw stores no draw record.
        assertTrue(server.store.where("draws", "uid", "2").isEmpty());
    }

    /** Lays out the activity's views so that the lists create their rows. */
    public static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // Width is exactly 1080 px; height is at most 5000 px, so long lists can create many rows
        // in one pass.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        // Lays the root out at its measured height, so children get real positions.
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /** A store record from JSON (single quotes allowed). */
    public static JsonObject record(String json) {
        // Malformed JSON makes Gson throw a JsonSyntaxException instead of returning a partial
        // record.
        return new Gson().fromJson(json, JsonObject.class);
    }

    /** Clicks, then runs the main looper (ButterKnife takes no second click until then). */
    public static void click(View v) {
        v.performClick();
        // `idle()` runs only tasks already due; delayed posts need `tick` or `idleFor`.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown row of a list that holds the text. */
    public static View row(RecyclerView list, String text) {
        // Only attached children are searched, so a row scrolled off or not yet laid out is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // The failure message lists every text of the list, to show what was there instead.
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** Lets 300 ms of the main looper's clock pass (for the screens' delayed reloads). */
    public static boolean tick() {
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        // Always true, so the call can sit at the head of an `&&` condition inside `idleUntil`.
        return true;
    }

    /** The texts of a laid-out screen, list rows included. */
    public static String screen(Activity a) {
        // Layout first, so rows loaded since the last pass are included in the text.
        layout(a);
        return texts(a.getWindow().getDecorView());
    }

}
