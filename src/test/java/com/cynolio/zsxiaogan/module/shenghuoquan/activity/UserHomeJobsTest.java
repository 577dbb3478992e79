/*
 * Covers ZhuyeInfoActivity, a user's home page, and FansGuanzhuListActivity for 张三 (uid 2). The
 * home helper builds the page for a taUid with dataMode 1, idles for 1500 and returns the
 * ActivityController, so a test can pause and resume the page to reload it. The follow test drives
 * the follow icon and then the action sheet behind the share icon in order: follow, unfollow,
 * report, and a remark saved in ChangeNameActivity; at the end it clears the stored remarks. The
 * background test feeds a picker result back to the page, and the list test walks the three tabs
 * of follows, fans and posts.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.shenghuoquan.CircleTest;
import com.cynolio.zsxiaogan.module.wode.activity.ChangeNameActivity;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's home page (follow, unfollow, report), my background, my follows, fans and posts. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeJobsTest extends CircleTest {

    private static ActivityController<ZhuyeInfoActivity> home(String uid) throws Exception {
        // The same dataMode 1 serves both cases: with taUid 4 the page is 王五's, and with 2 it is
        // 张三's own page, where the follow icon is GONE.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ZhuyeInfoActivity.class).putExtra("dataMode", 1).putExtra("taUid", uid);
        ActivityController<ZhuyeInfoActivity> c = Robolectric.buildActivity(ZhuyeInfoActivity.class, i).setup();
        idleFor(1500);
        return c;
    }

    @Test
    public void followAndUnfollowFromAUsersHomePage() throws Exception {
        loginAs("13800000002", "zhang123");
        ActivityController<ZhuyeInfoActivity> c = home("4");
        final ZhuyeInfoActivity wang = c.get();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The profile tab's fragment builds its view only after the pager has run, so the
                // wait checks for a view before the next line reads it.
                View page = ((FragmentPagerAdapter) ((ViewPager) wang.findViewById(R.id.vp_zy_container)).getAdapter()).getItem(0).getView();
                return page != null;
            }
        });
        final RecyclerView profile = ((FragmentPagerAdapter) ((ViewPager) wang.findViewById(R.id.vp_zy_container)).getAdapter()).getItem(0).getView().findViewById(R.id.rv_a_list);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // row is called inside the wait, so each check lays the list out again until the
                // nickname 王五 is bound.
                return ((TextView) row(profile, 0).findViewById(R.id.tv_zy_zl_nickname)).getText().toString().equals("王五");
            }
        });
        String days = ((TextView) row(profile, 0).findViewById(R.id.tv_zy_zl_days)).getText().toString();
        // The days field must hold digits only, such as "12"; a unit or an empty text fails.
        assertTrue(days, days.matches("\\d+"));
        View follow = wang.findViewById(R.id.iv_zy_guanzhu);
        assertEquals(View.VISIBLE, follow.getVisibility());
        tap(follow);
        waitForToast("已关注");
        // After a successful follow the follow icon is hidden, and the store holds a follows row
        // from uid 2 to tuid 4.
        assertEquals(View.GONE, follow.getVisibility());
        assertEquals("2", server.store.where("follows", "tuid", "4").get(0).get("uid").getAsString());
        // the action sheet: unfollow, then report
        tap(wang.findViewById(R.id.iv_zy_share));
        tapInDialog("取消关注");
        waitForToast("已取消关注");
        assertTrue(server.store.where("follows", "tuid", "4").isEmpty());
        tap(wang.findViewById(R.id.iv_zy_share));
        tapInDialog("举报TA");
        Intent report = shadowOf(wang).getNextStartedActivity();
        // Reporting sends the user's id, here "4", as the string jubaoID; jubaoType is read as an
        // int and would default to 0 if it were missing.
        assertEquals(4, report.getIntExtra("jubaoType", 0));
        assertEquals("4", report.getStringExtra("jubaoID"));
        // a remark: the page shows it on return
        tap(wang.findViewById(R.id.iv_zy_share));
        tapInDialog("备注");
        final ChangeNameActivity remark = open(wang, ChangeNameActivity.class);
        ((EditText) remark.findViewById(R.id.et_changenick)).setText("老王");
        idleFor(50);
        tap(remark.findViewById(R.id.tv_save_change));
        idleUntil(remark::isFinishing);
        // Finishing the remark screen does not resume the page here, so the controller is paused
        // and resumed by hand; only after that does the nickname row read 老王.
        c.pause().resume();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return ((TextView) row(profile, 0).findViewById(R.id.tv_zy_zl_nickname)).getText().toString().equals("老王");
            }
        });
        server.store.list("remarks").clear();   // the other jobs show 王五 by name
    }

    @Test
    public void changeMyHomePageBackground() throws Exception {
        loginAs("13800000002", "zhang123");
        // The storage permission is granted up front, before the 更换背景 tap that must start the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ZhuyeInfoActivity mine = home("2").get();
        assertEquals(View.GONE, mine.findViewById(R.id.iv_zy_guanzhu).getVisibility());
        tap(mine.findViewById(R.id.iv_zy_share));
        tapInDialog("更换背景");
        Intent picker = shadowOf(mine).getNextStartedActivity();
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bg.jpg");
        Bitmap b = Bitmap.createBitmap(900, 500, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(f.getAbsolutePath());
        // The picker's answer is faked with RESULT_OK and the file path under SELECTED_PHOTOS, the
        // same extra that FabuShqJobsTest uses.
        shadowOf(mine).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.store.find("users", "2").has("userhomebg");
            }
        });
        // The new background is saved on user 2 as userhomebg, an uploaded path that starts with
        // up/.
        assertTrue(server.store.find("users", "2").get("userhomebg").getAsString().startsWith("up/"));
    }

    @Test
    public void myFollowsFansAndPosts() throws Exception {
        loginAs("13800000002", "zhang123");
        // showIndex 1 selects the fans tab at start, but the tab lists are still read by index: 0
        // is follows, 1 is fans and 2 is posts.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FansGuanzhuListActivity.class).putExtra("showIndex", 1);
        FansGuanzhuListActivity a = Robolectric.buildActivity(FansGuanzhuListActivity.class, i).setup().get();
        idleFor(1500);
        List<RecyclerView> lists = new ArrayList<>();
        // Every tab fragment must be a SingleListRefreshBaseFregment or the cast fails;
        // rlSingelList is read straight from each one.
        for (Fragment f : a.mFragments) lists.add(((SingleListRefreshBaseFregment) f).rlSingelList);
        assertEquals(3, lists.size());
        assertEquals("我的粉丝", a.tvRemenTitle.getText().toString());    // showIndex 1 is the 粉丝 tab
        assertTrue(texts(row(lists.get(0), 0)).contains("李四"));       // I follow 李四
        View fan = row(lists.get(1), 0);                                  // my fans: 王五 (newest) and 李四
        assertTrue(texts(fan).contains("王五"));
        // Following 王五 back from the fans list must add a follows row with tuid 4.
        fan.findViewById(R.id.tv_hyzy_guanzhu).performClick();          // follow back
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !server.store.where("follows", "tuid", "4").isEmpty();
            }
        });
        assertTrue(texts(row(lists.get(2), 0)).contains("今天在老街吃到一家超好吃的牛肉面"));  // my posts
    }
}
