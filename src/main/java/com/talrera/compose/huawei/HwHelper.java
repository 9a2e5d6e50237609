/*
 * HwHelper holds static entry points for setup, login, order checks, verification and updates, and
 * each of them does nothing. checkHMSEnable always returns false. IMClient's network receiver
 * calls checkOrder(context, false) on every reconnect, and with this body that call has no effect.
 */
package com.talrera.compose.huawei;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.talrera.compose.main.ComposeManager;

import retrofit2.Retrofit;

public class HwHelper {


    /**
     * FirstIssue is a public mutable static flag that starts false; no method shown here reads or
     * writes it.
     */
    public static boolean FirstIssue = false;


    public static void initHwConfig() {
    }


    public static void loginHonor(FragmentActivity activity, ComposeManager.HwAuthListener listener) {
    }


    public static void loginInHw(FragmentActivity activity, ComposeManager.HwAuthListener listener) {
    }

    public static void checkOrder(Context context, boolean checkPrePayOrder) {
    }

    public static void bindVerify(String json, Retrofit retrofit) {
    }

    public static void init(Activity activity) {

    }

    public static boolean checkHMSEnable() {
        return false;
    }

    public static void checkUpdate(Activity activity) {

    }


}
