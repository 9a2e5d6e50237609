/*
 * On a first run with no saved account, the privacy dialog naming both agreements shows. Refusing
 * leads to a second dialog without saving consent. Agreeing saves privacy_policy in MMKV, calls
 * the ipv6 and activation paths, then starts LoginActivity with action_outlogin and finishes. With
 * an account JSON written to save_my_account_data, a second WelcomeActivity instead starts
 * HomeActivity with from_welcome_activity set. The second part runs with privacy_policy still true
 * from the first, since MMKV state carries over within the test.
 */
package com.dorsavik.mnshop.moudle.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorsavik.mnshop.moudle.main.HomeActivity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;
import standin.Host;

/** The native start: privacy dialogs (the second one on refusal), device id, ipv6, activation, then login or home. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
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
    public void aNewUserGoesThroughBothPrivacyDialogsToLoginAndASavedTokenGoesHome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Host.run(300);
        // Matched with contains, because both agreement names sit inside one longer text.
        assertTrue(Host.texts().stream().anyMatch(t -> t.contains("《用户协议》") && t.contains("《隐私政策》")));
        assertTrue(Host.click("不同意"));
        Host.run(300);
        // The default is false, so an unset key also reads as not agreed.
        assertFalse(MMKV.defaultMMKV().decodeBool("privacy_policy", false));
        assertTrue(Host.click("同意并继续"));
        // Gives time for the device id, ipv6 and activation requests before the started activity
        // is read.
        Host.run(3000);
        assertTrue(MMKV.defaultMMKV().decodeBool("privacy_policy", false));
        assertTrue(server.calls.stream().anyMatch(c -> c.path.equals("service/ip/ipv6")));
        assertTrue(server.calls.stream().anyMatch(c -> c.path.equals("client/activateuser/index")));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("action_outlogin", next.getAction());
        assertTrue(welcome.isFinishing());

        // a token saved by an earlier login: no dialog, straight home
        MMKV.defaultMMKV().encode("save_my_account_data", "{\"data\":{\"userId\":\"7\",\"token\":\"T7\",\"sessionId\":\"S7\"}}");
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Host.run(3000);
        next = shadowOf(again).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_welcome_activity", false));
    }
}
