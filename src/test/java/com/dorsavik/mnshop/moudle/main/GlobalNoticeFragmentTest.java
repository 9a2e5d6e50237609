/*
 * Checks the catch-notice ticker on the home screen. HomeRoutes.catchHistory is filled with two
 * hits. A saved account is written to MMKV so the home signs in by token, and HomeActivity is
 * started as the welcome screen starts it. The clock then moves in 150 ms slices while every
 * on-screen text is collected, because each notice is visible for only part of its slide cycle.
 */
package com.dorsavik.mnshop.moudle.main;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.base.AppConfig;
import com.dorsavik.mnshop.util.AppUtils;
import com.talrera.compose.im.IMClient;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;
import standin.HomeRoutes;
import standin.Host;
import standin.ImServer;
import standin.LoginRoutes;

/** The catch-notice ticker: the server's catch history, fetched by the home once signed in, runs over the machine list. */
@RunWith(RobolectricTestRunner.class)
public class GlobalNoticeFragmentTest {
    private GameServer server;
    private ImServer im;

    @Before
    public void setUp() throws Exception {
        // a home an earlier test left open would run a second ticker on the default bus
        Host.fresh(EventBus.class, "defaultInstance");
        // The queue is cleared before and after each test, so notices queued by another test never
        // reach this ticker.
        App.catchQueue.clear();
        server = new GameServer().start();
        im = new ImServer().start();
        LoginRoutes.im = im;
        Host.pointAt(server);
    }

    @After
    public void tearDown() {
        IMClient.getIns().disconnect();
        IMClient.getIns().unregister();
        EventBus.getDefault().removeAllStickyEvents();
        App.catchQueue.clear();
        im.stop();
        server.stop();
    }

    @Test
    public void theCatchHistoryRunsAsANoticeOnTheHome() {
        // Cleared first because the list lives on HomeRoutes across tests; with exactly two hits,
        // one pass of the ticker is short.
        HomeRoutes.catchHistory.clear();
        HomeRoutes.catchHistory.add(HomeRoutes.hit("101", "10101", "阿明同学", "小熊抱枕", 3));
        HomeRoutes.catchHistory.add(HomeRoutes.hit("201", "20101", "小红", "机甲战士", 8));
        LoginRoutes.User user = LoginRoutes.addUser("13800003333", "小抓");
        user.token = "T3";
        // checkAccount reads this key; the token matches user.token, so the token login answers
        // for this user.
        MMKV.defaultMMKV().encode("save_my_account_data", "{\"data\":{\"userId\":\"" + user.userId
                + "\",\"token\":\"T3\",\"sessionId\":\"old\",\"view\":\"B\"}}");
        AppUtils.checkAccount();
        // Fetches the dispatcher address before home starts; the 500 ms run lets that answer
        // arrive.
        AppConfig.getDispatchAddress();
        Host.run(500);

        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("from_welcome_activity", true);
        Robolectric.buildActivity(HomeActivity.class, start).setup();
        // a short history plays once through (each notice slides in, stays, slides out), then the ticker goes
        Set<String> seen = new LinkedHashSet<>();
        // Runs at most 120 slices of 150 ms, 18 seconds of clock, and stops once both notices are
        // seen. The first expected text shows the name '阿明同学' as '阿明同' next to the count 3 from
        // its hit, and the second uses a different form.
        for (int i = 0; i < 120 && !(seen.contains("爪屆教科书，阿明同3把抓中小熊抱枕") && seen.contains("大神：小红抓中机甲战士")); i++) {
            Host.run(150);
            // A set, so a notice seen over several slices counts once; onScreen leaves out texts
            // that lie off screen.
            seen.addAll(MainFragmentTest.onScreen());
        }
        assertTrue(seen.toString(), seen.contains("爪屆教科书，阿明同3把抓中小熊抱枕"));
        assertTrue(seen.toString(), seen.contains("大神：小红抓中机甲战士"));
    }
}
