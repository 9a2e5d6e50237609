/*
 * Static forms of request-handler steps, each taking the handler as its first argument. Only
 * handleFail calls the handler. The result type is read from the generic type of the api object.
 * onStart does nothing, readResponse gives null and shouldRetry gives false, all without touching
 * their other arguments.
 */
package http.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.http.EasyUtils;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.request.HttpRequest;

import java.lang.reflect.Type;

import okhttp3.Response;

public final class HandlerHelper {
    public static void onStart(IRequestHandler iRequestHandler) {

    }

    @NonNull
    public static Throwable handleFail(IRequestHandler iRequestHandler, @NonNull HttpRequest<?> httpRequest, @NonNull Throwable resultException) {
        // The caller receives whatever requestFail returns, which need not be resultException
        // itself.
        return iRequestHandler.requestFail(httpRequest, resultException);
    }

    public static Type resolveResultType(IRequestHandler iRequestHandler, Object api) {

        // The handler argument takes no part here; only api decides the type.
        Type type = EasyUtils.getGenericType(api);

        return type;
    }

    @Nullable
    public static Object readResponse(IRequestHandler iRequestHandler, @NonNull HttpRequest<?> httpRequest, @NonNull Type resultType, long totalLength) throws Throwable {
        return null;
    }


    public static boolean shouldRetry(IRequestHandler iRequestHandler, @NonNull HttpRequest<?> httpRequest, @NonNull Response response, @NonNull Object data) throws Throwable {
        return false;
    }
}
