// Stand-in for EasyHttp's request.HttpRequest (com.github.getActivity:EasyHttp, not served): what every request shares: owner, api, server, handler and main-thread delivery.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestClient;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestHost;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.exception.HttpException;
import com.hjq.http.model.HttpParams;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Locale;

import okhttp3.OkHttpClient;

public abstract class HttpRequest<T extends HttpRequest<?>> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final LifecycleOwner lifecycleOwner;
    private IRequestApi requestApi;

    protected HttpRequest(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        this.requestApi = api;
        return (T) this;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public IRequestApi getRequestApi() {
        return requestApi;
    }

    protected IRequestServer getServer() {
        return EasyConfig.getInstance().getServer();
    }

    protected IRequestHandler getHandler() {
        return EasyConfig.getInstance().getHandler();
    }

    protected OkHttpClient getClient() {
        IRequestServer server = getServer();
        if (requestApi instanceof IRequestClient) {
            return ((IRequestClient) requestApi).getOkHttpClient();
        }
        return server != null ? server.getOkHttpClient() : EasyConfig.getInstance().getClient();
    }

    /** Host + api path; an api path that is a full address (or an empty host) is used as it is. */
    protected String buildUrl() {
        String api = requestApi.getApi();
        if (api.startsWith("http://") || api.startsWith("https://")) {
            return api;
        }
        String host = requestApi instanceof IRequestHost ? ((IRequestHost) requestApi).getHost() : getServer().getHost();
        return host + api;
    }

    /**
     * The api object's fields (less static, transient and @HttpIgnore ones, and null values), then
     * the values of its own public getXxx() methods that no field named.
     */
    protected HttpParams buildParams() {
        HttpParams params = new HttpParams();
        for (Class<?> c = requestApi.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || field.isAnnotationPresent(HttpIgnore.class)) {
                    continue;
                }
                if (params.getParams().containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(requestApi);
                    if (value != null) {
                        params.put(field.getName(), value);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        // In this stub, public no-argument getters also become parameters. EasyHttp builds its
        // parameters only from the api's fields.
        for (Method method : requestApi.getClass().getDeclaredMethods()) {
            String name = method.getName();
            if (!Modifier.isPublic(method.getModifiers()) || Modifier.isStatic(method.getModifiers())
                    || method.getParameterCount() != 0 || !name.startsWith("get") || name.length() < 4
                    || "getApi".equals(name) || "getHost".equals(name) || "getBodyType".equals(name)
                    || "getOkHttpClient".equals(name)) {
                continue;
            }
            String key = name.substring(3, 4).toLowerCase(Locale.ROOT) + name.substring(4);
            if (params.getParams().containsKey(key) || hasIgnoredField(key)) {
                continue;
            }
            try {
                Object value = method.invoke(requestApi);
                if (value != null) {
                    params.put(key, value);
                }
            } catch (Exception ignored) {
            }
        }
        return params;
    }

    private boolean hasIgnoredField(String name) {
        for (Class<?> c = requestApi.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                return field.isAnnotationPresent(HttpIgnore.class) || Modifier.isStatic(field.getModifiers());
            } catch (NoSuchFieldException ignored) {
            }
        }
        return false;
    }

    /** Callbacks stop once the owner is destroyed. */
    protected boolean isLifecycleActive() {
        // In this stub a destroyed owner only drops the pending callbacks, and the OkHttp call
        // keeps running. EasyHttp cancels the calls bound to an owner when it is destroyed.
        return lifecycleOwner == null
                || lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }

    protected void post(Runnable runnable) {
        MAIN.post(() -> {
            if (isLifecycleActive()) {
                runnable.run();
            }
        });
    }

    protected Throwable fail(Throwable throwable) {
        IRequestHandler handler = getHandler();
        if (handler != null) {
            return handler.requestFail(this, throwable);
        }
        return throwable instanceof HttpException ? throwable : new HttpException(throwable.getMessage(), throwable);
    }

    protected void log(String message) {
        if (EasyConfig.getInstance().isLogEnabled()) {
            Log.d("EasyHttp", message);
        }
    }
}
