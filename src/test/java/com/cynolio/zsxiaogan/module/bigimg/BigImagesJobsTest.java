/*
 * Checks the full-screen picture viewer. It starts with three comma-separated paths and a
 * clickIndex, and its counter text follows the pager. The save button writes the current picture
 * to a file, shows its path in a toast and broadcasts a media-scan request for that file. The
 * saved path is read back from the toast, so the toast prefix and the file path are checked
 * together.
 */
package com.cynolio.zsxiaogan.module.bigimg;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pictures full-screen, swiped, and the one on screen saved. */
@RunWith(RobolectricTestRunner.class)
public class BigImagesJobsTest extends BackendTest {

    @Test
    public void swipePicturesAndSaveOne() throws Exception {
        // Granted before the activity is built, since saving writes to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BigImagesActivity.class)
                .putExtra("images", "img/news4_1.png,img/news4_2.png,img/news4_3.png").putExtra("clickIndex", 1);
        BigImagesActivity big = Robolectric.buildActivity(BigImagesActivity.class, i).setup().get();
        TextView counter = (TextView) big.findViewById(R.id.tv_topicimages);
        // With clickIndex 1 the counter starts at 1/3. After setCurrentItem(1) it reads 2/3, which
        // is position plus one over the list length.
        assertEquals("1/3", counter.getText().toString());
        ((ViewPager) big.findViewById(R.id.vp_topicImages)).setCurrentItem(1);
        assertEquals("2/3", counter.getText().toString());

        big.findViewById(R.id.fl_save_pics).performClick();
        // The save finishes only after more looper work, so the test waits until a toast with the
        // saved-path prefix is the latest one.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String t = ShadowToast.getTextOfLatestToast();
                return t != null && t.startsWith("图片已保存:");
            }
        });
        // Whatever follows the prefix is the saved file, and it must be non-empty.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("图片已保存:".length()));
        assertTrue(saved.length() > 0);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast sent must be the scan request for that same absolute path.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved.getAbsolutePath(), scan.getData().getPath());
    }
}
