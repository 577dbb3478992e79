package com.cynolio.zsxiaogan;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynolio.zsxiaogan.module.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the backend stand-in runs on its sample data, Robolectric (the host) launches the
 * manifest's launcher activity, which opens HomeActivity; then each of the five tabs is selected
 * and what it shows is printed.
 * Run alone: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample extends BackendTest {

    private static final int[] TABS = {R.id.rl_home_shouye, R.id.rl_home_qianggou, R.id.rl_home_shenghuoquan,
            R.id.rl_home_xiaoxi, R.id.rl_home_wode};

    @Test
    public void start() throws Exception {
        final HomeActivity home = launch();
        ViewPager pager = home.findViewById(R.id.noScroll_viewpager);
        for (int tab : TABS) {
            home.findViewById(tab).performClick();
            idleFor(1500);
            View page = pager.getChildAt(0) == null ? null : currentPage(home, pager);
            System.out.println("==== tab " + home.getResources().getResourceEntryName(tab) + " ====");
            StringBuilder sb = new StringBuilder();
            collectTexts(page, sb);
            System.out.println(sb);
        }
    }

    /** Launches the app as a launcher icon would, grants the prompts, and returns the home screen. */
    static HomeActivity launch() throws Exception {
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
                shadowOf(android.os.Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("HomeActivity"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idleFor(1500);
        return home;
    }

    static void idleFor(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static View currentPage(HomeActivity home, ViewPager pager) {
        android.support.v4.app.Fragment f = home.getSupportFragmentManager().getFragments().get(pager.getCurrentItem());
        return f.getView();
    }

    private static void collectTexts(View v, StringBuilder sb) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) sb.append(t.toString().trim().replace('\n', ' ')).append(" | ");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectTexts(g.getChildAt(i), sb);
        }
    }
}
