/*
 * Base class for the flash-sale and order tests, adding static view helpers to BackendTest and an
 * @After step that drains the main looper. waitFor advances the looper clock between checks, so
 * delayed posts also run. find searches a view tree depth-first for an exact text, and row climbs
 * from that text to the RecyclerView item that holds it.
 */
package com.cynolio.zsxiaogan.module.qianggou;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.home.HomeActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the flash-sale and order tests share: reading a screen's texts, finding list rows, following started screens. */
public abstract class QgouScreens extends BackendTest {

    /** Runs what the last clicks posted (butterknife re-enables its clicks by a post; left undone, later tests' clicks are lost). */
    @After
    public void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, and what it posts run at once (so the next butterknife click is taken). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Like idleUntil, but the main looper's clock moves on 100 ms a round, so delayed posts run too. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        idleUntil(() -> {
            // Each round moves the clock 100 ms and runs what became due, so a post delayed 250 ms
            // runs on the third round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    public static void waitText(View v, String text) throws Exception {
        waitFor(() -> texts(v).contains(text));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list row (a RecyclerView item) that shows text. */
    public static View row(View root, String text) {
        // The assert turns a missing text into a failure that names it.
        View v = find(root, text);
        assertNotNull("no row " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * Depth-first in child index order; the first exact match wins, and null means none.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Page i of the home screen's bottom tabs. */
    public static Fragment homePage(HomeActivity home, int i) {
        ViewPager pager = home.findViewById(R.id.noScroll_viewpager);
        // Tests read getView of the result, which is set only once that page has been attached, so
        // the tab is clicked first.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

}
