/*
 * Tests ComposeManager.injectIMEI through an AppIdsUpdater that records each callback in order.
 * Without OAID_PERM meta-data the fallback gives one id straight away. With it, the certificate is
 * refused and onIdCertExpired fires; each downloadOAIDPem, as the app calls it on that callback,
 * brings another refusal, until the second download yields a generated 32-character id. The
 * certificate is served by a GameServer started inside the test and stopped in finally.
 */
package com.talrera.compose.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.dorsavik.push.MessageClickAdapter;
import com.talrera.compose.main.ComposeManager;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.CommonRoutes;
import standin.GameServer;

/** ComposeManager.injectIMEI: the fallback provider without OAID_PERM; with it, MSA's refused certificate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OAIDManagerTest {

    /** What the app's AppIdsUpdater sees, in order. */
    private final List<String> seen = new CopyOnWriteArrayList<>();
    /**
     * Each callback adds one line, so the list's size counts callbacks and its order shows their
     * sequence.
     */
    private final AppIdsUpdater updater = new AppIdsUpdater() {
        @Override
        public void onIdsValid(String ids) {
            seen.add("valid " + ids);
        }

        @Override
        public void onIdCertExpired() {
            seen.add("expired");
        }
    };

    @Before
    public void setUp() {
        // ComposeManager.init runs before every test so injectIMEI starts from an initialised
        // manager.
        ComposeManager.init(new MessageClickAdapter());
    }

    @Test
    public void withoutCertTheFallbackGivesAnId() {
        Application app = RuntimeEnvironment.getApplication();
        ComposeManager.injectIMEI(app, false, updater);
        until(() -> !seen.isEmpty());
        assertEquals(1, seen.size());
        // Exactly one callback, a valid id more than eight characters long.
        assertTrue(seen.get(0).startsWith("valid ") && seen.get(0).length() > "valid ".length() + 8);
    }

    @Test
    public void aRefusedCertAsksForANewOneTwiceThenAGeneratedIdIsGiven() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Adds the meta-data through Robolectric's mutable package info; metaData may start as
        // null, so a Bundle is created first.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (info.applicationInfo.metaData == null) info.applicationInfo.metaData = new Bundle();
        // Names the certificate file the SDK is to use; its presence is what switches injectIMEI
        // away from the fallback.
        info.applicationInfo.metaData.putString("OAID_PERM", "com.dorsavik.mnshop.cert.pem");
        GameServer server = new GameServer().start();
        try {
            // A PEM with certificate markers but no licence inside, so the SDK refuses it every
            // time.
            String pem = CommonRoutes.file(server, "com.dorsavik.mnshop.cert.pem", "-----BEGIN CERTIFICATE-----\nnot a licence\n-----END CERTIFICATE-----\n");

            ComposeManager.injectIMEI(app, false, updater);
            until(() -> seen.size() == 1);
            // The first answer is expired, and no id comes yet.
            assertEquals("expired", seen.get(0));

            // as WelcomeActivity does on onIdCertExpired: download the certificate; the SDK refuses it again
            ComposeManager.downloadOAIDPem(pem);
            until(() -> seen.size() == 2);
            assertEquals("expired", seen.get(1));
            // downloadOAIDPem saves the file under the app's external "compose" directory under
            // the name from the URL.
            assertTrue(new File(app.getExternalFilesDir("compose"), "com.dorsavik.mnshop.cert.pem").exists());

            // after the second refused certificate the generated id is given
            ComposeManager.downloadOAIDPem(pem);
            until(() -> seen.size() == 3);
            assertTrue(seen.get(2).startsWith("valid "));
            // A generated id of 32 characters.
            assertEquals(32, seen.get(2).length() - "valid ".length());
            // 200 ms of real time and six seconds of looper time bring no further callback, so the
            // id is given only once.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertEquals(3, seen.size());
            // Neither of the first two answers carried an id.
            assertFalse(seen.subList(0, 2).stream().anyMatch(s -> s.startsWith("valid")));
        } finally {
            server.stop();
        }
    }

    /**
     * Same polling as the other tests: up to 10 seconds, 50 ms of looper time per round.
     */
    private static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
