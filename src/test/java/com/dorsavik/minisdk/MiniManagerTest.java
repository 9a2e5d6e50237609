/*
 * Drives MiniManager against a local GameServer in a fixed order of calls: init with an
 * application and device id, setAppName, setRealFileMD5, then downloadRemoteUni and openUniToPath.
 * The first test checks that a mismatching md5 leads to three requests for the anchor package and
 * no open, and that the right md5 after clearRetryDownload loads the package and opens it. The
 * second test checks that a path asked for while the download is still running opens once it
 * completes. setUp resets the singleton and MiniUtils.isLoadSuccess, because both are static and
 * outlive a test.
 */
package com.dorsavik.minisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import io.dcloud.feature.sdk.DCUniMPSDK;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.CommonRoutes;
import standin.GameServer;
import standin.Host;

/** The uniMP package: downloaded from MINI_WGT (the server's package), checked by md5, released to the host, then opened at a path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MiniManagerTest {
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        server = new GameServer().start();
        Host.pointAt(server);
        // a home an earlier test opened has set the manager up for its own app and package address
        Host.fresh(MiniManager.class, "instance");
        // Without this reset, a load from an earlier test would make the first assertFalse fail
        // before any download.
        MiniUtils.isLoadSuccess = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void opensOnlyWhenTheMd5Fits() {
        // This is the package body the server serves for anchor; its md5 is the value the manager
        // must be given to accept it.
        String wgt = CommonRoutes.miniPackages.get("anchor");
        MiniManager mini = MiniManager.getInstance();
        mini.init(RuntimeEnvironment.getApplication(), "imei-1");
        mini.setAppName("anchor");

        // A package whose md5 differs from the server's is fetched three times, then refused.
        mini.setRealFileMD5(GameServer.md5("another package"));
        mini.downloadRemoteUni(true);
        Host.run(1500);
        // Counts recorded server calls by path, so three means three requests reached the server
        // for this package.
        assertEquals(3, server.calls.stream().filter(c -> c.path.equals("download/index/anchor")).count());
        assertFalse(MiniUtils.isLoadSuccess);
        mini.openUniToPath("pages/loading/index?path=dollDetail&id=1");
        Host.run(300);
        assertFalse(mini.isRunning());
        mini.closeUni();

        // With the right md5 the package is released and the mini program opens at the path.
        mini.setRealFileMD5(GameServer.md5(wgt));
        // Clears the retry state left by the three failed fetches, so the second download starts
        // afresh.
        mini.clearRetryDownload();
        mini.downloadRemoteUni(true);
        Host.run(1500);
        assertTrue(MiniUtils.isLoadSuccess);
        mini.openUniToPath("pages/loading/index?path=dollDetail&id=1");
        // No Host.run is needed here, unlike after the first open: once the package is loaded,
        // openUniToPath starts the program at once.
        assertTrue(mini.isRunning());
        assertEquals("__UNI__0000000", mini.getMiniVersionInfo().optString("appid"));
    }

    @Test
    public void aPathAskedForBeforeTheDownloadOpensWhenItIsDone() {
        MiniManager mini = MiniManager.getInstance();
        mini.init(RuntimeEnvironment.getApplication(), "imei-1");
        mini.setAppName("anchor");
        mini.setRealFileMD5(GameServer.md5(CommonRoutes.miniPackages.get("anchor")));
        mini.downloadRemoteUni(true);
        // Asked for before Host.run, while the download is still pending, so the false below shows
        // the open is held until it completes.
        mini.openUniToPath("pages/loading/index?path=dollDetail&id=1");
        assertFalse(mini.isRunning());
        Host.run(1500);
        assertTrue(mini.isRunning());
    }
}
