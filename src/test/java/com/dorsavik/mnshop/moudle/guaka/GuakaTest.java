package com.dorsavik.mnshop.moudle.guaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorsavik.mnshop.base.BaseActivity;
import com.dorsavik.mnshop.bean.EnterRoomInfo;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.GameRoutes;
import standin.GameServer;
import standin.Host;

/**
 * Scratch card room (manual pool): the room's dialog shows the pool and the records the server
 * holds; the card number dialog refuses an empty number and a malformed one, sends a good one, and
 * the prize staff give for it shows in the records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class GuakaTest {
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
    public void showsThePoolRefusesABadNumberAndRecordsTheGivenPrize() {
        BaseActivity room = Robolectric.buildActivity(BaseActivity.class).setup().get();
        EnterRoomInfo.RoomInfo info = new EnterRoomInfo.RoomInfo();
        info.dollId = "101";
        info.machineId = "M101-1";
        info.rename = "guaka";
        info.catchType = 99;

        GuakaShangDialog.newInstance(info, 0).showAllowingLoss(room.getSupportFragmentManager(), null);
        Host.run(1500);
        assertTrue(Host.texts().toString(), Host.texts().contains("大号公仔"));
        assertTrue(Host.texts().contains("一等赏"));
        assertTrue(Host.texts().contains("概率：5%"));
        assertTrue(Host.texts().contains("抓中后输入卡片上未选的编号，由小哥为你选赏"));
        assertTrue(Host.texts().contains("选择了2+6号，获得钥匙扣"));

        // After the catch the room asks for the number of the card.
        InputCardDialog input = InputCardDialog.newInstance(info.machineId, 60, "flow-1");
        input.showAllowingLoss(room.getSupportFragmentManager(), null);
        Host.run(800);
        int calls = server.calls.size();
        input.getViewBinding().stKj.performClick();
        Host.run(300);
        assertEquals("请输入未选的编号", ShadowToast.getTextOfLatestToast());
        input.getViewBinding().etNumber.setText("3+");
        input.getViewBinding().stKj.performClick();
        Host.run(300);
        assertEquals("请输入正确的编号格式，例如：1+8", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, server.calls.size());

        // Staff give the first prize for this number.
        GameRoutes.nextManualDollId = "501";
        input.getViewBinding().etNumber.setText("3+8");
        input.getViewBinding().stKj.performClick();
        Host.run(1200);
        assertEquals("已发送，等小哥选赏", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isAdded());
        Map<String, String> sent = GameRoutes.submittedNumbers.get(0);
        assertEquals("M101-1", sent.get("machineId"));
        assertEquals("3+8", sent.get("number"));
        assertEquals("flow-1", sent.get("flow"));

        GuakaShangDialog.newInstance(info, 1).showAllowingLoss(room.getSupportFragmentManager(), null);
        Host.run(1500);
        assertTrue(Host.texts().toString(), Host.texts().contains("选择了3+8号，获得大号公仔"));
        assertEquals(1, GameRoutes.manualPool.get(0).totalNum);
    }

    /**
     * The system recreates the room (a rotation) with the pool open: the dialog keeps its three
     * pages, and the pool and record pages ask again for their room's pool and records.
     */
    @Test
    public void aRecreatedRoomKeepsThePoolPageOfItsRoom() {
        ActivityController<BaseActivity> room = Robolectric.buildActivity(BaseActivity.class).setup();
        EnterRoomInfo.RoomInfo info = new EnterRoomInfo.RoomInfo();
        info.dollId = "101";
        info.rename = "guaka";
        GuakaShangDialog.newInstance(info, 0).showAllowingLoss(room.get().getSupportFragmentManager(), null);
        Host.run(1500);
        server.calls.clear();
        room.recreate();
        Host.run(1500);
        GameServer.Call pool = server.calls.stream().filter(c -> c.path.equals("show/manual/manualPool")).findFirst().get();
        assertEquals("101", pool.params.get("dollId"));
        assertEquals("guaka", pool.params.get("rename"));
        GameServer.Call records = server.calls.stream().filter(c -> c.path.equals("show/manual/manualCatchList")).findFirst().get();
        assertEquals("101", records.params.get("dollId"));
        GuakaShangDialog dialog = (GuakaShangDialog) room.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals(3, dialog.getViewBinding().viewpager.getAdapter().getCount());
    }
}
