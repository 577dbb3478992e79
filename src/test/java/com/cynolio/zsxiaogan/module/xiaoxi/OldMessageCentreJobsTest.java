/*
 * Checks the older message centre: its home list and notice dot, reply threads and likes, marking
 * replies read, the activity and subscription lists, and the settings switches. `messageHome` adds
 * the fragment to a launched home screen and triggers its load. `waitForText` polls until some
 * view under a root shows the text. `row` climbs from that view to its RecyclerView row, so the
 * row can be clicked or searched. Results are read from the views and from `server.store`.
 */
package com.cynolio.zsxiaogan.module.xiaoxi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.PinglunDeatailActivity;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.ToutiaoDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ShqDetailActivity;
import com.cynolio.zsxiaogan.module.wode.activity.XiaoxiSettingActivity;
import com.cynolio.zsxiaogan.module.xiaoxi.activity.DingyueXiaoxiActivity;
import com.cynolio.zsxiaogan.module.xiaoxi.activity.HuifuListActivity;
import com.cynolio.zsxiaogan.module.xiaoxi.activity.HuodongActivity;
import com.cynolio.zsxiaogan.module.xiaoxi.activity.XitongTongzhiActivity;
import com.cynolio.zsxiaogan.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The message centre of an older version: its home list, replies, activities, subscriptions, notices and settings. */
@RunWith(RobolectricTestRunner.class)
public class OldMessageCentreJobsTest extends BackendTest {

