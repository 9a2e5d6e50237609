/*
 * Re-runs registered tasks every 3 seconds on the Handler of the thread that built the runner,
 * until a round count is used up. Then it clears everything and notifies the listener. Callers add
 * tasks, call execute, and remove a task with removeTask once it no longer needs re-running.
 */
package com.dorsavik.mnshop.moudle.room;

import android.os.Handler;
import android.os.Looper;

import com.talrera.compose.util.LogUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 重发机制，支持多任务
 */
public class RestartGameRunner {

    private Set<Runnable> tasks = new HashSet<>();
    private Handler handler;
    private AtomicInteger runCount;
    private TaskListener listener;
    /**
     * Rounds to run, shared by all tasks. Each addTask call overwrites it.
     */
    private long repeatCount;

    public RestartGameRunner() {
        handler = new Handler(Looper.myLooper());
        runCount = new AtomicInteger();
        repeatCount = 0;
    }

    public void addTask(Runnable task, long interval) {
        // Divides by the 3-second tick to get a round count. For example, 10 gives 3 and 2 gives
        // 0, which is raised to 1.
        repeatCount = interval / 3;
        if (repeatCount <= 0) {
            // 间隔少于3秒，则 repeat count 应该为 1
            repeatCount = 1;
        }

        tasks.add(task);
        LogUtil.dx("重发: 添加游戏重发任务,共需要执行" + repeatCount + "次");
    }

    public void clear() {
        runCount.set(0);
        handler.removeCallbacksAndMessages(null);
        tasks.clear();
        LogUtil.dx("重发: 执行完毕,清除游戏重发任务");
    }

    public void execute() {
        // Zero means addTask was never called, so there is nothing to repeat.
        if (repeatCount == 0) {
            clear();
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int count = runCount.incrementAndGet();
                    // With 3 rounds, ticks 1 to 3 run the tasks and tick 4, at 12 seconds, clears
                    // and notifies.
                    if (count > repeatCount) {
                        clear();
                        if (listener != null) {
                            listener.taskFinished();
                        }
                    } else {
                        for (Iterator<Runnable> iterator = tasks.iterator(); iterator.hasNext(); ) {
                            Runnable task = iterator.next();
                            task.run();
                            LogUtil.dx("重发: 执行游戏重发第" + count + "次");
                        }
                        // Schedules the next tick. The chain continues even after every task has
                        // been removed, until the count is exceeded.
                        execute();
                    }
                }
            }, 3000);
        }
    }

    public void removeTask(Runnable task) {
        // Removes only this task. The round count and the pending tick stay as they are.
        if (!tasks.isEmpty()) {
            tasks.remove(task);
            LogUtil.dx("重发: 开始游戏有回执,清除游戏重发任务");
        }
    }

    public void setTaskListener(TaskListener listener) {
        this.listener = listener;
    }

    public interface TaskListener {

        /**
         * 所有任务执行完毕
         */
        void taskFinished();
    }
}
