/*
 * Drives the phone-binding screen and the three identity-verification paths (personal, merchant,
 * media) through Robolectric against the test backend. Each test checks both the toasts the user
 * sees and the records the server stores. Navigation goes through the WodeTest helpers: tap a row,
 * take the activity it started with started, and come back with back so the earlier screen
 * refreshes. The private fill helper enters form rows one edit screen at a time, in a fixed row
 * order, so callers must pass values in that order.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.wode.adapter.RenzhengInfosAdapter;
import com.cynolio.zsxiaogan.module.wode.bean.RenzhengInfosBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bind or change my phone (BangdingPhoneActivity); identity verification (Myrenzheng*). */
@RunWith(RobolectricTestRunner.class)
public class PhoneAndVerificationJobsTest extends WodeTest {

    @Test
    public void changePhoneWithSmsCodeRefusingAWrongCode() throws Exception {
        // Starts logged in as uid 2 on the account screen, so me() and Constant.userTel describe
        // the user being changed.
        ActivityController<UserAccountActivity> c = ProfileJobsTest.openAccount();
        tap(c.get(), R.id.ll_account_phone);
        final BangdingPhoneActivity bind = started(c.get(), BangdingPhoneActivity.class).get();
        assertEquals("修改绑定手机号", text(bind, R.id.tv_bindphoneTt));
        ((EditText) bind.findViewById(R.id.et_newphone)).setText("13900000009");
        // Lets pending main-looper work run so the typed number is in place before the send-code
        // button is tapped.
        idleFor(50);
        tap(bind, R.id.bt_bd_getyzm);
        waitToast("验证码已发送至需绑定的手机!");

        EditText code = bind.findViewById(R.id.et_bd_yanzhengma);
        code.setText("000000");
        idleFor(50);
        tap(bind, R.id.bt_bd_phone);
        waitToast("验证码错误");
        // Takes the code the backend issued for the new number, so this second submit is the one
        // that succeeds after the wrong code was refused.
        code.setText(server.smsCode("13900000009"));
        idleFor(50);
        tap(bind, R.id.bt_bd_phone);
        // Success finishes the bind screen; back then pauses and resumes the account screen so it
        // shows the new number.
        idleUntil(bind::isFinishing);
        back(c);
        // The new number has to reach three places: the account row, the backend user record, and
        // the global Constant.userTel.
        assertEquals("13900000009", text(c.get(), R.id.tv_account_phone));
        assertEquals("13900000009", me().get("tel").getAsString());
        assertEquals("13900000009", Constant.userTel);
    }

    @Test
    public void applyForPersonalVerification() throws Exception {
        UserAccountActivity account = ProfileJobsTest.openAccount().get();
        tap(account, R.id.ll_account_renzheng);
        MyrenzhengActivity kinds = started(account, MyrenzhengActivity.class).get();
        tap(kinds, R.id.rl_rz_geren);
        final MyrenzhengInfosActivity needs = started(kinds, MyrenzhengInfosActivity.class).get();
        final RecyclerView rows = needs.findViewById(R.id.rv_renzheng_infos);
        // The requirement rows load asynchronously, so the test waits for all five before reading
        // row 3, whose title and info join as "粉丝数 2/2".
        idleUntil(() -> rows.getAdapter().getItemCount() == 5);
        RenzhengInfosBean.DataBean fans = ((RenzhengInfosAdapter) rows.getAdapter()).getData().get(3);
        assertEquals("粉丝数 2/2", fans.title + " " + fans.info);
        tap(needs, R.id.tv_rz_geren_sq);

        ActivityController<MyrenzhengTianxieActivity> form = started(needs, MyrenzhengTianxieActivity.class);
        tap(form.get(), R.id.tv_renzheng_tijiao_geren);
        // Submitting with no rows filled must be refused with a toast before any value is entered.
        waitToast("请填写相关认证信息");
        // Four values fill name, id card, phone and title; the address row is left alone for a
        // personal application.
        fill(form, "张三", "420902199005010011", "13800000002", "美食博主");
        assertEquals("美食博主", text(form.get(), R.id.tv_rzhq_mingcheng_content));
        tap(form.get(), R.id.tv_renzheng_tijiao_geren);
        waitToast("您已成功提交认证申请");
        // The first stored application for uid 2 records type "1" for personal, along with the id
        // card and title typed above.
        JsonObject a = server.store.first("auths", "uid", "2");
        assertEquals("1", a.get("type").getAsString());
        assertEquals("420902199005010011", a.get("idcard").getAsString());
        assertEquals("美食博主", a.get("title").getAsString());
    }

