// Stand-in for com.xiaomi.push.b0_2 (not served): the R8-outlined thrower PayManager calls when
// pay is used before it is set up.
package com.xiaomi.push;

public final class b0_2 {
    private b0_2() {
    }

    public static void a(String message) {
        throw new IllegalStateException(message);
    }
}
