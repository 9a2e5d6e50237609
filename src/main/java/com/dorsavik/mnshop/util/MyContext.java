/*
 * Keeps screen and session state in static fields shared by the whole process. onResume and
 * onPause take the activity being shown or hidden. onResume marks the app shown and records the
 * current class name, while onPause marks it hidden and records the paused class and a timestamp.
 * isCurrentAct and getLastActivity read those names, and init makes sure App.myAccount and its
 * data exist.
 */
package com.dorsavik.mnshop.util;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.bean.Account;
import com.dorsavik.mnshop.bean.Data;
import com.dorsavik.mnshop.bean.MarketInfo;
import com.dorsavik.mnshop.bean.ShareClickInfo;
import com.dorsavik.mnshop.moudle.room.GameState;

import java.util.ArrayList;
import java.util.List;

public class MyContext {

    public static ShareClickInfo shareClickInfo = new ShareClickInfo();
    public static GameState gameState = new GameState();

    public static boolean isBjRestoreTimeOut = false;

    public static String extInfo;

    /**
     * 最后展示的
     */
    public static String lastActivity = "";

    static String currentActivityName = "";

    static boolean appShown = false;

    public static List<Integer> bajiRecord = new ArrayList<>();
    public static Long elapsedTime = null;
    public static MarketInfo marketInfo = new MarketInfo();

    public static String getLastActivity() {
        return lastActivity;
    }

    /**
     * Replaces App.myAccount with a new Account holding empty Data whenever either one is null, so
     * an existing account whose data is null is discarded. The second check inside the lock stops
     * two threads from both creating one.
     */
    public static void init(Context context) {
        if (App.myAccount == null || App.myAccount.data == null) {
            synchronized (MyContext.class) {
                if (App.myAccount == null || App.myAccount.data == null) {
                    App.myAccount = new Account();
                    App.myAccount.data = new Data();
                } else {
                    return;
                }
            }
        }
    }

    public static boolean isAppShown() {
        return appShown;
    }

    public static boolean isCurrentAct(Activity act) {
        return currentActivityName.equals(act.getClass().getName());
    }

    public static boolean isCurrentAct(Class validActivity) {
        return currentActivityName.equals(validActivity.getName());
    }


    public static void onPause(Activity activity) {
        MyContext.appShown = false;
        lastActivity = activity.getClass().getName();
        elapsedTime = SystemClock.elapsedRealtime();
    }

    public static void onResume(Activity activity) {
        MyContext.appShown = true;

        currentActivityName = activity.getClass().getName();

        // Clears lastActivity when the same activity pauses and resumes: A pausing and then A
        // resuming gives "", while A pausing and then B resuming keeps A's name.
        if (lastActivity.equals(currentActivityName)) {
            lastActivity = "";
        }
    }

}
