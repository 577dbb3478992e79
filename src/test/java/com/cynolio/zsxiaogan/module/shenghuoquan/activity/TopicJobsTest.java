/*
 * Exercises the 2.4.0 topic list, a topic's page with its posts and follow toggle, and the
 * active-user list with its follow button, both logged in and logged out. Two private waits drive
 * the tests: waitForRows waits until a list shows more than one item, and a TextView-based
 * waitForText waits for an exact label. Each toggle is checked both on screen and in server.store;
 * the logged-out test checks only that a LoginActivity Intent is sent.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.CircleTest;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_4_0.Topic2_4_0ListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The topics, one topic with its posts and following it; the active users with their follow buttons. */
@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest extends CircleTest {

    private static void waitForRows(final RecyclerView list) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 1;
            }
        });
    }

    private static void waitForText(final TextView v, final String text) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait uses exact equality, so a label that merely contains the text does not
                // end it.
                return v.getText().toString().equals(text);
            }
        });
    }

    @Test
    public void browseTopicsAndFollowOne() throws Exception {
        loginAs("13800000002", "zhang123");
        Topic2_4_0ListActivity topics = Robolectric.buildActivity(Topic2_4_0ListActivity.class).setup().get();
        RecyclerView list = topics.findViewById(R.id.rv_list_topics);
        waitForRows(list);
        // Row 0 is 晒晒家乡美食 and row 1 is 周末去哪儿, in the order the list gives them.
        assertTrue(texts(row(list, 0)).contains("晒晒家乡美食"));
        row(list, 1).performClick(); // 周末去哪儿
        final TopicDetailActivity topic = open(topics, TopicDetailActivity.class);
        final TextView title = topic.findViewById(R.id.tv_topicdetail_title);
        // The title filling in marks the topic's data as loaded, and the posts list is read only
        // after that.
        waitForText(title, "周末去哪儿");
        RecyclerView posts = topic.findViewById(R.id.rv_topic_dongtai);
        assertTrue(texts(row(posts, 1)).contains("周末爬山，山顶的风景太美了"));
        row(posts, 1).findViewById(R.id.ll_shq_dianzan).performClick(); // takes back 张三's like of post 2, the topic's only post
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Taking back the like is confirmed only in the store: no likes row with tid 2 may
                // remain.
                return server.store.where("likes", "tid", "2").isEmpty();
            }
        });
        TextView follow = topic.findViewById(R.id.tv_topic_detail_guanzhu);
        // The label toggles between "+关注" and "已关注", and each state matches one or zero
        // topicfollows rows with htid 2.
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        waitForText(follow, "已关注");
        assertEquals(1, server.store.where("topicfollows", "htid", "2").size());
        follow.performClick();
        waitForText(follow, "+关注");
        assertTrue(server.store.where("topicfollows", "htid", "2").isEmpty());
    }

    @Test
    public void followAnActiveUser() throws Exception {
        loginAs("13800000002", "zhang123");
        HyzyListActivity active = Robolectric.buildActivity(HyzyListActivity.class).setup().get();
        RecyclerView list = active.findViewById(R.id.rv_the_list);
        waitForRows(list);
        View wang = null;
        // The loop has no bound of its own: row asserts that a holder exists, so running past the
        // last item fails the test instead of looping forever.
        for (int i = 0; wang == null; i++) {
            View r = row(list, i);
            if (texts(r).contains("王五")) wang = r;
        }
        // The follow label of a user not yet followed reads "关注", without the plus sign that the
        // topic page uses.
        TextView follow = wang.findViewById(R.id.tv_hyzy_guanzhu);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !server.store.where("follows", "tuid", "4").isEmpty();
            }
        });
        // The new follows row for 王五 (tuid 4) must come from 张三, uid "2".
        assertEquals("2", server.store.where("follows", "tuid", "4").get(0).get("uid").getAsString());
        // The 200 of idling lets the list refresh after the follow, before its texts are read.
        idleFor(200);
        String shown = texts(list);
        assertTrue(shown, shown.contains("相互关注|王五||1关注 · 1粉丝")); // 王五 follows 张三 already
    }

    @Test
    public void followAnActiveUserWithoutLoginOpensLogin() throws Exception {
        HyzyListActivity active = Robolectric.buildActivity(HyzyListActivity.class).setup().get();
        RecyclerView list = active.findViewById(R.id.rv_the_list);
        waitForRows(list);
        // Without a login, tapping the first row's follow button starts LoginActivity; no store
        // check is made.
        row(list, 0).findViewById(R.id.tv_hyzy_guanzhu).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(active).getNextStartedActivity().getComponent().getClassName());
    }
}
