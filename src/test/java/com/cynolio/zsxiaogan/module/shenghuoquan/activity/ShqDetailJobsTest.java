/*
 * Drives the post detail screen against the test backend: reaching it from the home feed, playing
 * a post's video, liking and unliking a post, and collecting and then un-collecting through the
 * more menu. The private open builds the screen straight from an Intent that carries dongtaiID and
 * waits until the post text is non-empty; the like, video and collect tests rely on that before
 * they tap anything. Results are checked in two places, the on-screen text or toast and the rows
 * of server.store, so a screen that updates without calling the backend still fails. kept counts
 * favourite rows to prove that collecting adds exactly one and taking it back removes it.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.activity;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.CircleTest;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.ShqSingleListFragment;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_4_0.ShqTabFagment;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_4_0.ShqVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import com.google.gson.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post with its comments (and a video), liking it and collecting it on its own screen. */
@RunWith(RobolectricTestRunner.class)
public class ShqDetailJobsTest extends CircleTest {

    /** The post screen as the lists open it, once its post has loaded. */
    private ShqDetailActivity open(String id) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShqDetailActivity.class).putExtra("dongtaiID", id);
        final ShqDetailActivity a = Robolectric.buildActivity(ShqDetailActivity.class, i).setup().get();
        // A non-empty tv_shq_content is taken as the sign that the post has loaded; the id is a
        // string, such as "3" or the id returned by store.add.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) a.findViewById(R.id.tv_shq_content)).getText().length() > 0;
            }
        });
        return a;
    }

    @Test
    public void viewAPostFromTheFeed() throws Exception {
        HomeActivity home = launchApp();
        home.findViewById(R.id.rl_home_shenghuoquan).performClick();
        // The circle sits at index 2 of the home pager and the feed at index 1 of the circle's own
        // pager; both are reached through FragmentPagerAdapter.getItem.
        ShqTabFagment tab = (ShqTabFagment) ((FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.noScroll_viewpager)).getAdapter()).getItem(2);
        final ShqSingleListFragment feed = (ShqSingleListFragment) ((FragmentPagerAdapter) tab.vpShqs.getAdapter()).getItem(1);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feed.rlSingelList.getAdapter().getItemCount() > 1;
            }
        });
        row(feed.rlSingelList, 4).performClick(); // post 1 of 张三, with two comments
        // This two-argument open is not the private open(String) above; it is inherited and is
        // given the home activity that the tapped row started from.
        final ShqDetailActivity detail = open(home, ShqDetailActivity.class);
        final RecyclerView comments = detail.findViewById(R.id.rv_shq_detail_pingluns);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return comments.getAdapter().getItemCount() > 1;
            }
        });
        // Row 0 of the comments list holds the post itself, with its author and topic tag, and row
        // 1 holds the first comment.
        String post = texts(row(comments, 0));
        assertTrue(post, post.contains("今天在老街吃到一家超好吃的牛肉面") && post.contains("张三") && post.contains("#晒晒家乡美食#"));
        assertTrue(texts(row(comments, 1)).contains("看着就好吃"));
        // tv_shq_dianzan shows the like count, which is "2" for post 1.
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_shq_dianzan)).getText().toString());
    }

    @Test
    public void playAPostsVideo() throws Exception {
        JsonObject post = new JsonObject();
        post.addProperty("uid", "4");
        post.addProperty("content", "湖边跑步");
        post.addProperty("videourl", "http://127.0.0.1/up/v.mp4");
        // store.add returns the stored object, and its generated id opens the new post; the post
        // has a videourl, so the video area can be tapped.
        String id = server.store.add("posts", post).get("id").getAsString();
        ShqDetailActivity detail = open(id);
        detail.findViewById(R.id.rl_shqdetail_video).performClick();
        ShqVideoActivity video = open(detail, ShqVideoActivity.class);
        // The VideoView is the first child of the Video_particulars_play container, and its shadow
        // reports the URI the view was given.
        VideoView player = (VideoView) ((ViewGroup) video.findViewById(R.id.Video_particulars_play)).getChildAt(0);
        assertEquals("http://127.0.0.1/up/v.mp4", shadowOf(player).getVideoURIString());
        assertTrue(player.isPlaying());
    }

    @Test
    public void likeAPost() throws Exception {
        loginAs("13800000002", "zhang123");
        // Post 3 starts with no like from 张三: one tap turns the label into "1" and adds one likes
        // row with tid 3, and a second tap removes that row and the label falls back to 赞.
        final ShqDetailActivity detail = open("3");
        detail.findViewById(R.id.ll_shq_dianzan).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) detail.findViewById(R.id.tv_shq_dianzan)).getText().toString().equals("1");
            }
        });
        assertEquals(1, server.store.where("likes", "tid", "3").size());
        detail.findViewById(R.id.ll_shq_dianzan).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) detail.findViewById(R.id.tv_shq_dianzan)).getText().toString().equals("赞");
            }
        });
        assertTrue(server.store.where("likes", "tid", "3").isEmpty());
    }

    @Test
    public void collectAPostAndTakeItBack() throws Exception {
        loginAs("13800000003", "lisi123");
        ShqDetailActivity detail = open("1");
        detail.findViewById(R.id.iv_shq_detail_more).performClick();
        // The more button opens an action sheet; tapInDialog matches its 收藏 item by exact text, so
        // 取消收藏 is never tapped by mistake.
        tapInDialog("收藏");
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "收藏成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(1, kept());
        detail.findViewById(R.id.iv_shq_detail_more).performClick();
        tapInDialog("取消收藏");
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已取消收藏".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(0, kept());
    }

    /** How many times 李四 keeps post 1 among his favourites. */
    private static int kept() {
        int n = 0;
        for (JsonObject f : server.store.where("favourites", "uid", "3")) {
            // Only favourites of type dt for item 1 are counted, so any other favourites that 李四
            // holds do not change the count.
            if (f.get("type").getAsString().equals("dt") && f.get("itemid").getAsString().equals("1")) n++;
        }
        return n;
    }
}
