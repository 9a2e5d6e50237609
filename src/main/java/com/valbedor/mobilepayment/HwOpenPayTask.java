/*
 * Binds a wallet NFC payment service, waits for it on a worker thread and takes status reports
 * through a local Binder, handing results to a PayCallback on the main thread. connectService
 * waits on lock until onServiceConnected sets openService. The bound flag records whether an
 * unbind is owed, so each bind is undone once. One status report ends the session.
 */
package com.valbedor.mobilepayment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.valbedor.mobilepayment.utils.LogUtils;

/**
 * 华为支付（HWP）：绑定华为钱包的 NFC 支付服务，注册监听，查询银联在线支付是否可用
 */
public class HwOpenPayTask {

    private static final String SERVICE_ACTION = "com.huawei.nfc.sdk.service.ICUPOnlinePayService";
    private static final String SERVICE_PACKAGE = "com.huawei.wallet";
    /**
     * enforceInterface in the listener checks incoming calls against this token and throws
     * SecurityException on a mismatch.
     */
    private static final String LISTENER_DESCRIPTOR = "com.huawei.nfc.sdk.service.ICUPOnlinePayListener";
    private static final long CONNECT_TIMEOUT = 3000;

    private final Context context;
    private final Object lock = new Object();
    /**
     * Results, errors and unbinding are all posted here, so the callback always runs on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnlinePayService openService;
    private PayCallback callback;
    private boolean bound;

    /**
     * Runs on the main thread. onServiceDisconnected clears openService but leaves bound set, so
     * the later unbind still happens.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            synchronized (lock) {
                openService = OnlinePayServiceStub.asInterface(service);
                lock.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (lock) {
                openService = null;
            }
        }
    };

    /**
     * 服务回报状态：code 1，参数为状态码与附加数据
     */
    private final OnlinePayListener listener = new ListenerBinder();

    private class ListenerBinder extends Binder implements OnlinePayListener {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) return super.onTransact(code, data, reply, flags);
            data.enforceInterface(LISTENER_DESCRIPTOR);
            int status = data.readInt();
            // A report with no extras still yields a Bundle, e.g. status 3 alone gives {status=3}.
            Bundle bundle = data.readBundle(getClass().getClassLoader());
            if (bundle == null) bundle = new Bundle();
            bundle.putInt("status", status);
            final Bundle result = bundle;
            // callback is read once, so the posted lambda uses that value even if the field
            // changes later.
            final PayCallback cb = callback;
            if (cb != null) mainHandler.post(() -> cb.onResult(result));
            // Posted after the result, so on the same main-thread queue the callback runs before
            // the unbind.
            mainHandler.post(HwOpenPayTask.this::releaseService);
            if (reply != null) reply.writeNoException();
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    public HwOpenPayTask(Context context) {
        // Binding goes through the application context, so the task does not keep the caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    private void releaseService() {
        synchronized (lock) {
            // The bound check makes repeated releases harmless, and unbindService is called
            // outside the lock.
            if (!bound) return;
            bound = false;
            openService = null;
        }
        context.unbindService(connection);
    }

    /**
     * 查询银联在线支付状态，结果回调到主线程
     */
    public void getUnionOnlinePayStatus(PayCallback callback) {
        // Runs on a separate thread because connecting blocks for up to CONNECT_TIMEOUT.
        new Thread(new UnionStatusRunnable(this, callback), "HwOpenPayTask").start();
    }

    static Object getLock(HwOpenPayTask owner) {
        return owner.lock;
    }

    static void setCallback(HwOpenPayTask owner, PayCallback callback) {
        owner.callback = callback;
    }

    static OnlinePayService getOpenService(HwOpenPayTask owner) {
        return owner.openService;
    }

    static OnlinePayListener getListener(HwOpenPayTask owner) {
        return owner.listener;
    }

    /**
     * 绑定服务并等待连接（调用方持有 lock）；绑定失败或超时按服务异常回调
     */
    static void connectService(HwOpenPayTask owner) {
        if (owner.openService != null) return;
        Intent intent = new Intent(SERVICE_ACTION);
        intent.setPackage(SERVICE_PACKAGE);
        try {
            // bindService returns false when the service cannot be found, and a SecurityException
            // means binding was refused. Either way bound stays false and no waiting happens.
            owner.bound = owner.context.bindService(intent, owner.connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            owner.bound = false;
        }
        if (owner.bound) {
            try {
                // wait releases lock so onServiceConnected can take it, and returns after
                // notifyAll or after 3000 ms; the null check below covers both outcomes. An
                // interrupt is flagged on the thread again.
                owner.lock.wait(CONNECT_TIMEOUT);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (owner.openService == null) {
            LogUtils.i("HwOpenPayTask 华为支付服务不可用");
            onServiceError(owner);
        }
    }

    static void onServiceError(HwOpenPayTask owner) {
        if (owner.bound) {
            // bound is cleared before posting, so a later releaseService finds nothing to unbind.
            owner.bound = false;
            owner.mainHandler.post(() -> owner.context.unbindService(owner.connection));
        }
        final PayCallback cb = owner.callback;
        if (cb != null) owner.mainHandler.post(() -> cb.onError("9808", "华为支付服务不可用"));
    }
}
