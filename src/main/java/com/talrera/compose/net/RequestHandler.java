/*
 * Turns raw OkHttp responses into the result type a listener expects, and turns every failure into
 * an HttpException with a localized message. requestSuccess checks, in order, for a raw Response
 * request, the HTTP status, the body, string targets, the JSON parse and the HttpData success
 * flag. requestFail maps transport exceptions to messages.
 */
package com.talrera.compose.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.exception.HttpException;
import com.hjq.http.request.HttpRequest;
import com.talrera.compose.R;
import com.talrera.compose.bean.HttpData;
import com.talrera.compose.util.LogUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 请求处理策略：解析返回数据，把失败转成带提示文案的 HttpException
 */
public final class RequestHandler implements IRequestHandler {

    private final Context mContext;
    private final Gson mGson = new Gson();

    public RequestHandler(Context context) {
        mContext = context;
    }

    @Override
    public Object requestSuccess(@NonNull HttpRequest<?> httpRequest, @NonNull Response response, @NonNull Type type) throws Throwable {
        // A caller asking for Response gets it untouched, even for error statuses and before the
        // body is read.
        if (Response.class.equals(type)) {
            return response;
        }
        if (!response.isSuccessful()) {
            // A non-2xx status fails with the code and status text, for example "...：404 Not
            // Found".
            throw new HttpException(getString(R.string.http_response_error) + "：" + response.code() + " " + response.message());
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new HttpException(getString(R.string.http_response_null_body));
        }
        String text;
        try {
            // The body can be read only once, so later steps use text instead of the body.
            text = body.string();
        } catch (IOException e) {
            throw new HttpException(getString(R.string.http_data_explain_error), e);
        }
        LogUtil.d("请求返回：" + text);
        // 未声明泛型的监听（如 HttpAdapter）按字符串处理
        if (String.class.equals(type) || Object.class.equals(type)) {
            return text;
        }
        Object result;
        try {
            // An empty body makes Gson return null, and that null is returned as the result.
            result = mGson.fromJson(text, type);
        } catch (JsonSyntaxException e) {
            throw new HttpException(getString(R.string.http_data_explain_error), e);
        }
        // A parsed HttpData that reports failure is thrown with its own message and data, so the
        // listener's fail path sees the server's message.
        if (result instanceof HttpData && !((HttpData<?>) result).isRequestSucceed()) {
            throw new ResultException(((HttpData<?>) result).getMessage(), (HttpData<?>) result);
        }
        return result;
    }

    @NonNull
    @Override
    public Throwable requestFail(@NonNull HttpRequest<?> httpRequest, @NonNull Throwable throwable) {
        // Exceptions already built in requestSuccess pass through unchanged.
        if (throwable instanceof HttpException) {
            return throwable;
        }
        // SocketTimeoutException, UnknownHostException and ConnectException all extend
        // IOException. They must be checked before the IOException branch, or they would get its
        // generic message.
        if (throwable instanceof SocketTimeoutException) {
            return new HttpException(getString(R.string.http_server_out_time), throwable);
        }
        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            return new HttpException(getString(R.string.http_network_error), throwable);
        }
        if (throwable instanceof IOException) {
            return new HttpException(getString(R.string.http_request_error), throwable);
        }
        // Other errors keep their own message and fall back to the unknown-error text only when
        // that message is null.
        return new HttpException(throwable.getMessage() != null ? throwable.getMessage() : getString(R.string.http_unknown_error), throwable);
    }

    private String getString(int id) {
        return mContext.getString(id);
    }
}
