/*
 * Opens LoginActivity, registers a package under the name the test installs, and sets
 * DouYinOpenApiFactory.userAgrees to false so the sign-in comes back refused. It then ticks the
 * agreement box and taps the sign-in button. The next started activity must be
 * DouYinEntryActivity; within 200 ms it must be finishing while the login screen stays open.
 */
package com.dorsavik.mnshop.douyinapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.moudle.login.LoginActivity;
import com.dorsavik.mnshop.util.MyConstants;
import com.zalnelin.quzhua.douyinapi.DouYinEntryActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.GameServer;
import standin.Host;

/** Douyin sign-in from the login screen: the Douyin stand-in answers through DouYinEntryActivity, which returns to login. */
@RunWith(RobolectricTestRunner.class)
public class DouyinLoginTest {
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        server = new GameServer().start();
        Host.pointAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cancelledSignInReturnsToLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Lets the login screen's startup work settle first, so activities it starts on its own
        // are cleared and not taken for the entry page.
        Host.run(600);
        shadowOf(login).clearNextStartedActivities();
        MyConstants.IMEI = "imei-1";
        PackageInfo douyin = new PackageInfo();
        douyin.packageName = "com.ss.android.ugc.aweme";
        // Adds a PackageInfo with that name to Robolectric's package manager, so a lookup of that
        // package from the app finds it.
        shadowOf(login.getPackageManager()).installPackage(douyin);
        // This is a static field, so the value stays set for later tests in the same JVM until
        // something assigns it again.
        DouYinOpenApiFactory.userAgrees = false;

        login.findViewById(R.id.iv_check).performClick();
        login.findViewById(R.id.iv_douyin_login).performClick();
        Activity entry = Host.follow(login);
        assertNotNull(entry);
        assertEquals(DouYinEntryActivity.class, entry.getClass());
        Host.run(200);
        // The user cancelled in Douyin: the entry page closes and the login screen is on top again.
        assertTrue(entry.isFinishing());
        assertFalse(login.isFinishing());
    }
}
