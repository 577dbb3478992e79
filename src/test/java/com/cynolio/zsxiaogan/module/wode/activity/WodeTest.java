/*
 * Static helpers shared by the profile and verification tests, built on BackendTest. They move
 * between screens (tap, back), read view text, and wait for view text or toasts through
 * BackendTest's idleUntil and idleFor. me() locates uid 2's record, pickedPhoto and pickPhoto
 * answer the photo picker with a generated JPEG, and row lays out a RecyclerView so one of its
 * rows can be fetched.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynolio.zsxiaogan.BackendTest;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the "me" job tests: following a started screen, the texts a view shows, a picked photo. */
public abstract class WodeTest extends BackendTest {

    /** Coming back to a screen: pause and resume it. */
    public static void back(ActivityController<?> c) throws Exception {
        // Resuming lets a screen reload what a child screen changed; the 100 ms idle gives that
        // reload time to land.
        c.pause().resume();
        idleFor(100);
    }

    /** Taps view id of a as a person would: after the last tap's debounce (ButterKnife) has run out. */
    public static void tap(Activity a, int id) {
        // Running queued main-looper work first lets an earlier tap's delayed work finish, so this
        // click is not ignored.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    public static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not in the activity.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the text of view id in a shows want. */
    public static void waitText(final Activity a, final int id, final String want) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return want.equals(text(a, id));
            }
        });
    }

    public static void waitToast(final String want) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return want.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    public static JsonObject me() {
        // Always uid 2, the user that openAccount logs in; tests logged in as someone else read
        // the store directly.
        return server.store.find("users", "2");
    }

    /** A real photo file, as the picker stand-in would return it: the result intent of the picker. */
    public static Intent pickedPhoto(String name) throws Exception {
        // A file with the same name in the cache dir is overwritten, so repeated names within a
        // test reuse one path.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 60×60 single-colour bitmap, written as a JPEG at quality 90, is enough for the upload
        // paths to accept a real image.
        Bitmap b = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3388cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(f.getAbsolutePath());
        // The result carries a one-element list of absolute paths under SELECTED_PHOTOS.
        return new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos);
    }

    /** Answers the photo picker that a started last with one new photo. */
    public static void pickPhoto(Activity a, String name) throws Exception {
        // Idles so the picker has been started. getNextStartedActivity then consumes that intent,
        // and the assert fails if nothing was started.
        idleFor(100);
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertNotNull(picker);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, pickedPhoto(name));
    }

    /** The row view at adapter position pos, laid out first. */
    public static View row(RecyclerView list, int pos) throws Exception {
        // An unlaid RecyclerView has no view holders, so it is measured and laid out at 1080×1920
        // first. A position beyond that area still yields null and fails the assert.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        idleFor(50);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
        assertNotNull(h);
        return h.itemView;
    }
}
