/*
 * Runs searches on SerachActivity against the backend and checks each result tab through its
 * fragment's BaseQuickAdapter data, turned into JSON so that a plain contains can find a title.
 * tap clicks and then idles the main looper, search types a key and taps the search button, tab
 * moves the pager and returns that tab's fragment, and results waits until the tab holds data.
 * Keywords are saved under search_lishi and offered again by the next search screen, and the
 * logged-in test also follows a user from the users tab.
 */
package com.cynolio.zsxiaogan.module.serach;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.cynolio.zsxiaogan.module.fabu_info_details.ArticleJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search, its six result tabs (merchants, goods, news, posts, topics, users with follow) and the local history. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest extends BackendTest {

    /** A tap on a ButterKnife-bound view; the looper then runs so that its click debounce lets the next tap through. */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void search(SerachActivity s, String key) {
        ((EditText) s.findViewById(R.id.et_search_text)).setText(key);
        tap(s.findViewById(R.id.iv_search_button));
    }

    /**
     * The pager is moved first so that the tab's fragment is created; getItem must hand back the
     * pager's live fragment, or its view and adapter would not be the ones on screen.
     */
    private static Fragment tab(SerachActivity s, int i) {
        ViewPager vp = (ViewPager) s.findViewById(R.id.vp_search);
        vp.setCurrentItem(i);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i);
    }

    private static BaseQuickAdapter<?, ?> list(Fragment f) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.rv_fragment_list)).getAdapter();
    }

    /** The results of tab i as text, once it has any. */
    private static String results(SerachActivity s, int i) throws Exception {
        final Fragment f = tab(s, i);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getView is null until the fragment has been created, so it is checked before the
                // adapter is read; an empty result keeps the wait going.
                return f.getView() != null && list(f).getData().size() > 0;
            }
        });
        // Gson writes every field of the result beans, so a caller's contains can match any of
        // them, not only the title.
        return new Gson().toJson(list(f).getData());
    }

    @Test
    public void searchMerchantsGoodsAndPostsKeepsHistory() throws Exception {
        SerachActivity s = Robolectric.buildActivity(SerachActivity.class).setup().get();
        // With an empty search box the tap leaves the result area hidden.
        tap(s.findViewById(R.id.iv_search_button));
        assertEquals(View.GONE, s.findViewById(R.id.ll_search_reslut).getVisibility());

        search(s, "牛肉面");
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_search_reslut).getVisibility());
        assertTrue(results(s, 0).contains("老街牛肉面"));
        assertTrue(results(s, 1).contains("招牌牛肉面两碗"));
        assertTrue(results(s, 3).contains("今天在老街吃到一家超好吃的牛肉面"));
        // search_lishi holds exactly the one keyword searched so far.
        assertEquals("牛肉面", SpUtils.getString(s, "search_lishi", ""));

        // the next search screen offers it again
        SerachActivity again = Robolectric.buildActivity(SerachActivity.class).setup().get();
        RecyclerView history = (RecyclerView) again.findViewById(R.id.rv_search_lishi);
        assertEquals(View.VISIBLE, history.getVisibility());
        // Tapping the first history row both fills the box and runs the search, as the merchant
        // results that follow show.
        row(history, 0).performClick();
        assertEquals("牛肉面", ((EditText) again.findViewById(R.id.et_search_text)).getText().toString());
        assertTrue(results(again, 0).contains("老街牛肉面"));
    }

    @Test
    public void searchNewsTopicsAndFollowAUser() throws Exception {
        loginAs("13800000002", "zhang123");
        SerachActivity s = Robolectric.buildActivity(SerachActivity.class).setup().get();
        search(s, "周末");
        assertTrue(results(s, 2).contains("周末亲子游好去处推荐"));
        assertTrue(results(s, 4).contains("周末去哪儿"));

        search(s, "王五");
        assertTrue(results(s, 5).contains("王五"));
        RecyclerView users = (RecyclerView) tab(s, 5).getView().findViewById(R.id.rv_fragment_list);
        // The follow button on the first user row should store one follows record with tuid "4",
        // and the wait holds until exactly one exists.
        row(users, 0).findViewById(R.id.tv_hyzy_guanzhu).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.store.where("follows", "tuid", "4").size() == 1;
            }
        });
        // The follower recorded is user 2, the account logged in above.
        assertEquals("2", server.store.where("follows", "tuid", "4").get(0).get("uid").getAsString());
        // the merchants page fell out of the four kept around page 5: it comes back as it was left
        Fragment shopsTab = tab(s, 0);
        idleUntilAnswered();
        View shops = shopsTab.getView();
        // After the 王五 search the merchants page is expected to show its nothing-found hint.
        assertEquals(View.VISIBLE, shops.findViewById(R.id.ll_tishi_nothing).getVisibility());
    }
}
