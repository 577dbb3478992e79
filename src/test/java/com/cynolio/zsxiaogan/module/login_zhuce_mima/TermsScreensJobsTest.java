/*
 * Opens the two older terms screens one after the other, checks that each shows its title text,
 * and checks that its back icon finishes it, using the screen and click helpers imported from
 * PointsJobsTest.
 */
package com.cynolio.zsxiaogan.module.login_zhuce_mima;

import android.app.Activity;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.click;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.screen;
import static org.junit.Assert.assertTrue;

/** The service terms and privacy screens of older versions (read, then back). */
@RunWith(RobolectricTestRunner.class)
public class TermsScreensJobsTest extends BackendTest {

    @Test
    public void termsScreensShowTheirTextAndGoBack() throws Exception {
        Activity fuwu = Robolectric.buildActivity(XuzhiZhuceFuwuActivity.class).setup().get();
        assertTrue(screen(fuwu).contains("用户服务协议"));
        // click also runs what the tap posts, so the click on the next screen is not lost.
        click(fuwu.findViewById(R.id.iv_xuzhi_back));
        assertTrue(fuwu.isFinishing());
        Activity yinsi = Robolectric.buildActivity(XuzhiZhuceYinsiActivity.class).setup().get();
        assertTrue(screen(yinsi).contains("隐私政策"));
        click(yinsi.findViewById(R.id.iv_xuzhi_back));
        assertTrue(yinsi.isFinishing());
    }
}
