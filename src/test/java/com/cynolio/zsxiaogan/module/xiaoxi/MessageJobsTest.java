/*
 * Checks the messages tab of the home screen: the replies to the user, replying to one through the
 * comment dialog, and notifications with their red dots. `row` finds the list fragment of a given
 * class among the tab's children, then polls until a row shows the text. After a pause and resume,
 * the home screen refetches, and a newly stored notice shows with its dots. `visible` wraps a
 * view's visibility as a condition for `idleUntil`.
 */
package com.cynolio.zsxiaogan.module.xiaoxi;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ShqDetailActivity;
import com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_0_1.XiaoxiHuifuListFragment;
import com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_0_1.XiaoxiTongzhiListFragment;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.cynolio.zsxiaogan.view.comment.CommentDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Replies to me (and replying to one) and notifications, with their red dots. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest extends BackendTest {

    @Test
    public void readRepliesAndReply() throws Exception {
        // signed out, nobody has replied to me
        HomeActivity out = launchApp();
        idleUntilAnswered();
        // Signed out, the replies list has no rows.
        assertEquals(0, list(out, XiaoxiHuifuListFragment.class).rlSingelList.getChildCount());

        loginAs("13800000002", "zhang123");
        HomeActivity home = launchApp();
        // No idle here; `row` polls until the list has loaded.
        home.findViewById(R.id.rl_home_xiaoxi).performClick();
        View row = row(home, XiaoxiHuifuListFragment.class, "看着就好吃，在哪条街？");
        row.performClick();
        Intent post = shadowOf(home).getNextStartedActivity();
        assertEquals(ShqDetailActivity.class.getName(), post.getComponent().getClassName());
        // The reply's post id is passed as "dongtaiID", the same post 1 the stored reply points
        // to.
        assertEquals("1", post.getStringExtra("dongtaiID"));

        row.findViewById(R.id.tv_xiaoxi_huifu).performClick();
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        // The hint names the one who replied, user 3.
        assertEquals("回复: 李四", dialog.editText.getHint().toString());
        dialog.editText.setText("就在老街东口");
        // The send button is found by its text.
        findText(dialog.getWindow().getDecorView(), "发送").performClick();
        waitForToast("回复成功");
        JsonObject reply = server.store.first("comments", "content", "就在老街东口");
        assertEquals("2", reply.get("uid").getAsString());
        assertEquals("3", reply.get("touid").getAsString());
        // The stored reply goes from user 2 to user 3 on post 1.
        assertEquals("1", reply.get("pid").getAsString());
    }

    @Test
    public void replyRefusesEmptyText() throws Exception {
        loginAs("13800000002", "zhang123");
        HomeActivity home = launchApp();
        // The comment count is taken before the attempt, so an empty reply must leave it
        // unchanged.
        int before = server.store.list("comments").size();
        row(home, XiaoxiHuifuListFragment.class, "看着就好吃，在哪条街？").findViewById(R.id.tv_xiaoxi_huifu).performClick();
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        findText(dialog.getWindow().getDecorView(), "发送").performClick();
        waitForToast("回复内容不能为空");
        assertEquals(before, server.store.list("comments").size());
    }

    @Test
    public void notificationsShowWithRedDots() throws Exception {
        loginAs("13800000002", "zhang123");
        HomeActivity home = launchApp();
        View tip = home.findViewById(R.id.view_home_smg_tip);
        XiaoxiTabFragment tab = home.xiaoxiTabFragment;
        row(home, XiaoxiTongzhiListFragment.class, "系统公告");
        // No unread notification dot before the new notice exists.
        assertEquals(View.GONE, tab.view_xxtz_hongdian.getVisibility());

        // meanwhile 李四 follows me; the lists refresh when the home screen comes back
        JsonObject n = new JsonObject();
        // A type 3 notice for user 2 from user 3 (sid).
        n.addProperty("uid", "2");
        n.addProperty("type", "3");
        n.addProperty("sid", "3");
        n.addProperty("type2", "0");
        n.addProperty("title", "李四 关注了你");
        n.addProperty("content", "");
        server.store.add("notices", n);
        Instrumentation ins = InstrumentationRegistry.getInstrumentation();
        ins.callActivityOnPause(home);
        // The pause and resume pair is what makes the home screen reload the message lists.
        ins.callActivityOnResume(home);
        idleUntil(visible(tab.view_xxtz_hongdian));
        // The home tab's dot shows with the notification dot.
        assertEquals(View.VISIBLE, tip.getVisibility());
        row(home, XiaoxiTongzhiListFragment.class, "李四 关注了你");

        home.findViewById(R.id.rl_home_xiaoxi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the notifications page clears only its own dot.
        home.findViewById(R.id.rl_shq_tongzhi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, tab.view_xxtz_hongdian.getVisibility());
        // the home dot stays while the chat page has its own (an unread message from 李四)
        assertEquals(View.VISIBLE, tip.getVisibility());
        home.findViewById(R.id.rl_shq_sixin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the chat page clears the last unread source, so the home dot hides.
        assertEquals(View.GONE, tip.getVisibility());
    }

    /** The row of the messages tab's list `page` that shows text (waits for it). */
    public static View row(HomeActivity home, Class<?> page, final String text) throws Exception {
        // A null `list` result (no such page attached) would fail inside the poll.
        final SingleListRefreshBaseFregment list = list(home, page);
        final View[] found = new View[1];
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView rv = list.rlSingelList;
                for (int i = 0; i < rv.getChildCount(); i++) {
                    // The loop does not stop at a hit, so when several rows match, the last one is
                    // returned.
                    if (findText(rv.getChildAt(i), text) != null) found[0] = rv.getChildAt(i);
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The messages tab's list `page`. */
    static SingleListRefreshBaseFregment list(HomeActivity home, Class<?> page) {
        // The last attached child fragment of the class wins; null when none is attached.
        SingleListRefreshBaseFregment l = null;
        for (Fragment f : home.xiaoxiTabFragment.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) l = (SingleListRefreshBaseFregment) f;
        }
        return l;
    }

    public static Callable<Boolean> visible(final View v) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Re-read on each poll, so the condition follows later visibility changes.
                return v.getVisibility() == View.VISIBLE;
            }
        };
    }
}
