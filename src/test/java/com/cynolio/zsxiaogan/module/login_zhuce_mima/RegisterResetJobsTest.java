/*
 * Covers registration and password reset through their multi-screen flows, building each screen
 * from the intent the previous one started. The helpers walk the screens and return the last one
 * without waiting. Tests then poll for that screen finishing or for an error toast, and check the
 * users table and the login state in Constant, since success in either flow also logs the user in.
 */
package com.cynolio.zsxiaogan.module.login_zhuce_mima;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register with an SMS code, and reset a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterResetJobsTest extends BackendTest {

    @Test
    public void registerWithSmsCode() throws Exception {
        // Reaches the code screen with the SMS already sent to this phone.
        YanZmActivity yzm = openCodeScreen("13800000071", "wang666");
        typeCode(yzm, server.smsCode("13800000071"));
        idleUntil(yzm::isFinishing);
        JsonObject u = server.store.first("users", "tel", "13800000071");
        // The stored password is compared as plain text with the one typed at registration.
        assertEquals("wang666", u.get("password").getAsString());
        assertTrue(Constant.is_login);
        assertEquals(u.get("id").getAsString(), Constant.userID);
        // a later login with the same phone and password
        Constant.is_login = false;
        // Clears the login state by hand, so loginAs must set the id again.
        Constant.userID = "";
        loginAs("13800000071", "wang666");
        assertEquals(u.get("id").getAsString(), Constant.userID);
    }

    @Test
    public void registerRefusesWrongCode() throws Exception {
        YanZmActivity yzm = openCodeScreen("13800000072", "wang666");
        typeCode(yzm, "000000");
        idleUntil(() -> "验证码错误!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Constant.is_login);
        // A wrong code leaves no user row for the phone.
        assertEquals(null, server.store.first("users", "tel", "13800000072"));
    }

    @Test
    public void resetPasswordWithSmsCode() throws Exception {
        FindMimaSeconedActivity second = resetPassword("13800000003", "lisi456");
        idleUntil(second::isFinishing);
        // User 3 holds this phone, so the new password lands on that row.
        assertEquals("lisi456", server.store.find("users", "3").get("password").getAsString());
        assertTrue(Constant.is_login);
        assertEquals("3", Constant.userID);
    }

    @Test
    public void resetPasswordRefusesUnknownPhone() throws Exception {
        // No user has this phone, so the flow stops at the confirm step with the 用户名不存在! toast.
        FindMimaSeconedActivity second = resetPassword("13800000079", "lisi456");
        idleUntil(() -> "用户名不存在!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Constant.is_login);
        assertFalse(second.isFinishing());
    }

    /** Login screen -> 注册 -> phone, password, the terms ticked -> the code screen, which has sent the SMS. */
    private static YanZmActivity openCodeScreen(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_zhuce).performClick();
        ZhuceActivity zhuce = Robolectric.buildActivity(ZhuceActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) zhuce.findViewById(R.id.tv_userAccount)).setText(phone);
        ((EditText) zhuce.findViewById(R.id.tv_userPassword)).setText(password);
        idle();
        // The code button stays unclickable until the terms box is ticked.
        assertFalse(zhuce.findViewById(R.id.bt_getVirycode).isClickable());
        zhuce.findViewById(R.id.iv_tiaokuan).performClick();
        assertTrue(zhuce.findViewById(R.id.bt_getVirycode).isClickable());
        idle(); // ButterKnife takes one click per frame
        zhuce.findViewById(R.id.bt_getVirycode).performClick();
        // The code screen is started by the code button; the sent toast awaited next comes after
        // it is built.
        YanZmActivity yzm = Robolectric.buildActivity(YanZmActivity.class, shadowOf(zhuce).getNextStartedActivity()).setup().get();
        // server.smsCode for this phone is only valid after this toast.
        idleUntil(() -> "验证码已发送至您的手机!".equals(ShadowToast.getTextOfLatestToast()));
        return yzm;
    }

    private static void typeCode(YanZmActivity yzm, String code) {
        // The code goes into the second child of view_verycode, which is an EditText.
        ViewGroup codeView = yzm.findViewById(R.id.view_verycode);
        ((EditText) codeView.getChildAt(1)).setText(code);
    }

    /** Login screen -> 忘记密码 -> phone and the SMS code -> 下一步 -> the new password, confirmed. */
    private static FindMimaSeconedActivity resetPassword(String phone, String newPassword) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgotMima).performClick();
        FindMimaFirstActivity first = Robolectric.buildActivity(FindMimaFirstActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) first.findViewById(R.id.et_userAccount)).setText(phone);
        idle();
        // Asks for the code first; the code field is filled only after the sent toast.
        first.findViewById(R.id.bt_getyzm).performClick();
        idleUntil(() -> "验证码已发送至您的手机!".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) first.findViewById(R.id.et_yanzhengma)).setText(server.smsCode(phone));
        idle();
        first.findViewById(R.id.bt_find_next).performClick();
        // 下一步 starts the second screen, where the new password is entered.
        FindMimaSeconedActivity second = Robolectric.buildActivity(FindMimaSeconedActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        ((EditText) second.findViewById(R.id.et_tv_newMima)).setText(newPassword);
        idle();
        // Returns right after the click, so callers poll for the outcome.
        second.findViewById(R.id.bt_confirm).performClick();
        return second;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
