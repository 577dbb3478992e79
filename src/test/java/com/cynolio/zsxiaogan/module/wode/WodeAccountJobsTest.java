/*
 * Exercises account features reached from the Me tab of HomeActivity, against the test server. The
 * tests cover the profile card after a simulated process restart, QR login that approves another
 * device, logging out from Settings, deleting the account with a reason, and the version check.
 * Each test logs in through loginAs, drives real activities, and compares screen text with records
 * in server.store. wodeTab opens the Me tab and returns its fragment, text reads a TextView from
 * that fragment, and clickGrid forces a layout so that grid rows exist before a tap.
 */
package com.cynolio.zsxiaogan.module.wode;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.ErweimaLoginActivity;
import com.cynolio.zsxiaogan.module.wode.activity.SettingsActivity;
import com.cynolio.zsxiaogan.module.wode.activity.UserAccountActivity;
import com.cynolio.zsxiaogan.module.wode.activity.WodeTest;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.HttpUrl;

import static com.cynolio.zsxiaogan.service.UpdateJobsTest.checkForUpdate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * QR login, the profile card (the login outlives the process), log out, delete the account, and
 * the update check of Settings.
 */
@RunWith(RobolectricTestRunner.class)
public class WodeAccountJobsTest extends WodeTest {

    @Test
    public void profileCardShowsTheSessionUser() throws Exception {
        loginAs("13800000002", "zhang123");
        // the process ends: a new one starts with its first values and a new OkGo set-up
        resetProcessState();
        RuntimeEnvironment.getApplication().onCreate();
        assertFalse(Constant.is_login);
        WodeFragment wode = wodeTab(Robolectric.buildActivity(HomeActivity.class).setup().get());
        JsonObject u = server.store.find("users", "2");
        // The expected counts are worked out from the store: followers where tuid is "2", followed
        // users where uid is "2", and posts where uid is "2". Changing the seed data therefore
        // does not break the test.
        idleUntil(() -> u.get("nick").getAsString().equals(text(wode, R.id.tv_user_name)));
        assertEquals(String.valueOf(server.store.where("follows", "tuid", "2").size()), text(wode, R.id.tv_user_fensi_num));
        assertEquals(String.valueOf(server.store.where("follows", "uid", "2").size()), text(wode, R.id.tv_user_guanzhu_num));
        assertEquals(String.valueOf(server.store.where("posts", "uid", "2").size()), text(wode, R.id.tv_user_dongtai_num));
        assertEquals(View.VISIBLE, wode.getView().findViewById(R.id.tv_wode_qiandao).getVisibility());
    }

