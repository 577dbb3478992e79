/*
 * Simulates taps on push notifications. Each tap broadcasts MiPush's click action with a JSON
 * payload to this app, then reads the activity that the app's receiver started. Types 1 to 5 each
 * map to a detail screen and to the extra that carries typeId, and the test checks them against
 * two parallel arrays. Type 6 opens the private chat, marked as coming from a push, and pressing
 * back there must start the home screen. tap() idles the main looper, so the receiver has run
 * before the started intent is read.
 */
package com.cynolio.zsxiaogan.receiver;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.PinglunDeatailActivity;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.ToutiaoDetailActivity;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.QgouDetail2_4Activity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ShqDetailActivity;
import com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_4.SiliaoDetaiActivity;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tapped push notification opens the screen its type names; push is switched in the settings. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest extends BackendTest {

    @Test
    public void pushOpensTheScreenOfItsType() throws Exception {
        // Both arrays are indexed by type minus one: type 3, for example, maps to
        // PinglunDeatailActivity with pinglun_id, and types 3 and 4 share that screen and key.
        Class<?>[] screens = {ToutiaoDetailActivity.class, ShqDetailActivity.class, PinglunDeatailActivity.class,
                PinglunDeatailActivity.class, QgouDetail2_4Activity.class};
        String[] keys = {"news_ID", "dongtaiID", "pinglun_id", "pinglun_id", "qgdetail_id"};
        for (int type = 1; type <= 5; type++) {
            // Every payload carries typeId "1", so the checked extra must always be "1" whatever
            // its key.
            Intent open = tap("{\"type\":" + type + ",\"typeId\":\"1\",\"plDataType\":\"4\"}");
            assertEquals(screens[type - 1].getName(), open.getComponent().getClassName());
            assertEquals("1", open.getStringExtra(keys[type - 1]));
        }
        // Only for type 3 is plDataType also checked: it must come through as the dataType extra.
        assertEquals("4", tap("{\"type\":3,\"typeId\":\"1\",\"plDataType\":\"4\"}").getStringExtra("dataType"));

        // a chat message: the thread opens, and back leads home as the app was not running
        Intent open = tap("{\"type\":6,\"uid\":\"2\",\"tauid\":\"3\",\"nickname\":\"李四\"}");
        assertEquals(SiliaoDetaiActivity.class.getName(), open.getComponent().getClassName());
        // The isTuisong flag must be true, since the back behaviour checked below depends on it.
        assertTrue(open.getBooleanExtra("isTuisong", false));
        // The started chat is not run by Robolectric, so it is built from the captured intent.
        SiliaoDetaiActivity chat = Robolectric.buildActivity(SiliaoDetaiActivity.class, open).setup().get();
        final RecyclerView thread = chat.findViewById(R.id.rv_siliao_detail);
        // Waits until the thread between users 2 and 3 from the payload has loaded a known
        // message.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(thread, "早上八点北山门口见。") != null;
            }
        });
        // Pressing back must start HomeActivity rather than only closing the chat.
        chat.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    /** Hands the payload to the app as the MiPush service does when its notification is tapped; returns the started screen. */
    private static Intent tap(String payload) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app's receivers, and the payload goes in
        // MiPush's content extra.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE_CLICKED).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_CONTENT, payload));
        // The broadcast is delivered through the main looper, so it is idled before the result is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off the application's queue, so the next tap
        // does not read it again.
        return shadowOf(app).getNextStartedActivity();
    }
}
