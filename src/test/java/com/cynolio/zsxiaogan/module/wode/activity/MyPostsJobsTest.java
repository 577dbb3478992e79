/*
 * Tests the lists of the user's own classifieds and merchant applications, grouped by review state
 * with long-press delete, and the history that a detail view records. Extra records are added to
 * server.store with rec before the screens open. The helpers screen, row and click come from
 * PointsJobsTest, and host comes from OldHomeTabJobsTest. deleteRow finds the list showing a given
 * text by walking the whole view tree with lists, then long-presses the row and confirms the
 * dialog.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.FabuInfoDetailActivity;
import com.cynolio.zsxiaogan.module.wode.fragment.WodeFabuTieziFragment;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.cynolio.zsxiaogan.module.shouye.OldHomeTabJobsTest.host;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.click;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.row;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.screen;

/** My classifieds and my merchant applications by review state, with delete; the browsing history. */
@RunWith(RobolectricTestRunner.class)
public class MyPostsJobsTest extends BackendTest {

    @Test
    public void myPostsByReviewStateThenDeleteOne() throws Exception {
        loginAs("13800000002", "zhang123");
        // rec takes alternating keys and values. The state "1" listing shows on the first page
        // beside a seeded listing, while the state "3" listing appears only after moving to page
        // 2.
        server.store.add("infos", rec("uid", "2", "type_id", "130", "type2_id", "45", "title", "单间出租待审核", "imgs", "img/info2.png", "state", "1"));
        server.store.add("infos", rec("uid", "2", "type_id", "134", "type2_id", "91", "title", "旧电脑被拒", "imgs", "img/info3.png", "state", "3"));
        WodeFabuListActivity list = Robolectric.buildActivity(WodeFabuListActivity.class).setup().get();
        idleUntil(() -> screen(list).contains("单间出租待审核") && screen(list).contains("招聘店员两名"));
        list.vpRmsj.setCurrentItem(2);
        idleUntil(() -> screen(list).contains("旧电脑被拒"));
        // The same pending listing must also appear in WodeTieziActivity, and in
        // WodeFabuTieziFragment when it is hosted on its own.
        WodeTieziActivity posts = Robolectric.buildActivity(WodeTieziActivity.class).setup().get();
        idleUntil(() -> screen(posts).contains("单间出租待审核"));
        Activity tab = host(new WodeFabuTieziFragment()).get();
        idleUntil(() -> screen(tab).contains("单间出租待审核"));

        RecyclerView rows = deleteRow(list, "招聘店员两名");
        // Deleting the seeded listing must remove server record "1" and leave the list that showed
        // it with an empty data list.
        idleUntil(() -> server.store.find("infos", "1") == null && ((BaseQuickAdapter) rows.getAdapter()).getData().isEmpty());
    }

    @Test
    public void myMerchantApplicationsThenDeleteOne() throws Exception {
        loginAs("13800000002", "zhang123");
        // add returns the stored object with the id it was given, which the delete check below
        // looks up.
        JsonObject m = server.store.add("merchants", rec("uid", "2", "store_name", "张三小炒", "type_id", "133", "type2_id", "4", "logo", "img/shop1.png", "state", "1"));
        WodeShangjiaListActivity list = Robolectric.buildActivity(WodeShangjiaListActivity.class).setup().get();
        idleUntil(() -> screen(list).contains("张三小炒"));
        RecyclerView rows = deleteRow(list, "张三小炒");
        idleUntil(() -> server.store.find("merchants", m.get("id").getAsString()) == null && ((BaseQuickAdapter) rows.getAdapter()).getData().isEmpty());
    }

    @Test
    public void historyListsTheViewedListing() throws Exception {
        loginAs("13800000002", "zhang123");
        Robolectric.buildActivity(FabuInfoDetailActivity.class,
                new Intent().putExtra("fabu_infoID", "2")).setup().get();
        // Opening the detail of listing "2" must write a history record for user 2. The history
        // screen is opened only after that record exists.
        idleUntil(() -> !server.store.where("history", "uid", "2").isEmpty());
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        idleUntil(() -> screen(history).contains("两室一厅出租"));
    }

    /** Long-presses the row with the text and confirms the delete dialog. */
    private static RecyclerView deleteRow(Activity a, String text) {
        screen(a);
        RecyclerView found = null;
        // When several lists show the text, the last one met in the tree walk wins. If none shows
        // it, found stays null and the row lookup fails.
        for (RecyclerView l : lists(a.getWindow().getDecorView(), new ArrayList<>())) {
            if (texts(l).contains(text)) found = l;
        }
        row(found, text).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_tishi_confirm));
        return found;
    }

    private static List<RecyclerView> lists(View v, List<RecyclerView> out) {
        // Collects views depth first, in child order, and does not look inside a RecyclerView that
        // it has already added.
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private static JsonObject rec(String... kv) {
        JsonObject o = new JsonObject();
        // Pairs arguments as key then value. An odd count throws ArrayIndexOutOfBoundsException on
        // the last key, and a repeated key keeps its last value.
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }
}
