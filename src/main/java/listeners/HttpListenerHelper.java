/*
 * Static forms of HTTP callbacks with the listener passed first; start and end do nothing, and
 * success passes on only the result.
 */
package listeners;

import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

public final class HttpListenerHelper {
    public static void onHttpStart(OnHttpListener onHttpListener, Call call) {

    }

    public static void onHttpEnd(OnHttpListener onHttpListener, Call call) {

    }

    /**
     * isContainer is dropped here; onHttpSuccess receives only the result.
     */
    public static void onHttpSuccess(OnHttpListener onHttpListener, Object result, boolean isContainer) {
        onHttpListener.onHttpSuccess(result);
    }
}
