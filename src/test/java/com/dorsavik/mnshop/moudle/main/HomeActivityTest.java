/*
 * Exercises the home shell after a token sign-in. savedAccount writes an account to MMKV and loads
 * it. homeAfterPhoneLogin opens HomeActivity from a plain activity, as the login does, while other
 * tests start HomeActivity directly, as the welcome screen would. The checks cover the machine
 * list, an ad answer with null data, switching tabs by icon, the token login and its IM session,
 * the tabs shown, the mini-program package check, and an ad answer that arrives after home is
 * destroyed. setUp resets the EventBus, MiniManager and MiniUtils fields by name, so each test
 * starts without them.
 */
package com.dorsavik.mnshop.moudle.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dorsavik.mnshop.R;
import com.dorsavik.minisdk.MiniManager;
import com.dorsavik.minisdk.MiniUtils;
import com.dorsavik.mnshop.base.App;
import com.talrera.compose.im.IMClient;
import com.dorsavik.mnshop.base.AppConfig;
import com.dorsavik.mnshop.util.AppUtils;
import com.dorsavik.mnshop.util.MyConstants;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import standin.GameServer;
import standin.Host;
import standin.ImServer;
import standin.LoginRoutes;

/**
 * The home shell started with a saved token: token login, the tabs the account's view asks for, IM at the dispatcher's
 * host, the mini-program package checked and released.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private GameServer server;
    private ImServer im;

    @Before
    public void setUp() throws Exception {
        server = new GameServer().start();
        im = new ImServer().start();
        // LoginRoutes reports logins to this ImServer, so the IM session a token login opens can
        // be checked in im.logins.
        LoginRoutes.im = im;
        Host.pointAt(server);
        // a home an earlier test left open stays subscribed to the default bus, with its sticky events
        Host.fresh(EventBus.class, "defaultInstance");
        // nor has it a mini-program manager set up, or a package released
        Host.fresh(MiniManager.class, "instance");
        Host.fresh(MiniUtils.class, "isLoadSuccess");
    }

    @After
    public void tearDown() {
        IMClient.getIns().disconnect();
        IMClient.getIns().unregister();
        im.stop();
        server.stop();
    }

    /** A user with an account saved on the device, as a sign-in leaves it. */
    private LoginRoutes.User savedAccount() {
        LoginRoutes.User user = LoginRoutes.addUser("13800002222", "小抓");
        user.token = "T2";
        // The coin image path is under the server's url, so the image is fetched from the local
        // server. The sessionId 'old' is later checked to have been replaced by the login's
        // session.
        MMKV.defaultMMKV().encode("save_my_account_data", "{\"data\":{\"userId\":\"" + user.userId + "\",\"token\":\"T2\",\"sessionId\":\"old\",\"view\":\"B\","
                + "\"switchData\":{\"coinImgVo\":{\"coinImg\":\"" + server.url() + "files/coin.png\"}}}}");
        // Must follow the MMKV write, since it loads the account saved there. getDispatchAddress
        // then fetches the dispatcher answer that sets MyConstants.IM_PORT, and the 500 ms run
        // lets it arrive.
        AppUtils.checkAccount();
        AppConfig.getDispatchAddress();
        Host.run(500);
        return user;
    }

    /** Home as the phone login opens it once signed in. */
    private HomeActivity homeAfterPhoneLogin() {
        savedAccount();
        // A bare activity plays the login screen: newInstance starts HomeActivity from it, and
        // Host.follow returns the activity that was started.
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        HomeActivity.newInstance(login, HomeActivity.FROM_LOGIN_TYPE);
        HomeActivity home = (HomeActivity) Host.follow(login);
        Host.run(2000);
        return home;
    }

    @Test
    public void theMachineListLoadsAfterALoginWithNoPull() {
        homeAfterPhoneLogin();
        assertTrue(MainFragmentTest.onScreen().toString(), MainFragmentTest.onScreen().contains("小熊抱枕"));
    }

    @Test
    public void anAdAnswerWithNoDataLeavesHomeStanding() {
        // The ad route answers code 200 with null data; the test passes if home still lists the
        // machines after that answer is handled.
        server.on("service/Ad/popUp", (p, b) -> "{\"code\":200,\"msg\":\"success\",\"data\":null}");
        homeAfterPhoneLogin();
        assertTrue(server.calls.stream().anyMatch(c -> c.path.equals("service/Ad/popUp")));
        assertTrue(MainFragmentTest.onScreen().contains("小熊抱枕"));
    }

    @Test
    public void aTapOnATabIconSwitchesToItAndBackToTheHomeTab() {
        HomeActivity home = homeAfterPhoneLogin();
        // Taps the icon inside tab 3's view rather than the tab view, so the icon's own click must
        // switch tabs; 'myinfo' and 'main' are the tab tags.
        Host.tap(home.getTabHost().getTabWidget().getChildTabViewAt(3).findViewById(R.id.icon));
        Host.run(1000);
        assertEquals("myinfo", home.getTabHost().getCurrentTabTag());
        assertFalse(MainFragmentTest.onScreen().contains("小熊抱枕"));

        Host.tap(home.getTabHost().getTabWidget().getChildTabViewAt(0).findViewById(R.id.icon));
        Host.run(1000);
        assertEquals("main", home.getTabHost().getCurrentTabTag());
        assertTrue(MainFragmentTest.onScreen().contains("小熊抱枕"));
    }

    @Test
    public void theSavedTokenSignsInAndTheBusinessTabsShow() {
        LoginRoutes.User user = savedAccount();
        // The dispatcher answer fetched in savedAccount has put the ImServer's port into
        // MyConstants.IM_PORT.
        assertEquals(im.port(), MyConstants.IM_PORT);

        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("from_welcome_activity", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, start).setup().get();
        Host.run(2000);

        // Exactly one login, by the token route; any other or additional login makes the list
        // differ.
        assertEquals(Arrays.asList("sysToken"), LoginRoutes.logins);
        // The token login replaces the saved sessionId 'old' with the user's own, and IM signs in
        // with that same session.
        assertEquals(user.sessionId, App.myAccount.data.sessionId);
        assertTrue(im.logins.contains(user.sessionId));
        // Four tabs for this account, with the main fragment both added and attached.
        assertEquals(4, home.getTabHost().getTabWidget().getTabCount());
        Fragment main = home.getSupportFragmentManager().findFragmentByTag("main");
        assertTrue(main instanceof MainFragment && main.isAdded() && !main.isDetached());
        // the mini-program package (MINI_WGT) is checked against the md5 the server gives, and released
        assertTrue(server.calls.stream().anyMatch(c -> c.path.equals("common/last_file_md5/anchor/android")));
        // isLoadSuccess was reset in setUp, so true here means this home released the package.
        assertTrue(MiniUtils.isLoadSuccess);
    }

    @Test
    public void anAdThatAnswersAfterHomeClosedOpensNothing() {
        savedAccount();
        LoginRoutes.adPopUp = "{\"adImage\":\"\",\"link\":\"\"}";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("from_welcome_activity", true);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, start).setup();
        Host.run(2000);
        // the profile tab asks for its ad, and home is closed before the answer comes
        home.get().getTabHost().setCurrentTab(3);
        home.pause().stop().destroy();
        // There is no assertion: the test fails only if handling the late answer throws.
        Host.run(1000);
    }
}
