// Stand-in for com.unionpay.utils.j_2 (not served): the R8-renamed UnionPay log helper that
// UnionStatusRunnable calls; b = info, c = error.
package com.unionpay.utils;

import android.util.Log;

public final class j_2 {
    private j_2() {
    }

    public static void b(String tag, String message) {
        Log.i(tag, message);
    }

    public static void c(String tag, String message) {
        Log.e(tag, message);
    }
}
