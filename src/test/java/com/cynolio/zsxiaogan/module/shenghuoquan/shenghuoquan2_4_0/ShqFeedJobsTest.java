/*
 * Robolectric tests that open the three feeds of the life-circle home tab and check what they
 * list, what a like from a row does, and what deleting one's own post does, all against records in
 * the backend server's store. The feed helper launches the app once per test, switches to the tab,
 * taps one of three sub-tab buttons and then waits until that list fragment's adapter has more
 * than one item. Tests read rows through the inherited row and texts helpers and then poll the
 * store to check the writes. Two tests log in first and the others run logged out. The retap test
 * adds a post to the shared store and removes it again at its end.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_4_0;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.CircleTest;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.ShqList2_0_1_Adapter;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.ShqListItemBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.ShqSingleListFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The life-circle feeds, a like from the list, deleting my own post from the list. */
@RunWith(RobolectricTestRunner.class)
public class ShqFeedJobsTest extends CircleTest {

    /**
     * Kept between feed calls in one test, so the app is launched and the tab opened only once;
     * JUnit 4 builds a fresh instance for each test, so each test starts with null.
     */
    private HomeActivity home;

    /** The life-circle tab's feed at pager position page (0 关注, 1 生活圈, 2 话题), opened from the home tabs. */
    private ShqSingleListFragment feed(int page) throws Exception {
        // Only the first call launches; later calls reuse the same activity, so the test keeps
        // acting on the screen it already holds.
        if (home == null) {
            home = launchApp();
            home.findViewById(R.id.rl_home_shenghuoquan).performClick();
        }
        ViewPager pager = home.findViewById(R.id.noScroll_viewpager);
        // The life-circle tab sits at position 2 of the home pager; if that order changes, the
        // cast throws ClassCastException.
        ShqTabFagment tab = (ShqTabFagment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        // The array maps page 0, 1 and 2 to the three sub-tab buttons, so feed(2) clicks
        // rl_shq_huati; a page outside 0–2 throws ArrayIndexOutOfBoundsException before any click.
        tab.getView().findViewById(new int[]{R.id.rl_shq_guanzhu, R.id.rl_shq_shenghuoq, R.id.rl_shq_huati}[page]).performClick();
        final ShqSingleListFragment f = (ShqSingleListFragment) ((FragmentPagerAdapter) tab.vpShqs.getAdapter()).getItem(page);
        // The wait needs more than one item because row 0 of the topic feed is the strip of
        // topics, so at least one post must also have arrived.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return f.rlSingelList.getAdapter().getItemCount() > 1;
            }
        });
        return f;
    }

    @Test
    public void browseTheFeeds() throws Exception {
        // Logging in first gives the follow feed a user whose follows it can list.
        loginAs("13800000002", "zhang123");
        String all = texts(row(feed(1).rlSingelList, 0));
        assertTrue(all, all.contains("本周末有降温") && all.contains("城市小编"));
        // 关注: posts of 李四 (followed) and of the followed topic 晒晒家乡美食, not those of 城市小编
        ShqSingleListFragment gz = feed(0);
        // The ids are framed by commas so that contains(",2,") matches id 2 only and not 12 or 21;
        // for example, posts 2 then 1 give ",2,1,", which also ends with ",1,", so post 1 is last.
        StringBuilder ids = new StringBuilder(",");
        for (ShqListItemBean p : ((ShqList2_0_1_Adapter) gz.rlSingelList.getAdapter()).getData()) ids.append(p.id).append(',');
        assertTrue(ids.toString(), ids.toString().contains(",2,") && ids.toString().endsWith(",1,") && !ids.toString().contains(",5,"));
        assertTrue(texts(row(gz.rlSingelList, 0)).contains("李四"));
        // 话题: the strip of six topics above the posts that have a topic
        ShqSingleListFragment ht = feed(2);
        String strip = texts(row(ht.rlSingelList, 0));
        assertTrue(strip, strip.contains("晒晒家乡美食"));
        assertTrue(texts(row(ht.rlSingelList, 1)).contains("#萌宠日常#"));
    }

    @Test
    public void likeAPostFromTheList() throws Exception {
        loginAs("13800000003", "lisi123");
        View row = row(feed(1).rlSingelList, 0); // newest: post 5 of 城市小编, no likes yet
        // The count text changes at once on the click, before the server answers, so it is checked
        // right away and the like record is polled for separately.
        row.findViewById(R.id.ll_shq_dianzan).performClick();
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_shq_dianzan)).getText().toString());
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.store.where("likes", "tid", "5").size() == 1;
            }
        });
        // The like is stored under uid 3, the id of the account that logged in above.
        assertEquals("3", server.store.where("likes", "tid", "5").get(0).get("uid").getAsString());
    }

    @Test
    public void retapAfterTheListsEndShowsANewPost() throws Exception {
        final ShqSingleListFragment f = feed(1);
        final List<ShqListItemBean> data = ((ShqList2_0_1_Adapter) f.rlSingelList.getAdapter()).getData();
        row(f.rlSingelList, data.size() - 1); // the last row asks for more, past the last page
        // The 300 ms let the empty load-more answer come back before the new post exists, so the
        // post can only show up through the refresh below.
        idleFor(300);
        JsonObject post = new JsonObject();
        post.addProperty("uid", "4");
        post.addProperty("content", "新发的动态");
        // add returns the stored record with the id it was given, and that id is kept so the post
        // can be removed at the end.
        String id = server.store.add("posts", post).get("id").getAsString();
        // Tapping the life-circle home tab again while it is showing makes the feed reload from
        // its top; the wait passes once the new post is the first item.
        home.findViewById(R.id.rl_home_shenghuoquan).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "新发的动态".equals(((ShqList2_0_1_Adapter) f.rlSingelList.getAdapter()).getData().get(0).content);
            }
        });
        server.store.remove("posts", id); // the other cases expect the sample posts
    }

    @Test
    public void likeWithoutLoginOpensLogin() throws Exception {
        row(feed(1).rlSingelList, 0).findViewById(R.id.ll_shq_dianzan).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.store.where("likes", "uid", "").isEmpty());
    }

    @Test
    public void deleteMyOwnPostFromTheList() throws Exception {
        loginAs("13800000003", "lisi123");
        final ShqSingleListFragment f = feed(1);
        final List<ShqListItemBean> data = ((ShqList2_0_1_Adapter) f.rlSingelList.getAdapter()).getData();
        // Row 0 is not the logged-in user's post, so its delete button is hidden.
        assertEquals(View.GONE, row(f.rlSingelList, 0).findViewById(R.id.tv_shq_item_shanchu).getVisibility());
        View delete = row(f.rlSingelList, 1).findViewById(R.id.tv_shq_item_shanchu); // post 4, 李四's own
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // getLatestDialog returns the confirmation prompt just opened by the delete click; the
        // post is removed only after its confirm button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tishi_confirm).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // data is the adapter's own list, so the poll sees the removal; four means one of
                // the five sample posts has gone.
                return data.size() == 4;
            }
        });
        // Post 3 has moved up into position 1, where the deleted post was.
        assertEquals("3", data.get(1).id);
        assertNull(server.store.find("posts", "4"));
        assertFalse(texts(row(f.rlSingelList, 1)).contains("我家猫今天学会开门了"));
    }
}
