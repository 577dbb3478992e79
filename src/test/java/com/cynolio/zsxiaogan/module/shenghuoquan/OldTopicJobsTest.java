/*
 * Runs the older topic screens against the test backend: choosing a topic for a new post from the
 * list or from search, browsing the recommended list and the topic square, listing a post's
 * likers, opening a comment thread, showing the circle tab's newest posts, and listing followed
 * topics. Each test builds its screen with Robolectric, waits for a known text with waitForText,
 * taps the row that holds it through row, and then checks either the choice saved in SpUtils or
 * the extras of the next started Intent. Unlike the other circle tests, it extends BackendTest
 * directly and takes row and waitForText from OldMessageCentreJobsTest.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.PinglunDeatailActivity;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.DianzanUserListActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.FabuShqTopicChooseActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.HuatiGuangchangListActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ShqDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.TjhtListActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.TopicDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.TopicSearchActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.fragment.ShqDtPlFragment;
import com.cynolio.zsxiaogan.module.shenghuoquan.fragment.UserGuanzhuTopicsFragment;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.ShenghuoquanTabFragment;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.FabuShqNewActivity;
import com.cynolio.zsxiaogan.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cynolio.zsxiaogan.module.xiaoxi.OldMessageCentreJobsTest.row;
import static com.cynolio.zsxiaogan.module.xiaoxi.OldMessageCentreJobsTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The topic lists, topic search and a post's likers and comments of an older version. */
@RunWith(RobolectricTestRunner.class)
public class OldTopicJobsTest extends BackendTest {

    @Test
    public void chooseTopicFromListOrSearch() throws Exception {
        FabuShqTopicChooseActivity choose = Robolectric.buildActivity(FabuShqTopicChooseActivity.class).setup().get();
        // Tapping the 周末去哪儿 row stores its id under chooseTopicId and finishes the chooser; "2" is
        // the id the next assertion expects.
        row(waitForText(choose.findViewById(R.id.fl_container), "周末去哪儿")).performClick();
        assertEquals("2", SpUtils.getString(choose, "chooseTopicId", ""));
        assertTrue(choose.isFinishing());

        // A fresh chooser is built because the first one has already finished.
        FabuShqTopicChooseActivity again = Robolectric.buildActivity(FabuShqTopicChooseActivity.class).setup().get();
        again.findViewById(R.id.ll_topic_searchmore).performClick();
        TopicSearchActivity search = open(again, TopicSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_thetopicsearch_text)).setText("萌宠");
        search.findViewById(R.id.iv_thetopicsearch_button).performClick();
        // Searching for 萌宠 must list 萌宠日常; choosing it saves both the name and id "4", while the
        // list route is checked only for the id.
        row(waitForText(search.findViewById(R.id.rv_search_topic_list), "萌宠日常")).performClick();
        assertEquals("萌宠日常", SpUtils.getString(search, "chooseTopicName", ""));
        assertEquals("4", SpUtils.getString(search, "chooseTopicId", ""));
    }

    @Test
    public void browseTopicListsToATopic() throws Exception {
        TjhtListActivity lists = Robolectric.buildActivity(TjhtListActivity.class).setup().get();
        // the first tab holds only the recommended topics
        row(waitForText(lists.mFragments.get(0).getView(), "晒晒家乡美食")).performClick();
        assertNull(findText(lists.mFragments.get(0).getView(), "萌宠日常"));
        // Only the Intent is checked here; TopicDetailActivity itself is never built.
        Intent topic = shadowOf(lists).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("1", topic.getStringExtra("topicID"));

        HuatiGuangchangListActivity square = Robolectric.buildActivity(HuatiGuangchangListActivity.class).setup().get();
        row(waitForText(square.rlSingelList, "周末去哪儿")).performClick();
        // The topic square uses the same topicID extra, and 周末去哪儿 carries "2" here just as it did
        // in the chooser.
        assertEquals("2", shadowOf(square).getNextStartedActivity().getStringExtra("topicID"));
    }

    @Test
    public void postLikersAndComments() throws Exception {
        loginAs("13800000002", "zhang123");
        DianzanUserListActivity likers = Robolectric.buildActivity(DianzanUserListActivity.class,
                new Intent().putExtra("dongtaiID", "1")).setup().get();
        // Post 1 must list both 王五 and 李四 as likers; tapping 李四 starts a profile whose taUid is
        // his user id, "3".
        waitForText(likers.findViewById(R.id.fl_container), "王五");
        row(waitForText(likers.findViewById(R.id.fl_container), "李四")).performClick();
        assertEquals("3", shadowOf(likers).getNextStartedActivity().getStringExtra("taUid"));

        // the comments page sits in the post's screen
        ShqDetailActivity host = Robolectric.buildActivity(ShqDetailActivity.class, new Intent().putExtra("dongtaiID", "1")).setup().get();
        // The host's setup gets 300 of looper time before the comments fragment is stacked over
        // its content.
        idleFor(300);
        // newInstance takes the post id as a string, the same "1" that was passed to the host as
        // dongtaiID.
        ShqDtPlFragment comments = ShqDtPlFragment.newInstance("1");
        // commitNow attaches the fragment at once, so getView is non-null when waitForText reads
        // it on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, comments).commitNow();
        row(waitForText(comments.getView(), "看着就好吃，在哪条街？")).performClick();
        Intent thread = shadowOf(host).getNextStartedActivity();
        assertEquals(PinglunDeatailActivity.class.getName(), thread.getComponent().getClassName());
        // The comment's id is sent as pinglun_id, and the first comment of post 1 has id "1".
        assertEquals("1", thread.getStringExtra("pinglun_id"));
    }

    @Test
    public void circleTabShowsNewestPostsAndOpensPublisher() throws Exception {
        loginAs("13800000002", "zhang123");
        HomeActivity home = launchApp();
        // A new ShenghuoquanTabFragment is added over the home content instead of being taken from
        // home's pager, and it is committed at once so its view exists for the wait.
        ShenghuoquanTabFragment circle = new ShenghuoquanTabFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, circle).commitNow();
        waitForText(circle.getView(), "城市小编提醒：本周末有降温，出门注意保暖。");
        // The fragment starts FabuShqNewActivity through its host activity, which is why the check
        // reads shadowOf(home).
        circle.getView().findViewById(R.id.iv_sy_shq_tab_fabu).performClick();
        assertEquals(FabuShqNewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followedTopicsOpenATopic() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The request path is the constant TOPIC_MY_GUANZHU with "2" appended; with it the list
        // shows 晒晒家乡美食 (topic 1) but not 周末去哪儿.
        UserGuanzhuTopicsFragment topics = UserGuanzhuTopicsFragment.newInstance(Api.TOPIC_MY_GUANZHU + "2");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, topics).commitNow();
        row(waitForText(topics.getView(), "晒晒家乡美食")).performClick();
        assertEquals("1", shadowOf(host).getNextStartedActivity().getStringExtra("topicID"));
        assertNull(findText(topics.getView(), "周末去哪儿"));
    }
}
