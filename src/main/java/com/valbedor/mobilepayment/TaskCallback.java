/*
 * Three hooks for a CallableTask run: when it starts, with its result, or with its error.
 */
package com.valbedor.mobilepayment;

/**
 * CallableTask 的执行回调
 */
public interface TaskCallback {

    void onTaskStart(CallableTask<?> task);

    void onTaskResult(CallableTask<?> task, Object result);

    void onTaskError(CallableTask<?> task, boolean enabled, boolean cancelled, Throwable e);
}
