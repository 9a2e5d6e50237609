/*
 * Static forms of interceptor hooks around building a request and receiving its response, with the
 * interceptor passed first. None of them calls the interceptor. The parameter hook does nothing,
 * and the created request and the received response come back unchanged, so callers keep working
 * with the same objects.
 */
package http.helper;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.request.HttpRequest;

import okhttp3.Request;
import okhttp3.Response;

public final class InterceptorHelper {
    public static void onParamsReady(IRequestInterceptor iRequestInterceptor, @NonNull HttpRequest<?> httpRequest, @NonNull HttpParams httpParams, @NonNull HttpHeaders httpHeaders) {

    }

    @NonNull
    public static Request onRequestCreated(IRequestInterceptor iRequestInterceptor, @NonNull HttpRequest<?> httpRequest, @NonNull Request request) {
        return request;
    }

    @NonNull
    public static Response onResponseReceived(IRequestInterceptor iRequestInterceptor, HttpRequest<?> httpRequest, Response response) {

        return response;
    }
}
