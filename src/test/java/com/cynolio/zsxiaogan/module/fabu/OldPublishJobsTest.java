/*
 * Drives the life-circle publishing path as a logged-in user. The chooser's row is found by its
 * text, the publisher opens, content and a topic are entered, and the success toast is awaited.
 * The newest row of the posts table is then checked for content, topic id and user id. The row and
 * waitForText helpers come from the message-centre test. The global Constant.fabuDongtaiSuccess
 * flag and the publisher's finishing state are asserted last.
 */
package com.cynolio.zsxiaogan.module.fabu;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.fabu.activity.FabuXuanzeActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.FabuShqActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static com.cynolio.zsxiaogan.module.xiaoxi.OldMessageCentreJobsTest.row;
import static com.cynolio.zsxiaogan.module.xiaoxi.OldMessageCentreJobsTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The publish chooser and the life-circle publisher of an older version. */
@RunWith(RobolectricTestRunner.class)
public class OldPublishJobsTest extends BackendTest {

    @Test
    public void publishPostInATopic() throws Exception {
        // The stored post must carry this account's uid, 2.
        loginAs("13800000002", "zhang123");
        FabuXuanzeActivity chooser = Robolectric.buildActivity(FabuXuanzeActivity.class).setup().get();
        row(waitForText(chooser.findViewById(R.id.rv_fabu_xuanze), "生活圈")).performClick();
        final FabuShqActivity publisher = open(chooser, FabuShqActivity.class);
        // A short idle lets the publisher finish setting up before its fields are filled.
        idleFor(300);
        ((EditText) publisher.findViewById(R.id.et_dongtai_content)).setText("老街新开了一家豆皮店，味道不错。");
        publisher.findViewById(R.id.ll_shq_xuantopics).performClick();
        // The topic picker is a dialog, and its list is searched by row text rather than by
        // position.
        Dialog topics = ShadowDialog.getLatestDialog();
        row(waitForText(topics.findViewById(R.id.rv_fabu_fenleilist), "晒晒家乡美食")).performClick();
        publisher.findViewById(R.id.tv_shq_tofabu).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "动态发布成功!".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        List<JsonObject> posts = server.store.list("posts");
        // The new post is taken as the last row, so the store is expected to append.
        JsonObject post = posts.get(posts.size() - 1);
        assertEquals("老街新开了一家豆皮店，味道不错。", post.get("content").getAsString());
        assertEquals("1", post.get("topic_id").getAsString());
        assertEquals("2", post.get("uid").getAsString());
        assertTrue(Constant.fabuDongtaiSuccess);
        assertTrue(publisher.isFinishing());
    }
}
