package com.dorsavik.mnshop.moudle.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.bean.WebShareParam;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.main.ComposeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;
import standin.HomeRoutes;
import standin.Host;
import standin.ImServer;
import standin.LoginRoutes;
import standin.PayRoutes;
import standin.RoomRoutes;
import standin.RoomVisit;

/**
 * The claw room against the game server and the IM stand-ins (the IM one plays the machine): enter
 * a room, start a game (coins taken), move and drop the claw, see the result the machine decides;
 * with too few coins the quick top-up opens, or the machine's offer to hold it, whose order is checked back in
 * the room; give up and leave; a share is rewarded.
 */
@RunWith(RobolectricTestRunner.class)
public class WaWaLiveRoomActivityTest {
    private GameServer server;
    private ImServer im;
    private org.robolectric.android.controller.ActivityController<WaWaLiveRoomActivity> roomController;

    @Before
    public void setUp() throws Exception {
        server = new GameServer().start();
        Host.pointAt(server);
        im = RoomVisit.signIn("13800000000", "小明", "sid-room");
    }

    @After
    public void tearDown() {
        // the room goes away as on leaving, so its fragment no longer hears the IM of the next test
        if (roomController != null && !roomController.get().isDestroyed()) {
            roomController.pause().stop().destroy();
        }
        IMClient.getIns().disconnect();
        IMClient.getIns().unregister();
        im.stop();
        server.stop();
    }

    /** Enters room 10101 (machine M101-1, 29 coins a game) from the machine list. */
    private Activity enter() throws Exception {
        roomController = RoomVisit.enter("101", "10101");
        Host.run(1500);
        return roomController.get();
    }

    private static boolean showing(String text) {
        for (String t : Host.texts()) {
            if (t.contains(text)) return true;
        }
        return false;
    }

    private void playOnce(Activity room, boolean caught) {
        im.machines.catchNext = caught;
        room.findViewById(R.id.rl_catch_doll).performClick();
        Host.run(1500);
        RoomVisit.press(room, R.id.iv_left);
        RoomVisit.press(room, R.id.iv_go);
        Host.run(2500);
    }

    @Test
    public void aCatchTheMachineGrantsShowsTheSuccessDialog() throws Exception {
        Activity room = enter();
        assertTrue(Host.texts().toString(), showing("小熊抱枕"));
        assertTrue(showing("29币/次"));
        assertTrue(showing("1人"));
        assertLive(room);

        playOnce(room, true);
        assertEquals("71", HomeRoutes.coin);
        assertTrue(im.machines.moves.toString(), im.machines.moves.contains("MoveLeft"));
        assertTrue(im.machines.moves.contains("Catch"));
        assertTrue(Host.texts().toString(), showing("继续游戏("));
        assertFalse(showing("未抓中\n"));
        assertEquals(1, RoomRoutes.catches.size());

        // play again: the success dialog's button starts the next game on the same machine
        Host.click(text("继续游戏("));
        Host.run(1500);
        assertEquals("42", HomeRoutes.coin);
        assertEquals(2, RoomRoutes.games.size());
    }

    private static String text(String prefix) {
        for (String t : Host.texts()) {
            if (t.startsWith(prefix)) return t;
        }
        return prefix;
    }

    @Test
    public void aMissShowsTheFailDialogAndGivingUpAndLeavingEndTheVisit() throws Exception {
        Activity room = enter();
        playOnce(room, false);
        assertTrue(Host.texts().toString(), showing("未抓中\n"));
        assertTrue(RoomRoutes.catches.isEmpty());

        Host.click("下次再来");
        Host.run(1000);
        assertFalse(showing("未抓中\n"));
        assertTrue(called("game/game/giveUp"));

        room.findViewById(R.id.iv_back).performClick();
        Host.run(1000);
        // after a game, leaving asks once a day
        assertTrue(Host.texts().toString(), Host.click("退出房间"));
        Host.run(500);
        assertTrue(room.isFinishing());
        roomController.pause().stop().destroy();
        Host.run(1000);
        assertTrue(called("show/room/out"));
        assertFalse(RoomRoutes.present.contains("10101"));
    }

    /** The machine's live view shows (the video stand-ins paint a view that shows a stream). */
    private static void assertLive(Activity room) {
        android.graphics.drawable.Drawable bg = room.findViewById(R.id.tx_video_view).getBackground();
        assertTrue(bg instanceof android.graphics.drawable.ColorDrawable);
        assertEquals(com.tencent.rtmp.ui.TXCloudVideoView.STREAM_COLOR, ((android.graphics.drawable.ColorDrawable) bg).getColor());
    }

    @Test
    public void aMissGivenUpLeavesTheMachineUpForTheNextGame() throws Exception {
        Activity room = enter();
        playOnce(room, false);
        Host.click("下次再来");
        Host.run(1000);
        assertFalse(Host.texts().toString(), showing("当前机器已下线"));
        room.findViewById(R.id.rl_catch_doll).performClick();
        Host.run(1500);
        assertEquals(2, RoomRoutes.games.size());
        assertFalse(room.isFinishing());
    }

