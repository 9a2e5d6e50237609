package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the QQ open SDK (not served): the SDK's entry point, sign-in only. QQ is a separate
 * app and sign-in a service, so this stand-in plays QQ's side: it counts QQ as installed only when
 * the package manager knows "com.tencent.mobileqq", and then answers a sign-in on the main thread,
 * as QQ would, with the {@link #openId} of the account signed in on the device and a new
 * access_token. By default the user cancels; a test sets {@link #userAgrees} to have the user agree.
 */
public class Tencent {

    /** Whether the simulated QQ user agrees to sign in; false = the user cancels. */
    public static volatile boolean userAgrees = false;

    /** The QQ account signed in on the device (its openid for this app). */
    public static volatile String openId = "standin_qq_openid";

    /** The access_token handed out last, null before any sign-in was agreed to. */
    public static volatile String accessToken;

    static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /**
     * The app id and context are ignored here, whereas the QQ SDK ties the instance to the app id.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Asks QQ to sign the user in; returns -1 when QQ is not installed, else 0. */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (activity == null || !isQQInstalled(activity)) {
            return -1;
        }
        // QQ sends its reply back through the calling Activity's result, which the app passes to
        // Tencent.onActivityResultData; this stub calls the listener itself, so that result
        // handling is never reached.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!userAgrees) {
                listener.onCancel();
                return;
            }
            accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            JSONObject reply = new JSONObject();
            try {
                reply.put("ret", 0);
                reply.put("openid", openId);
                reply.put("access_token", accessToken);
                reply.put("expires_in", 7776000);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onComplete(reply);
        });
        return 0;
    }
}
