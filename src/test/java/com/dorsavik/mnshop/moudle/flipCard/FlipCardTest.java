package com.dorsavik.mnshop.moudle.flipCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.mnshop.base.BaseActivity;
import com.dorsavik.mnshop.bean.EnterRoomInfo;
import com.dorsavik.mnshop.moudle.room.ITwoBtnClickListener;

import java.util.ArrayList;
import java.util.List;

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
 * Flip card: the room's flip card dialog shows the prizes and boxes the server holds; opening with
 * no box chosen is refused with a hint, a chosen box is opened by the server, the result dialog
 * shows the prize that box hid, and the opening is in the records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class FlipCardTest {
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

    private static FlipCardChiFragment pool(FlipCardDialog dialog) {
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (f instanceof FlipCardChiFragment) return (FlipCardChiFragment) f;
        }
        return null;
    }

    @Test
    public void refusesAnEmptyPickOpensTheChosenBoxAndShowsItsPrize() {
        BaseActivity room = Robolectric.buildActivity(BaseActivity.class).setup().get();
        EnterRoomInfo.RoomInfo info = new EnterRoomInfo.RoomInfo();
        info.dollId = "400";
        info.catchType = 8;
        List<Integer> right = new ArrayList<>();
        ITwoBtnClickListener listener = new ITwoBtnClickListener() {
            @Override
            public void onClickRightBtn(int type, DialogFragment dialogFragment) {
                right.add(type);
            }

            @Override
            public void onClickLeftBtn(int type, DialogFragment dialogFragment) {
            }
        };

        // A catch in a flip card room gives one box to open.
        GameRoutes.flipTimes = 1;
        FlipCardDialog dialog = FlipCardDialog.newInstance(info, -1, 0, 0);
        dialog.setBtnClick2Listener(listener);
        dialog.showAllowingLoss(room.getSupportFragmentManager(), null);
        Host.run(1500);
        List<String> texts = Host.texts();
        assertTrue(texts.toString(), texts.contains("剩余奖品数量：10 / 10"));
        assertTrue(texts.toString(), texts.contains("大号熊猫"));
        assertTrue(texts.toString(), texts.contains("50 积分"));
        assertTrue(texts.toString(), texts.contains("再接再厉"));
        assertTrue(texts.toString(), texts.contains("请选赏"));
        assertTrue(texts.toString(), texts.contains("选一个格子，翻开就能得到里面的奖品"));

        // Opening with no box chosen: a hint, nothing sent.
        FlipCardChiFragment pool = pool(dialog);
        assertNotNull(pool);
        int calls = server.calls.size();
        pool.getViewBinding().ivBottom.performClick();
        Host.run(300);
        assertEquals("您有1次选赏机会，请选择格子~", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, server.calls.size());

        // Box 4 is chosen and opened; the server holds the big panda in it.
        RecyclerView boxes = pool.getViewBinding().rvList;
        boxes.findViewHolderForAdapterPosition(3).itemView.performClick();
        Host.run(300);
        assertTrue(Host.texts().toString(), Host.texts().contains("已选：4号奖品"));
        assertTrue(Host.texts().contains("选好了，开奖！"));
        pool.getViewBinding().ivBottom.performClick();
        Host.run(2500);

        GameServer.Call open = server.calls.get(server.calls.size() - 1);
        assertEquals("game/game/openFlipCard", open.path);
        assertEquals("4", open.params.get("selBoxes"));
        assertFalse(dialog.isAdded());
        FlipCardResultV2Dialog result = null;
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof FlipCardResultV2Dialog) result = (FlipCardResultV2Dialog) f;
        }
        assertNotNull(result);
        assertTrue(Host.texts().toString(), Host.texts().contains("大号熊猫"));
        assertTrue(Host.texts().contains("下次再战"));

        // "再来一局" goes to the room's listener.
        String replay = Host.texts().stream().filter(t -> t.startsWith("再来一局 ")).findFirst().orElse("");
        assertTrue(Host.texts().toString(), Host.click(replay));
        assertEquals(List.of(0), right);
        result.dismissAllowingStateLoss();
        // The opening is in the records, and the box shows open in the pool.
        FlipCardDialog again = FlipCardDialog.newInstance(info, -1, 0, 0);
        again.setBtnClick2Listener(listener);
        again.showAllowingLoss(room.getSupportFragmentManager(), null);
        Host.run(1500);
        assertTrue(Host.texts().toString(), Host.texts().contains("剩余奖品数量：9 / 10"));
        assertTrue(Host.click("出奖记录"));
        Host.run(800);
        assertTrue(Host.texts().toString(), Host.texts().contains("我"));
        assertEquals(0, GameRoutes.flipTimes);
    }

    /** The system recreates the room (a rotation): the dialog, whose room lived only in a field, closes. */
    @Test
    public void aRecreatedRoomClosesTheFlipCardDialog() {
        ActivityController<BaseActivity> room = Robolectric.buildActivity(BaseActivity.class).setup();
        EnterRoomInfo.RoomInfo info = new EnterRoomInfo.RoomInfo();
        info.dollId = "400";
        info.catchType = 8;
        FlipCardDialog.newInstance(info, -1, 0, 0).showAllowingLoss(room.get().getSupportFragmentManager(), "flip");
        Host.run(1500);
        room.recreate();
        Host.run(1500);
        assertNull(room.get().getSupportFragmentManager().findFragmentByTag("flip"));
    }
}