    @Test
    public void merchantVerificationUploadsTheLicence() throws Exception {
        loginAs("13800000003", "lisi123");
        // Opens the form directly with renzheng_type 2 instead of navigating, and logs in as uid 3
        // so the stored application can be told apart.
        ActivityController<MyrenzhengTianxieActivity> form = Robolectric.buildActivity(MyrenzhengTianxieActivity.class,
                new Intent().putExtra("renzheng_type", 2)).setup();
        fill(form, "李四", "420902199206020022", "13800000003", "李四面馆", "老街12号");
        // The storage permission is granted before the licence tap, so that tap goes on to start
        // the photo picker that pickPhoto answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(form.get(), R.id.iv_scrz_yyzz);
        pickPhoto(form.get(), "licence.jpg");
        tap(form.get(), R.id.tv_renzheng_tijiao_qita);
        waitToast("您已成功提交认证申请");
        JsonObject a = server.store.first("auths", "uid", "3");
        assertEquals("2", a.get("type").getAsString());
        assertEquals("老街12号", a.get("address").getAsString());
        // The "up/" prefix shows the server received and kept the uploaded licence photo.
        assertTrue(a.get("imgpath").getAsString().startsWith("up/"));
    }

    @Test
    public void mediaVerificationSendsTheAddress() throws Exception {
        loginAs("13800000004", "wangwu123");
        ActivityController<MyrenzhengTianxieActivity> form = Robolectric.buildActivity(MyrenzhengTianxieActivity.class,
                new Intent().putExtra("renzheng_type", 3)).setup();
        fill(form, "王五", "420902198807030033", "13800000004", "孝感晚报", "槐荫大道8号");
        tap(form.get(), R.id.tv_renzheng_tijiao_qita);
        waitToast("您已成功提交认证申请");
        JsonObject a = server.store.first("auths", "uid", "4");
        // For renzheng_type 3 the test expects the stored type to be "4", while for merchant 2 it
        // stays "2".
        assertEquals("4", a.get("type").getAsString());
        assertEquals("槐荫大道8号", a.get("address").getAsString());
    }

    /** Fills one row of the verification form through MyrenzhengEditeActivity. */
    /** Fills the form's rows in order (name, id card, phone, title, address), each on its edit screen. */
    private static void fill(ActivityController<MyrenzhengTianxieActivity> form, String... values) throws Exception {
        // The value at index i goes to row i. More than five values throws
        // ArrayIndexOutOfBoundsException, and fewer leave the later rows untouched.
        int[] rows = {R.id.ll_rzhq_name, R.id.ll_rzhq_sfzh, R.id.ll_rzhq_lxdh, R.id.ll_rzhq_rztx, R.id.ll_rzhq_dizhi};
        for (int i = 0; i < values.length; i++) {
            tap(form.get(), rows[i]);
            MyrenzhengEditeActivity edit = started(form.get(), MyrenzhengEditeActivity.class).get();
            ((EditText) edit.findViewById(R.id.et_renzheng_edit)).setText(values[i]);
            tap(edit, R.id.tv_rz_edit_comfirm);
            // Pausing and resuming the form after each edit lets it show the returned value before
            // the next row is tapped.
            back(form);
        }
    }
}
