/*
 * Tests editing the logged-in user's profile from the account screen: nickname, signature,
 * username, sex, birthday and avatar. openAccount, which PhoneAndVerificationJobsTest also uses,
 * logs in and reaches UserAccountActivity through the settings row. change drives the single
 * ChangeNameActivity editor that the nick, sign and username rows all open. Each test checks the
 * account screen's text, the backend user record through me(), and, for nickname and avatar, the
 * JMessageClient profile.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.Manifest;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.cynolio.zsxiaogan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import cn.jpush.im.android.api.JMessageClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit my profile (UserAccountActivity, ChangeNameActivity), with the IM stand-in kept in step. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends WodeTest {

    /** Logs in as 张三 (uid 2) and opens the profile as settings' "account" row does. */
    static ActivityController<UserAccountActivity> openAccount() throws Exception {
        loginAs("13800000002", "zhang123");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tap(settings, R.id.ll_account_setting);
        ActivityController<UserAccountActivity> c = started(settings, UserAccountActivity.class);
        // Waiting for the stored nickname to appear ensures the account data has loaded before a
        // test taps anything.
        waitText(c.get(), R.id.tv_account_nick, me().get("nick").getAsString());
        return c;
    }

    /** Types text into ChangeNameActivity opened by row and saves. */
    private static ChangeNameActivity change(UserAccountActivity account, int row, String text) throws Exception {
        tap(account, row);
        ChangeNameActivity edit = started(account, ChangeNameActivity.class).get();
        ((EditText) edit.findViewById(R.id.et_changenick)).setText(text);
        // Lets the typed text settle on the main looper before save reads it.
        idleFor(50);
        tap(edit, R.id.tv_save_change);
        return edit;
    }

    @Test
    public void editNicknameAndSignature() throws Exception {
        ActivityController<UserAccountActivity> c = openAccount();
        final ChangeNameActivity nick = change(c.get(), R.id.ll_account_nick, "张小三");
        // Saving is asynchronous; the editor finishing is the sign the server accepted the change.
        idleUntil(nick::isFinishing);
        back(c);
        assertEquals("张小三", text(c.get(), R.id.tv_account_nick));
        assertEquals("张小三", me().get("nick").getAsString());
        // The new nickname must also reach the messaging client's own user info.
        assertEquals("张小三", JMessageClient.getMyInfo().getNickname());

        final ChangeNameActivity sign = change(c.get(), R.id.ll_account_sign, "周末去钓鱼");
        idleUntil(sign::isFinishing);
        back(c);
        assertEquals("周末去钓鱼", text(c.get(), R.id.tv_account_sign));
        assertEquals("周末去钓鱼", me().get("sign").getAsString());
    }

    @Test
    public void changeUsernameOnceRefusingSymbols() throws Exception {
        ActivityController<UserAccountActivity> c = openAccount();
        assertTrue(c.get().findViewById(R.id.ll_account).isClickable());
        // The underscore is refused at once: the toast is read without idling, and the editor
        // stays open.
        ChangeNameActivity bad = change(c.get(), R.id.ll_account, "zhang_2026");
        assertEquals("用户名只能由字母和数字组成", ShadowToast.getTextOfLatestToast());
        assertFalse(bad.isFinishing());

        final ChangeNameActivity edit = change(c.get(), R.id.ll_account, "zhang2026");
        idleUntil(edit::isFinishing);
        back(c);
        assertEquals("zhang2026", text(c.get(), R.id.tv_user_account));
        // After one successful change the username row is no longer clickable, so the username can
        // be set only once.
        assertFalse(c.get().findViewById(R.id.ll_account).isClickable());
        assertEquals("zhang2026", me().get("username").getAsString());
    }

    @Test
    public void pickSexAndBirthdayOnTheWheels() throws Exception {
        UserAccountActivity account = openAccount().get();
        tap(account, R.id.ll_account_sex);
        // Picking woman in the sex dialog shows "女" and is stored as sex "2".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sex_woman).performClick();
        waitText(account, R.id.tv_account_sex, "女");
        assertEquals("2", me().get("sex").getAsString());

        tap(account, R.id.ll_account_birth);
        Dialog d = ShadowDialog.getLatestDialog();
        // These are wheel positions, not values. Together with the untouched month wheel, they
        // produce the date asserted below.
        spin(d.findViewById(R.id.wv_birth_nian), 80);
        spin(d.findViewById(R.id.wv_birth_ri), 2);
        d.findViewById(R.id.tv_confirm_birth).performClick();
        waitText(account, R.id.tv_account_birth, "1998-06-03");
        assertEquals("1998-06-03", me().get("birthday").getAsString());
    }

    @Test
    public void changeAvatarThroughThePicker() throws Exception {
        // Granted before the screen opens, so tapping the avatar row reaches the photo picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserAccountActivity account = openAccount().get();
        tap(account, R.id.ll_account_usericon);
        pickPhoto(account, "avatar.jpg");
        // Both updates happen after the upload, so each is polled: the server keeps an "up/" path,
        // and the messaging profile gets an avatar.
        idleUntil(() -> me().get("img").getAsString().startsWith("up/"));
        idleUntil(() -> JMessageClient.getMyInfo().getAvatar() != null);
    }

    /** Turns a wheel to index as a swipe would (the wheel reports the change). */
    private static void spin(NumberPicker wheel, int index) throws Exception {
        // setValue would not notify the wheel's listener, so the private setValueInternal is
        // called with notify true. If that method is absent on the running platform, this throws
        // NoSuchMethodException.
        Method m = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        m.setAccessible(true);
        m.invoke(wheel, index, true);
    }
}
