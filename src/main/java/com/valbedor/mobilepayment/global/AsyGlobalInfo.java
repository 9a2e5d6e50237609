/*
 * Static fields shared by the payment plugin's screens and network code; volatile marks those read
 * across threads.
 */
package com.valbedor.mobilepayment.global;

import com.valbedor.mobilepayment.HttpTask;
import com.valbedor.mobilepayment.TaskExecutor;

/**
 * 插件网络层的全局状态：当前请求、返回报文、会话
 */
public class AsyGlobalInfo {

    /**
     * 支付服务器地址（不含 /payServer），由 MainActivity 从 meta-data VALBEDOR_PAY_URL 读取
     */
    public static String httpURL = "https://mobilepay.service.example";

    /**
     * 服务器返回的报文（解码后为 XML），请求失败时为 null
     */
    public static volatile String netResult;
    /**
     * 正在执行的请求；请求失败时清空，等待的任务据此提前结束
     */
    public static volatile HttpTask currentHttpTask;
    public static TaskExecutor taskExecutor;

    /**
     * 服务器未编码的错误应答
     */
    public static String respCode;
    public static String respDesc;

    /**
     * Sent by HttpClient.post as request headers, where an empty cookie is left out.
     */
    public static String sessionID = "";
    public static String cookie = "";
}
