package com.kwai.auth;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Kuaishou open SDK (not served): sign-in only. Kuaishou is a separate app and
 * sign-in a service, so this stand-in plays Kuaishou's side: it counts Kuaishou as installed only
 * when the package manager knows "com.smile.gifmaker", and then answers a sign-in on the main
 * thread, as Kuaishou would, with an authorization code (to be exchanged at the Kuaishou open API
 * for the user's token). By default the user cancels; a test sets {@link #userAgrees} (and
 * optionally {@link #authCode}) to have the user agree.
 */
public class KwaiAuthAPI {

    /** Whether the simulated Kuaishou user agrees to sign in; false = the user cancels. */
    public static volatile boolean userAgrees = false;

    /** The authorization code handed back when the user agrees. */
    public static volatile String authCode = "standin_ks_code";

    static final String KUAISHOU_PACKAGE = "com.smile.gifmaker";

    private static final KwaiAuthAPI INSTANCE = new KwaiAuthAPI();

    public static KwaiAuthAPI getInstance() {
        return INSTANCE;
    }

    /** Asks Kuaishou to sign the user in; false when Kuaishou is not installed. */
    public boolean sendRequest(Activity activity, ILoginListener listener) {
        try {
            activity.getPackageManager().getPackageInfo(KUAISHOU_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (userAgrees) {
                listener.onSuccess(authCode);
            } else {
                listener.onCancel();
            }
        });
        return true;
    }
}
