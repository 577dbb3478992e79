/*
 * Follows a classified house post from its list to its detail page as one user. It checks the
 * detail's parts, the history row, a like on a seeded comment, the call Intent and a favourite. A
 * second test shows that a logged-out favourite only opens login. The detail page is built from
 * headers of its comment list, so page lays that list out and waits for the title before fields
 * are read. Row, tab, waiting and favourite helpers come from BianminJobsTest; record comes from
 * PointsJobsTest.
 */
package com.cynolio.zsxiaogan.module.fabu_info_details;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.FabuInfoDetailActivity;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.shouye.activity.FabuInfosActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.cynolio.zsxiaogan.module.shouye.activity.BianminJobsTest.kept;
import static com.cynolio.zsxiaogan.module.shouye.activity.BianminJobsTest.row;
import static com.cynolio.zsxiaogan.module.shouye.activity.BianminJobsTest.tabView;
import static com.cynolio.zsxiaogan.module.shouye.activity.BianminJobsTest.waitFor;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading a classified post from its list, calling the poster and keeping the post. */
@RunWith(RobolectricTestRunner.class)
public class ClassifiedPostJobsTest extends BackendTest {

    @Test
    public void readPostCallPosterAndKeepIt() throws Exception {
        loginAs("13800000003", "lisi123");
        // The seeded comment is added before the list opens, and its generated id later finds the
        // like stored for it.
        JsonObject comment = server.store.add("comments", record("{'type':'2','sid':'2','uid':'4','content':'还能看房吗？','pid':'0','touid':'3','imgs':'','time':'2026-12-12 09:00:00'}"));
        Intent houses = new Intent(RuntimeEnvironment.getApplication(), FabuInfosActivity.class).putExtra("fabu_type", 130);
        FabuInfosActivity list = Robolectric.buildActivity(FabuInfosActivity.class, houses).setup().get();
        // The list is the RecyclerView inside the first tab's page of the pager.
        RecyclerView rows = tabView(list.findViewById(R.id.vp_rmsj), 0).findViewById(R.id.rv_fragment_list);
        // Rows arrive only after the list request returns, so the test waits for a non-empty
        // adapter.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        row(rows, 0).performClick();
        FabuInfoDetailActivity post = open(list, FabuInfoDetailActivity.class);
        TextView title = page(post);
        assertEquals("两室一厅出租", title.getText().toString());
        assertEquals("浏览人数：13人", ((TextView) post.findViewById(R.id.tv_zpdtail_liulanNum)).getText().toString());
        assertEquals("房产简介", ((TextView) post.findViewById(R.id.tv_jianjie_title)).getText().toString());
        assertEquals(2, ((RecyclerView) post.findViewById(R.id.rv_jianjiePics_zp)).getAdapter().getItemCount());
        // Opening the detail stores a history row for uid 3 whose itemid is the post's id.
        assertEquals("2", server.store.where("history", "uid", "3").get(0).get("itemid").getAsString());
        // a like on the post's comment goes out as a classified's comment
        RecyclerView comments = post.findViewById(R.id.rv_detail_plunlist);
        row(comments, 1).findViewById(R.id.ll_shq_pl_dzan).performClick();
        // The like is matched by tid equal to the seeded comment's id, and exactly one must exist.
        idleUntil(() -> server.store.where("likes", "tid", comment.get("id").getAsString()).size() == 1);

        // Granted so the phone button can start a direct call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        post.findViewById(R.id.tv_fabu_phone).performClick();
        idleUntil(() -> shadowOf(post).peekNextStartedActivity() != null);
        Intent call = shadowOf(post).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000003", call.getDataString());

        TextView kept = post.findViewById(R.id.tv_fabu_sc);
        assertEquals("收藏", kept.getText().toString());
        post.findViewById(R.id.ll_fabu_sc).performClick();
        idleUntil(() -> "已收藏".contentEquals(kept.getText()));
        // A favourite of a classified post is stored with type tz.
        assertTrue(kept(server, "3", "tz", "2"));
    }

    @Test
    public void keepPostAsksToLogIn() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FabuInfoDetailActivity.class).putExtra("fabu_infoID", "1");
        FabuInfoDetailActivity post = Robolectric.buildActivity(FabuInfoDetailActivity.class, i).setup().get();
        assertEquals("招聘店员两名", page(post).getText().toString());
        assertEquals("职位简介", ((TextView) post.findViewById(R.id.tv_jianjie_title)).getText().toString());
        // The favourites count taken before the click must be unchanged after it.
        int kept = server.store.list("favourites").size();
        post.findViewById(R.id.ll_fabu_sc).performClick();
        // open expects LoginActivity to have been started from the post.
        open(post, LoginActivity.class);
        assertEquals(kept, server.store.list("favourites").size());
    }

    /** Lays out the post's page (its parts are list headers) and waits for its title. */
    static TextView page(FabuInfoDetailActivity post) throws Exception {
        RecyclerView rv = post.findViewById(R.id.rv_detail_plunlist);
        // The first layout binds the header row holding the title. Once the data has filled it, a
        // second layout binds the filled header views.
        row(rv, 0);
        TextView title = post.findViewById(R.id.tv_fabudtail_title);
        idleUntil(() -> title.getText().length() > 0);
        row(rv, 0);
        return title;
    }
}
