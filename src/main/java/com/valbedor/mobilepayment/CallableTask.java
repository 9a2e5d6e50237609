/*
 * Wraps a subclass's perform() so its outcome reaches a TaskCallback. call() announces the start,
 * runs perform() only while the static enabled switch is on, and passes the value to onTaskResult
 * or any Throwable to onTaskError. run() lets the same object go to an executor as a Runnable,
 * dropping the value.
 */
package com.valbedor.mobilepayment;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.concurrent.Callable;

public abstract class CallableTask <V> implements Callable<V>,Runnable{

    protected TaskCallback listener;
    /**
     * Static, so switching it off stops perform() for every task; call() then reports an error
     * with a null throwable.
     */
    public static boolean enabled = true;
    public boolean cancelled;

    public CallableTask(TaskCallback callback) {
        listener = callback;
    }

    @Override
    public V call() {
        V value = null;
        try {
            if (listener != null) {
                listener.onTaskStart(this);
            }
            if (enabled) {
                value = perform();
            }
            else {
                listener.onTaskError(this, enabled, cancelled, null);
            }
        } catch (Throwable e) {
            if (listener != null) {
                listener.onTaskError(this, enabled, cancelled, e);
            }
            // With a listener present it receives either onTaskResult or onTaskError, never both.
            return null;
        }
        if (listener != null && enabled){
            listener.onTaskResult(this, value);
        }
        return value;
    }

    public abstract V perform() throws IOException,KeyManagementException,KeyStoreException,
    NoSuchAlgorithmException,UnrecoverableKeyException,CertificateException;

    @Override
    public void run() {
        try {
            this.call();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
