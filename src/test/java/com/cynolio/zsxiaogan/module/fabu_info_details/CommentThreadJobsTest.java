/*
 * Works on the comments of an article. It opens a comment's thread and replies there, opens a
 * thread as a message link does and answers a reply, likes and unlikes a comment, and copies
 * comment text. It also has an admin delete a comment. articleWithComment waits for article 3's
 * single comment, and waitForText waits for an exact label. Thread screens are built from the
 * Intent the article captured or from one made up as the messages list would send it. Admin rights
 * come from the global Constant.isGuanli, so the delete test first opens the profile tab.
 */
package com.cynolio.zsxiaogan.module.fabu_info_details;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.PinglunDeatailActivity;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.ToutiaoDetailActivity;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.view.comment.CommentDialog;
import com.cynolio.zsxiaogan.view.richeditor.CopyActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.cynolio.zsxiaogan.module.fabu_info_details.ArticleJobsTest.comments;
import static com.cynolio.zsxiaogan.module.fabu_info_details.ArticleJobsTest.openArticle;
import static com.cynolio.zsxiaogan.module.fabu_info_details.ArticleJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On the comments of an article: the thread and a reply, a like, copying, an admin's delete. */
@RunWith(RobolectricTestRunner.class)
public class CommentThreadJobsTest extends BackendTest {

