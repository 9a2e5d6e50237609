/*
 * Places a mobile-payment order and acts on the reply. The constructor builds the MPOrder.Req XML
 * from CPGlobalInfo and encodes it. doInBackground sends it either through an HttpTask polled via
 * AsyGlobalInfo or through a blocking HttpClient.post, then decodes and parses the reply into a
 * CodeData plus the static upOrderData. onPostExecute closes the loading dialog that onPreExecute
 * showed and turns the response code into a Handler message, a WebViewActivity launch or an error
 * result.
 */
package com.valbedor.mobilepayment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.valbedor.mobilepayment.activity.WebViewActivity;
import com.valbedor.mobilepayment.global.AsyGlobalInfo;
import com.valbedor.mobilepayment.global.CPGlobalInfo;
import com.valbedor.mobilepayment.utils.LogUtils;
import com.valbedor.mobilepayment.utils.StringUtil;
import com.valbedor.mobilepayment.utils.Utils;
import com.valbedor.mobilepayment.utils.XMLData;
import com.valbedor.mobilepayment.utils.XMLData.CodeData;
import com.valbedor.mobilepayment.utils.XMLData.UPOrderData;
import com.valbedor.mobilepayment.utils.XMLParser;
import com.valbedor.mobilepayment.widget.LoadingDialog;

import java.io.IOException;
import java.io.StringReader;

/**
 * 移动支付下单任务
 */
public class MpOrderTask extends AsyncTask<Integer, Integer, CodeData> {

    Activity activity;
    Handler handler;
    Dialog loadingDialog;
    String requestXml = "";
    /**
     * Static and filled by doInBackground; onPostExecute reads it only for respCode 0000.
     */
    public static UPOrderData upOrderData;
    /**
     * Only 0 puts payMode into the request; any value other than 1 makes onPostExecute use
     * CPGlobalInfo's payMode and tranType instead of the server's.
     */
    private int signFlag;

