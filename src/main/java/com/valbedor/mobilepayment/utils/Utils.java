/*
 * Shared helpers for the payment plugin. A payment ends with returnResultInfo, which stores the
 * outcome in the static resultInfo and closes the activity; the caller reads it afterwards.
 * Request bodies go out through encodeNew. Replies come back through decodeNew, which does not
 * return the decoded text but writes it, or the error code and description, into AsyGlobalInfo.
 * getHttpTask builds a task whose callback only logs, except that on error it also clears
 * AsyGlobalInfo.currentHttpTask.
 */
package com.valbedor.mobilepayment.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Base64;

import com.valbedor.mobilepayment.CallableTask;
import com.valbedor.mobilepayment.HttpTask;
import com.valbedor.mobilepayment.TaskCallback;
import com.valbedor.mobilepayment.global.AsyGlobalInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 插件工具：报文编码、结果返回、弹窗
 */
public class Utils {

    /**
     * 支付结果，插件页面关闭后由调用方读取（CPGlobalInfo.init 清空）
     */
    public static ResultInfo resultInfo;

    /**
     * 支付结果：应答码（0000 成功）、描述、订单信息
     */
    public static class ResultInfo {
        private String respCode;
        private String respMsg;
        private String orderInfo;

        public ResultInfo(String respCode, String respMsg, String orderInfo) {
            this.respCode = respCode;
            this.respMsg = respMsg;
            this.orderInfo = orderInfo;
        }

        public String getRespCode() {
            return respCode;
        }

        public String getRespMsg() {
            return respMsg;
        }

        public void setRespMsg(String respMsg) {
            this.respMsg = respMsg;
        }

        public String getOrderInfo() {
            return orderInfo;
        }
    }

    /**
     * 记下支付结果并关闭插件页面
     */
    public static void returnResultInfo(Activity activity, String respCode, String respMsg, String orderInfo) {
        LogUtils.i("返回结果 respCode=[" + respCode + "] respMsg=[" + respMsg + "]");
        // The result is stored before finish(), so it is already in place when the caller resumes;
        // activity must not be null.
        resultInfo = new ResultInfo(respCode, respMsg, orderInfo);
        activity.finish();
    }

    /**
     * 请求报文编码（与支付服务器约定的 Base64 传输编码）
     */
    public static String encodeNew(String xml) throws Exception {
        // Base64.DEFAULT breaks the output into 76-character lines and ends it with a newline.
        return Base64.encodeToString(xml.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    /**
     * Non-greedy and DOTALL, so only the first element is taken, even if its content spans lines:
     * "<respCode>\n 9999 \n</respCode>" gives "9999" after trim.
     */
    private static final Pattern RESP_CODE = Pattern.compile("<respCode>(.*?)</respCode>", Pattern.DOTALL);
    private static final Pattern RESP_DESC = Pattern.compile("<respDesc>(.*?)</respDesc>", Pattern.DOTALL);

    /**
     * 响应报文解码：成功时 AsyGlobalInfo.netResult 换成 XML；服务器未编码的错误应答
     * 把 respCode/respDesc 记到 AsyGlobalInfo，返回 false
     */
    public static boolean decodeNew(String content) {
        // Cleared first, so after a successful decode both are null and an error reply can be told
        // apart by respCode being set.
        AsyGlobalInfo.respCode = null;
        AsyGlobalInfo.respDesc = null;
        if (content == null) return false;
        String text = content.trim();
        // A body that starts with "<" is an unencoded error reply: it always returns false and
        // leaves netResult as it was, even when no respCode is found.
        if (text.startsWith("<")) {
            Matcher code = RESP_CODE.matcher(text);
            Matcher desc = RESP_DESC.matcher(text);
            if (code.find()) AsyGlobalInfo.respCode = code.group(1).trim();
            if (desc.find()) AsyGlobalInfo.respDesc = desc.group(1).trim();
            return false;
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed input; that is caught
            // below and also gives false.
            AsyGlobalInfo.netResult = new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
            return true;
        } catch (IllegalArgumentException e) {
            LogUtils.i("报文解码失败：" + e.getMessage());
            return false;
        }
    }

    /**
     * 新建一个发往支付服务器的请求任务
     */
    public static HttpTask getHttpTask(String url, String body) {
        return new HttpTask(new TaskCallback() {
            @Override
            public void onTaskStart(CallableTask<?> task) {
                LogUtils.i("HttpTask start " + url);
            }

            @Override
            public void onTaskResult(CallableTask<?> task, Object result) {
                LogUtils.i("HttpTask done " + url);
            }

            @Override
            public void onTaskError(CallableTask<?> task, boolean enabled, boolean cancelled, Throwable e) {
                LogUtils.i("HttpTask error " + url + " " + e);
                // Clearing the shared reference on error means later code sees no task in
                // progress.
                AsyGlobalInfo.currentHttpTask = null;
            }
        }, url, body);
    }

    public static void showDialogSafety(Activity activity, Dialog dialog) {
        // Does nothing if the activity is finishing or the dialog is already up, so no dialog is
        // attached to a closing activity and repeated calls never stack.
        if (activity != null && dialog != null && !activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void closeDialogSafety(Activity activity, Dialog dialog) {
        // A null dialog or one already dismissed is ignored.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static boolean isEmpty(String s) {
        // Does not trim, so " " counts as non-empty here, unlike StringUtil.isEmpty.
        return s == null || s.length() == 0;
    }

    public static String getMD5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // %02x on a byte pads to two lowercase digits and prints negative bytes as unsigned:
            // 10 gives "0a" and -1 gives "ff", so a 16-byte digest becomes 32 characters.
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            // Any failure, such as a null input, returns "" instead of throwing.
            return "";
        }
    }

    /**
     * 保存服务器下发的新配置文件
     */
    public static void updateConfigFileNew(Context context, String configFile) {
        // Overwrites the single "configFile" key in the private "mobilepayment" preferences;
        // apply() saves in the background and does not report errors.
        context.getSharedPreferences("mobilepayment", Context.MODE_PRIVATE)
                .edit().putString("configFile", configFile).apply();
    }
}
