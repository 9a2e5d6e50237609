/*
 * Callback with an error path taking a code and a message, and a result path taking a Bundle.
 */
package com.valbedor.mobilepayment;

import android.os.Bundle;

public interface PayCallback
{
    public void onError(String code, String message);
   
    public void onResult(Bundle bundle);
}
