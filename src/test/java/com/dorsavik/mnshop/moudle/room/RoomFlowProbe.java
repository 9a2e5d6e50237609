package com.dorsavik.mnshop.moudle.room;

import android.app.Activity;

import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.base.AppConfig;
import com.dorsavik.mnshop.bean.Account;
import com.dorsavik.mnshop.bean.Data;
import com.dorsavik.mnshop.bean.WaWaListInfo;
import com.dorsavik.mnshop.moudle.main.MyIMReceiverHandler;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.main.ComposeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;
import standin.Host;
import standin.ImServer;

@RunWith(RobolectricTestRunner.class)
public class RoomFlowProbe {
    GameServer server;
    ImServer im;

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        server = new GameServer().start();
        Host.pointAt(server);
        AppConfig.switchEnvironment();
        App.buildRetrofits();
        im = new ImServer().start();
        im.sessions.add("sid-room");
        standin.LoginRoutes.User u = standin.LoginRoutes.addUser("13800000000", "小明");
        u.sessionId = "sid-room";
        Account account = new Account();
        account.data = new Data();
        account.data.userId = u.userId;
        account.data.sessionId = "sid-room";
        account.data.token = "t";
        account.data.nick = "小明";
        account.data.amount = "100";
        account.data.switchData.guaranteedWinAlias = "保夹{x}";
        account.data.switchData.guaranteedWinRuleDesc = "连续未抓中将获得保夹";
        App.myAccount = account;
        IMClient.getIns().unregister();
        ComposeManager.injectIM(im.host(), im.port(), MyIMReceiverHandler.class.getName(), Account.class.getName());
        ComposeManager.startIM();
        Host.run(1500);
    }

    @After
    public void tearDown() {
        IMClient.getIns().disconnect();
        IMClient.getIns().unregister();
        im.stop();
        server.stop();
    }

    static void click(Activity a, int id) {
        android.view.View v = a.findViewById(id);
        System.out.println("click " + v + " shown=" + (v != null && v.isShown()) + " enabled=" + (v != null && v.isEnabled()));
        if (v != null) v.performClick();
    }

    static void press(Activity a, int id) {
        android.view.View v = a.findViewById(id);
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        Host.run(200);
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void probe() {
        System.out.println("logins " + im.logins);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WaWaListInfo info = new WaWaListInfo();
        info.dollId = "101";
        info.roomId = "10101";
        WaWaLiveRoomActivity.start(from, info);
        Host.run(1500);
        Activity room = Host.follow(from);
        System.out.println("room " + room);
        Host.run(3000);
        System.out.println("TEXTS " + Host.texts());
        for (GameServer.Call c : server.calls) System.out.println("CALL " + c.path + " " + c.params);
        click(room, com.dorsavik.mnshop.R.id.rl_catch_doll);
        Host.run(2000);
        System.out.println("TEXTS2 " + Host.texts());
        System.out.println("IM " + im.received);
        press(room, com.dorsavik.mnshop.R.id.iv_left);
        Host.run(500);
        press(room, com.dorsavik.mnshop.R.id.iv_go);
        Host.run(3000);
        System.out.println("TEXTS3 " + Host.texts());
        System.out.println("IM " + im.received);
    }
}