    /** Article 3 with its one comment (id 4, by 王五) loaded. */
    private static ToutiaoDetailActivity articleWithComment() throws Exception {
        // The wait is for exactly one loaded comment, so extra comments stored on article 3 would
        // keep it waiting.
        final ToutiaoDetailActivity a = openArticle("3");
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return comments(a).getData().size() == 1;
            }
        });
        return a;
    }

    private static RecyclerView list(ToutiaoDetailActivity a) {
        return (RecyclerView) a.findViewById(R.id.rv_toutiao_plunlist);
    }

    /**
     * Compares the full text, so a count label must match exactly.
     */
    private static void waitForText(final TextView t, final String text) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return t.getText().toString().equals(text);
            }
        });
    }

    @Test
    public void readThreadAndReply() throws Exception {
        loginAs("13800000003", "lisi123");
        ToutiaoDetailActivity a = articleWithComment();
        // Tapping a comment row starts the thread screen with that comment's id as pinglun_id. The
        // test builds the screen from the captured Intent.
        row(list(a), 0).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("4", open.getStringExtra("pinglun_id"));
        PinglunDeatailActivity thread = Robolectric.buildActivity(PinglunDeatailActivity.class, open).setup().get();
        // The thread loads its head comment after a request, so its content is awaited before
        // other fields are read.
        waitForText((TextView) thread.findViewById(R.id.tv_hfhd_content), "美食节一定要去。");
        assertEquals("王五", ((TextView) thread.findViewById(R.id.tv_hfhd_usernick)).getText().toString());
        // a thread without replies opens the reply box by itself
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof CommentDialog;
            }
        });
        CommentDialog box = (CommentDialog) ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        box.editText.setText("同去同去");
        findText(box.getWindow().getDecorView(), "发送").performClick();
        // The reply count label changes only once the reply has been stored.
        waitForText((TextView) thread.findViewById(R.id.tv_pl_num), "1条回复");
        // The reply is found by its pid, the id of the head comment it belongs to.
        JsonObject reply = server.store.where("comments", "pid", "4").get(0);
        assertEquals("同去同去", reply.get("content").getAsString());
        assertEquals("4", reply.get("touid").getAsString());
    }

    @Test
    public void replyToAReplyFromAMessageAndOpenTheSource() throws Exception {
        loginAs("13800000003", "lisi123");
        // as the replies list of the messages tab opens it: comment 1 on post 1, with reply 2 to 李四
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PinglunDeatailActivity.class)
                .putExtra("pinglun_id", "1").putExtra("dataType", "4").putExtra("huifu_id", "2");
        PinglunDeatailActivity thread = Robolectric.buildActivity(PinglunDeatailActivity.class, i).setup().get();
        waitForText((TextView) thread.findViewById(R.id.tv_pl_num), "1条回复");
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Opening from a message marks reply 2 as read with a msgreads row whose cid is 2.
                return server.store.first("msgreads", "cid", "2") != null;
            }
        });
        // Tapping a reply row answers that reply, so the box hint names its author.
        row((RecyclerView) thread.findViewById(R.id.rv_pinglun_huifu), 0).performClick();
        CommentDialog box = (CommentDialog) ShadowDialog.getLatestDialog();
        assertEquals("回复: 张三", box.editText.getHint().toString());
        box.editText.setText("谢谢指路");
        findText(box.getWindow().getDecorView(), "发送").performClick();
        waitForText((TextView) thread.findViewById(R.id.tv_pl_num), "2条回复");
        JsonObject reply = server.store.where("comments", "content", "谢谢指路").get(0);
        // hfid is the reply being answered and touid is that reply's recipient, both 2 here.
        assertEquals("2", reply.get("hfid").getAsString());
        assertEquals("2", reply.get("touid").getAsString());

        // The source bar opens the post the comment belongs to, passing its id as dongtaiID.
        thread.findViewById(R.id.ll_plun_source).performClick();
        Intent source = shadowOf(thread).getNextStartedActivity();
        assertEquals("1", source.getStringExtra("dongtaiID"));
    }

    @Test
    public void likeAndUnlikeAComment() throws Exception {
        loginAs("13800000002", "zhang123");
        ToutiaoDetailActivity a = articleWithComment();
        TextView count = (TextView) row(list(a), 0).findViewById(R.id.tv_shq_pl_dianzan);
        // The count changes on the click itself, before the server answers; the store is then
        // awaited separately.
        row(list(a), 0).findViewById(R.id.ll_shq_pl_dzan).performClick();
        assertEquals("1", count.getText().toString());
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.store.where("likes", "tid", "4").size() == 1;
            }
        });
        row(list(a), 0).findViewById(R.id.ll_shq_pl_dzan).performClick();
        // With no likes left, the label shows a word instead of zero.
        assertEquals("赞", count.getText().toString());
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.store.where("likes", "tid", "4").isEmpty();
            }
        });
    }

    @Test
    public void copyOrSelectCommentText() throws Exception {
        ToutiaoDetailActivity a = articleWithComment();
        row(list(a), 0).findViewById(R.id.tv_shq_pl_content).performLongClick();
        android.app.Dialog menu = ShadowDialog.getLatestDialog();
        // Nobody is logged in, so the menu's delete entry is GONE.
        assertEquals(View.GONE, menu.findViewById(R.id.tv_delete_pl).getVisibility());
        menu.findViewById(R.id.tv_copyAll).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy all puts the whole comment content on the clipboard and confirms with a toast.
        assertEquals("美食节一定要去。", cm.getText().toString());
        assertEquals("内容已复制到剪切板!", ShadowToast.getTextOfLatestToast());

        row(list(a), 0).findViewById(R.id.tv_shq_pl_content).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_copyChoose).performClick();
        // Copy choose does not touch the clipboard; it starts CopyActivity with the text as
        // copyContext.
        Intent copy = shadowOf(a).getNextStartedActivity();
        assertEquals(CopyActivity.class.getName(), copy.getComponent().getClassName());
        assertEquals("美食节一定要去。", copy.getStringExtra("copyContext"));
        TextView shown = Robolectric.buildActivity(CopyActivity.class, copy).setup().get().findViewById(R.id.tv_copyContent);
        assertEquals("美食节一定要去。", shown.getText().toString());
        // CopyActivity shows the text as selectable so that part of it can be copied.
        assertTrue(shown.isTextSelectable());
    }

    @Test
    public void adminDeletesAComment() throws Exception {
        // A type 3 comment with sid 5 is seeded so that article 5 loads exactly this one comment.
        JsonObject spam = new JsonObject();
        for (String[] kv : new String[][]{{"type", "3"}, {"sid", "5"}, {"uid", "4"}, {"content", "加微信领红包"}, {"pid", "0"}, {"imgs", ""}}) {
            spam.addProperty(kv[0], kv[1]);
        }
        final String id = server.store.add("comments", spam).get("id").getAsString();
        loginAs("13800000001", "xiaobian123");
        // Constant.isGuanli is set only after the profile tab has loaded, so the app is launched
        // and that tab clicked before the article opens.
        HomeActivity home = launchApp();
        home.findViewById(R.id.rl_home_wode).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(Constant.isGuanli);
            }
        });
        final ToutiaoDetailActivity a = openArticle("5");
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return comments(a).getData().size() == 1;
            }
        });
        row(list(a), 0).findViewById(R.id.tv_shq_pl_content).performLongClick();
        // For an admin the delete entry is shown. Clicking it empties the list and removes the row
        // from the store, which find then returns as null.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_pl).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return comments(a).getData().isEmpty();
            }
        });
        assertNull(server.store.find("comments", id));
    }
}
