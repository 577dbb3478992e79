/*
 * Covers the address book in two modes of DizhiListActivity, chosen by the dataType extra. In mode
 * 2 a tapped address opens DizhiAddActivity to edit or delete; in mode 3 it is picked for an order
 * and the list closes. Changes are confirmed in server.store's addresses table. The list is
 * refreshed with pause/resume, and rows are reached after polling with tick and laying out with
 * layout from PointsJobsTest.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.layout;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.record;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.screen;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.tick;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The address book (add, edit, delete, default; pick one for an order). */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest extends BackendTest {

    /**
     * Fills only name, phone and street. The region comes from a dialog, so a save right after
     * fill is refused.
     */
    private static void fill(DizhiAddActivity add, String name, String tel, String street) {
        ((EditText) add.findViewById(R.id.et_dizhi_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_dizhi_phone)).setText(tel);
        ((EditText) add.findViewById(R.id.et_dizhi_detail)).setText(street);
    }

    @Test
    public void addEditAndDeleteAddresses() throws Exception {
        loginAs("13800000003", "lisi123");
        // the me tab opens the list with dataType 2 (edit on tap)
        ActivityController<DizhiListActivity> c = Robolectric.buildActivity(DizhiListActivity.class,
                new Intent().putExtra("dataType", 2)).setup();
        DizhiListActivity list = c.get();
        // An empty list announces itself with a toast, which is the first thing awaited.
        idleUntil(() -> "您还没有添加地址,请先添加!".equals(ShadowToast.getTextOfLatestToast()));

        click(list.findViewById(R.id.tv_tianjia_dizhi));
        DizhiAddActivity add = open(list, DizhiAddActivity.class);
        fill(add, "李四", "13800000003", "槐荫大道88号");
        click(add.findViewById(R.id.tv_save_dizhi));
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.ll_choose_quyu));
        // Accepting the region dialog without turning it gives its default region, shown as three
        // space-separated parts.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("湖北省 孝感市 孝南区", ((TextView) add.findViewById(R.id.tv_dizhi_quyu)).getText().toString());
        click(add.findViewById(R.id.tv_save_dizhi));
        idleUntil(add::isFinishing);
        // Later checks read this same object after the edit, so they depend on the store changing
        // the record in place.
        JsonObject a = server.store.where("addresses", "uid", "3").get(0);
        assertEquals("湖北省 孝感市 孝南区", a.get("region").getAsString());
        // The first address is saved as the default, state "1".
        assertEquals("1", a.get("state").getAsString());

        c.pause().resume();
        RecyclerView rows = list.findViewById(R.id.rv_dizhi_list);
        // Waits until the refreshed list holds exactly one address; layout then gives its rows
        // views so getChildAt(0) is set.
        idleUntil(() -> tick() && rows.getAdapter().getItemCount() == 1);
        layout(list);
        assertTrue(texts(rows).contains("槐荫大道88号"));

        // tap: edit it, no longer the default
        click(rows.getChildAt(0));
        DizhiAddActivity edit = open(list, DizhiAddActivity.class);
        EditText street = edit.findViewById(R.id.et_dizhi_detail);
        // The edit screen fills its fields asynchronously, so the street is awaited before it is
        // overwritten.
        idleUntil(() -> "槐荫大道88号".contentEquals(street.getText()));
        street.setText("城站路1号");
        // Turning the default switch off is why the stored state drops from "1" to "0".
        click(edit.findViewById(R.id.iv_moren_dizhi_switch));
        click(edit.findViewById(R.id.tv_save_dizhi));
        idleUntil(edit::isFinishing);
        assertEquals("城站路1号", a.get("address").getAsString());
        assertEquals("0", a.get("state").getAsString());
        c.pause().resume();
        idleUntil(() -> tick() && screen(list).contains("城站路1号"));

        // and delete it
        layout(list);
        click(rows.getChildAt(0));
        DizhiAddActivity del = open(list, DizhiAddActivity.class);
        click(del.findViewById(R.id.ll_delete_dizhi));
        idleUntil(del::isFinishing);
        // Deleting from the edit screen removes the record, leaving uid 3 with no addresses.
        assertTrue(server.store.where("addresses", "uid", "3").isEmpty());
        c.pause().resume();
        idleUntil(() -> tick() && rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void pickAnAddressForAnOrder() throws Exception {
        loginAs("13800000002", "zhang123");
        // Seeds a default address straight into the store so the pick test needs no form steps.
        server.store.add("addresses", record("{'uid':'2','username':'张三','tel':'13800000002','region':'湖北省 孝感市 孝南区',"
                + "'address':'长征路5号','state':'1'}"));
        DizhiListActivity list = Robolectric.buildActivity(DizhiListActivity.class, new Intent().putExtra("dataType", 3)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_dizhi_list);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        layout(list);
        click(rows.getChildAt(0));
        // In mode 3 a tap finishes the list at once. The region and street are saved joined with
        // no space, and the name is saved separately, in SpUtils.
        assertTrue(list.isFinishing());
        assertEquals("湖北省 孝感市 孝南区长征路5号", SpUtils.getString(list, "chooseQgxsAddress", ""));
        assertEquals("张三", SpUtils.getString(list, "chooseQgxsName", ""));
    }
}
