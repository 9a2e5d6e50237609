// Stand-in for DCloud uniMP SDK (not served): process-name helper used by MiniManager.
package io.dcloud.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public class RuningAcitvityUtil {
    /**
     * Name of the current process (the package name for the main process).
     */
    public static String getAppName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = android.app.Application.getProcessName();
            if (name != null) {
                return name;
            }
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
