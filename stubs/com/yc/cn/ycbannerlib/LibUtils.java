// Stand-in for YCBanner (not served): dp to pixels.
package com.yc.cn.ycbannerlib;

import android.content.Context;

public final class LibUtils {
    private LibUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
