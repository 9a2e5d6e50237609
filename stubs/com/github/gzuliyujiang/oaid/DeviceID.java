// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served): a plain device id
// provider; the OAID is derived from Settings.Secure.ANDROID_ID and delivered on the main thread,
// or an error when the device has no ANDROID_ID.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class DeviceID {
    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        Context ctx = context != null ? context : DeviceIdentifier.application;
        new Handler(Looper.getMainLooper()).post(() -> {
            String androidId = ctx == null ? null
                    : Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId == null || androidId.isEmpty()) {
                getter.onOAIDGetError(new IllegalStateException("OAID unavailable: no ANDROID_ID"));
            } else {
                getter.onOAIDGetComplete(UUID.nameUUIDFromBytes(("oaid:" + androidId)
                        .getBytes(StandardCharsets.UTF_8)).toString());
            }
        });
    }
}
