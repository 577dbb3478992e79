/*
 * Gives the life-circle test classes small view helpers on top of BackendTest: a tap followed by a
 * looper drain, a depth-first search for a visible TextView by exact text, a tap on an item of the
 * newest dialog, and a forced layout of a RecyclerView at a given adapter position. tapInDialog
 * builds on find, and row calls idleFor from the base class when a holder is not ready yet.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynolio.zsxiaogan.BackendTest;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the life-circle job tests: the texts a view shows, tapping a text, following a started screen. */
public abstract class CircleTest extends BackendTest {

    /** Taps v and lets the main looper run (ButterKnife takes the next tap only after that). */
    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visible TextView under v showing exactly text, or null. */
    public static TextView find(View v, String text) {
        // A hidden view hides its whole subtree: a GONE or INVISIBLE parent ends the search
        // without looking at its children.
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        // The match is on the full text, so searching for "收藏" does not match a row that shows
        // "取消收藏".
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the row of the latest dialog (an ActionSheetDialog item) that shows text. */
    public static void tapInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Searching from the decor view covers the whole dialog window; the failure message lists
        // every text found there, so a renamed item is easy to spot.
        TextView row = find(d.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in " + texts(d.getWindow().getDecorView()), row);
        row.performClick();
    }

    /** The row view at adapter position pos, scrolled into place first. */
    public static View row(RecyclerView list, int pos) throws Exception {
        list.scrollToPosition(pos);
        // A fixed exact size of 1080 by 20000 gives the list a very tall viewport, so many rows
        // are bound in one layout pass even with no real screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
        // If the holder is still missing after layout, the looper runs for 100 before one more
        // lookup; a position past the adapter's end stays null and fails the assertion.
        if (h == null) {
            idleFor(100);
            h = list.findViewHolderForAdapterPosition(pos);
        }
        assertNotNull("row " + pos + " of " + list.getAdapter().getItemCount() + ", children " + list.getChildCount() + " h " + list.getHeight(), h);
        return h.itemView;
    }

}
