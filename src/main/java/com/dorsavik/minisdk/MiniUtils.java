/*
 * Tracks whether the mini-program package is ready and offers small helpers: a polling readiness
 * check, a device id lookup and a file MD5. checkMiniLoad reads the shared volatile flag
 * isLoadSuccess. When the package is not ready, it asks MiniManager to start the download again
 * and then polls the flag.
 */
package com.dorsavik.minisdk;

import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 小程序包的加载状态与辅助方法
 */
public class MiniUtils {

    /**
     * wgt 包已下载并释放（可以打开小程序）
     */
    public static volatile boolean isLoadSuccess = false;

    public interface LoadListener {
        void onResult(boolean isLoad);
    }

    /**
     * 包已就绪时立即回调 true；否则开始下载，等最多 3 秒后回调当时的状态
     */
    public static void checkMiniLoad(LoadListener listener) {
        if (isLoadSuccess) {
            listener.onResult(true);
            return;
        }
        MiniManager.getInstance().clearRetryDownload();
        MiniManager.getInstance().downloadRemoteUni(true);
        Handler handler = new Handler(Looper.getMainLooper());
        long start = System.currentTimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Polling runs every 200 ms on the main looper. The listener fires once, on the
                // main thread: as soon as the flag turns true, or after 3000 ms with whatever the
                // flag holds then. Example: if the package becomes ready at 900 ms, the poll at
                // about 1000 ms reports true.
                if (isLoadSuccess || System.currentTimeMillis() - start >= 3000) {
                    listener.onResult(isLoadSuccess);
                } else {
                    handler.postDelayed(this, 200);
                }
            }
        });
    }

    /**
     * 没有传入设备标识时用 ANDROID_ID
     */
    public static String getIMEI() {
        try {
            // The Application is fetched through ActivityThread.currentApplication by reflection,
            // so no Context argument is needed. Any failure, including a null app, lands in the
            // catch and returns an empty string.
            android.app.Application app = (android.app.Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            String id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
            return TextUtils.isEmpty(id) ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 文件的 MD5（32 位小写十六进制），读取失败为 null
     */
    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two lowercase hex digits, high nibble first, so 16 digest
                // bytes give 32 characters. The & 0xF masks drop the sign extension of negative
                // bytes.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
