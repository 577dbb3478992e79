/*
 * Opens the encyclopedia and category screens straight from Robolectric, without logging in, and
 * follows one tap from each into its detail or list screen, waiting on backend data at every step.
 * The entry test also checks how the page's WebView client routes links: off-site links start
 * another activity and site links load in place.
 */
package com.cynolio.zsxiaogan.module.shouye.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cynolio.zsxiaogan.module.wode.dingyue.SubscriptionJobsTest.withText;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.click;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.row;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.screen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The encyclopedia (topics, an entry's page, one topic's list) and the category overview. */
@RunWith(RobolectricTestRunner.class)
public class EncyclopediaCategoryJobsTest extends BackendTest {

    @Test
    public void encyclopediaBrowseThenOpenAnEntry() throws Exception {
        BaikeActivity baike = Robolectric.buildActivity(BaikeActivity.class).setup().get();
        // screen collects the activity's visible text, and the topics come from the backend, so
        // the test polls until the school's name shows up.
        idleUntil(() -> screen(baike).contains("孝感高级中学"));
        click(row(baike.findViewById(R.id.rv_fragment_list), "孝感高级中学"));
        BaikeDetailActivity entry = open(baike, BaikeDetailActivity.class);
        assertEquals("孝感高级中学", ((TextView) entry.findViewById(R.id.tv_web_title)).getText().toString());
        WebView web = entry.findViewById(R.id.web_heika);
        assertEquals(Api.BAIKE_DETAIL + "1", shadowOf(web).getLastLoadedUrl());
        // a link off the site opens in the browser, not beside the page's Android bridge
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/a.html");
        // The off-site URL is handed to a started activity as its data string.
        assertEquals("https://elsewhere.example/a.html", shadowOf(entry).getNextStartedActivity().getDataString());
        // A link to another entry under Api.BAIKE_DETAIL is loaded in the same WebView rather than
        // handed to another activity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Api.BAIKE_DETAIL + "2");
        assertEquals(Api.BAIKE_DETAIL + "2", shadowOf(web).getLastLoadedUrl());

        // The topic list takes its id and title from the intent extras, here topic 2.
        BaikeTypeListActivity topic = Robolectric.buildActivity(BaikeTypeListActivity.class,
                new Intent().putExtra("typeid", "2").putExtra("typeName", "医院专题")).setup().get();
        idleUntil(() -> screen(topic).contains("市中心医院"));
    }

    @Test
    public void categoryOverviewOpensASubCategoryList() throws Exception {
        FenleiActivity fenlei = Robolectric.buildActivity(FenleiActivity.class).setup().get();
        idleUntil(() -> screen(fenlei).contains("家政保洁/安保"));
        // withText finds the 餐饮 entry in the decor view. Tapping it starts the sub-category list,
        // whose rows come from the backend.
        click(withText(fenlei.getWindow().getDecorView(), "餐饮"));
        FenleiDataListActivity list = open(fenlei, FenleiDataListActivity.class);
        idleUntil(() -> screen(list).contains("招聘店员两名"));
    }
}
