/*
 * Checks the order in which home shows its pop-ups, and the update prompt. Each test saves an
 * account in MMKV so HomeActivity signs in by token, and sets static LoginRoutes or OrderRoutes
 * fields that shape the server's answers. It then starts HomeActivity as from the welcome screen
 * and looks its dialogs up in the FragmentManager by their slot tags '1' and '2'.
 */
package com.dorsavik.mnshop.moudle.main;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talrera.compose.im.IMClient;
import com.dorsavik.mnshop.moudle.common.YouthModeDialog;
import com.dorsavik.mnshop.base.AppConfig;
import com.dorsavik.mnshop.util.AppUtils;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;
import standin.Host;
import standin.LoginRoutes;
import standin.OrderRoutes;

/**
 * The home pop-ups come one at a time in the queue's order: the youth-mode prompt (slot 1) before the new-user gift (slot 2);
 * the update prompt for the newest version the dispatcher names.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDialogManagerTest {
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        server = new GameServer().start();
        Host.pointAt(server);
        // a home an earlier test left open stays subscribed to the default bus, with its sticky events
        Host.fresh(EventBus.class, "defaultInstance");
    }

    @After
    public void tearDown() {
        IMClient.getIns().disconnect();
        IMClient.getIns().unregister();
        server.stop();
    }

    @Test
    public void flaggedPopUpsShowInQueueOrder() {
        // youngPop makes the server flag the youth-mode prompt; registerAward gives the new-user
        // gift of 50 coins, whose '获得50金币' text is checked later.
        LoginRoutes.youngPop = true;
        LoginRoutes.registerAward = "{\"id\":\"r1\",\"awardType\":1,\"coin\":\"50\"}";
        LoginRoutes.User user = LoginRoutes.addUser("13800003333", "小抓");
        user.token = "T3";
        MMKV.defaultMMKV().encode("save_my_account_data", "{\"data\":{\"userId\":\"" + user.userId + "\",\"token\":\"T3\",\"sessionId\":\"old\"}}");
        AppUtils.checkAccount();

        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("from_welcome_activity", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, start).setup().get();
        Host.run(2000);
        FragmentManager fm = home.getSupportFragmentManager();
        // After two seconds only slot 1 is showing: the gift in slot 2 waits instead of showing
        // alongside it.
        assertTrue(fm.findFragmentByTag("1") instanceof YouthModeDialog);
        assertNull(fm.findFragmentByTag("2"));

        ((DialogFragment) fm.findFragmentByTag("1")).dismiss();
        Host.run(1000);
        assertNull(fm.findFragmentByTag("1"));
        // Slot 1's tag is gone and slot 2 now holds the gift dialog with the coin text from
        // registerAward.
        assertTrue(fm.findFragmentByTag("2") instanceof NewUserRegisterDialog);
        assertTrue(Host.texts().contains("获得50金币"));
    }

    @Test
    public void theNewestVersionTheDispatcherNamesIsOffered() {
        // The dispatcher answer names this version and intro, and both are expected in the
        // prompt's texts.
        OrderRoutes.newestVersion = "9.9.9";
        OrderRoutes.verIntro = "修复了一些问题";
        LoginRoutes.User user = LoginRoutes.addUser("13800004444", "小抓");
        user.token = "T4";
        MMKV.defaultMMKV().encode("save_my_account_data", "{\"data\":{\"userId\":\"" + user.userId + "\",\"token\":\"T4\",\"sessionId\":\"old\"}}");
        AppUtils.checkAccount();
        AppConfig.getDispatchAddress();  // as the app does once the privacy terms are agreed
        // Lets the dispatcher answer arrive before home starts.
        Host.run(500);

        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("from_welcome_activity", true);
        Robolectric.buildActivity(HomeActivity.class, start).setup();
        Host.run(2000);
        // Both the version and its intro must appear; the failure message lists every text on
        // screen.
        assertTrue(Host.texts().toString(), Host.texts().containsAll(java.util.Arrays.asList("9.9.9", "修复了一些问题")));
    }
}
