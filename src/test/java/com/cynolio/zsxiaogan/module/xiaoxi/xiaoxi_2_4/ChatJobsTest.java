/*
 * Drives the private-chat screens through the UI against the backend that BackendTest supplies. In
 * the first test, user 2 opens the message tab and then the chat list. The test follows the chat
 * row into the thread with user 3 and sends typed text plus an emoji. It checks both the thread
 * and the server's messages store, then logs in as user 3 and looks for the message in their list.
 * The second test checks that sending with an empty input changes neither the thread nor the
 * store. The private helpers shows and stored wrap those checks as Callables for idleUntil to wait
 * on.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_4;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.cynolio.zsxiaogan.module.xiaoxi.MessageJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Private chat over HTTP, from the chat list to the thread and into the other user's list. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends BackendTest {

    @Test
    public void chatMessageShowsInThreadAndInTheOtherList() throws Exception {
        loginAs("13800000002", "zhang123");
        HomeActivity home = launchApp();
        home.findViewById(R.id.rl_home_xiaoxi).performClick();
        // Runs the work that the tab click posted to the main looper before the next view is
        // looked up and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.rl_shq_sixin).performClick();
        View row = row(home, XiaoxiLiaotianListFragment.class, "早上八点北山门口见。");
        // The chat row must show an unread badge of exactly one.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unred_num)).getText().toString());
        row.performClick();
        // The row click only records the started intent, so the test reads it back and checks that
        // it targets user 3 under the tauserid extra.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("3", open.getStringExtra("tauserid"));

        // Robolectric does not launch started activities, so the thread screen is built here from
        // the captured intent.
        SiliaoDetaiActivity chat = Robolectric.buildActivity(SiliaoDetaiActivity.class, open).setup().get();
        assertEquals("李四", ((TextView) chat.findViewById(R.id.tv_siliao_name)).getText().toString());
        RecyclerView thread = chat.findViewById(R.id.rv_siliao_detail);
        // The earlier message must appear in the thread before anything is typed, so the test
        // waits for it.
        idleUntil(shows(thread, "早上八点北山门口见。"));
        EditText input = chat.findViewById(R.id.et_lt_content);
        input.setText("好的，不见不散");
        // Puts the cursor at the end so the emoji is placed after the typed words, which the
        // expected sent string relies on.
        input.setSelection(input.length());
        chat.findViewById(R.id.iv_liaotian_emoji).performClick();
        // Once the emoji button is clicked, the first child of ff_imContainer is taken as the
        // emoji grid, and its cell at position 0 is clicked.
        GridView emojis = (GridView) ((android.view.ViewGroup) chat.findViewById(R.id.ff_imContainer)).getChildAt(0);
        emojis.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.bt_siliao_fasong).performClick();
        // The expected text is the typed words followed by the UTF-16 surrogate pair that the
        // first emoji cell adds.
        String sent = "好的，不见不散\uD83D\uDE00";
        idleUntil(shows(thread, sent));
        // Showing in the thread does not prove that the server has stored the message, so the test
        // waits for each condition on its own.
        idleUntil(stored(sent));
        JsonObject m = server.store.first("messages", "msg", sent);
        // The stored uid and tuid must match the logged-in sender (2) and the thread's tauserid
        // (3).
        assertEquals("2", m.get("uid").getAsString());
        assertEquals("3", m.get("tuid").getAsString());

        // The second half switches to the receiving user and launches the app again as them.
        loginAs("13800000003", "lisi123");
        HomeActivity other = launchApp();
        View theirs = row(other, XiaoxiLiaotianListFragment.class, sent);
        // In the receiver's list, the row for the new message must show the sender's nickname.
        assertNotNull(findText(theirs, "张三"));
        // The red dot on the private-chat entry of the message tab must be visible because the
        // message is unread.
        assertEquals(View.VISIBLE, other.xiaoxiTabFragment.viewShqSixinHongdian.getVisibility());
    }

    @Test
    public void emptyChatMessageIsNotSent() throws Exception {
        loginAs("13800000002", "zhang123");
        // Builds the intent with the same extras the chat row passes, so the test skips the chat
        // list.
        Intent open = new Intent().putExtra("tauserid", "3").putExtra("tausernick", "李四");
        SiliaoDetaiActivity chat = Robolectric.buildActivity(SiliaoDetaiActivity.class, open).setup().get();
        final RecyclerView thread = chat.findViewById(R.id.rv_siliao_detail);
        // Waits until the adapter holds at least three items, so that both counts below are taken
        // after the thread has loaded.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return thread.getAdapter().getItemCount() >= 3;
            }
        });
        // Takes a snapshot of the thread size and the server's message count before the send
        // button is pressed.
        int shown = thread.getAdapter().getItemCount(), stored = server.store.list("messages").size();
        chat.findViewById(R.id.bt_siliao_fasong).performClick();
        // Advances the looper by one second so that any delayed send would have run, and then
        // neither count may have changed.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(shown, thread.getAdapter().getItemCount());
        assertEquals(stored, server.store.list("messages").size());
    }

    /**
     * Gives a condition that becomes true once the text shows in any view inside the list.
     */
    private static Callable<Boolean> shows(final RecyclerView rv, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(rv, text) != null;
            }
        };
    }

    /**
     * Gives a condition that becomes true once the server store holds a messages entry whose msg
     * field equals the text.
     */
    private static Callable<Boolean> stored(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.store.first("messages", "msg", text) != null;
            }
        };
    }
}
