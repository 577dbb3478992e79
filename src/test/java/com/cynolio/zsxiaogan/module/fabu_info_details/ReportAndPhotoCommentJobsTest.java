/*
 * Drives the report screen and the comment dialog end to end under Robolectric against the
 * BackendTest server, then checks what each flow wrote into the server's store. A report is made
 * either from a classified's detail page or by opening the report screen straight from intent
 * extras, and each test reads back the newest stored report. The photo comment first opens the Me
 * tab so the shared user grade becomes 3. It then hands a real JPEG back to the post screen as a
 * picker result, sends, and polls the store until the comment lands.
 */
package com.cynolio.zsxiaogan.module.fabu_info_details;

import android.os.Looper;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.FabuInfoDetailActivity;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.JubaoActivity;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ShqDetailActivity;
import com.cynolio.zsxiaogan.view.comment.CommentDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reporting a classified or a user, and commenting on a post with a photo. */
@RunWith(RobolectricTestRunner.class)
public class ReportAndPhotoCommentJobsTest extends BackendTest {

    /**
     * Newest report in the server's store, taken as the last element of the "reports" list; with
     * no stored report the index is -1 and get fails, so call it only after the success toast.
     */
    private static JsonObject lastReport() {
        return server.store.list("reports").get(server.store.list("reports").size() - 1);
    }

    @Test
    public void reportAClassifiedFromItsPage() throws Exception {
        // The reporter is user 2, which the stored report's uid must match below.
        loginAs("13800000002", "zhang123");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FabuInfoDetailActivity.class).putExtra("fabu_infoID", "3");
        FabuInfoDetailActivity detail = Robolectric.buildActivity(FabuInfoDetailActivity.class, i).setup().get();
        // The report link on the detail page only records a started intent, so that intent is
        // replayed by hand to build JubaoActivity.
        detail.findViewById(R.id.tv_fabu_jubao).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        JubaoActivity report = Robolectric.buildActivity(JubaoActivity.class, open).setup().get();
        // Picks the third reason, whose label text must become the stored reason.
        report.findViewById(R.id.ll_jubao3).performClick();
        // Runs the click's posted work so the submit click that follows is taken.
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce
        report.findViewById(R.id.bt_jubao).performClick();
        waitForToast("举报成功!");
        assertTrue(report.isFinishing());
        assertEquals("infos", lastReport().get("kind").getAsString());
        assertEquals("3", lastReport().get("sid").getAsString());
        assertEquals("2", lastReport().get("uid").getAsString());
        assertEquals(((TextView) report.findViewById(R.id.tv_jubao_reson3)).getText().toString(), lastReport().get("reason").getAsString());
    }

    @Test
    public void reportAUser() throws Exception {
        // Opened straight from extras with type 4 and id 4 and no login; the assertions expect
        // type 4 to be stored as kind "users".
        Intent i = new Intent(RuntimeEnvironment.getApplication(), JubaoActivity.class).putExtra("jubaoType", 4).putExtra("jubaoID", "4");
        JubaoActivity report = Robolectric.buildActivity(JubaoActivity.class, i).setup().get();
        // Submits without choosing a reason, so the stored reason is the screen's preselected one
        // asserted below.
        report.findViewById(R.id.bt_jubao).performClick();
        waitForToast("举报成功!");
        assertEquals("users", lastReport().get("kind").getAsString());
        assertEquals("恶意垃圾营销,发布诈骗信息", lastReport().get("reason").getAsString());
    }

    @Test
    public void commentOnAPostWithAPhoto() throws Exception {
        loginAs("13800000003", "lisi123");
        // the profile (Me tab) brings the grade that allows photos in comments
        HomeActivity home = launchApp();
        home.findViewById(R.id.rl_home_wode).performClick();
        // Polls until the profile fetch of the Me tab has written grade 3 into Constant, before
        // any post screen is opened.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "3".equals(Constant.userGrade);
            }
        });
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShqDetailActivity.class).putExtra("dongtaiID", "2");
        ShqDetailActivity post = Robolectric.buildActivity(ShqDetailActivity.class, i).setup().get();
        post.findViewById(R.id.tv_shq_xie_plun).performClick();
        // The write-comment link shows a CommentDialog, and getLatestDialog returns the one just
        // shown.
        CommentDialog box = (CommentDialog) ShadowDialog.getLatestDialog();
        findText(box.getWindow().getDecorView(), "图片").performClick();
        // Runs what the 图片 click posted, so the picker launch is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(post).getNextStartedActivityForResult().intent;
        // A real 200x150 JPEG is written to the cache directory, so the path handed back points at
        // a readable image file.
        File photo = new File(post.getCacheDir(), "hill.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getAbsolutePath());
        // Delivers the file path as the picker's result under SELECTED_PHOTOS, using the same
        // request intent so the result is matched to that request.
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
        box.editText.setText("山顶见");
        findText(box.getWindow().getDecorView(), "发送").performClick();
        // Sending finishes after the click returns, so the store is polled until a comment with
        // this content exists.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !server.store.where("comments", "content", "山顶见").isEmpty();
            }
        });
        JsonObject c = server.store.where("comments", "content", "山顶见").get(0);
        assertEquals("3", c.get("uid").getAsString());
        // Only checks that some image reference was stored, not which one.
        assertTrue(c.get("imgs").getAsString().length() > 0);
    }
}
