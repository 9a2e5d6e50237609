// Stand-in for EasyHttp's request.GetRequest (com.github.getActivity:EasyHttp, not served): a GET of the api with its parameters in the query; the response is parsed by the configured handler.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyUtils;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.listener.OnHttpListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public final class GetRequest extends HttpRequest<GetRequest> {

    public GetRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public <T> void request(OnHttpListener<T> listener) {
        Call call;
        try {
            call = getClient().newCall(createRequest());
        } catch (Exception e) {
            post(() -> {
                if (listener != null) {
                    listener.onHttpFail(fail(e));
                }
            });
            return;
        }
        Type type = EasyUtils.getGenericType(listener);
        post(() -> {
            if (listener != null) {
                listener.onHttpStart(call);
            }
        });
        // This stub never reads the server's cache mode or cache time, so every request goes to
        // the network and success always reports cache false. EasyHttp can serve or store
        // responses by cache mode.
        enqueue(call, listener, type, EasyConfig.getInstance().getRetryCount());
    }

    private Request createRequest() {
        HttpUrl url = HttpUrl.get(buildUrl());
        HttpUrl.Builder urlBuilder = url.newBuilder();
        for (Map.Entry<String, Object> entry : buildParams().getParams().entrySet()) {
            Object value = entry.getValue();
            urlBuilder.addQueryParameter(entry.getKey(), value instanceof String
                    || value instanceof Number || value instanceof Boolean ? String.valueOf(value) : new Gson().toJson(value));
        }
        Request request = new Request.Builder().url(urlBuilder.build()).get().build();
        if (getRequestApi() instanceof IRequestInterceptor) {
            request = ((IRequestInterceptor) getRequestApi()).interceptRequest(this, request);
        }
        log("GET " + request.url());
        return request;
    }

    private <T> void enqueue(Call call, OnHttpListener<T> listener, Type type, int retriesLeft) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (retriesLeft > 0 && !c.isCanceled()) {
                    enqueue(c.clone(), listener, type, retriesLeft - 1);
                    return;
                }
                Throwable error = fail(e);
                post(() -> {
                    if (listener != null) {
                        listener.onHttpFail(error);
                        listener.onHttpEnd(c);
                    }
                });
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call c, Response response) {
                Object result;
                try {
                    result = parse(response, type);
                } catch (Throwable t) {
                    Throwable error = fail(t);
                    post(() -> {
                        if (listener != null) {
                            listener.onHttpFail(error);
                            listener.onHttpEnd(c);
                        }
                    });
                    return;
                } finally {
                    response.close();
                }
                post(() -> {
                    if (listener != null) {
                        listener.onHttpSuccess((T) result, false);
                        listener.onHttpEnd(c);
                    }
                });
            }
        });
    }

    private Object parse(Response response, Type type) throws Throwable {
        IRequestHandler handler = getHandler();
        if (handler != null) {
            return handler.requestSuccess(this, response, type);
        }
        String body = response.body() != null ? response.body().string() : "";
        if (type == String.class || type == Object.class) {
            return body;
        }
        return new Gson().fromJson(body, type);
    }
}
