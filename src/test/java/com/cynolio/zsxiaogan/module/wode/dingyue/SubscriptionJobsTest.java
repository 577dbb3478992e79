/*
 * Walks one user from an empty subscriptions page to choosing a classified label, saving it, and
 * browsing that label's listings. It uses BackendTest's open and idleUntil helpers together with
 * click and screen from PointsJobsTest. withText finds the visible view that shows an exact text,
 * so labels can be tapped by name.
 */
package com.cynolio.zsxiaogan.module.wode.dingyue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.click;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Subscriptions to classified sub-categories (pick labels, save, browse one label's listings). */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionJobsTest extends BackendTest {

    @Test
    public void subscribeToALabelThenBrowseIt() throws Exception {
        loginAs("13800000002", "zhang123");
        ActivityController<MyDingyueActivity> c = Robolectric.buildActivity(MyDingyueActivity.class).setup();
        MyDingyueActivity mine = c.get();
        // The first load must be answered before the empty-state view is checked.
        idleUntilAnswered();
        assertTrue(mine.findViewById(R.id.rl_mydy_empty).isShown());
        click(mine.findViewById(R.id.bt_mydy_addlabels));
        ChooseDingyueLabelActivity choose = open(mine, ChooseDingyueLabelActivity.class);
        screen(choose);
        // withText returns null when no shown view has the text, in which case this click fails.
        click(withText(choose.getWindow().getDecorView(), "餐饮"));
        click(choose.findViewById(R.id.tv_save_labels));
        idleUntil(choose::isFinishing);
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        // The chosen label is stored for uid 2 with type_id "129".
        assertEquals("129", server.store.where("subscriptions", "uid", "2").get(0).get("type_id").getAsString());

        // Pausing and resuming makes the subscriptions page reload and show the saved label.
        c.pause().resume();
        assertTrue(screen(mine).contains("餐饮"));
        // The saved label is the list's only row, so child 0 opens its listings.
        click(((RecyclerView) mine.findViewById(R.id.rv_mydy_labels)).getChildAt(0));
        LabelDataLsitActivity list = open(mine, LabelDataLsitActivity.class);
        // Listings load asynchronously; the test waits for a known title to appear.
        idleUntil(() -> screen(list).contains("招聘店员两名"));
    }

    /** The shown text view with exactly this text. */
    public static View withText(View v, String text) {
        // Depth-first and pre-order: a parent is tested before its children, and the first match
        // wins. Views not shown are skipped, and the text must match exactly.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
