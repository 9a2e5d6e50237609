/*
 * Sends every request to the bug tracker over one shared OkHttp client and hands results back on
 * the main thread. getZentaosid must run first: it reads the session cookie from the reply and
 * stores it in ChandaoBugManager.mAppInfo. login, uploadImage and createBug then go through
 * post(), which sends that id as a Cookie header. Transport errors, a missing cookie or a non-2xx
 * status all become onFailure.
 */
package com.talrera.chandaobug.net;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.talrera.chandaobug.floats.ChandaoBugManager;
import com.talrera.chandaobug.utils.Const;
import com.talrera.chandaobug.utils.LogUtitls;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 禅道（Zentao）的请求：取 zentaosid、登录、上传截图、提 bug。
 * 禅道地址取 manifest meta-data ZENTAO_URL，会话放在 Cookie zentaosid 里
 */
public class BaseOkhttp {

    private static final String DEFAULT_HOST = "https://zentao.service.example/";

    /**
     * Volatile so the double-checked lock in getInstance never hands out a half-built object.
     */
    private static volatile BaseOkhttp instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Every callback is posted here, so callers may touch views directly.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static BaseOkhttp getInstance() {
        if (instance == null) {
            synchronized (BaseOkhttp.class) {
                if (instance == null) {
                    instance = new BaseOkhttp();
                }
            }
        }
        return instance;
    }

    private String host() {
        String url = null;
        try {
            ApplicationInfo info = ChandaoBugManager.mApp.getPackageManager()
                    .getApplicationInfo(ChandaoBugManager.mApp.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                url = info.metaData.getString("ZENTAO_URL");
            }
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        if (TextUtils.isEmpty(url)) {
            url = DEFAULT_HOST;
        }
        // Adds a slash only when it is missing: "base" becomes "base/" and "base/" is kept, so the
        // paths joined to it start without one.
        return url.endsWith("/") ? url : url + "/";
    }

    private String zentaosid() {
        String sid = ChandaoBugManager.mAppInfo == null ? null : ChandaoBugManager.mAppInfo.getZentaosid();
        // With no AppInfo or no id, the Cookie header carries an empty value instead of being left
        // out.
        return sid == null ? "" : sid;
    }

    /**
     * 打开登录页拿到会话 zentaosid（Set-Cookie），存到本地缓存和 AppInfo
     */
    public void getZentaosid(String path, final BaseCallback callback) {
        Request request = new Request.Builder().url(host() + path).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mainHandler.post(() -> callback.onFailure(call, e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                String sid = "";
                List<String> cookies = response.headers("Set-Cookie");
                // Takes the name=value part before the first ";" of each Set-Cookie line; if two
                // cookies match, the last wins. For example, "NAME=abc; path=/" gives "abc" when
                // NAME is the constant.
                for (String cookie : cookies) {
                    String pair = cookie.split(";")[0].trim();
                    if (pair.startsWith(Const.CHANDAO_ZENTAOSID + "=")) {
                        sid = pair.substring(Const.CHANDAO_ZENTAOSID.length() + 1);
                    }
                }
                // The body is never read, so the response is closed here before the callbacks are
                // posted.
                response.close();
                if (TextUtils.isEmpty(sid)) {
                    // A reply without the cookie is a failure even on HTTP 200, and the status
                    // code goes into the message.
                    mainHandler.post(() -> callback.onFailure(call, new IOException("没有返回zentaosid，HTTP " + response.code())));
                    return;
                }
                // Saved in the disk cache under the same constant and also in AppInfo, which is
                // what zentaosid() reads for later requests.
                CacheDiskUtils.getInstance().put(Const.CHANDAO_ZENTAOSID, sid);
                if (ChandaoBugManager.mAppInfo != null) {
                    ChandaoBugManager.mAppInfo.setZentaosid(sid);
                }
                final String data = sid;
                mainHandler.post(() -> {
                    callback.onSuccessResponse(response.code(), response);
                    callback.onSuccess(response.code(), data, false);
                });
            }
        });
    }

    /**
     * 用禅道账号登录当前会话
     */
    public void login(String account, String password, BaseCallback callback) {
        RequestBody body = new FormBody.Builder()
                .add("account", account)
                .add("password", password)
                .build();
        // Sent with the session cookie, so it logs in the session that getZentaosid opened.
        post("zentao/user-login.json", body, callback);
    }

    /**
     * 上传截图，禅道返回 {"error":0,"url":...} 或 {"result":"fail","message":...}
     */
    public void uploadImage(String filePath, BaseCallback callback) {
        File file = new File(filePath);
        // The part is named imgFile and always labelled image/png, whatever the file holds.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("imgFile", file.getName(), RequestBody.create(MediaType.parse("image/png"), file))
                .build();
        post("zentao/file-ajaxUpload.html", body, callback);
    }

    /**
     * 在 AppInfo 的产品、模块下提一个 bug
     */
    public void createBug(Map<String, String> fields, BaseCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            // Null values are sent as empty fields instead of being dropped.
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        ChandaoBugManager.AppInfo info = ChandaoBugManager.mAppInfo;
        // Needs mAppInfo to be set. For example, product 3 and module 12 give
        // "zentao/bug-create-3-0-moduleID=12.json".
        String path = "zentao/bug-create-" + info.getProductId() + "-0-moduleID=" + info.getModule() + ".json";
        post(path, form.build(), callback);
    }

    private void post(String path, RequestBody body, final BaseCallback callback) {
        Request request = new Request.Builder()
                .url(host() + path)
                .header("Cookie", Const.CHANDAO_ZENTAOSID + "=" + zentaosid())
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mainHandler.post(() -> callback.onFailure(call, e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                final int code = response.code();
                final String data;
                try {
                    // The body is read here on OkHttp's thread because it can be read only once
                    // and the posted lambda needs its text. A read error is reported as a failure.
                    data = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    mainHandler.post(() -> callback.onFailure(call, e));
                    return;
                }
                // Logs every reply, non-2xx ones included, before the status is checked.
                LogUtitls.i("禅道 " + path + " ==> " + code + " " + data);
                if (!response.isSuccessful()) {
                    // The body of a failed reply reaches only the log, not the callback.
                    mainHandler.post(() -> callback.onFailure(call, new IOException("HTTP " + code)));
                    return;
                }
                mainHandler.post(() -> {
                    callback.onSuccessResponse(code, response);
                    callback.onSuccess(code, data, false);
                });
            }
        });
    }
}
