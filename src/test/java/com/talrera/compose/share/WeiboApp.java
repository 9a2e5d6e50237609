/*
 * Replaces WBAPIFactory.createWBAPI with a proxy that reports Weibo as installed and able to share
 * multiple images. It records each registration and shared message in static lists, which tests
 * clear themselves.
 */
package com.talrera.compose.share;

import android.content.Context;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for the Weibo app behind the served SDK's WBAPIFactory: the real IWBAPI loads an
 * Android-only native library (libsharewind.so) in registerApp, which a JVM host cannot load.
 * This one records the app key registered and every message shared.
 * Use with @Config(shadows = WeiboApp.class, instrumentedPackages = "com.sina.weibo.sdk.openapi.WBAPIFactory").
 */
@Implements(WBAPIFactory.class)
public class WeiboApp {
    public static final List<AuthInfo> registered = new CopyOnWriteArrayList<>();
    public static final List<WeiboMultiMessage> shared = new CopyOnWriteArrayList<>();

    @Implementation
    protected static IWBAPI createWBAPI(Context context) {
        return (IWBAPI) Proxy.newProxyInstance(IWBAPI.class.getClassLoader(), new Class<?>[]{IWBAPI.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "registerApp":
                    // The AuthInfo is registerApp's second argument, and ShareTest reads the app
                    // key from it.
                    registered.add((AuthInfo) a[1]);
                    return null;
                case "shareMessage":
                    // The message is shareMessage's second argument.
                    shared.add((WeiboMultiMessage) a[1]);
                    return null;
                case "isWBAppInstalled":
                case "isWBAppSupportMultipleImage":
                    return true;
                case "hashCode":
                    // Uses identity-based answers so these calls never re-enter the handler.
                    return System.identityHashCode(p);
                case "equals":
                    return p == a[0];
                case "toString":
                    return "WeiboApp";
                default:
                    // Every other method, void ones included, returns null.
                    return null;
            }
        });
    }
}
