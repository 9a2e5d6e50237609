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
                    com.unionpay.utils.j_2.b("HwOpenPayTask", "getUnionOnlinePayStatus");
                    HwOpenPayTask.getOpenService(owner).registerListener(HwOpenPayTask.getListener(owner));
                }
                catch (Exception e)
                {
                    com.unionpay.utils.j_2.c("HwOpenPayTask", "getUnionOnlinePayStatus---RemoteException--");
                    HwOpenPayTask.onServiceError(owner);
                }
            else
                com.unionpay.utils.j_2.b("HwOpenPayTask", "mOpenService is null");
        }
    }

    public UnionStatusRunnable(final HwOpenPayTask owner,final PayCallback callback)
    {
        this.owner = owner;
        this.callback = callback;

    }

	final PayCallback callback;
    
}
