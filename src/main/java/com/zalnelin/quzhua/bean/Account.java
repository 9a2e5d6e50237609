/*
 * Holds a serializable account result with user and session ids, a numeric code, a message and a
 * payment type. Its static methods each return a fixed value and read no instance or shared state.
 */
package com.zalnelin.quzhua.bean;

import java.io.Serializable;

public class Account implements Serializable {
    public String userId;
    public String sessionId;
    public int code;
    public String msg;
    /**
     * New instances start with All until a caller assigns another value.
     */
    public PayType payType = PayType.All;

    public enum PayType {
        Wx, Zfb, All, None,
    }

    public static boolean payWx() {
        return false;
    }

    public static boolean payWxOpen() {
        return true;
    }

    public static boolean isMiniAppRunning(){
        return false;
    }

    static public boolean isUseNewStream() {
        return true;
    }

    static public String payWxH5Type() {
        return "weixin";
    }

    public static int payWxType() {
        return 1;
    }

    public static int payAliType() {
        return 0;
    }

    public static String curSid() { return ""; }

    public static String curUid() {
        return "";
    }


    public static String phone() {
        return "";
    }

    public static String curNick() {
        return "";
    }

    public static String curAvatar() {
        return null;
    }

    public static String curPhone() {
        return null;
    }

    /**
     * These accessors read and write the public code and msg fields directly, so direct field
     * access and the accessors always agree.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
