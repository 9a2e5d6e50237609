package com.dorsavik.mnshop.moudle.luckBag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.base.BaseActivity;
import com.dorsavik.mnshop.bean.EnterRoomInfo;
import com.dorsavik.mnshop.bean.GameResultIq;
import com.dorsavik.mnshop.bean.GameStartSendIq;
import com.dorsavik.mnshop.bean.LuckyBagInfoEntity;
import com.dorsavik.mnshop.moudle.room.ITwoBtnClickListener;
import com.dorsavik.mnshop.moudle.room.WaWaLiveRoomActivity;
import com.talrera.compose.im.IMClient;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.GameRoutes;
import standin.GameServer;
import standin.HomeRoutes;
import standin.Host;
import standin.ImServer;
import standin.RoomVisit;

/**
 * Luck bag: entering a luck bag room shows the bag's levels with their dolls and the records the
 * server holds; a catch there wins a prize the server draws from the bag, shown with its level in
 * the success dialog, and its record joins the open record list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LuckBagTest {
    private GameServer server;
    private ImServer im;
    private ActivityController<WaWaLiveRoomActivity> room;

    @Before
    public void setUp() throws Exception {
        server = new GameServer().start();
        Host.pointAt(server);
        im = RoomVisit.signIn("13800000002", "小芳", "sid-bag");
    }

    @After
    public void tearDown() {
        if (room != null && !room.get().isDestroyed()) room.pause().stop().destroy();
        IMClient.getIns().disconnect();
        IMClient.getIns().unregister();
        im.stop();
        server.stop();
    }

    @Test
    public void showsTheBagAndItsRecordsAndAWinFromIt() throws Exception {
        HomeRoutes.dolls.get(0).catchType = 9;
        room = RoomVisit.enter("101", "10101");
        Host.run(2500);
        assertTrue(Host.texts().toString(), Host.texts().contains("星空少女手办"));
        assertTrue(Host.texts().contains("2000积分"));
        assertTrue(Host.texts().contains("90%"));
        assertTrue(Host.texts().contains("柴犬挂件"));
        assertEquals("10101", server.calls.stream().filter(c -> c.path.equals("show/room/luckyBagInfo"))
                .findFirst().get().params.get("roomId"));
        // The records page (built beside the details) lists who won what.
        assertTrue(Host.texts().contains("小红"));

        // A catch: the machine's result carries the prize the server drew from the bag, with its level.
        Activity activity = room.get();
        im.machines.catchNext = true;
        activity.findViewById(R.id.rl_catch_doll).performClick();
        Host.run(1500);
        RoomVisit.press(activity, R.id.iv_go);
        Host.run(3500);
        Map<String, Object> won = GameRoutes.luckyRecords.get(0);
        assertEquals("我", won.get("name"));
        assertTrue(Host.texts().toString(), Host.texts().contains(won.get("dollName")));
        for (GameRoutes.Bag bag : GameRoutes.luckyBags) {
            for (GameRoutes.BagDoll doll : bag.luckyBagDollList) {
                if (doll.dollName.equals(won.get("dollName"))) assertTrue(Host.texts().contains("可兑积分：" + doll.score));
            }
        }
        // Once shown, the success dialog asks the record list to reload: the win is listed first.
        assertTrue(Host.texts().toString(), Host.texts().contains("我"));
    }

    /**
     * The system recreates the room (a rotation): the bag's details come back with their room, and
     * the dialogs whose data lived only in fields close.
     */
    @Test
    public void aRecreatedRoomKeepsTheBagDetailsAndClosesTheDialogsItCannotRebuild() throws Exception {
        ActivityController<BaseActivity> host = Robolectric.buildActivity(BaseActivity.class).setup();
        FragmentManager fm = host.get().getSupportFragmentManager();
        EnterRoomInfo.RoomInfo info = new EnterRoomInfo.RoomInfo();
        info.roomId = "10101";
        info.dollId = "101";
        info.rename = "";
        fm.beginTransaction().add(android.R.id.content, LuckBagDetailsFragment.newInstance(info), "details").commitNow();
        LuckBagDialog.newInstance(info, 0).showAllowingLoss(fm, "bag");
        LuckyBagInfoEntity.LuckyBagDollList doll = new LuckyBagInfoEntity.LuckyBagDollList();
        doll.dollName = "柴犬挂件";
        doll.image2 = "";
        LuckBagDetailsDialog.Companion.newInstance(doll, "").showAllowingLoss(fm, "doll");
        GameResultIq won = new GameResultIq();
        won.hit = new GameResultIq.Hit();
        won.hit.dollname = "柴犬挂件";
        won.hit.goodsLevel = new GameResultIq.GoodsLevel();
        won.guaranteeCatch = new GameStartSendIq.GuaranteeCatch();
        LuckBagSuccessDialog.newInstance(won, new ITwoBtnClickListener() {
            @Override
            public void onClickRightBtn(int type, DialogFragment dialogFragment) {
            }

            @Override
            public void onClickLeftBtn(int type, DialogFragment dialogFragment) {
            }
        }).showAllowingLoss(fm, "won");
        Host.run(1500);
        server.calls.clear();

        host.recreate();
        Host.run(1500);
        fm = host.get().getSupportFragmentManager();
        assertEquals("10101", server.calls.stream().filter(c -> c.path.equals("show/room/luckyBagInfo"))
                .findFirst().get().params.get("roomId"));
        assertTrue(Host.texts().toString(), Host.texts().contains("星空少女手办"));
        assertNull(fm.findFragmentByTag("bag"));
        assertNull(fm.findFragmentByTag("doll"));
        assertNull(fm.findFragmentByTag("won"));
    }
}
