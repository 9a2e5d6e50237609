// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served): a plain device id provider. The
// certificate is the SDK's licence: no certificate is issued here, so the check always refuses
// (InitCert false, InitSdk 1008616 "certificate not initialised or invalid") and the app takes its
// own fallback; the ids it would give are derived from Settings.Secure.ANDROID_ID.
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class MdidSdkHelper {
    public static final int INIT_INFO_RESULT_OK = 1008610;
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
    public static final int INIT_ERROR_CERT_ERROR = 1008616;

    private static boolean certOk;
    private static long globalTimeout = 5000L;

    private MdidSdkHelper() {
    }

    /**
     * The cert argument is never read here, unlike the public SDK, which validates the certificate
     * it is passed.
     */
    public static boolean InitCert(Context context, String cert) {
        certOk = false;
        return certOk;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
        globalTimeout = timeoutMillis;
    }

    public static int InitSdk(Context context, boolean isSupportEnabled, IIdentifierListener listener) {
        if (!certOk) {
            return INIT_ERROR_CERT_ERROR;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.isEmpty()) {
            return INIT_ERROR_DEVICE_NOSUPPORT;
        }
        String oaid = UUID.nameUUIDFromBytes(("oaid:" + androidId).getBytes(StandardCharsets.UTF_8)).toString();
        String vaid = UUID.nameUUIDFromBytes(("vaid:" + androidId + context.getPackageName())
                .getBytes(StandardCharsets.UTF_8)).toString();
        String aaid = UUID.nameUUIDFromBytes(("aaid:" + androidId + context.getPackageName())
                .getBytes(StandardCharsets.UTF_8)).toString();
        // The real SDK answers on its own thread after InitSdk returns.
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onSupport(new IdSupplierImpl(isSupportEnabled, oaid, vaid, aaid)));
        }
        return INIT_INFO_RESULT_OK;
    }
}
