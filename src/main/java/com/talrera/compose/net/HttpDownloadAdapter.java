package com.talrera.compose.net;

import com.hjq.http.listener.OnDownloadListener;

import java.io.File;

import listeners.DownloadListenerHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Adapter for OnDownloadListener that gives every callback a body; subclasses override only the
 * callbacks they use.
 */
public class HttpDownloadAdapter implements OnDownloadListener {

    @Override
    public void onDownloadStart(File file) {
        // Start, byte-change, end and the two-argument success callback are passed to
        // DownloadListenerHelper.
        DownloadListenerHelper.onDownloadStart(this, file);
    }

    /**
     * 下载进度回调
     *
     * @param file         本地路径文件
     * @param progress     下载进度
     */
    @Override
    public void onDownloadProgressChange(@Nullable File file, int progress) {

    }

    /**
     * 下载进度变化
     *
     * @param file             本地路径文件
     * @param byteCount        已经下载的总字节数
     * @param totalByteCount   需要下载的总字节数
     */
    @Override
    public void onDownloadByteChange(File file, long byteCount, long totalByteCount) {
        // byteCount is the bytes received so far and totalByteCount is the full size of the
        // download.
        DownloadListenerHelper.onDownloadByteChange(this, file, byteCount, totalByteCount);
    }

    /**
     * 下载结束
     *
     * @param file             本地路径文件
     */
    @Override
    public void onDownloadEnd(File file) {
        DownloadListenerHelper.onDownloadEnd(this, file);
    }

    /**
     * 下载成功回调
     *
     * @param file             本地路径文件
     */
    @Override
    public void onDownloadSuccess(File file, boolean b) {
        // The boolean is passed to the helper unchanged.
        DownloadListenerHelper.onDownloadSuccess(this, file, b);
    }

    /**
     * Single-argument success hook; it does nothing unless a subclass overrides it.
     */
    @Override
    public void onDownloadSuccess(@Nullable File file) {

    }

    /**
     * 下载失败回调
     *
     * @param file             本地路径文件
     * @param throwable  错误对象
     */
    @Override
    public void onDownloadFail(@Nullable File file, @Nullable Throwable throwable) {

    }
}
