/*
 * Checks the invite-friends page and entering an invitation code. The first test reaches the page
 * the way a user does: it taps the me tab's entry, then builds the activity from the captured
 * intent. It then copies the user's own code and submits three codes to the fill-in screen. The
 * second test seeds an invitee and an invite record, then waits until the "我的邀请" tab and the
 * ranking tab show them. Both tests read the outcome from `server.store` and the page's views.
 */
package com.cynolio.zsxiaogan.module.wode.yaoqinghaoyou;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.wode.activity.YaoqingHaoyouActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.layout;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.record;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.screen;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite friends (my code, the three tabs) and fill in someone's invitation code. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobsTest extends BackendTest {

    @Test
    public void fillInAFriendsInvitationCode() throws Exception {
        loginAs("13800000004", "wangwu123");
        HomeActivity home = launchApp();
        click(home.findViewById(R.id.rl_home_wode));
        ViewPager pager = home.findViewById(R.id.noScroll_viewpager);
        // Page 4 of the home pager is the me page.
        View wode = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView();
        View sign = wode.findViewById(R.id.tv_wode_qiandao);
        idleUntil(() -> sign.getVisibility() == View.VISIBLE);
        layout(home);
        // Drains earlier started intents, so the next one read is the invite page's.
        shadowOf(home).getNextStartedActivity();
        // The seventh entry (index 6) of the me page's list opens the invite page; it exists only
        // after the `layout` call above.
        click(((RecyclerView) wode.findViewById(R.id.rv_wode_bianjie)).getChildAt(6));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(YaoqingHaoyouActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept so the page can be paused and resumed later.
        ActivityController<YaoqingHaoyouActivity> c = Robolectric.buildActivity(YaoqingHaoyouActivity.class, intent).setup();
        YaoqingHaoyouActivity invite = c.get();
        // The code is "ZS" plus the user id, e.g. user 4 gives ZS4. It is shown before the page
        // finishes loading, so it is asserted without a wait.
        assertTrue(texts(invite.getWindow().getDecorView()).contains("我的邀请码: ZS4"));
        idleUntil(() -> screen(invite).contains("每成功邀请1位好友,您可得2元现金和50积分"));
        click(invite.findViewById(R.id.ll_yq_yqingma));
        ClipboardManager cm = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the code row copies the bare code to the clipboard.
        assertEquals("ZS4", cm.getText().toString());

        click(invite.findViewById(R.id.tv_yq_tianyqm));
        TianxieYqmActivity fill = open(invite, TianxieYqmActivity.class);
        EditText code = fill.findViewById(R.id.et_tyqm_yaoqingma);
        code.setText("ZS4");
        click(fill.findViewById(R.id.tv_tyqm_tijiao));
        // The user's own code is refused locally, so its toast needs no wait.
        assertEquals("不能填写自己的邀请码哟!", ShadowToast.getTextOfLatestToast());
        code.setText("ZS99");
        click(fill.findViewById(R.id.tv_tyqm_tijiao));
        // ZS99 names no stored user, so the backend rejects it.
        idleUntil(() -> "邀请码有误或不存在,请重新输入!".equals(ShadowToast.getTextOfLatestToast()));
        code.setText("ZS2");
        click(fill.findViewById(R.id.tv_tyqm_tijiao));
        // ZS2 names user 2, who becomes the inviter.
        idleUntil(() -> "填写邀请码成功,您将得到2元奖励!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(fill.isFinishing());
        assertEquals("2", server.store.find("users", "4").get("inviter").getAsString());
        // The inviter is credited 2 yuan, stored as "2.00".
        assertEquals("2.00", server.store.find("users", "2").get("money").getAsString());

        // back on the invite page the entry is gone
        c.pause().resume();
        assertEquals(View.GONE, invite.findViewById(R.id.tv_yq_tianyqm).getVisibility());
    }

    @Test
    public void myInviteesAndTheRanking() throws Exception {
        loginAs("13800000003", "lisi123");
        // User 1 is marked as invited by user 3, the logged-in user.
        server.store.find("users", "1").addProperty("inviter", "3");
        server.store.add("invites", record("{'uid':'3','buid':'1','integral':'50','money':'2'}"));
        YaoqingHaoyouActivity invite = Robolectric.buildActivity(YaoqingHaoyouActivity.class,
                new Intent().putExtra("isbindyaoqingma", 1)).setup().get();
        assertEquals(View.GONE, invite.findViewById(R.id.tv_yq_tianyqm).getVisibility());
        ViewPager tabs = invite.findViewById(R.id.yq_viewpager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) tabs.getAdapter();
        // 我的邀请 lists the friend I invited; the ranking lists me
        idleUntil(() -> screen(invite) != null && texts(pages.getItem(1).getView()).contains("城市小编"));
        idleUntil(() -> screen(invite) != null && texts(pages.getItem(2).getView()).contains("李四"));
    }
}
