/*
 * Runs each sign-in path of LoginActivity and MianMiLogin against the test server and checks the
 * shared Constant fields that a login sets. Password and SMS logins go through two helpers that
 * type into the screens and click, then leave the caller to poll for the screen finishing or for
 * an error toast. Third-party logins read an account set through ShareSDK.setTestAccount, which
 * the @After method clears so no account leaks into the next test.
 */
package com.cynolio.zsxiaogan.module.login_zhuce_mima;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with a password, with an SMS code, and with WeChat or QQ. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends BackendTest {

    @After
    public void forgetSignIns() {
        // Null for every field clears the account; the unreachable-service test sets none and
        // expects WeChat authorisation to fail.
        ShareSDK.setTestAccount(Wechat.NAME, null, null, null, null);
        ShareSDK.setTestAccount(QQ.NAME, null, null, null, null);
    }

    @Test
    public void loginWithPassword() throws Exception {
        LoginActivity login = typePassword("13800000002", "zhang123");
        // Success shows as the login screen finishing, and the Constant fields are checked only
        // after that.
        idleUntil(login::isFinishing);
        assertTrue(Constant.is_login);
        assertEquals("2", Constant.userID);
    }

    @Test
    public void loginRefusesWrongPassword() throws Exception {
        LoginActivity login = typePassword("13800000002", "wrong99");
        // A refused login leaves the screen open, so the error toast is the condition polled for.
        idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Constant.is_login);
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginWithSmsCode() throws Exception {
        // A null code means the code the server issued for this phone is typed.
        MianMiLogin mianmi = codeLogin("13800000003", null);
        idleUntil(mianmi::isFinishing);
        assertTrue(Constant.is_login);
        assertEquals("3", Constant.userID);
    }

    @Test
    public void smsLoginRefusesWrongCode() throws Exception {
        MianMiLogin mianmi = codeLogin("13800000003", "000000");
        idleUntil(() -> "验证码错误!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Constant.is_login);
        assertFalse(mianmi.isFinishing());
    }

    @Test
    public void loginWithWechat() throws Exception {
        // The account's unionid is the key the created user is looked up by below.
        ShareSDK.setTestAccount(Wechat.NAME, "wx-openid-7", "微信小王", "", "wx-union-7");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_wechat_login).performClick();
        idleUntil(login::isFinishing);
        // Login stores a user row with this unionid, and the logged-in id must be that row's id.
        JsonObject u = server.store.first("users", "wx_unionid", "wx-union-7");
        assertEquals("微信小王", u.get("nick").getAsString());
        assertEquals(u.get("id").getAsString(), Constant.userID);
    }

    @Test
    public void loginWithQq() throws Exception {
        // The QQ account is given no unionid, so the user is found by qq_openid instead.
        ShareSDK.setTestAccount(QQ.NAME, "qq-user-8", "QQ小李", "", null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_qq_login).performClick();
        idleUntil(login::isFinishing);
        JsonObject u = server.store.first("users", "qq_openid", "qq-user-8");
        assertEquals("QQ小李", u.get("nick").getAsString());
        assertEquals(u.get("id").getAsString(), Constant.userID);
    }

    @Test
    public void wechatLoginFailsWhenSignInServiceUnreachable() throws Exception {
        // No WeChat account was set, so authorisation fails and the retry toast shows.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_wechat_login).performClick();
        idleUntil(() -> "授权失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Constant.is_login);
        assertFalse(login.isFinishing());
    }

    private static LoginActivity typePassword(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.tv_userAccount)).setText(phone);
        ((EditText) login.findViewById(R.id.tv_userPassword)).setText(password);
        // Runs the posted work of the text changes before the click, so the click sees both typed
        // fields.
        idle();
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    /** From the login screen to the SMS-code one: asks for a code, then types it (or the given wrong one). */
    private static MianMiLogin codeLogin(String phone, String code) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_yanzhengmaLogin).performClick();
        // The SMS-login link starts MianMiLogin, and its intent is replayed to build that screen.
        Intent next = shadowOf(login).getNextStartedActivity();
        MianMiLogin mianmi = Robolectric.buildActivity(MianMiLogin.class, next).setup().get();
        ((EditText) mianmi.findViewById(R.id.et_userAccount)).setText(phone);
        idle();
        mianmi.findViewById(R.id.bt_getyzm).performClick();
        // Waits for the server to confirm sending, since only then is there a code to read.
        idleUntil(() -> "验证码已发送至您的手机!".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) mianmi.findViewById(R.id.et_yanzhengma)).setText(code != null ? code : server.smsCode(phone));
        idle();
        mianmi.findViewById(R.id.bt_yzm_login).performClick();
        return mianmi;
    }

    /**
     * Drains the main looper once, running everything already posted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
