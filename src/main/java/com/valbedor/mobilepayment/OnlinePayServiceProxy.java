/*
 * Turns each OnlinePayService call into a binder transaction on the wrapped IBinder. Each call
 * writes the interface token first and then its arguments.
 */
package com.valbedor.mobilepayment;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class OnlinePayServiceProxy
        implements OnlinePayService
{
    @Override
    public boolean checkAvailable(String packageName) throws RemoteException
    {
        Parcel data;
        Parcel reply;
        data = Parcel.obtain();
        reply = Parcel.obtain();
        
        try {
	        data.writeInterfaceToken("com.huawei.nfc.sdk.service.ICUPOnlinePayService");
	        data.writeString(packageName);
	        // Transaction code 1 and the write order must match what the remote side reads.
	        // readException rethrows an error that the remote side wrote, and a nonzero int in the
	        // reply means true.
	        remote.transact(1, data, reply, 0);
	        reply.readException();
	        return reply.readInt() != 0;
        }finally {
        	// Runs even when transact or readException throws, so both obtained parcels are always
        	// recycled.
        	reply.recycle();
        	data.recycle();
		}
        
    }

    @Override
    public void registerListener(OnlinePayListener listener) throws RemoteException
    {

        Parcel data;
        Parcel reply;
        data = Parcel.obtain();
        reply = Parcel.obtain();
        try {
	        data.writeInterfaceToken("com.huawei.nfc.sdk.service.ICUPOnlinePayService");
	        // A null listener is sent as a null binder; code 2 reads nothing back beyond the
	        // exception check.
	        data.writeStrongBinder(listener == null ? null : listener.asBinder());
	        remote.transact(2, data, reply, 0);
	        reply.readException();
        }finally {
        	reply.recycle();
        	data.recycle();
		}

    }

    @Override
    public IBinder asBinder()
    {
        return remote;
    }

    public OnlinePayServiceProxy(IBinder binder)
    {
        remote = binder;
    }

    private IBinder remote;
}
