package com.cynolio.zsxiaogan;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.lzy.okgo.OkGo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: runs the backend stand-in on a free port with its sample data and
 * points the app at it through the zsxiaogan.server setting. Constant's process-wide fields are
 * put back to their first values before each test, as in a new process.
 */
public abstract class BackendTest {

    protected static BackendServer server;
    private static Map<Field, Object> constants;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer();
        int port = server.start(0, new File("stubs/server/data"));
        System.setProperty("zsxiaogan.server", "http://127.0.0.1:" + port);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("zsxiaogan.server");
    }

    @Before
    public void resetProcessState() throws Exception {
        // ButterKnife's click debouncing is one switch for the whole process, turned back on by a
        // main-looper post; a test that ended right after a click would leave it off
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        if (constants == null) {
            constants = new HashMap<>();
            for (Field f : Constant.class.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    Object v = f.get(null);
                    constants.put(f, v instanceof Map ? new HashMap<>((Map<?, ?>) v) : v);
                }
            }
        }
        for (Map.Entry<Field, Object> e : constants.entrySet()) {
            Object v = e.getValue();
            e.getKey().set(null, v instanceof Map ? new HashMap<>((Map<?, ?>) v) : v);
        }
    }

    /**
     * Runs the main looper, its clock moving on, until the condition holds (background work posts
     * its results there; lists post their requests with a delay).
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until no request is waiting or running, then until the answers are handled. */
    public static void idleUntilAnswered() throws Exception {
        final okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        idleUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the latest toast says text. */
    public static void waitForToast(final String text) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Logs in through the app's login screen, as a person would. */
    public static void loginAs(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.tv_userAccount)).setText(phone);
        ((EditText) login.findViewById(R.id.tv_userPassword)).setText(password);
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.bt_login).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Constant.is_login;
            }
        });
    }

    /** Launches the app as a launcher icon would, grants the prompts, and returns the home screen. */
    public static HomeActivity launchApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> splashClass = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        final Activity splash = Robolectric.buildActivity(splashClass, launcher).setup().get();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("HomeActivity"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idleFor(1500);
        return home;
    }

    public static void idleFor(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The texts of the TextViews under v that show, each followed by '|'. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collectTexts(v, sb);
        return sb.toString();
    }

    private static void collectTexts(View v, StringBuilder sb) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** The TextView under v whose text is exactly text, or null. */
    public static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The screen that from started last, checked to be cls, created by the host with its intent. */
    public static <T extends Activity> ActivityController<T> started(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(cls, next).setup();
    }

    /** Starts the screen that the package manager picks for a link handed to the system, as the system would. */
    public static Activity openLink(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo to = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull("nothing takes " + link, to);
        view.setClassName(to.activityInfo.packageName, to.activityInfo.name);
        return Robolectric.buildActivity(Class.forName(to.activityInfo.name).asSubclass(Activity.class), view).setup().get();
    }

    public static <T extends Activity> T open(Activity from, Class<T> cls) {
        return started(from, cls).get();
    }
}
