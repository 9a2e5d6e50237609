package com.talrera.compose.share;

import android.content.Context;
import android.content.Intent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for the WeChat app: the served SDK's WXAPIFactory hands out an IWXAPI that says
 * WeChat is installed and recent, and records every request the app sends to it (the real SDK
 * checks the WeChat app's signing certificate, which no Robolectric package can carry).
 * Use with @Config(shadows = WeChatApp.class, instrumentedPackages = "com.tencent.mm.opensdk.openapi").
 */
@Implements(WXAPIFactory.class)
public class WeChatApp {
    public static final List<BaseReq> sent = new CopyOnWriteArrayList<>();
    public static final List<String> registered = new CopyOnWriteArrayList<>();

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
                    return true;
                case "handleIntent":
                    return false;
                case "hashCode":
                    return System.identityHashCode(p);
                case "equals":
                    return p == a[0];
                case "toString":
                    return "WeChatApp";
                default:
                    Class<?> r = m.getReturnType();
                    return r == boolean.class ? false : r == int.class ? 0 : null;
            }
        });
    }
}
