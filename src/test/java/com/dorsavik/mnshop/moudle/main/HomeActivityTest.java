package com.dorsavik.mnshop.moudle.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dorsavik.mnshop.R;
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

import java.util.Arrays;

import standin.GameServer;
import standin.Host;
import standin.ImServer;
import standin.LoginRoutes;

/** The home shell started with a saved token: token login, the tabs the account's view asks for, IM at the dispatcher's host. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private GameServer server;
    private ImServer im;

    @Before
    public void setUp() throws Exception {
        server = new GameServer().start();
        im = new ImServer().start();
        LoginRoutes.im = im;
        Host.pointAt(server);
        // a home an earlier test left open stays subscribed to the default bus, with its sticky events
        Host.fresh(EventBus.class, "defaultInstance");
    }

    @After
    public void tearDown() {
        IMClient.getIns().disconnect();
        IMClient.getIns().unregister();
        im.stop();
        server.stop();
    }

    @Test
    public void theSavedTokenSignsInAndTheBusinessTabsShow() {
        LoginRoutes.User user = LoginRoutes.addUser("13800002222", "小抓");
        user.token = "T2";
        MMKV.defaultMMKV().encode("save_my_account_data", "{\"data\":{\"userId\":\"" + user.userId + "\",\"token\":\"T2\",\"sessionId\":\"old\",\"view\":\"B\","
                + "\"switchData\":{\"coinImgVo\":{\"coinImg\":\"" + server.url() + "files/coin.png\"}}}}");
        AppUtils.checkAccount();
        AppConfig.getDispatchAddress();
        Host.run(500);
        assertEquals(im.port(), MyConstants.IM_PORT);

        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("from_welcome_activity", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, start).setup().get();
        Host.run(2000);

        assertEquals(Arrays.asList("sysToken"), LoginRoutes.logins);
        assertEquals(user.sessionId, App.myAccount.data.sessionId);
        assertTrue(im.logins.contains(user.sessionId));
        Fragment main = home.getSupportFragmentManager().findFragmentByTag("main");
        assertTrue(main instanceof MainFragment && main.isAdded() && !main.isDetached());
        // a finger's tap on each other tab's icon shows that tab
        String[] tags = {"main", "web", "interaction", "myinfo"};
        assertEquals(tags.length, home.getTabHost().getTabWidget().getTabCount());
        assertEquals("main", home.getTabHost().getCurrentTabTag());
        for (int i = tags.length - 1; i > 0; i--) {
            Host.tap(home.getTabHost().getTabWidget().getChildTabViewAt(i).findViewById(R.id.icon));
            Host.run(300);
            assertEquals(tags[i], home.getTabHost().getCurrentTabTag());
            assertTrue(home.getSupportFragmentManager().findFragmentByTag(tags[i]).isResumed());
        }
    }
}
