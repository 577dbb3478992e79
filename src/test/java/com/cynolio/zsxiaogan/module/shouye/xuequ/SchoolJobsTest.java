/*
 * Drives the school-district screens against the BackendTest server. In the first test, a keyword
 * search fills a result list, a middle-school or primary-school filter narrows it, a row opens the
 * school page, and the keep icon writes a favourite on the server. In the second test, the
 * district tabs of XuequListActivity are read and a keep tap without a login is refused with a
 * toast. The helpers kept, row, tabView and waitFor come from BianminJobsTest. The local data
 * helper counts records rather than adapter rows.
 */
package com.cynolio.zsxiaogan.module.shouye.xuequ;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.cynolio.zsxiaogan.module.shouye.activity.BianminJobsTest.kept;
import static com.cynolio.zsxiaogan.module.shouye.activity.BianminJobsTest.row;
import static com.cynolio.zsxiaogan.module.shouye.activity.BianminJobsTest.tabView;
import static com.cynolio.zsxiaogan.module.shouye.activity.BianminJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The school district lookup by keyword and by district, a school's page and keeping it. */
@RunWith(RobolectricTestRunner.class)
public class SchoolJobsTest extends BackendTest {

    @Test
    public void searchSchoolsThenKeepOne() throws Exception {
        loginAs("13800000003", "lisi123");
        ChaXuequActivity look = Robolectric.buildActivity(ChaXuequActivity.class).setup().get();
        ((EditText) look.findViewById(R.id.et_xuequ_shuru)).setText("小学");
        idleFor(100);
        look.findViewById(R.id.tv_xuequ_chaxun).performClick();
        XuequChaxunListActivity found = open(look, XuequChaxunListActivity.class);
        RecyclerView list = found.findViewById(R.id.rc_chaxun_xuexiao);
        // The keyword matches two seeded schools. Waiting on the count keeps the assertion from
        // running before the asynchronous load has finished.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(list).contains("城南实验小学"));
        // no middle school holds the word
        found.findViewById(R.id.tv_shaixuan_zhongxue).performClick();
        // An empty filter result is reported only through a toast. So the test waits for that
        // toast text, then checks that the list was emptied rather than left holding the
        // primary-school rows.
        idleUntil(() -> "暂无相关学校".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
        // Switching back to the primary filter must refill the list so that row 0 exists for the
        // tap below.
        found.findViewById(R.id.tv_shaixuan_xiaoxue).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() > 0);

        // the location the start stored gives the distance; keeping the school is stored
        SpUtils.putString(found, "location_lat", "30.920000");
        SpUtils.putString(found, "location_lnt", "113.920000");
        row(list, 0).performClick();
        XuexiaoDetailActivity school = open(found, XuexiaoDetailActivity.class);
        TextView name = school.findViewById(R.id.tv_xxdt_name);
        // The name field filling in shows that the detail request has finished. The address and
        // navigation row are checked only after that.
        idleUntil(() -> name.getText().length() > 0);
        assertEquals("城南大道18号", ((TextView) school.findViewById(R.id.tv_xxdt_dizhi)).getText().toString());
        assertEquals(View.VISIBLE, school.findViewById(R.id.ll_xuexiao_daohang).getVisibility());
        school.findViewById(R.id.iv_xuexiao_shoucang).performClick();
        // Polls the server until it holds a keep record for user 3 with type "xx" and item "1".
        idleUntil(() -> kept(server, "3", "xx", "1"));
    }

    @Test
    public void schoolsByDistrictAndKeepRefusedLoggedOut() throws Exception {
        // There is no loginAs call in this test, so the keep tap near the end runs without a
        // session.
        XuequListActivity byArea = Robolectric.buildActivity(XuequListActivity.class).setup().get();
        ViewPager pager = byArea.findViewById(R.id.vp_rmsj);
        RecyclerView all = tabView(pager, 0).findViewById(R.id.rv_fragment_list_load);
        RecyclerView xiaonan = tabView(pager, 2).findViewById(R.id.rv_fragment_list_load);
        // Tab 0 lists all three schools and tab 2 lists one. Each tab loads on its own, so waitFor
        // polls until both adapters hold their records.
        waitFor(() -> data(all) == 3 && data(xiaonan) == 1);
        assertTrue(texts(row(all, 2)).contains("高新区第一小学"));
        View school1 = row(xiaonan, 0);
        assertTrue(texts(school1).contains("城南实验小学"));
        // The district tab must leave out a middle school that appears in other lists.
        assertTrue(!texts(xiaonan).contains("槐荫中学"));
        school1.performClick();
        XuexiaoDetailActivity school = open(byArea, XuexiaoDetailActivity.class);
        idleUntil(() -> ((TextView) school.findViewById(R.id.tv_xxdt_name)).getText().length() > 0);
        school.findViewById(R.id.iv_xuexiao_shoucang).performClick();
        idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads the size of the BaseQuickAdapter's data list. Unlike getItemCount, it leaves out any
     * header, footer or load-more rows the adapter adds. It throws ClassCastException if the list
     * uses a different adapter.
     */
    static int data(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }
}
