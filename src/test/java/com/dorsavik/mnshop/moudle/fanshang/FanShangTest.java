/*
 * Hosts the prize pool dialogs on a bare BaseActivity, using a RoomInfo for doll 300 with catch
 * type 6. The GameRoutes statics set what the server answers: lotteryNum is the number of draws
 * left and nextRewardType is the prize the next draw gives. The test reads the pool and records
 * back from GameRoutes after the draw. The pool dialog is left open so the reload triggered by the
 * result card shows on it. The last draw runs after lotteryNum has reached 0, so it tests the
 * refusal.
 */
package com.dorsavik.mnshop.moudle.fanshang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.dorsavik.mnshop.base.BaseActivity;
import com.dorsavik.mnshop.bean.EnterRoomInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.GameRoutes;
import standin.GameServer;
import standin.Host;

/**
 * Prize pool ("一番赏"): the room's pool dialog lists the prizes and records the server holds; after
 * a catch the draw dialog draws one, the result card shows the prize the server gave, the pool
 * counts one fewer and the draw is in the records. A second draw without a draw left is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class FanShangTest {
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
    public void showsThePoolDrawsAPrizeAndListsTheDraw() {
        BaseActivity room = Robolectric.buildActivity(BaseActivity.class).setup().get();
        EnterRoomInfo.RoomInfo info = new EnterRoomInfo.RoomInfo();
        info.dollId = "300";
        // Type 6 is the kind MiniGameRoomEntryTest enters to get this same pool dialog.
        info.catchType = 6;

        // The room opens the pool dialog on entering a prize pool room.
        FanShangDialog.newInstance(info, 0).showAllowingLoss(room.getSupportFragmentManager(), null);
        Host.run(1500);
        // The whole text list is the failure message, so a failing run shows what was on screen.
        assertTrue(Host.texts().toString(), Host.texts().contains("奖品数量【剩余10/总数10】"));
        assertTrue(Host.texts().toString(), Host.texts().contains("限定手办"));
        assertTrue(Host.texts().contains("毛绒挂件"));
        assertTrue(Host.texts().contains("贴纸"));

        assertTrue(Host.click("抽赏记录"));
        Host.run(800);
        assertTrue(Host.texts().toString(), Host.texts().contains("小红"));

        // A catch gives one draw; the server is set to give the B prize.
        GameRoutes.lotteryNum = 1;
        GameRoutes.nextRewardType = 2;
        FanShangCatchDialog draw = FanShangCatchDialog.newInstance(info);
        draw.setOutResult(true);
        draw.showAllowingLoss(room.getSupportFragmentManager(), null);
        Host.run(1200);
        assertTrue(Host.texts().toString(), Host.texts().contains("剩余10发 / 共10发"));
        // The countdown number changes every second, so only the fixed suffix is matched.
        assertTrue(Host.texts().stream().anyMatch(t -> t.endsWith(" 秒后自动抽赏")));
        draw.getViewBinding().stButton.performClick();
        Host.run(1500);

        // The draw must be the last request made, and it must carry the room's doll id.
        assertEquals("300", server.calls.get(server.calls.size() - 1).params.get("dollId"));
        assertTrue(Host.texts().toString(), Host.texts().contains("B赏：毛绒挂件"));
        assertFalse(draw.isAdded());
        // The result card is added to the activity's fragment manager under the tag "fanshang",
        // not as a child of the draw dialog.
        Fragment card = room.getSupportFragmentManager().findFragmentByTag("fanshang");
        assertTrue(card instanceof FanShangCardFragment);
        // The card's event reloads the open pool: one prize fewer, and the draw heads the records.
        assertTrue(Host.texts().toString(), Host.texts().contains("奖品数量【剩余9/总数10】"));
        assertEquals("我", GameRoutes.lotteryRecords.get(0).get("nick"));
        assertEquals(2, GameRoutes.lotteryPool.get(1).stock);

        // No draw left: the server refuses and the catch dialog stays for a retry.
        FanShangCatchDialog again = FanShangCatchDialog.newInstance(info);
        again.showAllowingLoss(room.getSupportFragmentManager(), null);
        Host.run(800);
        again.getViewBinding().stButton.performClick();
        Host.run(1000);
        assertTrue(again.isAdded());
        // Still 0 after the refused draw, so the refusal consumed nothing on the server.
        assertEquals(0, GameRoutes.lotteryNum);
    }
}