    @Test
    public void messageHomeOpensSystemNoticesAndClearsTheirDot() throws Exception {
        final XiaoxiFragment msgs = messageHome("13800000002", "zhang123");
        HomeActivity home = (HomeActivity) msgs.getActivity();
        // The dot is checked only after the list has loaded, so its state reflects the fetched
        // notices.
        View row = waitForText(msgs.getView(), "李四评论了你的生活圈动态");
        final View dot = msgs.getView().findViewById(R.id.view_hd_tongzhi);
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertNotNull(row);

        msgs.getView().findViewById(R.id.rl_xiaoxi_tongzhi).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(XitongTongzhiActivity.class.getName(), next.getComponent().getClassName());
        // The notices page is built from the captured intent, as the tap would start it.
        XitongTongzhiActivity notices = Robolectric.buildActivity(XitongTongzhiActivity.class, next).setup().get();
        waitForText(notices.rlSingelList, "欢迎使用城市生活，完善资料可获得积分。");
        // Calling onResume directly stands in for returning to the list, which refetches the dot
        // state.
        msgs.onResume(); // back on the list
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dot.getVisibility() == View.GONE;
            }
        });
    }

    @Test
    public void replyFromMessageHomeOpensItsPostAndTakesALike() throws Exception {
        XiaoxiFragment msgs = messageHome("13800000003", "lisi123");
        RecyclerView list = msgs.getView().findViewById(R.id.rv_msgList);
        waitForText(list, "张三评论了你的生活圈动态");
        // The RecyclerView binds only visible rows, so the last row needs scrolling into view
        // before it can be found.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the reply is the older row
        // `row` lifts the found text view to its row, whose click opens the thread.
        row(waitForText(list, "张三 回复了你")).performClick();
        PinglunDeatailActivity thread = open(msgs.getActivity(), PinglunDeatailActivity.class);
        // The thread shows one reply.
        waitForText(thread.findViewById(R.id.tv_pl_num), "1条回复");
        thread.findViewById(R.id.ll_plun_source).performClick();
        assertEquals(ShqDetailActivity.class.getName(), shadowOf(thread).getNextStartedActivity().getComponent().getClassName());
        thread.findViewById(R.id.ll_pldtail_dzan).performClick();
        // The like is saved asynchronously, so the store is polled until a comment like exists; it
        // targets comment 1.
        idleUntil(() -> server.store.first("likes", "kind", "comment") != null);
        assertEquals("1", server.store.first("likes", "kind", "comment").get("tid").getAsString());
    }

    @Test
    public void repliesAllMarkedRead() throws Exception {
        loginAs("13800000002", "zhang123");
        HuifuListActivity replies = Robolectric.buildActivity(HuifuListActivity.class).setup().get();
        final RecyclerView list = replies.rlSingelList;
        ImageView mark = row(waitForText(list, "看着就好吃，在哪条街？")).findViewById(R.id.iv_huifu_yidu);
        // The drawable is identified by the resource it was created from.
        assertEquals(R.drawable.icon_unread, shadowOf(mark.getDrawable()).getCreatedFromResId());
        // The right title button marks all replies read.
        replies.tv_right_button.performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View r = findText(list, "看着就好吃，在哪条街？");
                // The row is searched afresh on each poll, because the list may rebind its rows.
                ImageView m = r == null ? null : (ImageView) row(r).findViewById(R.id.iv_huifu_yidu);
                return m != null && shadowOf(m.getDrawable()).getCreatedFromResId() == R.drawable.icon_read;
            }
        });
        // Marking read stores a read record for user 2 on comment 1.
        assertEquals("1", server.store.first("msgreads", "uid", "2").get("cid").getAsString());
    }

    @Test
    public void oneReplyOpenedIsMarkedRead() throws Exception {
        loginAs("13800000003", "lisi123");
        HuifuListActivity replies = Robolectric.buildActivity(HuifuListActivity.class).setup().get();
        row(waitForText(replies.rlSingelList, "老街东口第二家。")).performClick();
        Intent thread = shadowOf(replies).getNextStartedActivity();
        // The reply opened is id 2.
        assertEquals("2", thread.getStringExtra("huifu_id"));
        Robolectric.buildActivity(PinglunDeatailActivity.class, thread).setup();
        // Opening the thread marks the reply read and sets "yidu_seccess" in preferences, which is
        // polled instead of a view.
        idleUntil(() -> SpUtils.getBoolean(replies, "yidu_seccess", false));
        // a fresh list shows the reply read
        HuifuListActivity again = Robolectric.buildActivity(HuifuListActivity.class).setup().get();
        ImageView mark = row(waitForText(again.rlSingelList, "老街东口第二家。")).findViewById(R.id.iv_huifu_yidu);
        assertEquals(R.drawable.icon_read, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void activitiesAndSubscriptionsOpenTheirItems() throws Exception {
        loginAs("13800000002", "zhang123");
        HuodongActivity activities = Robolectric.buildActivity(HuodongActivity.class).setup().get();
        row(waitForText(activities.rlSingelList, "周末亲子游好去处推荐")).performClick();
        Intent news = shadowOf(activities).getNextStartedActivity();
        assertEquals(ToutiaoDetailActivity.class.getName(), news.getComponent().getClassName());
        // The activity item opens news 12.
        assertEquals("12", news.getStringExtra("news_ID"));

        com.google.gson.JsonObject sub = new com.google.gson.JsonObject();
        sub.addProperty("uid", "2");
        // The subscription copies info 1's type ids, so info 1's title must appear in the
        // subscription list.
        sub.addProperty("type_id", server.store.find("infos", "1").get("type_id").getAsString());
        sub.addProperty("type2_id", server.store.find("infos", "1").get("type2_id").getAsString());
        server.store.add("subscriptions", sub);
        DingyueXiaoxiActivity subs = Robolectric.buildActivity(DingyueXiaoxiActivity.class).setup().get();
        waitForText(subs.rlSingelList, server.store.find("infos", "1").get("title").getAsString());
    }

    @Test
    public void settingsSwitchStaysOff() throws Exception {
        XiaoxiSettingActivity settings = Robolectric.buildActivity(XiaoxiSettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_xiaoxi_shengyin).performClick();
        // The default of true means a false result can only come from a stored value.
        assertFalse(SpUtils.getBoolean(settings, "shengyin_xiaoxi", true));
        // Idling between clicks lets the second tap be handled.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.ll_xiaoxi_tuisong).performClick();
        assertFalse(SpUtils.getBoolean(settings, "tuisong_switch", true));
        XiaoxiSettingActivity again = Robolectric.buildActivity(XiaoxiSettingActivity.class).setup().get();
        ImageView sound = again.findViewById(R.id.iv_shengyin_swich);
        // A new settings page reads the stored sound value and shows it closed.
        assertEquals(R.drawable.icon_button_close, shadowOf(sound.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_button_open, shadowOf(((ImageView) again.findViewById(R.id.iv_xitong_swich)).getDrawable()).getCreatedFromResId());
    }

    /** Logs in, launches the app and shows the old message home on it, loaded as its tab did when tapped. */
    private static XiaoxiFragment messageHome(String phone, String password) throws Exception {
        loginAs(phone, password);
        HomeActivity home = launchApp();
        XiaoxiFragment msgs = new XiaoxiFragment();
        // `commitNow` attaches the fragment synchronously, so its view exists before
        // `refreshData`.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, msgs).commitNow();
        msgs.refreshData();
        return msgs;
    }

    /** Waits until a TextView under root shows text, and returns it. */
    public static View waitForText(final View root, final String text) throws Exception {
        final View[] found = new View[1];
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Re-searched on each poll, so text that appears after loading is found.
                found[0] = findText(root, text);
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The list row that holds v. */
    public static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // By here the loop has climbed to the direct child of the RecyclerView, i.e. the row; `v`
        // must lie under a RecyclerView, or the cast of a non-View parent fails.
        return v;
    }

}
