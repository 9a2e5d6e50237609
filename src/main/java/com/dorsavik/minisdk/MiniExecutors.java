/*
 * A lazily created, process-wide pair of executors: a cached thread pool for background work and a
 * main-thread executor that posts to a Handler on the main Looper. The static diskIO and
 * mainThread go through get, so the first call to either one creates both.
 */
package com.dorsavik.minisdk;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 全局线程池管理类（单例）
 * 提供：
 *  - 磁盘 IO 线程池（diskIO）
 *  - 主线程 Executor（mainThread）
 */
public class MiniExecutors {

    // ------------------- 成员变量 ------------------- //

    /**
     * IO 线程池，用于处理磁盘操作等
     */
    private Executor ioExecutor;

    /**
     * 主线程 Executor，用于在 UI 线程执行任务
     */
    private MainExecutor mainExecutor;

    /**
     * 单例实例
     */
    private static MiniExecutors instance;


    // ------------------- 单例构造 ------------------- //

    /**
     * 默认构造方法
     * 创建一个线程池（CachedThreadPool）和主线程执行器
     */
    private MiniExecutors() {
        // A cached pool creates threads as tasks arrive and reuses idle ones, so the number of IO
        // threads has no fixed bound.
        this(Executors.newCachedThreadPool(), new MainExecutor());
    }

    /**
     * 指定 IO 线程池和主线程 Executor 的构造方法
     */
    private MiniExecutors(Executor executor, MainExecutor mainExecutor) {
        this.ioExecutor = executor;
        this.mainExecutor = mainExecutor;
    }

    /**
     * 获取单例实例（双重检查锁定）
     */
    public static MiniExecutors get() {
        if (instance == null) {
            synchronized (MiniExecutors.class) {
                if (instance == null) {
                    instance = new MiniExecutors();
                }
            }
        }
        return instance;
    }


    // ------------------- 对外暴露方法 ------------------- //

    /**
     * 供外部快速调用：获取磁盘线程池
     */
    public static Executor diskIO() {
        return MiniExecutors.get().ioExecutor;
    }

    /**
     * 供外部快速调用：获取主线程 Executor
     */
    public static MainExecutor mainThread() {
        return MiniExecutors.get().mainExecutor;
    }


    // ------------------- 内部 Executor 类 ------------------- //

    /**
     * 简单的主线程 Executor
     * 保证任务一定在主线程中执行
     */
    public static class MainExecutor implements Executor {

        /**
         * Bound to the main Looper when created, so tasks run on the main thread whichever thread
         * submits them.
         */
        private Handler handler = new Handler(Looper.getMainLooper());

        /**
         * 实现 Executor 接口，在主线程中执行任务
         */
        @Override
        public void execute(@NonNull Runnable runnable) {
            handler.post(runnable);
        }

        /**
         * delay is in milliseconds, as with Handler.postDelayed.
         */
        public void post(@NonNull Runnable runnable, long delay) {
            handler.postDelayed(runnable, delay);
        }
    }
}
