package com.dorsavik.mnshop.moudle.luckBag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;

import com.dorsavik.mnshop.base.BaseActivity;
import com.dorsavik.mnshop.bean.EnterRoomInfo;
import com.dorsavik.mnshop.bean.GameResultIq;
import com.dorsavik.mnshop.moudle.room.ITwoBtnClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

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
 * Luck bag: the room's dialog shows the bag's levels with their dolls and the records the server
 * holds; a win the server draws from the bag shows in the success
 * dialog, its record joins the open record list, and "再来一局" goes to the room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LuckBagTest {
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
    public void showsTheBagAndItsRecordsAndAWinFromIt() {
        BaseActivity room = Robolectric.buildActivity(BaseActivity.class).setup().get();
        EnterRoomInfo.RoomInfo info = new EnterRoomInfo.RoomInfo();
        info.dollId = "600";
        info.roomId = "60001";
        info.machineId = "M600-1";
        info.rename = "600";
        info.catchType = 9;

        LuckBagDialog.newInstance(info, 0).showAllowingLoss(room.getSupportFragmentManager(), null);
        Host.run(1500);
        assertTrue(Host.texts().toString(), Host.texts().contains("星空少女手办"));
        assertTrue(Host.texts().contains("2000积分"));
        assertTrue(Host.texts().contains("90%"));
        assertTrue(Host.texts().contains("柴犬挂件"));
        assertEquals("60001", server.calls.stream().filter(c -> c.path.equals("show/room/luckyBagInfo"))
                .findFirst().get().params.get("roomId"));
        // The records page (built beside the details) lists who won what.
        assertTrue(Host.texts().contains("小红"));

        // A catch: the server draws the prize from the bag; the room shows the success dialog.
        GameResultIq win = new Gson().fromJson(GameRoutes.luckyBagWin(info.dollId), GameResultIq.class);
        List<Integer> right = new ArrayList<>();
        LuckBagSuccessDialog success = LuckBagSuccessDialog.newInstance(win, new ITwoBtnClickListener() {
            @Override
            public void onClickRightBtn(int type, DialogFragment dialogFragment) {
                right.add(type);
            }

            @Override
            public void onClickLeftBtn(int type, DialogFragment dialogFragment) {
            }
        });
        success.showAllowingLoss(room.getSupportFragmentManager(), null);
        Host.run(3000);
        String doll = win.hit.dollname;
        assertTrue(Host.texts().toString(), Host.texts().contains(doll));
        assertTrue(Host.texts().contains("可兑积分：" + win.hit.dollScore));
        // Once shown, the success dialog asks the record list to reload: the win is listed first.
        assertEquals("我", GameRoutes.luckyRecords.get(0).get("name"));
        assertTrue(Host.texts().toString(), Host.texts().contains("我"));

        String replay = Host.texts().stream().filter(t -> t.startsWith("再来一局")).findFirst().orElse("");
        assertTrue(Host.texts().toString(), Host.click(replay));
        assertEquals(List.of(999), right);
    }
}
