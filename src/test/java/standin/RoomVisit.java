package standin;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.bean.Account;
import com.dorsavik.mnshop.bean.Data;
import com.dorsavik.mnshop.bean.WaWaListInfo;
import com.dorsavik.mnshop.moudle.main.MyIMReceiverHandler;
import com.dorsavik.mnshop.moudle.room.WaWaLiveRoomActivity;
import com.dorsavik.mnshop.util.AppUtils;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.main.ComposeManager;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** What the room tests share: a player signed in to the IM stand-in, and entering a room as the machine list does. */
public final class RoomVisit {
    private RoomVisit() {}

    /** Starts the IM stand-in and signs a new player in to it with the home's coins; returns the stand-in. */
    public static ImServer signIn(String phone, String nick, String sessionId) throws Exception {
        ImServer im = new ImServer().start();
        LoginRoutes.User user = LoginRoutes.addUser(phone, nick);
        user.sessionId = sessionId;
        im.sessions.add(user.sessionId);
        Account account = new Account();
        account.data = new Data();
        account.data.userId = user.userId;
        account.data.sessionId = user.sessionId;
        account.data.token = "token";
        account.data.nick = user.nick;
        // The account's balance is the home route's coin value, so screens that read either one
        // show the same figure.
        account.data.amount = HomeRoutes.coin;
        account.data.switchData.guaranteedWinAlias = "保夹{x}";
        account.data.switchData.guaranteedWinRuleDesc = "连续未抓中将获得保夹";
        // App.myAccount is global and read by every screen; each call replaces the whole account.
        App.myAccount = account;
        // Drops the client's earlier registration before the new host and port are injected and IM
        // is started again.
        IMClient.getIns().unregister();
        ComposeManager.injectIM(im.host(), im.port(), MyIMReceiverHandler.class.getName(), Account.class.getName());
        ComposeManager.startIM();
        Host.run(1000);
        return im;
    }

    /** Enters the room as a tap on the machine list does, and opens the room screen it starts. */
    public static ActivityController<WaWaLiveRoomActivity> enter(String dollId, String roomId) throws Exception {
        // The entry ignores a second tap within a second; the clock of each test starts anew.
        Field last = AppUtils.class.getDeclaredField("lastDelayClickTime");
        last.setAccessible(true);
        // With the last click at -10,000 ms, the first tap's gap is always over a second; for
        // example, at an uptime of 100 ms the gap is 10,100 ms.
        last.setLong(null, -10_000L);
        // A bare activity serves as the list's context; its shadow records the intent that start()
        // sends.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        WaWaListInfo info = new WaWaListInfo();
        info.dollId = dollId;
        info.roomId = roomId;
        WaWaLiveRoomActivity.start(list, info);
        Host.run(1000);
        // The room is built from the exact intent start() fired, so the dollId and roomId it
        // carries reach the room.
        return Robolectric.buildActivity(WaWaLiveRoomActivity.class, Shadows.shadowOf(list).getNextStartedActivity()).setup();
    }

    /** A finger held on a control and let go, as the joystick's buttons take it. */
    public static void press(Activity a, int id) {
        View v = a.findViewById(id);
        // Both events share the down time t; the up is stamped 200 ms later, matching the 200 ms
        // the looper runs between them.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Host.run(200);
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 1, 1, 0));
        Host.run(300);
    }
}
