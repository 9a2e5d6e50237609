package com.dorsavik.mnshop.moudle.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.base.BaseActivity;
import com.dorsavik.mnshop.moudle.room.WaWaLiveRoomActivity;
import com.talrera.compose.bean.MsgEvent;

import com.dorsavik.mnshop.util.AppUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.GameServer;
import standin.Host;

/** The home machine list: the doll types as tabs, each type's machines, a machine's rooms, a room opened. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        server = new GameServer().start();
        Host.pointAt(server);
        // a home an earlier test left open stays subscribed to the default bus, with its sticky events
        Host.fresh(EventBus.class, "defaultInstance");
        // a room opens once a second by the clock, which starts again in each test
        Host.fresh(AppUtils.class, "lastDelayClickTime");
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
    }

    @Test
    public void listsTheMachinesByTypeAndOpensTheRoomsOfOne() {
        FragmentActivity host = openHome();
        List<String> shown = onScreen();
        assertTrue(shown.toString(), shown.contains("毛绒公仔") && shown.contains("潮玩手办"));
        assertTrue(shown.contains("小熊抱枕") && shown.contains("粉色兔兔"));
        assertFalse(shown.contains("机甲战士"));

        assertTrue(tap("潮玩手办"));
        frames(host);
        shown = onScreen();
        assertTrue(shown.toString(), shown.contains("机甲战士") && shown.contains("星空少女"));
        assertFalse(shown.contains("小熊抱枕"));

        assertTrue(tap("机甲战士"));
        Host.run(1500);
        shown = onScreen();
        assertTrue(shown.toString(), shown.contains("共2台") && shown.contains("编号：M201-1") && shown.contains("编号：M201-2"));

        assertTrue(tap("编号：M201-1"));
        Host.run(500);
        GameServer.Call enter = null;
        for (GameServer.Call c : server.calls) if (c.path.equals("show/room/enter")) enter = c;
        assertEquals("201", enter.params.get("dollId"));
        assertEquals("20101", enter.params.get("roomId"));
        Intent room = shadowOf(host).getNextStartedActivity();
        assertEquals(WaWaLiveRoomActivity.class.getName(), room.getComponent().getClassName());
    }

    /** The system recreates the screen (a rotation) with a machine's rooms open: the list comes back for that machine. */
    @Test
    public void aRecreatedRoomListListsTheSameMachine() {
        ActivityController<BaseActivity> host = Robolectric.buildActivity(BaseActivity.class).setup();
        RoomListDialog.newInstance("201").showAllowingLoss(host.get().getSupportFragmentManager(), null);
        Host.run(1500);
        host.recreate();
        Host.run(1500);
        assertTrue(Host.texts().toString(), Host.texts().contains("编号：M201-1"));
    }

    @Test
    public void opensWithNoDollTypes() {
        server.on("show/home/dollType", (p, b) -> "{\"code\":200,\"msg\":\"success\",\"data\":{\"list\":[]}}");
        openHome();
        assertTrue(server.calls.stream().anyMatch(c -> c.path.equals("show/home/dollType")));
        assertFalse(onScreen().contains("小熊抱枕"));
    }

    @Test
    public void aHomeWithNoFloatingAdsHidesTheAdBanner() {
        // the float icons answer with no list for the home page
        server.on("show/home/floatIcon", (p, b) -> GameServer.ok(new HashMap<>()));
        FragmentActivity host = openHome();
        assertEquals(View.GONE, host.findViewById(R.id.dav).getVisibility());
    }

    /** Hosted as in HomeActivity (a BaseActivity), which posts 2002 once signed in. */
    static FragmentActivity openHome() {
        FragmentActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MainFragment(), "main").commitNow();
        EventBus.getDefault().postSticky(MsgEvent.obtain(2002));
        Host.run(2000);
        return host;
    }

    /** Texts of the shown windows that lie on screen (the pager's neighbour page lies beside it). */
    static List<String> onScreen() {
        List<String> out = new ArrayList<>();
        for (View root : Host.windows()) collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new Rect())) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Taps the on-screen text as a finger would: the nearest view that takes clicks gets it. */
    static boolean tap(String text) {
        List<View> roots = Host.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), text);
            while (v != null && !v.hasOnClickListeners()) {
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            if (v != null) {
                v.performClick();
                return true;
            }
        }
        return false;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.getGlobalVisibleRect(new Rect())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets the screen draw for a while (a pager scrolls on as it is drawn). */
    static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            decor.draw(new Canvas(bitmap));
            Host.run(40);
        }
    }
}
