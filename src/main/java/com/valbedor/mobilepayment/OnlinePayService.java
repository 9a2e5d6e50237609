/*
 * Binder interface of a remote pay service: checkAvailable asks about a package name and returns a
 * flag, and registerListener hands over a listener; both can throw RemoteException.
 */
package com.valbedor.mobilepayment;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnlinePayService
        extends IInterface
{

    public abstract boolean checkAvailable(String packageName)
            throws RemoteException;

    public abstract void registerListener(OnlinePayListener listener)
            throws RemoteException;
}
