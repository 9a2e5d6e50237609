package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

/**
 * Stand-in for the Douyin open SDK (not served): the obfuscated name under which one caller
 * reaches the factory; the same as {@link DouYinOpenApiFactory#create(Activity)}.
 */
public class a_2 {
    public static DouYinOpenApi create(Activity activity) {
        return DouYinOpenApiFactory.create(activity);
    }
}
