/*
 * Returns fixed request settings whatever server is passed: a form body strategy, the default
 * cache mode and a cache time.
 */
package http.helper;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.CacheMode;
import com.hjq.http.model.RequestBodyType;

public final class ServerDefaults {
    @NonNull
    public static IRequestBodyStrategy getBodyStrategy(IRequestServer iRequestServer) {
        return RequestBodyType.FORM;
    }

    @NonNull
    public static CacheMode getCacheMode(IRequestServer iRequestServer) {
        return CacheMode.DEFAULT;
    }

    public static long getCacheTime(IRequestServer iRequestServer) {
        // This is the largest long value, so no cache time can be larger.
        return Long.MAX_VALUE;
    }
}
