/*
 * Replaces WXAPIFactory so that every createWXAPI overload returns a dynamic proxy implementing
 * IWXAPI. The proxy records app ids and sent requests in static lists shared by all instances. For
 * a PayReq it posts a PayResp back through the app's WXPayEntryActivity, and the same proxy's
 * handleIntent then turns that intent into onResp. Nothing here resets the lists, so tests clear
 * them themselves.
 */
package com.talrera.compose.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for the WeChat app: the served SDK's WXAPIFactory hands out an IWXAPI that says
 * WeChat is installed and recent, and records every request the app sends to it (the real SDK
 * checks the WeChat app's signing certificate, which no Robolectric package can carry). A pay request
 * is answered as WeChat does, through the app's declared .wxapi.WXPayEntryActivity: the user
 * cancels unless a test sets {@link #pays}.
 * Use with @Config(shadows = WeChatApp.class, instrumentedPackages = "com.tencent.mm.opensdk.openapi").
 */
@Implements(WXAPIFactory.class)
public class WeChatApp {
    /**
     * Holds every request passed to sendReq, in send order, from every proxy.
     */
    public static final List<BaseReq> sent = new CopyOnWriteArrayList<>();
    /**
     * Holds the appId argument of each registerApp call.
     */
    public static final List<String> registered = new CopyOnWriteArrayList<>();
    /** Whether the user pays a pay request in WeChat (false: cancels); a test's own call sets it. */
    public static volatile boolean pays = false;

    @Implementation
    protected static IWXAPI createWXAPI(Context context, String appId) {
        return api();
    }

    @Implementation
    protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return api();
    }

    @Implementation
    protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature, int launchMode) {
        return api();
    }

    /**
     * Builds a fresh proxy on each call. State lives only in the static fields, so all instances
     * see the same records.
     */
    private static IWXAPI api() {
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "isWXAppInstalled":
                    return true;
                case "getWXAppSupportAPI":
                    return 0x28000000;
                case "registerApp":
                    registered.add(String.valueOf(a[0]));
                    return true;
                case "sendReq":
                    sent.add((BaseReq) a[0]);
                    // Pay requests get an answer, while every other request is only recorded.
                    if (a[0] instanceof PayReq) answer((PayReq) a[0]);
                    return true;
                case "handleIntent":
                    Bundle b = ((Intent) a[0]).getExtras();
                    // Handles only pay results. An intent without extras, or with another command
                    // type, returns false and reaches no handler.
                    if (b == null || b.getInt("_wxapi_command_type") != ConstantsAPI.COMMAND_PAY_BY_WX) return false;
                    ((IWXAPIEventHandler) a[1]).onResp(new PayResp(b));
                    return true;
                case "hashCode":
                    // Identity hash and reference equality avoid calling methods on the proxy
                    // itself, which would route back into this handler.
                    return System.identityHashCode(p);
                case "equals":
                    return p == a[0];
                case "toString":
                    return "WeChatApp";
                default:
                    // Boolean and int methods get false or 0, because a proxy returning null for a
                    // primitive return type throws on unboxing. Other methods answer null.
                    Class<?> r = m.getReturnType();
                    return r == boolean.class ? false : r == int.class ? 0 : null;
            }
        });
    }

    /** WeChat hands the pay result to the app's WXPayEntryActivity, if the app declares one. */
    @SuppressWarnings("unchecked")
    private static void answer(PayReq req) {
        Context app = RuntimeEnvironment.getApplication();
        // Copies the request's prepayId so the app can match the answer, and reads pays at send
        // time to set errCode.
        PayResp resp = new PayResp();
        resp.prepayId = req.prepayId;
        resp.errCode = pays ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle b = new Bundle();
        resp.toBundle(b);
        // Targets the entry activity by class name; for package com.example this is
        // com.example.wxapi.WXPayEntryActivity.
        Intent intent = new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXPayEntryActivity").putExtras(b);
        // An app that declares no such activity gets no answer at all.
        if (app.getPackageManager().resolveActivity(intent, 0) == null) return;
        // Posted rather than built immediately, so sendReq returns before the entry activity runs.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
