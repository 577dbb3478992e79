/*
 * Checks the app-update flow from the Settings screen. Before the class runs, the shared backend
 * is stopped and restarted on a temporary copy of the sample JSON data. In that copy the config
 * publishes version 1.0.1, and the new port goes into the zsxiaogan.server property. The first
 * test triggers the check, waits for the update dialog and taps download. It then runs the
 * download service itself and expects an installer intent and an APK whose version.txt reads
 * 1.0.1. The second test lowers the published version to 0.9.8 in the live store, expects no
 * dialog, and restores 1.0.1 in finally. Robolectric does not run started services, so
 * startedService fetches their intents and the tests build the services by hand.
 */
package com.cynolio.zsxiaogan.service;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.wode.activity.SettingsActivity;
import com.cynolio.zsxiaogan.utils.FileUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.zip.ZipFile;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings "检查更新" finds a newer version, and "立即更新" downloads the APK and opens the installer;
 * an older published version is not offered.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest extends BackendTest {

    /** The stand-in runs on a copy of the sample data whose config publishes version 1.0.1. */
    @BeforeClass
    public static void publishNewerVersion() throws Exception {
        // Stops the shared server so that it can be replaced by one reading the edited data.
        server.stop();
        File data = Files.createTempDirectory("data").toFile();
        // Only the .json files are copied, so the sample folder itself is never changed.
        for (File f : new File("stubs/server/data").listFiles((d, n) -> n.endsWith(".json"))) {
            Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        }
        File config = new File(data, "config.json");
        // The version object in the config gets three fields overwritten: the version, its notes
        // and the download path.
        JsonObject c = new JsonParser().parse(new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject v = c.getAsJsonObject("version");
        v.addProperty("version", "1.0.1");
        v.addProperty("versionInfos", "修复了一些问题");
        v.addProperty("downloadpath", "https://api.citylife.example/up/zsxiaogan-1.0.1.apk");
        // The config is written back before the new server starts, so the new server reads the
        // edited version.
        Files.write(config.toPath(), c.toString().getBytes(StandardCharsets.UTF_8));
        server = new BackendServer();
        // The value that start returns is used as the port in the base address stored in the
        // zsxiaogan.server property.
        System.setProperty("zsxiaogan.server", "http://127.0.0.1:" + server.start(0, data));
    }

    @Test
    public void updateDownloadsTheNewApk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants external-storage write permission ahead of the download into the app's external
        // files folder.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileUtils keeps the folder made in the first test of this JVM; this test's storage is another
        FileUtils.mDownloadDir = new File(app.getExternalFilesDir(null), "download");
        checkForUpdate();
        // The dialog appears only after the check service's answer has been handled, so the test
        // waits for it.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        // The version is shown with a "v" prefix added to the published "1.0.1".
        assertEquals("v1.0.1", ((TextView) notice.findViewById(R.id.tv_vsersion_num)).getText().toString());
        assertEquals("修复了一些问题", ((TextView) notice.findViewById(R.id.tv_updateinofs)).getText().toString());

        notice.findViewById(R.id.rl_lijigengxin).performClick();
        // Lets the click's work run, so that the download service start is queued before
        // startedService looks for it.
        idle();
        // The service is created and started by hand with flags 0 and start id 2.
        Robolectric.buildService(ApkDownService.class, startedService(ApkDownService.class)).create().startCommand(0, 2);
        // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity call
        // below can still take it.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // When the download finishes, the dialog must be closed and its progress bar must stand at
        // 100.
        assertFalse(notice.isShowing());
        assertEquals(100, ((ProgressBar) notice.findViewById(R.id.progress_bar_jindu)).getProgress());
        // The downloaded APK is opened as a zip, and the first line of its version.txt entry must
        // be the published version.
        try (ZipFile apk = new ZipFile(new File(FileUtils.mDownloadDir, "downApk/yxnUpdate.apk"))) {
            assertEquals("1.0.1", new Scanner(apk.getInputStream(apk.getEntry("version.txt")), "UTF-8").nextLine());
        }
    }

    @Test
    public void olderPublishedVersionIsNotOffered() throws Exception {
        // The test edits this object and restores it in finally, relying on it being the config
        // that the server answers from.
        JsonObject v = server.store.configObject("version");
        v.addProperty("version", "0.9.8");
        try {
            String imgHead = Constant.img_head;
            checkForUpdate();
            // With no dialog to wait for, the test waits for Constant.img_head to change, which
            // shows that the check's answer was read.
            idleUntil(() -> !imgHead.equals(Constant.img_head)); // the answer has been read
            idle();
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            // Puts 1.0.1 back even on failure, since JUnit does not fix the order in which this
            // class's tests run.
            v.addProperty("version", "1.0.1");
        }
    }

    /** Taps Settings' "检查更新" and runs the check service that it starts. */
    public static void checkForUpdate() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.ll_setting_gengxin).performClick();
        // Starts the check service by hand with flags 0 and start id 1.
        Robolectric.buildService(AppCheckUpdateService.class, startedService(AppCheckUpdateService.class)).create().startCommand(0, 1);
    }

    /** The last start of the given service (the system would run it). */
    public static Intent startedService(Class<?> cls) {
        // Drains every queued service start and keeps the last one that targets cls; any other
        // intents are thrown away.
        Intent found = null, i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (cls.getName().equals(i.getComponent().getClassName())) found = i;
        }
        // Fails the test if cls was never started.
        assertNotNull(found);
        return found;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