    @Test
    public void aBusyMachineIsQueuedForAndTheTurnStartsTheGame() throws Exception {
        // someone else is on the machine when the room opens
        im.machines.yourTurn(LoginRoutes.addUser("13800000001", "小红").userId, "10101", "101", "M101-1");
        Host.run(500);
        Activity room = enter();
        room.findViewById(R.id.rl_catch_doll).performClick();
        Host.run(1000);
        assertEquals(Integer.valueOf(1), RoomRoutes.reserved.get("M101-1"));
        assertEquals(1, RoomRoutes.games.size());

        // their game ends and the machine gives the queue's first player the turn
        RoomRoutes.playing.clear();
        im.machines.yourTurn(App.myAccount.data.userId, "10101", "101", "M101-1");
        Host.run(1000);
        RoomVisit.press(room, R.id.iv_left);
        assertTrue(im.machines.moves.toString(), im.machines.moves.contains("MoveLeft"));
        assertEquals("42", HomeRoutes.coin);
    }

    @Test
    public void tooFewCoinsOpensTheQuickTopUp() throws Exception {
        HomeRoutes.coin = "10";
        RoomRoutes.trtc = true;
        Activity room = enter();
        assertLive(room);
        room.findViewById(R.id.rl_catch_doll).performClick();
        Host.run(1500);
        assertEquals("10", HomeRoutes.coin);
        assertTrue(Host.texts().toString(), showing("¥6.0"));
    }

    @Test
    public void aPlayerWhoCannotPayIsOfferedToHoldTheMachine() throws Exception {
        HomeRoutes.coin = "10";
        im.machines.holdOffer = 546;
        Activity room = enter();
        room.findViewById(R.id.rl_catch_doll).performClick();
        Host.run(1500);
        assertTrue(called("charge/purchaseItem/smallHoldMachineItem"));
        androidx.fragment.app.Fragment wawa = roomController.get().getSupportFragmentManager().findFragmentByTag("wawa");
        assertTrue(wawa.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SmallBajiDialog && f.isAdded()));

        // the offer as the system recreates it, through the fragment factory with no machine: it closes
        androidx.fragment.app.DialogFragment restored = (androidx.fragment.app.DialogFragment) wawa.getChildFragmentManager()
                .getFragmentFactory().instantiate(getClass().getClassLoader(), SmallBajiDialog.class.getName());
        restored.showNow(wawa.getChildFragmentManager(), "restored");
        Host.run(500);
        assertFalse(restored.isAdded());
    }

    @Test
    public void aShareFromTheRoomIsRewardedIntoTheBalance() throws Exception {
        Activity room = enter();
        WebShareParam param = new WebShareParam();
        param.setTitle("抓到啦");
        param.setLinkurl("https://share.example/room/7");
        ShareDialog.newInstance(room, param).showAllowingLoss(roomController.get().getSupportFragmentManager(), null);
        Host.run(300);
        Host.windows().get(Host.windows().size() - 1).findViewById(R.id.ll_wx_haoyou).performClick();
        Host.run(300);
        assertTrue(Host.texts().toString(), Host.click("打开"));
        Host.run(1000);
        assertEquals("105", HomeRoutes.coin);
        assertEquals("105", App.myAccount.data.amount);
    }

    @Test
    public void aHoldOrderIsKeptAndItsQueryOpensBackInTheRoom() throws Exception {
        HomeRoutes.coin = "29";  // one game
        im.machines.holdOffer = 536;  // a player short of coins may hold the machine while topping up
        Host.fresh(ComposeManager.class, "payService");  // a fresh pay engine, which the app sets up after sign-in
        App.mContext.initPay();
        Activity room = enter();
        playOnce(room, false);
        // the miss carries the machine's offer: hold it and top up
        assertTrue(Host.texts().toString(), Host.click(text("霸机充值")));
        Host.run(1000);
        for (View w : Host.windows()) {
            if (w.findViewById(R.id.iv_alipay) != null) w.findViewById(R.id.iv_alipay).performClick();
        }
        Host.run(2000);
        assertEquals(1, PayRoutes.orders.size());
        // back from Alipay: the room asks the server about the hold order
        roomController.pause().resume();
        Host.run(1000);
        assertTrue(Host.texts().toString(), showing("手滑了，返回充值"));
        assertTrue(called("pay/pay/queryHoldOrder"));
    }

    @Test
    public void aMachineDownNoticeShowsInTheRoom() throws Exception {
        Activity room = enter();
        im.machines.machineError("10101", "M101-1", "机器维护中，请稍后再来");
        Host.run(1000);
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_machine_down_tip).getVisibility());
        assertTrue(Host.texts().toString(), showing("机器维护中，请稍后再来"));
    }

    @Test
    public void aMixDollsPrizeListThatFailsToLoadLeavesTheRoomRunning() throws Exception {
        Activity room = enter();
        // a mix doll: tapping it opens its prize list, which the game server does not serve
        ((WaWaFragment) roomController.get().getSupportFragmentManager().findFragmentByTag("wawa")).info.roomInfo.isMix = 1;
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        room.findViewById(R.id.civ_doll).performClick();
        Host.run(1500);
        Thread.currentThread().setUncaughtExceptionHandler(before);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    private boolean called(String path) {
        for (GameServer.Call c : server.calls) {
            if (c.path.equals(path)) return true;
        }
        return false;
    }
}
