/*
 * Exercises the older IM chat screens against JMessageClient, whose receive methods inject
 * incoming texts and read receipts as if they came from another user. A row of the chat list opens
 * the conversation screen, and a sent text moves from unread to read. The blacklist toggle both
 * writes the server's blacks table and stops incoming messages from creating a conversation. The
 * two Callable factories at the end are the polling conditions handed to idleUntil.
 */
package com.cynolio.zsxiaogan.module.im_liaotian;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.im_liaotian.activity.LiaotianDetailActivity;
import com.cynolio.zsxiaogan.module.im_liaotian.activity.LiaotianMoreActivity;
import com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_0_1.XiaoxiSiliaoListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import cn.jpush.im.android.api.JMessageClient;

import static com.cynolio.zsxiaogan.module.xiaoxi.OldMessageCentreJobsTest.row;
import static com.cynolio.zsxiaogan.module.xiaoxi.OldMessageCentreJobsTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** IM chat of an older version, through the JMessage stand-in: the chat list, a conversation, the blacklist. */
@RunWith(RobolectricTestRunner.class)
public class ImChatJobsTest extends BackendTest {

    @Test
    public void chatListOpensConversationAndSendsText() throws Exception {
        HomeActivity home = launchApp();
        // Puts an incoming message from 3xiaogancom in place before the chat list is built, so its
        // row is there to click.
        JMessageClient.receiveTexts(false, "3xiaogancom", "李四", "在吗？");
        XiaoxiSiliaoListFragment chats = new XiaoxiSiliaoListFragment();
        // The list fragment is attached over the home content with commitNow, so its view exists
        // as soon as the call returns.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chats).commitNow();
        // row and waitForText come from OldMessageCentreJobsTest; the row that holds the message
        // text is clicked.
        row(waitForText(chats.getView(), "在吗？")).performClick();
        final LiaotianDetailActivity chat = open(home, LiaotianDetailActivity.class);
        assertEquals("李四", ((TextView) chat.findViewById(R.id.tv_ltdetail_nick)).getText().toString());
        waitForText(chat.findViewById(R.id.rv_ltcontent_list), "在吗？");

        ((EditText) chat.findViewById(R.id.et_lt_content)).setText("在的，什么事？");
        // Lets the text change settle before the send button is clicked.
        idleFor(200);
        chat.findViewById(R.id.bt_siliao_fasong).performClick();
        final TextView read = row(waitForText(chat.findViewById(R.id.rv_ltcontent_list), "在的，什么事？")).findViewById(R.id.tv_msg_haveRead);
        // A freshly sent message shows 未读 until the peer's read receipt arrives.
        idleUntil(textIs(read, "未读"));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_lt_content)).getText().toString());
        // Simulates the peer reading the conversation, which flips the label to 已读.
        JMessageClient.receiveReadReceipt("3xiaogancom");
        idleUntil(textIs(read, "已读"));
        JMessageClient.receiveTexts(false, "3xiaogancom", "李四", "晚上一起吃饭吧");
        waitForText(chat.findViewById(R.id.rv_ltcontent_list), "晚上一起吃饭吧");
        // Index 1 of the conversation is the reply sent here, after the first incoming message at
        // index 0.
        assertEquals("在的，什么事？", ((cn.jpush.im.android.api.content.TextContent) JMessageClient
                .getSingleConversation("3xiaogancom").getAllMessage().get(1).getContent()).getText());
    }

    @Test
    public void blacklistBlocksAndUnblocks() throws Exception {
        loginAs("13800000002", "zhang123");
        Intent intent = new Intent().putExtra("theUserid", "3");
        LiaotianMoreActivity more = Robolectric.buildActivity(LiaotianMoreActivity.class, intent).setup().get();
        final ImageView swich = more.findViewById(R.id.iv_heimingdan_swich);
        // User 2 blocks user 3; the switch shows the open drawable once the server call completes.
        more.findViewById(R.id.ll_ltmore_lahei).performClick();
        idleUntil(iconIs(swich, R.drawable.icon_button_open));
        assertEquals("3", server.store.first("blacks", "uid", "2").get("buid").getAsString());
        JMessageClient.receiveTexts(false, "3xiaogancom", "李四", "为什么拉黑我");
        // With the block in place, an incoming message from that user must not create a
        // conversation.
        assertNull(JMessageClient.getSingleConversation("3xiaogancom"));

        // Gives the first click's posted handling time to finish, so the second toggle is taken.
        idleFor(200);
        more.findViewById(R.id.ll_ltmore_lahei).performClick();
        idleUntil(iconIs(swich, R.drawable.icon_button_close));
        // Unblocking removes user 2's row from blacks.
        assertNull(server.store.first("blacks", "uid", "2"));
    }

    /**
     * Polling condition that becomes true once the view's text equals the given string exactly.
     */
    private static Callable<Boolean> textIs(final TextView v, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(v.getText().toString());
            }
        };
    }

    private static Callable<Boolean> iconIs(final ImageView v, final int res) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares the resource id the drawable was created from; a null drawable counts
                // as not yet set.
                return v.getDrawable() != null && shadowOf(v.getDrawable()).getCreatedFromResId() == res;
            }
        };
    }
}
