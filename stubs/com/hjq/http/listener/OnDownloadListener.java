// Stand-in for EasyHttp's listener.OnDownloadListener (com.github.getActivity:EasyHttp, not served): the callbacks of a download, run on the main thread.
package com.hjq.http.listener;

import java.io.File;

public interface OnDownloadListener {
    default void onDownloadStart(File file) {
    }

    void onDownloadProgressChange(File file, int progress);

    default void onDownloadByteChange(File file, long downloadByte, long totalByte) {
    }

    void onDownloadSuccess(File file);

    default void onDownloadSuccess(File file, boolean cache) {
        onDownloadSuccess(file);
    }

    void onDownloadFail(File file, Throwable throwable);

    default void onDownloadEnd(File file) {
    }
}
