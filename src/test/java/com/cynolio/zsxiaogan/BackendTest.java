package com.cynolio.zsxiaogan;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.File;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: runs the backend stand-in on a free port with its sample data and
 * points the app at it through the zsxiaogan.server setting.
 */
public abstract class BackendTest {

    protected static BackendServer server;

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

    /** Runs the main looper until the condition holds (background work posts its results there). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
    }
}
