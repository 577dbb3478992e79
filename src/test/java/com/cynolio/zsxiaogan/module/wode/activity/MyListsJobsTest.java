/*
 * Checks three personal lists from the Me area against server data for the logged-in user.
 * ShoucangActivity holds five pages in mFragments, shown through vpRmsj, each with its own kind of
 * favourite. MyPlunActivity and MyGuanzhuTopicActivity each expose a single list, rlSingelList.
 * The page helper moves the main looper clock 100 ms before reading a page's text, so repeated
 * polls by idleUntil carry time past each list's delayed first request.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.TopicDetailActivity;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My favourites (ShoucangActivity), my comments (MyPlunActivity), the topics I follow (MyGuanzhuTopicActivity). */
@RunWith(RobolectricTestRunner.class)
public class MyListsJobsTest extends WodeTest {

    @Test
    public void favouritesShowEachKindAndLongPressRemovesOne() throws Exception {
        loginAs("13800000002", "zhang123");
        final ShoucangActivity fav = Robolectric.buildActivity(ShoucangActivity.class).setup().get();
        idleUntil(() -> page(fav, 0).contains("周末爬山") && page(fav, 1).contains("老街牛肉面")
                && page(fav, 2).contains("老街美食节开幕") && page(fav, 3).contains("两室一厅出租"));
        // Pages 0 to 3 are read without being selected, while page 4 is selected before its text
        // is awaited.
        fav.vpRmsj.setCurrentItem(4);
        idleUntil(() -> page(fav, 4).contains("城南实验小学"));

        // Page 1 holds the shop favourites. A long press asks for confirmation, and confirming
        // removes the row.
        final RecyclerView shops = ((SingleListRefreshBaseFregment) fav.mFragments.get(1)).rlSingelList;
        row(shops, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tishi_confirm).performClick();
        idleUntil(() -> shops.getAdapter().getItemCount() == 0);
        // Every remaining favourite of user 2 is scanned, so no "sj" record may be left, not only
        // the row that was removed.
        for (JsonObject f : server.store.where("favourites", "uid", "2")) assertFalse("sj".equals(f.get("type").getAsString()));
    }

    @Test
    public void myCommentsAndDeletingOne() throws Exception {
        loginAs("13800000002", "zhang123");
        MyPlunActivity mine = Robolectric.buildActivity(MyPlunActivity.class).setup().get();
        final RecyclerView list = mine.rlSingelList;
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertTrue(texts(first).contains("风景真不错，下次一起去！"));
        first.findViewById(R.id.tv_plun_shanchu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tishi_confirm).performClick();
        // The row leaves the adapter as soon as the delete is confirmed, before the server
        // answers. Only the server check below has to wait.
        assertEquals(1, list.getAdapter().getItemCount());
        // Comment "3" must be deleted while comment "2" stays, so only the pressed row's record is
        // removed.
        idleUntil(() -> server.store.find("comments", "3") == null);
        assertNotNull(server.store.find("comments", "2"));
    }

    @Test
    public void topicsIFollowOpenTheTopic() throws Exception {
        loginAs("13800000002", "zhang123");
        MyGuanzhuTopicActivity mine = Robolectric.buildActivity(MyGuanzhuTopicActivity.class).setup().get();
        final RecyclerView list = mine.rlSingelList;
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        View topic = row(list, 0);
        // The row's texts also serve as the failure message, so a mismatch shows what the row
        // held.
        assertTrue(texts(topic), texts(topic).contains("晒晒家乡美食"));
        topic.performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        // String.valueOf lets the check pass whether the topicID extra is stored as a number or as
        // a string.
        assertEquals("1", String.valueOf(next.getExtras().get("topicID")));
    }

    /** The texts of tab i (its list asks 500 ms after it starts: the clock moves on while waiting). */
    private static String page(ShoucangActivity fav, int i) {
        // Each call moves the clock by 100 ms, so a request delayed 500 ms fires after about five
        // polls.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        return texts(fav.mFragments.get(i).getView());
    }
}