    public MpOrderTask(Activity activity, Handler handler, int signFlag) {
        this.activity = activity;
        this.handler = handler;
        this.signFlag = signFlag;
        // Created here, shown in onPreExecute and closed in onPostExecute.
        loadingDialog = LoadingDialog.createLoadingDialog(activity, "正在加载中");
        if(signFlag==0) {
            requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"MPOrder.Req\" " +
                    "version=\"20161209\" pluginVersion=\""
                    + CPGlobalInfo.configVersion + "\" terminalModel=\"" + CPGlobalInfo.terminalModel
                    + "\" terminalOs=\"" + CPGlobalInfo.terminalOs + "\" pluginSerialNo=\""
                    + CPGlobalInfo.pluginSerialNo + "\" terminalPhysicalNo=\"" + CPGlobalInfo.terminalPhysicalNo
                    + "\"><osVersion>20161209</osVersion><orderInfo>" + CPGlobalInfo.orderInfo + "</orderInfo>"
                    + "<payMode>"+CPGlobalInfo.payMode+"</payMode><signFlag>" + signFlag + "</signFlag>" + "<deviceId>" + CPGlobalInfo.deviceId + "</deviceId>"
                    + "</CpPay>";
        } else {
            // Same request as above without the payMode element.
            requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"MPOrder.Req\" " +
                    "version=\"20161209\" pluginVersion=\""
                    + CPGlobalInfo.configVersion + "\" terminalModel=\"" + CPGlobalInfo.terminalModel
                    + "\" terminalOs=\"" + CPGlobalInfo.terminalOs + "\" pluginSerialNo=\""
                    + CPGlobalInfo.pluginSerialNo + "\" terminalPhysicalNo=\"" + CPGlobalInfo.terminalPhysicalNo
                    + "\"><osVersion>20161209</osVersion><orderInfo>" + CPGlobalInfo.orderInfo + "</orderInfo>"
                    + "<signFlag>" + signFlag + "</signFlag>" + "<deviceId>" + CPGlobalInfo.deviceId + "</deviceId>"
                    + "</CpPay>";
        }
        try {
            LogUtils.i("MPorder请求内容reqContent=[" + requestXml + "]");
            // If encoding throws, requestXml keeps the plain XML and is sent as is; newlines are
            // removed from the encoded form.
            requestXml = Utils.encodeNew(requestXml).replaceAll("\\n", "");
            LogUtils.i("MPorder加密后的请求内容reqContent=[" + requestXml + "]");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostExecute(CodeData result) {
        // Cleared so the next order's polling loop does not see this reply.
        AsyGlobalInfo.netResult = null;
        Utils.closeDialogSafety(activity, loadingDialog);
        // Null stands for no reply, a polling timeout or a parse failure in doInBackground, all
        // reported as 9801; nothing is shown if the activity is finishing.
        if (result == null) {
            if (!activity.isFinishing()) {
                Utils.returnResultInfo(activity, "9801", "网络链接超时", "");
            }
        } else {
            if (result.getRespCode() != null && !result.getRespCode().equals("")) {
                if (result.getRespCode().equals("0000")) {
                    String payMode = upOrderData.getPayMode();
                    String tn = upOrderData.getTN();
                    String tranType = upOrderData.getTranType();
                    String channelOrderInfo = upOrderData.getChannelOrderInfo();

                    Message msg = handler.obtainMessage();
                    // The order number is tn when present, otherwise the channel's order info.
                    msg.obj = !StringUtil.isEmpty(tn)?tn:channelOrderInfo;
                    if (signFlag != 1) {
                        payMode = CPGlobalInfo.payMode;
                        tranType = CPGlobalInfo.tranType;
                    }
                    // 调用WebViewActivity进行支付
                    if (!Utils.isEmpty(tranType)) {
                        // When tranType is empty nothing happens. For 0005 or 0009 the payment
                        // goes to the Handler, and msg.what picks the channel. obtainMessage
                        // leaves what at 0, so a payMode not listed is sent with the same code as
                        // MUP. An empty payMode sends nothing.
                        if ("0005".equals(tranType) || "0009".equals(tranType)) {
                            if (!Utils.isEmpty(payMode)) {
                                if ("MUP".equals(payMode)) {
                                    msg.what = 0;
                                } else if ("SXP".equals(payMode)) {
                                    msg.what = 2;
                                } else if ("HWP".equals(payMode)) {
                                    msg.what = 4;
                                } else if ("ZXP".equals(payMode)) {
                                    msg.what = 21;
                                } else if ("XMP".equals(payMode)) {
                                    msg.what = 25;
                                } else if ("MZP".equals(payMode)) {
                                    msg.what = 27;
                                } else if ("LSP".equals(payMode)) {
                                    msg.what = 30;
                                } else if ("CZP".equals(payMode)) {
                                    msg.what = 32;
                                } else if ("VVP".equals(payMode)) {
                                    msg.what = 33;
                                } else if ("OPP".equals(payMode)) {
                                    msg.what = 29;
                                } else if ("PBI".equals(payMode)) {
                                    msg.what = 36;
                                }
                                handler.sendMessage(msg);
                            }
                        } else {
                            // Any other tranType opens the web payment page; request code 100
                            // marks its result in the activity.
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("tn", tn);
                            intent.putExtra("tranType", tranType);
                            intent.putExtra("payMode", payMode);
                            activity.startActivityForResult(intent, 100);
                        }
                    }
                } else if(result.getRespCode().equals("2000")) {
                    // 2000 opens the web page with no tn and empty tranType and payMode.
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("tranType", "");
                    intent.putExtra("payMode", "");
                    activity.startActivityForResult(intent, 100);
                } else {
                    Utils.returnResultInfo(activity, result.getRespCode(),  "订单验证失败，" + result.getRespDesc(), "");
                }
            } else if (AsyGlobalInfo.respCode != null && !AsyGlobalInfo.respCode.equals("")) {
                if (!activity.isFinishing()) {
                    Utils.returnResultInfo(activity, AsyGlobalInfo.respCode, AsyGlobalInfo.respDesc, "");
                }
            } else if (!activity.isFinishing()) {
                Utils.returnResultInfo(activity, "9807", "下单失败", "");
            }
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        Utils.showDialogSafety(activity, loadingDialog);
    }

    @Override
    public CodeData doInBackground(Integer... params) {
        // 自己打的jar包
        if (CPGlobalInfo.isBuildJar) {
            // 创建新线程执行请求
            HttpTask httpTask = Utils.getHttpTask(AsyGlobalInfo.httpURL + "/payServer", requestXml);

            // A new executor serves each order. currentHttpTask is set before execute so the loop
            // below does not read its null as a failure.
            AsyGlobalInfo.taskExecutor = new TaskExecutor(activity);
            AsyGlobalInfo.currentHttpTask = httpTask;
            AsyGlobalInfo.taskExecutor.execute(httpTask);

            int count = 0;
            // Polls every 300 ms. A set netResult means success, and a cleared currentHttpTask
            // means HttpTask saw an empty reply or an exception. The loop breaks once count
            // reaches 301, after 301 sleeps of 300 ms (about 90.3 s), with netResult still null.
            while (AsyGlobalInfo.netResult == null) {
                if (AsyGlobalInfo.currentHttpTask == null) {
                    AsyGlobalInfo.currentHttpTask = null;
                    return null;
                }

                // 循环90s判断参数值是否已经设置完成
                int countTime = 300;
                if (count > countTime) {
                    break;
                }
                // Sleep 300 mseconds间隔
                int timeSleep = 300;
                try {
                    count++;
                    // An interrupt only cuts one sleep short; polling continues.
                    Thread.sleep(timeSleep);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }// end while
        } else {
            try {
                // Blocking path; an IOException leaves netResult null, which is reported as a
                // timeout.
                AsyGlobalInfo.netResult = HttpClient.post(AsyGlobalInfo.httpURL + "/payServer", requestXml);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Covers both the polling timeout and a failed direct post.
        if (AsyGlobalInfo.netResult == null) {
            return null;
        }

        LogUtils.i("MUPorder返回结果netResult=[" + AsyGlobalInfo.netResult + "]");
        // A fresh CodeData rather than null is returned, so onPostExecute takes the respCode
        // branches instead of the 9801 timeout.
        if (Utils.decodeNew(AsyGlobalInfo.netResult) == false) {
            AsyGlobalInfo.netResult = null;
            LogUtils.i("AsyGlobalInfo.respDesc = [" + AsyGlobalInfo.respDesc + "]");
            return new XMLData().new CodeData();
        }
        LogUtils.i("解析后=[" + AsyGlobalInfo.netResult + "]");
        // 创建XmlParser解析xml数据
        XMLParser parser = new XMLParser();

        try {
            // The parser reads AsyGlobalInfo.netResult as decodeNew left it and fills both
            // upOrderData and the returned CodeData.
            parser.setParserTag(2);
            parser.parser(new StringReader(AsyGlobalInfo.netResult));
            upOrderData = parser.getUpOrderData();
        } catch (Exception e) {
            e.printStackTrace();
            // A parse error yields null and is reported as 9801.
            return null;
        }
        return parser.getCodeData();
    }
}
