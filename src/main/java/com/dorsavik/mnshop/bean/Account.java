/*
 * Account response model plus static accessors over the signed-in account held in App.myAccount.
 * Each accessor checks that the account and its data exist and otherwise returns a fixed default
 * such as null, an empty string, "0", false or a default pay type. The payment helpers turn the
 * server's switch values into a pay type and numeric codes.
 */
package com.dorsavik.mnshop.bean;

import android.text.TextUtils;

import com.dorsavik.minisdk.MiniManager;
import com.dorsavik.mnshop.base.App;

import java.io.Serializable;

public class Account implements Serializable {

    public int code;
    /**
     * Starts as All; the static getPayType computes its result from switch data and never reads
     * this field.
     */
    public PayType payType = PayType.All;
    public Data data;
    public String msg;

    /**
     * Returns null without an account; curNick and curUid return an empty string instead.
     */
    public static String curAvatar() {
        if (App.myAccount != null && App.myAccount.data != null)
            return App.myAccount.data.avatar;
        return null;
    }

    public static String curNick() {
        if (App.myAccount != null && App.myAccount.data != null)
            return App.myAccount.data.nick;
        return "";
    }

    public static String curPhone() {
        if (App.myAccount != null && App.myAccount.data != null)
            return App.myAccount.data.phone;
        return null;
    }

    public static String curRegisterFrom() {
        if (App.myAccount != null && App.myAccount.data != null)
            return App.myAccount.data.regDownFrom;
        return null;
    }

    public static String curSid() {
        if (App.myAccount != null && App.myAccount.data != null)
            return App.myAccount.data.sessionId;
        return null;
    }

    public static String curUid() {
        if (App.myAccount != null && App.myAccount.data != null)
            return App.myAccount.data.userId;
        return "";
    }

    /**
     * Falls back to a fixed literal when there is no account or the pay app id is empty.
     */
    public static String getAppId() {
        if (App.myAccount != null && App.myAccount.data != null && !TextUtils.isEmpty(App.myAccount.data.switchData.payAppId)) {
            return App.myAccount.data.switchData.payAppId;
        } else {
            return "YOUR_MINI_PROGRAM_ID";
        }
    }

    /**
     * The amount is passed through as the server's string; without an account it is "0".
     */
    public static String getMyCoin() {
        if (App.myAccount != null && App.myAccount.data != null)
            return App.myAccount.data.amount;
        return "0";
    }

    /**
     * Builds a two-bit flag: bit 1 when wechatPay is above -1, and bit 2 when zfbType is above -1.
     * For example, wechatPay 0 and zfbType -1 give flag 1 and Wx, while both at -1 give 0 and
     * None. With no account the result is All.
     */
    public static PayType getPayType() {
        PayType result = PayType.All;
        if (App.myAccount == null || App.myAccount.data == null) {
            return result;
        }
        Data.SwitchData switchData = App.myAccount.data.switchData;
        int flag = 0;
        if (switchData.wechatPay > -1)
            flag = flag | 1;
        if (switchData.zfbType > -1)
            flag = flag | 2;
        switch (flag) {
            case 0:
                result = PayType.None;
                break;
            case 1:
                result = PayType.Wx;
                break;
            case 2:
                result = PayType.Zfb;
                break;
            case 3:
                result = PayType.All;
                break;
        }
        return result;
    }

    /**
     * Reports MiniManager's running state and does not depend on the account.
     */
    public static boolean isMiniAppRunning() {
        return MiniManager.getInstance().isRunning();
    }

    public static boolean isNewUser() {
        if (App.myAccount != null && App.myAccount.data != null) {
            return App.myAccount.data.newUser;
        } else {
            return false;
        }
    }

    /**
     * True when there is no account or the session id is null or empty.
     */
    public static boolean isSidInvalid() {
        if (App.myAccount != null && App.myAccount.data != null) {
            if (!TextUtils.isEmpty(App.myAccount.data.sessionId)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isUseNewStream() {
        if (App.myAccount != null && App.myAccount.data != null) {
            return App.myAccount.data.useNewStream;
        } else {
            return false;
        }
    }

    public static boolean isYouthOpen() {
        if (App.myAccount != null && App.myAccount.data != null) {
            return App.myAccount.data.switchData.userAppLock;
        }
        return false;
    }

    /**
     * True only when zfbType is above -1, the same test as the second bit in getPayType.
     */
    public static boolean payAliOpen() {
        if (App.myAccount != null && App.myAccount.data != null && App.myAccount.data.switchData.zfbType > -1)
            return true;
        return false;
    }

    /**
     * Any nonzero zfbType, including -1, yields 28; zero or no account yields 0.
     */
    public static int payAliType() {
        if (App.myAccount != null && App.myAccount.data != null && App.myAccount.data.switchData.zfbType != 0)
            return 28;
        return 0;
    }

    public static boolean payDiscountOpen() {
        if (App.myAccount != null && App.myAccount.data != null) {
            return App.myAccount.data.switchData.discountsPay;
        }
        return false;
    }

    public static boolean payWxOpen() {
        if (App.myAccount != null && App.myAccount.data != null && App.myAccount.data.switchData.wechatPay > -1)
            return true;
        return false;
    }

    /**
     * Maps wechatPay 1 to 2, 2 to 3 and 4 to 41. Every other value, and a missing account, gives
     * 1.
     */
    public static int payWxType() {
        if (App.myAccount != null && App.myAccount.data != null) {
            int wechatPay = App.myAccount.data.switchData.wechatPay;
            if (wechatPay == 1) {
                return 2;
            }
            if (wechatPay == 2) {
                return 3;
            }
            if (wechatPay == 4) {
                return 41;
            }
            return 1;
        }
        return 1;
    }

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * As assigned by getPayType: Wx or Zfb when only that switch is on, All for both, None for
     * neither.
     */
    public enum PayType {
        Wx,
        Zfb,
        All,
        None
    }
}
