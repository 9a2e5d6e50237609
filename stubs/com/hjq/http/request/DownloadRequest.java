// Stand-in for EasyHttp's request.DownloadRequest (com.github.getActivity:EasyHttp, not served): downloads a url into a file, reporting progress on the main thread.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.exception.HttpException;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadRequest extends HttpRequest<DownloadRequest> {
    private HttpMethod method = HttpMethod.GET;
    private File file;
    private String url;
    private OnDownloadListener listener;

    public DownloadRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public DownloadRequest method(HttpMethod method) {
        this.method = method;
        return this;
    }

    public DownloadRequest file(File file) {
        this.file = file;
        return this;
    }

    public DownloadRequest url(String url) {
        this.url = url;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * This stub always downloads afresh and has no md5 check, so onDownloadSuccess always gets
     * cache false. EasyHttp can instead skip a file that already matches its md5 and report it as
     * cached.
     */
    public void start() {
        post(() -> {
            if (listener != null) {
                listener.onDownloadStart(file);
            }
        });
        Call call;
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if (method == HttpMethod.POST) {
                builder.post(RequestBody.create(null, new byte[0]));
            }
            call = getClient().newCall(builder.build());
        } catch (Exception e) {
            failed(e);
            return;
        }
        log("DOWNLOAD " + url + " -> " + file);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                failed(e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    save(response);
                } catch (Exception e) {
                    failed(e);
                    return;
                } finally {
                    response.close();
                }
                post(() -> {
                    if (listener != null) {
                        listener.onDownloadSuccess(file, false);
                        listener.onDownloadEnd(file);
                    }
                });
            }
        });
    }

    private void save(Response response) throws IOException, HttpException {
        if (!response.isSuccessful()) {
            throw new HttpException("HTTP " + response.code() + " " + response.message());
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new HttpException("empty response body");
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        long total = body.contentLength();
        long done = 0;
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                final long downloaded = done;
                post(() -> {
                    if (listener != null) {
                        listener.onDownloadByteChange(file, downloaded, total);
                    }
                });
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                if (progress != lastProgress) {
                    lastProgress = progress;
                    post(() -> {
                        if (listener != null) {
                            listener.onDownloadProgressChange(file, progress);
                        }
                    });
                }
            }
        }
    }

    private void failed(Throwable throwable) {
        Throwable error = fail(throwable);
        post(() -> {
            if (listener != null) {
                listener.onDownloadFail(file, error);
                listener.onDownloadEnd(file);
            }
        });
    }
}
