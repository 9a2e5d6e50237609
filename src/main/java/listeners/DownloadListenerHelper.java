/*
 * Static forms of download callbacks, with the listener passed as the first argument.
 */
package listeners;

import com.hjq.http.listener.OnDownloadListener;

import java.io.File;

/**
 * Only onDownloadSuccess reaches the listener; the other callbacks are no-ops.
 */
public final class DownloadListenerHelper {
    public static void onDownloadByteChange(OnDownloadListener onDownloadListener, File file, long current, long total) {

    }

    public static void onDownloadStart(OnDownloadListener onDownloadListener, File file) {

    }

    public static void onDownloadEnd(OnDownloadListener onDownloadListener, File file) {
    }

    /**
     * The cached flag is dropped here, so the listener receives only the file and cannot tell a
     * cached result from a fresh download through this call.
     */
    public static void onDownloadSuccess(OnDownloadListener onDownloadListener, File file, boolean cached) {
        onDownloadListener.onDownloadSuccess(file);
    }
}
