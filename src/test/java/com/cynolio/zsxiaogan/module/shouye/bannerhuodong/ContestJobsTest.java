/*
 * Robolectric tests of a contest screen: signing up through a dialog form, liking an entry,
 * refusing a short phone number, and uploading and submitting a video entry. Each test logs in,
 * builds ShouyeBannerHuodongActivity and lets its requests finish, then fills the dialog forms it
 * opens and checks the toasts and the contestants, contestlikes and contestvideos records in the
 * backend store. Each form is taken with ShadowDialog.getLatestDialog right after the click that
 * opens it, so the order of clicks decides which dialog is filled.
 */
package com.cynolio.zsxiaogan.module.shouye.bannerhuodong;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video contest of an older version: sign up, and the entries with their likes. */
@RunWith(RobolectricTestRunner.class)
public class ContestJobsTest extends BackendTest {

    @Test
    public void signUpThenLikeAnEntry() throws Exception {
        loginAs("13800000002", "zhang123");
        ShouyeBannerHuodongActivity contest = Robolectric.buildActivity(ShouyeBannerHuodongActivity.class).setup().get();
        // The idle lets the screen load the sign-up state before the upload button is tapped.
        idleFor(300);
        // no entry can be uploaded before signing up
        contest.findViewById(R.id.tv_hd_sczp).performClick();
        assertEquals("请先报名后再上传作品", ShadowToast.getTextOfLatestToast());
        idleFor(200);
        contest.findViewById(R.id.tv_hd_baoming).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.tv_hd_bm_name)).setText("张小明");
        ((EditText) form.findViewById(R.id.tv_hd_bm_banji)).setText("四年级三班");
        ((EditText) form.findViewById(R.id.tv_hd_bm_phone)).setText("13800000002");
        form.findViewById(R.id.tv_hd_bm_tijiao).performClick();
        // Sign-up goes through the server, so the test waits for the success toast before it reads
        // the stored record.
        waitForToast("报名成功!");
        // The sign-up is stored under uid 2, the account that logged in above.
        JsonObject me = server.store.first("contestants", "uid", "2");
        assertEquals("张小明", me.get("username").getAsString());
        assertEquals("四年级三班", me.get("bjclass").getAsString());

        // Index 2 of mFragments holds the fragment that lists the entries.
        final RecyclerView entries = ((BannerHdVideosFragment) contest.mFragments.get(2)).rlSingelList;
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Two child views means both entries have been laid out as rows.
                return entries.getChildCount() == 2;
            }
        });
        View newest = entries.getChildAt(0);
        final TextView likes = newest.findViewById(R.id.tv_hd_dianzan);
        // The count starts at 0 and changes only after the like is sent, so the test waits for "1"
        // instead of asserting it at once.
        assertEquals("0", likes.getText().toString());
        newest.findViewById(R.id.ll_hd_dianzan).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(likes.getText().toString());
            }
        });
        // The like names entry 2, the one tapped.
        assertEquals("2", server.store.first("contestlikes", "uid", "2").get("zpid").getAsString());
    }

    @Test
    public void signUpRefusesShortPhone() throws Exception {
        loginAs("13800000003", "lisi123");
        // The record count is taken first so that the test can show the refused form added
        // nothing.
        int before = server.store.list("contestants").size();
        ShouyeBannerHuodongActivity contest = Robolectric.buildActivity(ShouyeBannerHuodongActivity.class).setup().get();
        idleFor(500);
        contest.findViewById(R.id.tv_hd_baoming).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        // 李四 signed up before: the form shows that sign-up to change
        assertEquals("三年级二班", ((EditText) form.findViewById(R.id.tv_hd_bm_banji)).getText().toString());
        ((EditText) form.findViewById(R.id.tv_hd_bm_phone)).setText("1380000");
        form.findViewById(R.id.tv_hd_bm_tijiao).performClick();
        // The refusal toast appears at once, without a server round trip, so it is asserted
        // directly; the count and the earlier name stay unchanged.
        assertEquals("请填写11位手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store.list("contestants").size());
        assertEquals("李四", server.store.first("contestants", "uid", "3").get("username").getAsString());
    }

    @Test
    public void uploadEntryVideo() throws Exception {
        loginAs("13800000003", "lisi123");
        ShouyeBannerHuodongActivity contest = Robolectric.buildActivity(ShouyeBannerHuodongActivity.class).setup().get();
        idleFor(500);
        contest.findViewById(R.id.tv_hd_sczp).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        EditText title = form.findViewById(R.id.tv_hd_zp_name);
        // The title field is filled in beforehand from the user's earlier entry.
        assertEquals("我的家乡孝感", title.getText().toString());
        form.findViewById(R.id.tv_hd_zp_sc).performClick();
        // The picker intent is captured so that a result can be delivered back to the activity for
        // it.
        Intent picker = shadowOf(contest).getNextStartedActivity();
        // A small file is written in the cache directory so the picked path points at a file that
        // exists.
        File video = new File(contest.getCacheDir(), "entry.mp4");
        FileOutputStream out = new FileOutputStream(video);
        out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        out.close();
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(new Media(video.getAbsolutePath()));
        // This hands the activity the picked media list under "select_result", as if the picker
        // had returned.
        shadowOf(contest).receiveResult(picker, 19901026, new Intent().putParcelableArrayListExtra("select_result", picked));
        // Submitting is tried only after the upload toast, and the title is changed so the stored
        // name shows the value typed at submit time.
        waitForToast("上传成功");
        title.setText("孝感的秋天");
        form.findViewById(R.id.tv_hd_sc_tijiao).performClick();
        waitForToast("提交成功!");
        JsonObject entry = server.store.first("contestvideos", "uid", "3");
        assertEquals("孝感的秋天", entry.get("zpname").getAsString());
        assertTrue(entry.get("path").getAsString().endsWith(".mp4"));
    }

}
