/*
 * Callback receiving an integer status together with a result Bundle.
 */
package com.valbedor.mobilepayment;

import android.os.Bundle;

public interface StatusCallback
{
    public void onResult(int status, Bundle bundle);
}
