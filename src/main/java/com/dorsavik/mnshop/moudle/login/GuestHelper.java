/*
 * Helpers for guest users: isGuestMode treats the user as a guest unless the global account holds
 * a non-empty session id, interceptClick sends guests to the login screen and reports whether the
 * click was consumed, and hasSimCard checks the SIM state.
 */
package com.dorsavik.mnshop.moudle.login;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.talrera.compose.util.LogUtil;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.bean.Account;
import com.dorsavik.mnshop.bean.Data;
import com.dorsavik.mnshop.service.LogService;

public class GuestHelper {


    public static boolean hasSimCard(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telMgr.getSimState();
        boolean result = true;
        // Only ABSENT and UNKNOWN count as having no SIM; every other state, such as a locked or
        // not-ready card, returns true.
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false; // 没有SIM卡
                break;
            default:
                break;
        }
        LogUtil.i(result ? "极光-有SIM卡" : "极光-无SIM卡");
        return result;
    }


    /**
     * 判断游客模式，是否拦截，去登录
     */
    public static boolean interceptClick(Context context) {
        // Returns true even when starting LoginActivity threw, so a caller should abandon its own
        // action whenever this returns true.
        if (isGuestMode()) {//游客，拦截
            try {
                context.startActivity(new Intent(context, LoginActivity.class).setAction("action_rreett"));
                LogService.writeLog(App.mContext, "游客登录：" + context);
            } catch (Exception e) {
                LogService.writeLog(App.mContext, "游客登录错误：" + e.getMessage());
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }


    /**
     * 游客模式
     */
    public static boolean isGuestMode() {
        boolean isGuest = true;
        Account myAccount = App.myAccount;
        if (myAccount != null) {
            Data data = myAccount.data;
            // A null account, null data or an empty session id each leaves the user a guest.
            if (data != null && !TextUtils.isEmpty(data.sessionId)) {
                isGuest = false;
            }
        }
        return isGuest;
    }

}
