/*
 * Covers the screens reached from settings: feedback with photos, the about page's contact
 * actions, cache clearing, the push switch, the FAQ and the login guard on account settings. Each
 * test opens a screen with Robolectric, taps a row, takes the started activity through started,
 * and then checks toasts, started intents, files on disk and rows in the backend store. Photo
 * results are fed back the way the picker returns them, either through pickPhoto or by hand as a
 * SELECTED_PHOTOS list of paths.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.app.Activity;
import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.utils.FileUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.google.gson.JsonObject;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback with photos, about us and contact, settings. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAboutSettingsJobsTest extends WodeTest {

    @Test
    public void sendFeedbackWithAPhoto() throws Exception {
        loginAs("13800000002", "zhang123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tap(settings, R.id.ll_setting_yijian);
        final YijianFankuiActivity fb = started(settings, YijianFankuiActivity.class).get();
        // The empty form is refused: after 200 ms of looper time, nothing has reached the feedback
        // store.
        tap(fb, R.id.bt_yijian_update);
        idleFor(200);
        assertTrue(server.store.list("feedback").isEmpty());

        RecyclerView photos = fb.findViewById(R.id.rc_fankui_imgs);
        // Row 0 of the photo list is the add tile, and tapping it opens the picker.
        row(photos, 0).performClick();
        pickPhoto(fb, "feedback.jpg");
        // Two tiles follow, the picked photo and the add tile again.
        assertEquals(2, photos.getAdapter().getItemCount());
        ((EditText) fb.findViewById(R.id.et_yijian_context)).setText("首页加载有点慢");
        // The looper runs before submitting so the text change has been handled.
        idleFor(50);
        tap(fb, R.id.bt_yijian_update);
        waitToast("感谢您的反馈!");
        // The stored feedback holds the logged-in user's uid, the text and the uploaded photo's
        // path under up/.
        JsonObject kept = server.store.list("feedback").get(0);
        assertEquals("2", kept.get("uid").getAsString());
        assertEquals("首页加载有点慢", kept.get("msg").getAsString());
        assertTrue(kept.get("imgs").getAsString().startsWith("up/"));
    }

    @Test
    public void feedbackWhosePhotoIsRefusedKeepsTheAddTile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        YijianFankuiActivity fb = Robolectric.buildActivity(YijianFankuiActivity.class).setup().get();
        RecyclerView photos = fb.findViewById(R.id.rc_fankui_imgs);
        row(photos, 0).performClick();
        File big = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.gif");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // setLength makes an 11 MB file without writing its bytes, just over the 10M limit
            // that the toast names.
            f.setLength(11 * 1024 * 1024);
        }
        idleFor(100);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(big.getAbsolutePath());
        // The picker is started with a plain start, so the result is answered against
        // getNextStartedActivity, with the path list under SELECTED_PHOTOS.
        shadowOf(fb).receiveResult(shadowOf(fb).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        ((EditText) fb.findViewById(R.id.et_yijian_context)).setText("动图发不上去");
        idleFor(50);
        tap(fb, R.id.bt_yijian_update);
        waitToast("上传图片过大,每张图请控制在10M以内!");
        // After the refusal, the photo and the add tile are still shown and no feedback row was
        // stored.
        assertEquals(2, photos.getAdapter().getItemCount());
        assertNull(server.store.first("feedback", "msg", "动图发不上去"));
    }

    @Test
    public void aboutUsCopiesTheMailCallsAndOpensWechat() throws Exception {
        // CALL_PHONE is granted so the phone row can start an ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tap(settings, R.id.ll_setting_guanyu);
        AboutUsActivity about = started(settings, AboutUsActivity.class).get();
        tap(about, R.id.ll_guanyu_emil);
        ClipboardManager cm = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service@mail.example", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邮箱账号已复制到剪切板~!", ShadowToast.getTextOfLatestToast());

        tap(about, R.id.ll_guanyu_phone);
        // The looper runs before the started intent is read, so the call start has been recorded.
        idleFor(100);
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01000000000", call.getDataString());

        tap(about, R.id.ll_guanyu_xiaochengxu);
        // The mini-program row, and later the guide's jump button, each start an activity in the
        // com.tencent.mm package.
        assertEquals("com.tencent.mm", shadowOf(about).getNextStartedActivity().getComponent().getPackageName());

        tap(about, R.id.ll_guanyu_zzhao);
        ToGongzhonghaoActivity guide = started(about, ToGongzhonghaoActivity.class).get();
        // The guide page is loaded from inline HTML with a base URL, so the test searches that
        // data for the expected text.
        assertTrue(shadowOf((android.webkit.WebView) guide.findViewById(R.id.web_gzh)).getLastLoadDataWithBaseURL().data.contains("掌上孝感"));
        tap(guide, R.id.tv_jumptoWx);
        assertEquals("com.tencent.mm", shadowOf(guide).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void settingsClearCacheTogglePushAndFaq() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // One 2048-byte file goes in the app cache and one in lubanyasuo under
        // FileUtils.mDownloadDir, and clearing is checked to empty both.
        write(new File(app.getCacheDir(), "page.tmp"));
        File luban = new File(FileUtils.mDownloadDir, "lubanyasuo");
        luban.mkdirs();
        write(new File(luban, "small.jpg"));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(text(settings, R.id.tv_setting_version).startsWith("当前版本: V"));
        String size = text(settings, R.id.tv_setting_huancun);
        assertFalse(size.isEmpty());
        tap(settings, R.id.ll_setting_huancun);
        // The toast repeats the size the row showed before clearing.
        assertEquals("清理了" + size + "缓存", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app.getCacheDir().list().length);
        assertEquals(0, luban.list().length);
        // A second clear finds nothing left and says so.
        tap(settings, R.id.ll_setting_huancun);
        assertEquals("暂无缓存!", ShadowToast.getTextOfLatestToast());

        tap(settings, R.id.ll_xiaoxi_setting);
        // The first tap turns push off, saves false under tuisong_switch and unregisters the push
        // client, and the second tap registers it again.
        assertFalse(SpUtils.getBoolean(app, "tuisong_switch", true));
        assertFalse(MiPushClient.isRegistered());
        tap(settings, R.id.ll_xiaoxi_setting);
        assertTrue(MiPushClient.isRegistered());

        tap(settings, R.id.ll_changjian_wenti);
        ChangjianWentiActivity faq = started(settings, ChangjianWentiActivity.class).get();
        // The FAQ is only checked to show more than 50 characters of text.
        assertTrue(texts(faq.getWindow().getDecorView()).length() > 50);
    }

    @Test
    public void accountSettingsNeedLogin() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // When logged out, the logout row is hidden, and account settings show a toast and start
        // the login screen.
        assertEquals(View.GONE, settings.findViewById(R.id.ll_tuichu_login).getVisibility());
        tap(settings, R.id.ll_account_setting);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        started(settings, LoginActivity.class);
    }

    private static void write(File f) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Only the size matters here: 2048 bytes makes the cache size shown in settings
            // non-empty.
            out.write(new byte[2048]);
        }
    }
}
