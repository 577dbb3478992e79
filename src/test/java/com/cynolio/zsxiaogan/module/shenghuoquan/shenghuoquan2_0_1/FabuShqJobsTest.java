/*
 * Walks FabuShqNewActivity through a whole post as 张三: typed text, a face from the emoji panel, a
 * topic from the topic dialog, an @ of a followed user, a link and a picked photo, and then
 * publishes it. All the steps share one content EditText, so each later check depends on the
 * earlier ones, and the final check expects the text with the emoji followed by " @李四". After the
 * success toast, the newest stored post is compared field by field and then opened in
 * ShqDetailActivity to check that the link opens unchanged. photo writes a real JPEG to the cache
 * dir so the upload has a file to send.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.shenghuoquan.CircleTest;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ChooseAteUserActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ShqDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a life-circle post with emoji, a photo, a topic, an @user and a link. */
@RunWith(RobolectricTestRunner.class)
public class FabuShqJobsTest extends CircleTest {

    @Test
    public void publishAPostWithPhotoTopicAndAteUser() throws Exception {
        loginAs("13800000002", "zhang123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<FabuShqNewActivity> c = Robolectric.buildActivity(FabuShqNewActivity.class).setup();
        final FabuShqNewActivity fabu = c.get();
        idleFor(500); // the topics to choose from
        EditText text = fabu.findViewById(R.id.et_fbdt_content);
        text.setText("周末去看了油菜花");
        // The cursor is moved to the end so that the face and the @ name land after the typed
        // words.
        text.setSelection(text.length());
        // an emoji from the face panel
        tap(fabu.findViewById(R.id.iv_fbshq_emoji));
        GridView faces = (GridView) ((ViewGroup) fabu.findViewById(R.id.ff_shqfbContainer)).getChildAt(0);
        // performItemClick with a null view picks the first face; only the longer text is checked,
        // not which characters were added.
        faces.performItemClick(null, 0, 0);
        String withEmoji = text.getText().toString();
        assertTrue(withEmoji, withEmoji.length() > "周末去看了油菜花".length());
        // a topic from the list
        tap(fabu.findViewById(R.id.iv_fbshq_topic));
        RecyclerView topics = ShadowDialog.getLatestDialog().findViewById(R.id.rv_fabu_fenleilist);
        row(topics, 1).performClick(); // 周末去哪儿 (second most viewed)
        // @ a user I follow
        tap(fabu.findViewById(R.id.iv_fbshq_ateuser));
        final ChooseAteUserActivity choose = open(fabu, ChooseAteUserActivity.class);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView users = choose.findViewById(R.id.rv_fragment_list_load);
                return users != null && users.getAdapter().getItemCount() > 0;
            }
        });
        View ate = row((RecyclerView) choose.findViewById(R.id.rv_fragment_list_load), 0);
        assertTrue(texts(ate).contains("李四"));
        ate.performClick();
        // Pause and resume run the publish screen's lifecycle after the chooser closes; only then
        // is "@李四" expected in the text.
        c.pause().resume();
        assertTrue(text.getText().toString(), text.getText().toString().contains("@李四"));
        // a link
        tap(fabu.findViewById(R.id.iv_fbshq_link));
        Dialog link = ShadowDialog.getLatestDialog();
        ((EditText) link.findViewById(R.id.et_link)).setText("http://app.example/h?a=1&b=2");
        link.findViewById(R.id.tv_tishi_confirm).performClick();
        // a photo through the picker
        tap(fabu.findViewById(R.id.iv_fbshq_tupian));
        Intent picker = shadowOf(fabu).getNextStartedActivity();
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo());
        // The picker's result is faked with RESULT_OK and one path under SELECTED_PHOTOS.
        shadowOf(fabu).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));

        // Counting the posts before publishing lets the check demand exactly one new post.
        final int before = server.store.list("posts").size();
        tap(fabu.findViewById(R.id.tv_fbshq_fabu));
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "动态发布成功!".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(fabu.isFinishing());
        List<JsonObject> posts = server.store.list("posts");
        assertEquals(before + 1, posts.size());
        // The new post is taken as the last one in the store's list.
        JsonObject p = posts.get(posts.size() - 1);
        assertEquals(withEmoji + " @李四", p.get("content").getAsString());
        // topic_id "2" is 周末去哪儿, chosen as row 1 of the dialog, and ateuid "3" is 李四.
        assertEquals("2", p.get("topic_id").getAsString());
        assertEquals("3", p.get("ateuid").getAsString());
        // The photo is stored as an uploaded path that begins with up/.
        assertTrue(p.get("img").getAsString().startsWith("up/"));
        // the post's link opens as typed
        Intent i = new Intent(fabu, ShqDetailActivity.class).putExtra("dongtaiID", p.get("id").getAsString());
        ShqDetailActivity detail = Robolectric.buildActivity(ShqDetailActivity.class, i).setup().get();
        View open = detail.findViewById(R.id.ll_sy_shq_thelink);
        // The link area becomes visible only once the post has loaded, so the wait comes before
        // the tap.
        idleUntil(() -> open.getVisibility() == View.VISIBLE);
        open.performClick();
        // The started Intent's data is the link exactly as typed, with a=1&b=2 intact.
        assertEquals("http://app.example/h?a=1&b=2", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    /** A real image file, as the picker returns it. */
    private static String photo() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        Bitmap b = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        // The bitmap is filled with one solid colour before it is written as a JPEG at quality 90.
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getAbsolutePath();
    }
}
