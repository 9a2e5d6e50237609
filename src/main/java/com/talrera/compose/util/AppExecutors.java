/*
 * Shared executors: a main-thread executor backed by one Handler on the main looper, and a single
 * IO thread. Both are static, so every caller shares the same queue and the same thread.
 */
package com.talrera.compose.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局线程池：主线程和磁盘/网络 IO 线程
 */
public class AppExecutors {

    private static final MainThreadExecutor MAIN_THREAD = new MainThreadExecutor();
    /**
     * A single thread runs the IO tasks one at a time, in the order they were submitted.
     */
    private static final ExecutorService DISK_IO = Executors.newSingleThreadExecutor();

    public static MainThreadExecutor mainThread() {
        return MAIN_THREAD;
    }

    public static ExecutorService diskIO() {
        return DISK_IO;
    }

    public static class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // Posts to the main looper even when called on the main thread, so the command always
            // runs later.
            mainThreadHandler.post(command);
        }

        /**
         * 延时在主线程执行
         */
        public void post(@NonNull Runnable command, long delayMillis) {
            mainThreadHandler.postDelayed(command, delayMillis);
        }

        /**
         * 清除所有还未执行的任务
         */
        public void clear() {
            // Removes every pending task on this shared handler, including ones posted by other
            // callers.
            mainThreadHandler.removeCallbacksAndMessages(null);
        }
    }
}
