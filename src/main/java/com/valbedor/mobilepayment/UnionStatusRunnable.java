/*
 * When run, holds the owner HwOpenPayTask's lock while storing the callback, connecting the
 * service and registering the owner's listener with it. Holding the lock makes these steps one
 * unit for any other code that takes the same lock. A failure during registration is logged and
 * passed to onServiceError; a service still null after connecting is only logged.
 */
package com.valbedor.mobilepayment;

class UnionStatusRunnable implements Runnable
{
    final HwOpenPayTask owner;

    public void run()
    {
        synchronized (HwOpenPayTask.getLock(owner))
        {
            HwOpenPayTask.setCallback(owner, callback);
            HwOpenPayTask.connectService(owner);
            if (HwOpenPayTask.getOpenService(owner) != null)
                try
                {
                    android.util.Log.i("HwOpenPayTask", "getUnionOnlinePayStatus");
                    HwOpenPayTask.getOpenService(owner).registerListener(HwOpenPayTask.getListener(owner));
                }
                catch (Exception e)
                {
                    android.util.Log.e("HwOpenPayTask", "getUnionOnlinePayStatus---RemoteException--");
                    HwOpenPayTask.onServiceError(owner);
                }
            else
                android.util.Log.i("HwOpenPayTask", "mOpenService is null");
        }
    }

    public UnionStatusRunnable(final HwOpenPayTask owner,final PayCallback callback)
    {
        this.owner = owner;
        this.callback = callback;

    }

	final PayCallback callback;
    
}
