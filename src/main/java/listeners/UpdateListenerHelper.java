/*
 * Static forms of update callbacks with the listener passed first. The four notify methods pass
 * their argument straight to the matching listener method. Progress, cancel and timeout do nothing
 * with the listener.
 */
package listeners;

import com.hjq.http.listener.OnUpdateListener;

import okhttp3.Call;

public final class UpdateListenerHelper {
    public static void notifyUpdateEnd(OnUpdateListener onUpdateListener, Call call) {
        onUpdateListener.onUpdateEnd(call);
    }

    /**
     * The throwable is passed on as given, with no wrapping.
     */
    public static void notifyUpdateFail(OnUpdateListener onUpdateListener, Throwable throwable) {
        onUpdateListener.onUpdateFail(throwable);
    }

    public static void notifyUpdateStart(OnUpdateListener onUpdateListener, Call call) {
        onUpdateListener.onUpdateStart(call);
    }

    public static void notifyUpdateSuccess(OnUpdateListener onUpdateListener, Object result) {
        onUpdateListener.onUpdateSuccess(result);
    }

    /**
     * current and total are not passed on, so no progress reaches the listener.
     */
    public static void onUpdateProgress(OnUpdateListener onUpdateListener, long current, long total) {

    }

    public static void onUpdateCancel(OnUpdateListener onUpdateListener, Call call) {

    }


    public static void onUpdateTimeout(OnUpdateListener onUpdateListener, Call call) {

    }
}
