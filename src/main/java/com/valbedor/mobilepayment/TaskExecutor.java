/*
 * Runs CallableTasks on a pool of 3 core and at most 5 threads, and extra threads end after 3 idle
 * seconds. Waiting tasks sit in a priority queue with initial capacity 5.
 */
package com.valbedor.mobilepayment;

import android.content.Context;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    private ThreadPoolExecutor executor;
    private BlockingQueue<Runnable> queue;

    public TaskExecutor(Context context){
        queue = new PriorityBlockingQueue<Runnable>(5);
        executor = new ThreadPoolExecutor(3, 5, 3, TimeUnit.SECONDS,queue,
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    public void execute(CallableTask<?> task){
        executor.execute(task);
    }
}
