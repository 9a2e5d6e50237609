/*
 * Downloads one URL to a file with a shared OkHttp client and reports back through
 * OnDownloadListener. download builds the request and enqueues it. The callback then streams the
 * body into saveDir/fileName, calling onDownloading with a percentage, and finally calls one of
 * onDownloadSuccess or onDownloadFailed. Listener calls come from OkHttp's callback thread, or
 * from the caller's thread when the URL cannot be parsed, so UI work must be posted to the main
 * thread.
 */
package com.dorsavik.minisdk;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载文件到指定目录（OkHttp），回调进度、成功与失败（在下载线程中回调）
 */
public class DownloadUtil {
    private static final DownloadUtil INSTANCE = new DownloadUtil();
    /**
     * One client serves every download, so connections and the dispatcher's threads are reused
     * across calls.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static DownloadUtil get() {
        return INSTANCE;
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

    public void download(Context context, String url, String saveDir, String fileName, OnDownloadListener listener) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed URL. Catching it
            // reports the failure on the calling thread and returns before any request is made.
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            listener.onDownloadFailed(e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, java.io.IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx code or a missing body fails with the status code, e.g. "HTTP 404".
                // The response is closed here because the finally below is never reached on this
                // path.
                if (!response.isSuccessful() || body == null) {
                    listener.onDownloadFailed(new java.io.IOException("HTTP " + response.code()));
                    response.close();
                    return;
                }
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                // contentLength is -1 when the server sends no length, and then no progress is
                // reported at all. Example: with total 200000 and sum 8192, the long math gives
                // 8192*100/200000 = 4.
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long sum = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        sum += len;
                        if (total > 0) {
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                    out.flush();
                } catch (Exception e) {
                    // The partly written file is removed, so a failed copy leaves nothing at the
                    // target path.
                    file.delete();
                    listener.onDownloadFailed(e);
                    return;
                } finally {
                    response.close();
                }
                listener.onDownloadSuccess(file);
            }
        });
    }
}
