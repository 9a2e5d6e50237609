/*
 * Returns the OkHttp client held by the shared EasyConfig instance and ignores the request client
 * passed in, so every caller gets that same client.
 */
package http.helper;

import androidx.annotation.NonNull;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestClient;

import okhttp3.OkHttpClient;

public final class ClientProvider {
    @NonNull
    public static OkHttpClient getOkHttpClient(IRequestClient iRequestClient) {
        return EasyConfig.getInstance().getClient();
    }
}
