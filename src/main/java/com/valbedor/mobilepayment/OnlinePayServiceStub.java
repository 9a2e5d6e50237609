/*
 * Base class for a binder-side implementation. asInterface returns null for a null binder. When
 * queryLocalInterface finds an OnlinePayService under the token, that same-process object is
 * returned; otherwise the binder is wrapped in an OnlinePayServiceProxy.
 */
package com.valbedor.mobilepayment;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class OnlinePayServiceStub extends Binder
        implements OnlinePayService
{
    public static OnlinePayService asInterface(IBinder binder)
    {
        if (binder == null)
            return null;

        IInterface localInterface = binder.queryLocalInterface("com.huawei.nfc.sdk.service.ICUPOnlinePayService");
        if (localInterface != null && (localInterface instanceof OnlinePayService))
            return (OnlinePayService)localInterface;
        else
            return new OnlinePayServiceProxy(binder);
    }


}
