/*
 * Holds process-wide static state for one payment: fixed terminal details, the order fields and
 * the flags that choose the request path. Other plugin classes read and write these fields
 * directly; nothing here synchronizes them. init() must run before each new payment. It clears the
 * order fields, the server config and this payment's results in AsyGlobalInfo and Utils, so the
 * caller never reads an outcome left from an earlier payment.
 */
package com.valbedor.mobilepayment.global;

import android.os.Build;

import com.valbedor.mobilepayment.utils.Utils;

/**
 * 插件的交易信息与终端信息
 */
public class CPGlobalInfo {

    /**
     * 插件协议版本
     */
    public static final String Version = "1.0.0";

    /**
     * init() does not reset this field, so it keeps its value across payments.
     */
    public static String configVersion = "1.0.0";
    /**
     * 服务器下发的配置文件（插件合法性校验返回）
     */
    public static String configFile = "";

    /**
     * Read once, when the class loads; init() leaves these terminal fields and deviceId as they
     * are.
     */
    public static String terminalModel = Build.MODEL;
    public static String terminalOs = "Android " + Build.VERSION.RELEASE;
    public static String terminalPhysicalNo = "";
    public static String deviceId = "";
    public static String pluginSerialNo = "";

    /**
     * 商户后台签好的订单信息（Base64 的 JSON：merId、merOrderNo、tranDate、tranType、payMode）
     */
    public static String orderInfo;
    public static String merchantId;
    public static String merOrderNo;
    public static String tranDate;
    /**
     * Reset to "" rather than null, so callers can compare them without a null check.
     */
    public static String tranType = "";
    public static String payMode = "";
    /**
     * 订单指定了交易类型：查询到未支付时直接返回结果
     */
    public static boolean isGivenTranType;
    /**
     * true 时经 TaskExecutor/HttpTask 请求，否则用 HttpClient
     */
    public static boolean isBuildJar = false;

    /**
     * 清空本次交易的信息与结果
     */
    public static void init() {
        orderInfo = null;
        merchantId = null;
        merOrderNo = null;
        tranDate = null;
        tranType = "";
        payMode = "";
        isGivenTranType = false;
        configFile = "";
        pluginSerialNo = "";
        // The shared network state and the last result are cleared along with the order, so
        // nothing from the previous payment carries over.
        AsyGlobalInfo.netResult = null;
        AsyGlobalInfo.currentHttpTask = null;
        AsyGlobalInfo.respCode = null;
        AsyGlobalInfo.respDesc = null;
        Utils.resultInfo = null;
    }
}
