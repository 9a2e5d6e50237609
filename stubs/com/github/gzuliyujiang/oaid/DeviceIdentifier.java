// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served): keeps the Application
// the ids are read from.
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public final class DeviceIdentifier {
    static Application application;

    private DeviceIdentifier() {
    }

    public static void register(Application app) {
        application = app;
    }
}
