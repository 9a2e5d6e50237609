// Stand-in for ToastUtils (com.github.getActivity:ToastUtils, not served): shows a short system
// Toast on the main thread; it counts as initialised as soon as an Application is running.
package com.hjq.toast;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static boolean isInit() {
        return application() != null;
    }

    public static void show(CharSequence text) {
        Application app = application();
        if (app == null || text == null || text.length() == 0) {
            return;
        }
        Runnable show = () -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    @SuppressLint("PrivateApi")
    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