    @Test
    public void qrLoginOfAnotherDevice() throws Exception {
        loginAs("13800000002", "zhang123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        WodeFragment wode = wodeTab(home);
        // The name shows "请登录" or is empty until the user info arrives. Waiting for any other
        // value makes sure the session user is loaded before the grid is used.
        idleUntil(() -> !"请登录".equals(text(wode, R.id.tv_user_name)) && !text(wode, R.id.tv_user_name).isEmpty());
        // Granting camera and storage permissions first lets the scan entry start CaptureActivity
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        clickGrid(home, wode, 5); // 扫一扫
        Intent scan = shadowOf(home).getNextStartedActivity();
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The scanner's content view is walked by child index. Child 0 of its first child is used
        // as the text field, and child 1 as the control that returns the typed text as the
        // activity result.
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("xiaogancomPC7f3a91");
        form.getChildAt(1).performClick();
        // The scanner was built as a separate activity, so its result intent is passed back to
        // home by hand. Home then starts ErweimaLoginActivity.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        ErweimaLoginActivity confirm = started(home, ErweimaLoginActivity.class).get();
        confirm.findViewById(R.id.bt_erweima_login).performClick();
        waitToast("登录成功!");
        // The stored qruuid is only the part of the scanned text after "xiaogancom". Its uid of
        // "2" shows which account approved the login.
        assertEquals("2", server.store.first("qrlogins", "qruuid", "PC7f3a91").get("uid").getAsString());
    }

    @Test
    public void logOutFromSettings() throws Exception {
        loginAs("13800000002", "zhang123");
        ActivityController<HomeActivity> homeC = Robolectric.buildActivity(HomeActivity.class).setup();
        WodeFragment wode = wodeTab(homeC.get());
        idleUntil(() -> text(wode, R.id.tv_user_name).equals(server.store.find("users", "2").get("nick").getAsString()));
        clickGrid(homeC.get(), wode, 9); // 设置
        SettingsActivity settings = started(homeC.get(), SettingsActivity.class).get();
        settings.findViewById(R.id.ll_tuichu_login).performClick();
        // These checks run straight after the tap, so finishing Settings, clearing the flag and
        // dropping the cookies for Api.USER_INFOS all happen inside the click handler.
        assertTrue(settings.isFinishing());
        assertFalse(Constant.is_login);
        assertTrue(OkGo.getInstance().getCookieJar().getCookieStore().loadCookie(HttpUrl.parse(Api.USER_INFOS)).isEmpty());
        // Once home is back in front, the Me tab shows the logged-out placeholders "请登录" and "~".
        back(homeC);
        assertEquals("请登录", text(wode, R.id.tv_user_name));
        assertEquals("~", text(wode, R.id.tv_user_fensi_num));
    }

    @Test
    public void deleteMyAccount() throws Exception {
        loginAs("13800000003", "lisi123");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.ll_account_setting).performClick();
        UserAccountActivity account = started(settings, UserAccountActivity.class).get();
        waitText(account, R.id.tv_account_phone, "13800000003");
        account.findViewById(R.id.ll_account_zhuxiao).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Reason row 3 is stored as type "2". That value and the typed suggestion are both checked
        // on the cancellation record below.
        reasons.findViewById(R.id.ll_reson_3).performClick();
        ((EditText) reasons.findViewById(R.id.et_jianyitext)).setText("不常用了");
        reasons.findViewById(R.id.tv_tishi_confirm).performClick();
        waitToast("账号已注销!");
        assertFalse(Constant.is_login);
        assertTrue(account.isFinishing());
        // The user row for that phone is gone, while a cancellations record for uid "3" keeps the
        // reason.
        assertEquals(null, server.store.first("users", "tel", "13800000003"));
        JsonObject why = server.store.first("cancellations", "uid", "3");
        assertEquals("2", why.get("type").getAsString());
        assertEquals("不常用了", why.get("suggestion").getAsString());
    }

    @Test
    public void updateCheckSaysTheVersionIsCurrent() throws Exception {
        // The server side of checkForUpdate reports no newer version, so only the "already
        // current" toast is expected.
        checkForUpdate();
        waitToast("当前为最新版本,无需更新!");
    }

    static WodeFragment wodeTab(HomeActivity home) throws Exception {
        // Taps the Me tab, then lets 400 ms of looper time pass so the pager can settle. It
        // returns the adapter's item at position 4, which must be the same instance that is shown,
        // or the fragment would have no view for text to read.
        home.findViewById(R.id.rl_home_wode).performClick();
        ViewPager pager = home.findViewById(R.id.noScroll_viewpager);
        idleFor(400);
        return (WodeFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(4);
    }

    static String text(WodeFragment wode, int id) {
        // Throws NullPointerException if the fragment has no view yet, or if the id is not in it.
        return ((TextView) wode.getView().findViewById(id)).getText().toString();
    }

    /** Taps one entry of the lower grid of the Me tab (the rows exist once laid out). */
    static void clickGrid(HomeActivity home, WodeFragment wode, int position) {
        View root = home.getWindow().getDecorView();
        // A RecyclerView binds no view holders until it is laid out, so the whole window is
        // measured and laid out at 1080 by 1920. findViewHolderForAdapterPosition returns null for
        // a row outside that area, so the position passed in must be on screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView grid = wode.getView().findViewById(R.id.rv_wode_bianjie);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
