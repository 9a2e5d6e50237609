/*
 * Signs in through RoomVisit, which starts an ImServer. For each catch type it sets the first home
 * doll's catchType and enters room 10101 through RoomVisit.enter, then checks the texts of the
 * dialog that opens. leave destroys the room between kinds so one room's texts are not mixed with
 * the next. tearDown leaves, disconnects and unregisters the shared IMClient, then stops both
 * servers.
 */
package com.dorsavik.mnshop.moudle.fanshang;

import static org.junit.Assert.assertTrue;

import com.dorsavik.mnshop.moudle.room.WaWaLiveRoomActivity;
import com.talrera.compose.im.IMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.GameServer;
import standin.HomeRoutes;
import standin.Host;
import standin.ImServer;
import standin.RoomVisit;

/**
 * Entering a claw room of each mini-game kind opens that game's dialog with the pool the server
 * holds: prize pool (catch type 6), flip card (8), scratch card (99); a luck bag room (9) in LuckBagTest.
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
        im = RoomVisit.signIn("13800000001", "小刚", "sid-games");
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
        // room is null after leave, and a room already destroyed is skipped, so tearDown after a
        // test's own leave does nothing twice.
        if (room != null && !room.get().isDestroyed()) room.pause().stop().destroy();
        room = null;
    }

    /** Enters room 10101 (doll 101) as the machine list does, with the doll set to the catch type. */
    private void enter(int catchType) throws Exception {
        HomeRoutes.dolls.get(0).catchType = catchType;
        room = RoomVisit.enter("101", "10101");
        Host.run(2500);
    }

    @Test
    public void eachMiniGameRoomOpensItsDialog() throws Exception {
        enter(6);
        assertTrue(Host.texts().toString(), Host.texts().contains("一番赏奖品"));
        assertTrue(Host.texts().contains("奖品数量【剩余10/总数10】"));
        leave();

        enter(8);
        // The trailing space is part of the expected text, because List.contains compares with
        // equals.
        assertTrue(Host.texts().toString(), Host.texts().contains("奖池展示 "));
        assertTrue(Host.texts().contains("剩余奖品数量：10 / 10"));
        leave();

        enter(99);
        assertTrue(Host.texts().toString(), Host.texts().contains("中赏记录"));
        assertTrue(Host.texts().contains("大号公仔"));
    }
}
