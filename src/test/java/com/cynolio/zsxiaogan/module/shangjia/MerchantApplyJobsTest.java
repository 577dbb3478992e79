/*
 * Drives two merchant flows end to end against the test backend: filling in and submitting the
 * listing form, and browsing black-card shops through to applying for a card. Each test logs in,
 * builds the first activity with Robolectric, then takes each child screen the activity starts
 * through open and answers it the way the chooser, map page or picker would. Assertions check both
 * the validation toasts and the rows the backend stored. The three helpers let the looper settle
 * before a click, answer an add-photo picker, and confirm the last picker dialog.
 */
package com.cynolio.zsxiaogan.module.shangjia;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.shangjia.activity.ChooseLocationActivity;
import com.cynolio.zsxiaogan.module.shangjia.activity.HangyeChooseActivity;
import com.cynolio.zsxiaogan.module.shangjia.activity.HeikaWebActivity;
import com.cynolio.zsxiaogan.module.shangjia.activity.SjRuzhuActivity;
import com.cynolio.zsxiaogan.module.shangjia.activity.VipShangjiaListActivity;
import com.cynolio.zsxiaogan.module.wode.activity.MyHeikaActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.cynolio.zsxiaogan.module.fabu.PublishJobsTest.photo;
import static com.cynolio.zsxiaogan.module.shangjia.MerchantJobsTest.find;
import static com.cynolio.zsxiaogan.module.shouye.activity.BianminJobsTest.row;
import static com.cynolio.zsxiaogan.module.shouye.activity.BianminJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying to list my business, and the black-card merchants with the card application. */
@RunWith(RobolectricTestRunner.class)
public class MerchantApplyJobsTest extends BackendTest {

    @Test
    public void applyToListMyBusiness() throws Exception {
        loginAs("13800000002", "zhang123");
        ActivityController<SjRuzhuActivity> c = Robolectric.buildActivity(SjRuzhuActivity.class).setup();
        SjRuzhuActivity form = c.get();
        // Submitting the empty form first shows that validation stops at the first missing field,
        // the store name, before any request is made.
        form.findViewById(R.id.bt_sjrz_shenqing).performClick();
        assertEquals("请填写商家名称", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_fabu_lianxiren)).setText("阳光花店");
        ((EditText) form.findViewById(R.id.et_fabu_phone)).setText("13800000002");
        // industry: 丽人服务, then its first sub-category
        click(form, R.id.ll_sjrz_fenlei);
        HangyeChooseActivity hangye = open(form, HangyeChooseActivity.class);
        // The chooser keeps its two levels in separate containers, so each list is found on its
        // own.
        row((RecyclerView) find(hangye.findViewById(R.id.fl_container1), RecyclerView.class), 5).performClick();
        // The looper runs briefly so the second-level list can fill before its first row is
        // tapped, which is what closes the chooser.
        idleFor(50);
        row((RecyclerView) find(hangye.findViewById(R.id.fl_container2), RecyclerView.class), 0).performClick();
        assertTrue(hangye.isFinishing());
        // The form goes through pause and resume, as it does on returning from the chooser, before
        // its category label is read.
        c.pause().resume();
        assertEquals("美发", ((TextView) form.findViewById(R.id.tv_sjrz_fenlei)).getText().toString());
        // opening hours from the wheel dialog, the address from the map picker's page
        click(form, R.id.ll_sjrz_yingye_time);
        // The wheel dialog is confirmed with its starting values, so no particular time is
        // asserted later.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_time).performClick();
        // With the hours now set, the next missing field is the address, as the toast below shows.
        click(form, R.id.bt_sjrz_shenqing);
        assertEquals("请选择店铺地址", ShadowToast.getTextOfLatestToast());
        click(form, R.id.iv_sjrz_dingwei);
        ChooseLocationActivity map = open(form, ChooseLocationActivity.class);
        // The map page reaches the app through the JavaScript interface registered as myObj.
        // Calling its setLoc by reflection plays back the page's callback with a picked place.
        Object page = shadowOf((WebView) map.findViewById(R.id.web_search)).getJavascriptInterface("myObj");
        page.getClass().getMethod("setLoc", String.class).invoke(page,
                "{\"module\":\"locationPicker\",\"latlng\":{\"lat\":30.92,\"lng\":113.92},\"poiname\":\"花园路12号\",\"cityname\":\"孝感市\"}");
        c.pause().resume();
        // The address shown joins the cityname and poiname fields of that JSON.
        assertEquals("孝感市花园路12号", ((TextView) form.findViewById(R.id.et_sjrz_dizhi)).getText().toString());
        // a promo photo, an intro photo and the licence, through the picker
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pick(form, row(form.findViewById(R.id.rv_sjrz_xuanchuan), 0).findViewById(R.id.view_add_pic));
        pick(form, row(form.findViewById(R.id.rv_sjjs_pics), 0).findViewById(R.id.view_add_pic));
        // Only rows 1 and 3 of the licence list are filled, so the record below has yyzz_img and
        // weixin_logo set and ewm_logo left empty.
        pick(form, row(form.findViewById(R.id.rv_sjrz_zizhi), 1));
        pick(form, row(form.findViewById(R.id.rv_sjrz_zizhi), 3)); // the official account's image
        click(form, R.id.bt_sjrz_shenqing);
        // Submitting runs asynchronously, so the test polls for the success toast instead of
        // asserting at once.
        waitFor(() -> "商家信息提交成功,审核通过后生效!".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject m = server.store.first("merchants", "store_name", "阳光花店");
        // The stored row holds the chosen category id and the coordinate as lat then lng, taken
        // from the setLoc call: 30.92 and 113.92 become "30.92,113.92".
        assertEquals("1", m.get("state").getAsString());
        assertEquals("138", m.get("type_id").getAsString());
        assertEquals("30.92,113.92", m.get("coordinate").getAsString());
        // Uploaded images are stored as paths that start with up/.
        assertTrue(m.get("yyzz_img").getAsString().startsWith("up/"));
        assertTrue(m.get("weixin_logo").getAsString().startsWith("up/"));
        assertEquals("", m.get("ewm_logo").getAsString());
        assertTrue(form.isFinishing());
    }

