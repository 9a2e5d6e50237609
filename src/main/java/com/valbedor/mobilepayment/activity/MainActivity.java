/*
 * Reads the server address, device identifiers and the encoded order into global fields, then
 * starts PluginLegalityTask, handing it handler. Message code 4 leads to the wallet path in
 * payByHuawei, and any other code ends with result 9808. The wallet path and a return from
 * REQUEST_PAY both end in PayQueryTask, and back press ends with result 1018.
 */
package com.valbedor.mobilepayment.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Base64;
import android.widget.FrameLayout;

import com.valbedor.mobilepayment.HwOpenPayTask;
import com.valbedor.mobilepayment.PayCallback;
import com.valbedor.mobilepayment.PayQueryTask;
import com.valbedor.mobilepayment.PluginLegalityTask;
import com.valbedor.mobilepayment.global.AsyGlobalInfo;
import com.valbedor.mobilepayment.global.CPGlobalInfo;
import com.valbedor.mobilepayment.utils.LogUtils;
import com.valbedor.mobilepayment.utils.StringUtil;
import com.valbedor.mobilepayment.utils.Utils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 插件入口：intent 带 orderInfo（商户后台签好的订单信息）与 mode。
 * 插件合法性校验 → 下单 → 网页支付（WebViewActivity）或华为支付 → 查询支付结果；
 * 结果经 Utils.returnResultInfo 留给调用方，页面关闭
 */
public class MainActivity extends Activity {

    private static final int REQUEST_PAY = 100;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is cast to String (tn) and only logged; the branch depends on msg.what
            // alone.
            String tn = (String) msg.obj;
            LogUtils.i("原生支付 what=" + msg.what + " tn=" + tn);
            if (msg.what == 4) {
                payByHuawei();
            } else {
                // 其他厂商/银联支付控件不在本机
                Utils.returnResultInfo(MainActivity.this, "9808", "未安装支付控件，请选择其他支付方式", "");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty FrameLayout is the whole layout; nothing is drawn while the tasks run.
        setContentView(new FrameLayout(this));

        String url = metaValue("VALBEDOR_PAY_URL");
        if (!StringUtil.isEmpty(url)) {
            // A trailing slash is dropped so appended paths such as /payPage do not double it: a
            // value ending in /pay/ becomes /pay. Without the meta-data the built-in default
            // stays.
            AsyGlobalInfo.httpURL = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        }
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes an empty string, and deviceId reuses the same value.
        CPGlobalInfo.terminalPhysicalNo = androidId == null ? "" : androidId;
        CPGlobalInfo.deviceId = CPGlobalInfo.terminalPhysicalNo;
        // The current time in milliseconds serves as this run's serial number.
        CPGlobalInfo.pluginSerialNo = String.valueOf(System.currentTimeMillis());

        CPGlobalInfo.orderInfo = getIntent().getStringExtra("orderInfo");
        LogUtils.i("mode=[" + getIntent().getStringExtra("mode") + "] orderInfo=[" + CPGlobalInfo.orderInfo + "]");
        // readOrderInfo only logs a failure, so the legality task starts even when orderInfo was
        // missing or unreadable.
        readOrderInfo(CPGlobalInfo.orderInfo);

        new PluginLegalityTask(this, handler).execute();
    }

    /**
     * orderInfo 为 Base64 的 JSON：merId、merOrderNo、tranDate，可带 tranType、payMode
     */
    private void readOrderInfo(String orderInfo) {
        try {
            // A null or non-Base64 orderInfo throws here and is caught below. optString gives an
            // empty string for a missing key, so an absent tranType leaves isGivenTranType false.
            JSONObject json = new JSONObject(new String(Base64.decode(orderInfo, Base64.DEFAULT), StandardCharsets.UTF_8));
            CPGlobalInfo.merchantId = json.optString("merId");
            CPGlobalInfo.merOrderNo = json.optString("merOrderNo");
            CPGlobalInfo.tranDate = json.optString("tranDate");
            CPGlobalInfo.tranType = json.optString("tranType");
            CPGlobalInfo.payMode = json.optString("payMode");
            CPGlobalInfo.isGivenTranType = !StringUtil.isEmpty(CPGlobalInfo.tranType);
        } catch (Exception e) {
            LogUtils.i("orderInfo 无法读取：" + e.getMessage());
        }
    }

    private String metaValue(String key) {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString returns null when the value is not a string, so a numeric meta-data
            // value counts as missing here, unlike in LUtils.getMetaValue.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 华为支付：确认华为钱包的银联在线支付可用后，由钱包完成支付，再查询结果
     */
    private void payByHuawei() {
        new HwOpenPayTask(this).getUnionOnlinePayStatus(new PayCallback() {
            @Override
            public void onError(String code, String message) {
                // These callbacks arrive later on the main thread, and are dropped once the
                // activity is finishing.
                if (!isFinishing()) Utils.returnResultInfo(MainActivity.this, code, message, "");
            }

            @Override
            public void onResult(Bundle bundle) {
                if (!isFinishing()) new PayQueryTask(MainActivity.this).execute();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel from WebViewActivity, leads to the same server
        // query.
        if (requestCode == REQUEST_PAY) {
            // 网页支付结束（完成或返回），向服务器查询结果
            new PayQueryTask(this).execute();
        }
    }

    @Override
    public void onBackPressed() {
        // Default back handling is replaced by reporting code 1018 through Utils.returnResultInfo.
        Utils.returnResultInfo(this, "1018", "您已取消支付", "");
    }
}
