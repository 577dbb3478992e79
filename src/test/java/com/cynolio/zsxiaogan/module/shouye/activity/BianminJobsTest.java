/*
 * Robolectric tests of the local-services grid and of the job listings with their category page,
 * plus static helpers that other test classes import. waitFor polls while letting the main
 * looper's clock run, kept checks the favourites stored for a user, and tabView gives the view of
 * a pager tab. The row helper measures and lays out the whole window by hand so that a
 * RecyclerView binds the requested row.
 */
package com.cynolio.zsxiaogan.module.shouye.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.shouye.xuequ.ChaXuequActivity;
import com.cynolio.zsxiaogan.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The local services grid and the classified listings by category. */
@RunWith(RobolectricTestRunner.class)
public class BianminJobsTest extends BackendTest {

    @Test
    public void browseLocalServices() throws Exception {
        BianminListActivity bm = Robolectric.buildActivity(BianminListActivity.class).setup().get();
        RecyclerView grid = bm.findViewById(R.id.rv_bianming_list);
        // The grid holds four services once loaded; position 0 opens the school-district query and
        // position 1 only shows a toast.
        idleUntil(() -> grid.getAdapter().getItemCount() == 4);
        // The trailing bar marks where an item's text ends, so a longer name that only begins with
        // these words would not match.
        assertTrue(texts(grid).contains("学区查询|"));
        row(grid, 0).performClick();
        open(bm, ChaXuequActivity.class);
        row(grid, 1).performClick();
        assertEquals("功能正在开发中...", ShadowToast.getTextOfLatestToast());
        // the 房产 icon opens the house listings, whose first tab (整租) lists the stand-in's flat
        row(bm.findViewById(R.id.rv_teizi_list), 1).performClick();
        FabuInfosActivity house = open(bm, FabuInfosActivity.class);
        assertEquals("房产", ((TextView) house.findViewById(R.id.tv_remen_title)).getText().toString());
        // The tab's content is posted with a delay, so it is awaited with waitFor rather than
        // idleUntil.
        View tab = tabView(house.findViewById(R.id.vp_rmsj), 0);
        waitFor(() -> texts(tab).contains("两室一厅出租"));
    }

    @Test
    public void browseJobsAndPickACategory() throws Exception {
        ActivityController<ZhaopinActivity> c = Robolectric.buildActivity(ZhaopinActivity.class).setup();
        ZhaopinActivity jobs = c.get();
        ViewPager pager = jobs.findViewById(R.id.vp_zp);
        View first = tabView(pager, 0);
        waitFor(() -> texts(first).contains("招聘店员两名"));
        // the category page: a tap on 美容/美发 brings its tab to the front
        jobs.findViewById(R.id.iv_zp_fenlei).performClick();
        ZhaopinFenleiActivity cats = open(jobs, ZhaopinFenleiActivity.class);
        RecyclerView grid = cats.findViewById(R.id.rv_zp_fenlei);
        // Position 3 is the 美容/美发 category; the tap finishes the category screen.
        row(grid, 3).performClick();
        assertTrue(cats.isFinishing());
        // Pausing and resuming the job screen makes it apply the stored choice, which moves its
        // pager to tab 2.
        c.pause().resume();
        assertEquals(2, pager.getCurrentItem());
        // -1 is both the default passed here and the expected value, so the stored choice has been
        // cleared or set to -1 after it was applied.
        assertEquals(-1, SpUtils.getInt(jobs, "click_fenlei", -1));
    }

    /** Like idleUntil, but lets the main looper's clock run on, for work posted with a delay. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        idleUntil(() -> {
            // Each poll moves the main looper 200 ms further on in its own clock, so work posted
            // with a delay runs after enough polls.
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            return condition.call();
        });
    }

    /** Whether the stand-in keeps item id among the favourites of type (tz, sj, xx) of uid. */
    public static boolean kept(BackendServer server, String uid, String type, String id) {
        // The favourites are first narrowed to the user and then need both type and itemid to
        // match; a user with no favourites gives false.
        return server.store.where("favourites", "uid", uid).stream()
                .anyMatch(f -> type.equals(f.get("type").getAsString()) && id.equals(f.get("itemid").getAsString()));
    }

    /** The view of the fragment of tab i of a pager. */
    public static View tabView(ViewPager pager, int i) {
        // getView returns null while that tab's fragment has no view yet.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The row view at adapter position i, laying out the window first so that the list makes its rows. */
    public static View row(RecyclerView rv, int i) throws Exception {
        // The helper first waits until the adapter holds more than i items, so a position beyond
        // the list waits instead of failing at once.
        idleUntil(() -> rv.getAdapter().getItemCount() > i);
        View root = rv.getRootView();
        // Pass 0 always lays out; pass 1 runs only if row i is still not bound, after scrolling to
        // it. Width is fixed at 1080 and height may grow up to 20000, so most lists bind every row
        // on the first pass.
        for (int pass = 0; pass == 0 || pass == 1 && rv.findViewHolderForAdapterPosition(i) == null; pass++) {
            if (pass == 1) rv.scrollToPosition(i); // a short list box shows the row once scrolled to
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 1080, root.getMeasuredHeight());
        }
        // If the row is still not bound after both passes, this throws NullPointerException.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

}