    @Test
    public void blackCardMerchantsAndCardApplication() throws Exception {
        loginAs("13800000003", "lisi123");
        VipShangjiaListActivity vip = Robolectric.buildActivity(VipShangjiaListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) find(vip.findViewById(R.id.fl_container), RecyclerView.class);
        waitFor(() -> list.getAdapter().getItemCount() == 2); // the banner and the one black-card shop
        // Only the black-card shop appears, and another merchant from the store is expected to be
        // absent.
        assertTrue(texts(list).contains("老街牛肉面") && !texts(list).contains("欢唱KTV"));
        row(list, 0).findViewById(R.id.iv_hk_banner).performClick();
        HeikaWebActivity web = open(vip, HeikaWebActivity.class);
        WebView page = web.findViewById(R.id.web_heika);
        assertEquals("https://api.cityportal.example/help/heika", shadowOf(page).getLastLoadedUrl());
        // A URL outside the help page is not loaded in the WebView; instead an activity is started
        // with that URL as its data.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://elsewhere.example/a.html");
        assertEquals("https://elsewhere.example/a.html", shadowOf(web).getNextStartedActivity().getDataString());
        web.findViewById(R.id.tv_sehnqing_heika).performClick();
        MyHeikaActivity card = open(web, MyHeikaActivity.class);
        TextView title = card.findViewById(R.id.tv_heika_wode);
        // The title is set asynchronously, so the test polls until it reads 申请黑卡 before using the
        // form.
        idleUntil(() -> "申请黑卡".contentEquals(title.getText()));
        click(card, R.id.bt_bind_heika);
        // Binding with no shop chosen stops at the shop check first.
        assertEquals("请选择领卡商家!", ShadowToast.getTextOfLatestToast());
        click(card, R.id.tv_heika_sj);
        // Each picker is confirmed with its starting choice, and the stored row below records
        // those choices as sid 1 and user_sex 1.
        confirmPicker();
        ((EditText) card.findViewById(R.id.tv_heika_name)).setText("李四");
        click(card, R.id.tv_heika_sex);
        confirmPicker();
        ((EditText) card.findViewById(R.id.tv_heika_phone)).setText("13800000003");
        click(card, R.id.tv_heika_birthday);
        confirmPicker();
        click(card, R.id.bt_bind_heika);
        TextView no = card.findViewById(R.id.tv_hk_bianhao);
        // The card number appears only after the bind request returns. It must equal the hkno the
        // backend stored, shown with an NO: prefix.
        idleUntil(() -> no.getText().toString().startsWith("NO:HK"));
        JsonObject stored = server.store.first("heika", "uid", "3");
        assertEquals("1", stored.get("sid").getAsString());
        assertEquals("1", stored.get("user_sex").getAsString());
        assertEquals("NO:" + stored.get("hkno").getAsString(), no.getText().toString());
    }

    /** A click after the looper ran, as ButterKnife takes one click at a time. */
    static void click(Activity a, int id) throws Exception {
        idleFor(50);
        a.findViewById(id).performClick();
    }

    /** Taps an add-photo view and hands back one new photo from the picker. */
    static void pick(Activity a, View add) throws Exception {
        add.performClick();
        // Clicking only queues the picker start, so the loop waits until a start-for-result is
        // recorded. It peeks, which leaves the request in place for the next line to take.
        idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        // The result goes back against that same request intent with RESULT_OK and the intent
        // built by photo, as a real picker would return it.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, photo(a));
    }

    /** Presses 确定 on the picker dialog shown last. */
    static void confirmPicker() {
        Dialog d = ShadowDialog.getLatestDialog();
        // findText searches the dialog's whole view tree for the view showing 确定, so the helper
        // works for any picker dialog with that button.
        View ok = findText(d.getWindow().getDecorView(), "确定");
        ok.performClick();
    }

}
