/*
 * Covers the classified-info form. In the first test a house listing is filled in, refused without
 * a photo, given one through a faked picker result, then submitted. In the second, a form with no
 * category refuses to post and links to the posting rules. The submitted post is looked up in the
 * infos table by its title and checked for sub-category, review state, owner and an uploaded image
 * path. photo writes a real JPEG to the cache directory and wraps its path as the picker's result
 * does; type sets an EditText's whole text.
 */
package com.cynolio.zsxiaogan.module.fabu;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.fabu.activity.FabuTianxieActivity;
import com.cynolio.zsxiaogan.module.shangjia.activity.XuzhiActivity;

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

import com.google.gson.JsonObject;

import static com.cynolio.zsxiaogan.module.shouye.activity.BianminJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a classified post with a photo, and the posting rules. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest extends BackendTest {

    @Test
    public void publishHouseListingWithPhoto() throws Exception {
        loginAs("13800000002", "zhang123");
        // the add button of the house listings opens the form for 房产
        Intent form = new Intent(RuntimeEnvironment.getApplication(), FabuTianxieActivity.class).putExtra("fenlei_id", 130);
        // The fenlei_id extra decides the form heading checked on the next line.
        FabuTianxieActivity fabu = Robolectric.buildActivity(FabuTianxieActivity.class, form).setup().get();
        assertEquals("房产信息发布", ((TextView) fabu.findViewById(R.id.tv_fabu_title)).getText().toString());
        fabu.findViewById(R.id.ll_fabu_xifenlei).performClick();
        Dialog kinds = ShadowDialog.getLatestDialog();
        // Row 1 of the sub-category dialog is picked. Its label then shows on the form, and the
        // type2_id it maps to is asserted after submission.
        row((RecyclerView) kinds.findViewById(R.id.rv_fabu_fenleilist), 1).performClick();
        assertEquals("合租", ((TextView) fabu.findViewById(R.id.tv_xifenlei_choose)).getText().toString());
        type(fabu, R.id.et_fabu_title, "三室合租招室友");
        type(fabu, R.id.et_fabu_context, "朝南主卧，家电齐全。");
        type(fabu, R.id.et_fabu_lianxiren, "张三");
        type(fabu, R.id.et_fabu_dianhua, "13800000002");
        type(fabu, R.id.et_fabu_dizhi, "长征路8号");
        fabu.findViewById(R.id.bt_fabu_update).performClick();
        // Every text field is filled, so this refusal comes from the empty photo list alone.
        assertEquals("请至少上传一张图片!", ShadowToast.getTextOfLatestToast());

        // one photo through the picker, then the post: the photo is uploaded and the post kept for review
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        fabu.findViewById(R.id.view_add_pic).performClick();
        // The picker is started for a result only after looper work, so the test waits for it
        // instead of reading it at once.
        idleUntil(() -> shadowOf(fabu).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(fabu).getNextStartedActivityForResult().intent;
        // receiveResult hands the photo Intent back to the form as the picker's OK result for the
        // captured request.
        shadowOf(fabu).receiveResult(picker, Activity.RESULT_OK, photo(fabu));
        // The counter now reads one photo against four.
        assertEquals("1/4", ((TextView) fabu.findViewById(R.id.tv_fabu_picsNum)).getText().toString());
        fabu.findViewById(R.id.bt_fabu_update).performClick();
        idleUntil(() -> "信息提交成功,审核通过后生效!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(fabu.isFinishing());
        // first finds the row whose title matches. The post is kept with state 1 and an image path
        // under up/, meaning the photo was uploaded before the post was stored.
        JsonObject post = server.store.first("infos", "title", "三室合租招室友");
        assertEquals("46", post.get("type2_id").getAsString());
        assertEquals("1", post.get("state").getAsString());
        assertEquals("2", post.get("uid").getAsString());
        assertTrue(post.get("imgs").getAsString().startsWith("up/"));
    }

    @Test
    public void publishRefusesWithoutCategoryAndShowsRules() throws Exception {
        // No login and no fenlei_id, so the only check that can fail first is the category one.
        FabuTianxieActivity fabu = Robolectric.buildActivity(FabuTianxieActivity.class).setup().get();
        type(fabu, R.id.et_fabu_title, "转让旧书");
        fabu.findViewById(R.id.bt_fabu_update).performClick();
        assertEquals("请选择正确的分类", ShadowToast.getTextOfLatestToast());
        idleFor(50); // ButterKnife takes one click at a time
        fabu.findViewById(R.id.tv_fabu_xuzhi).performClick();
        // open is given the activity that started the rules screen.
        XuzhiActivity rules = open(fabu, XuzhiActivity.class);
        assertEquals("信息发布须知", ((TextView) rules.findViewById(R.id.tv_xuzhi_title)).getText().toString());
        assertTrue(((TextView) rules.findViewById(R.id.tv_xuzhi_context)).getText().length() > 20);
    }

    /**
     * Sets the whole text in one call, which text watchers see as a single change.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A real image file in the app's cache, as the picker hands back. */
    public static Intent photo(Activity a) throws Exception {
        // nanoTime in the name keeps each call's file distinct within a run.
        File f = new File(a.getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        // A small one-colour 40 by 30 bitmap is enough to produce a decodable JPEG.
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getAbsolutePath());
        // The picker result carries paths under SELECTED_PHOTOS, and a one-item list counts as one
        // photo.
        return new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths);
    }
}
