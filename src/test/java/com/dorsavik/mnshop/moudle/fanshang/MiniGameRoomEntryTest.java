package com.dorsavik.mnshop.moudle.fanshang;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.bean.Account;
import com.dorsavik.mnshop.bean.Data;
import com.dorsavik.mnshop.bean.WaWaListInfo;
import com.dorsavik.mnshop.moudle.main.MyIMReceiverHandler;
import com.dorsavik.mnshop.moudle.room.WaWaLiveRoomActivity;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.main.ComposeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import standin.GameServer;
import standin.HomeRoutes;
import standin.Host;
import standin.ImServer;
import standin.LoginRoutes;

/**
 * Entering a claw room of each mini-game kind opens that game's dialog with the pool the server
 * holds: prize pool (catch type 6), flip card (8), scratch card (99). (A luck bag room, 9, needs the
 * room's rename, which the room stand-in's entry does not give yet.)
 */
@RunWith(RobolectricTestRunner.class)
public class MiniGameRoomEntryTest {
    private GameServer server;
    private ImServer im;
    private ActivityController<WaWaLiveRoomActivity> room;

    @Before
    public void setUp() throws Exception {
        server = new GameServer().start();
        Host.pointAt(server);
        im = new ImServer().start();
        LoginRoutes.User user = LoginRoutes.addUser("13800000001", "小刚");
        user.sessionId = "sid-games";
        im.sessions.add(user.sessionId);
        Account account = new Account();
        account.data = new Data();
        account.data.userId = user.userId;
        account.data.sessionId = user.sessionId;
        account.data.token = "token";
        account.data.nick = user.nick;
        account.data.amount = HomeRoutes.coin;
        account.data.switchData.guaranteedWinAlias = "保夹{x}";
        account.data.switchData.guaranteedWinRuleDesc = "连续未抓中将获得保夹";
        App.myAccount = account;
        IMClient.getIns().unregister();
        ComposeManager.injectIM(im.host(), im.port(), MyIMReceiverHandler.class.getName(), Account.class.getName());
        ComposeManager.startIM();
        Host.run(1000);
    }

    @After
    public void tearDown() {
        leave();
        IMClient.getIns().disconnect();
        IMClient.getIns().unregister();
        im.stop();
        server.stop();
    }

    private void leave() {
        if (room != null && !room.get().isDestroyed()) room.pause().stop().destroy();
        room = null;
    }

    /** Enters room 10101 (doll 101) as the machine list does, with the doll set to the catch type. */
    private void enter(int catchType) throws Exception {
        HomeRoutes.dolls.get(0).catchType = catchType;
        java.lang.reflect.Field last = com.dorsavik.mnshop.util.AppUtils.class.getDeclaredField("lastDelayClickTime");
        last.setAccessible(true);
        last.setLong(null, -10_000L);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        WaWaListInfo info = new WaWaListInfo();
        info.dollId = "101";
        info.roomId = "10101";
        WaWaLiveRoomActivity.start(list, info);
        Host.run(1000);
        room = Robolectric.buildActivity(WaWaLiveRoomActivity.class,
                Shadows.shadowOf(list).getNextStartedActivity()).setup();
        Host.run(2500);
    }

    @Test
    public void eachMiniGameRoomOpensItsDialog() throws Exception {
        enter(6);
        assertTrue(Host.texts().toString(), Host.texts().contains("一番赏奖品"));
        assertTrue(Host.texts().contains("奖品数量【剩余10/总数10】"));
        leave();

        enter(8);
        assertTrue(Host.texts().toString(), Host.texts().contains("奖池展示 "));
        assertTrue(Host.texts().contains("剩余奖品数量：10 / 10"));
        leave();

        enter(99);
        assertTrue(Host.texts().toString(), Host.texts().contains("中赏记录"));
        assertTrue(Host.texts().contains("大号公仔"));
    }
}
