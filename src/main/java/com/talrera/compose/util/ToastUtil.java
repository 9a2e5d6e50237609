/*
 * Shows non-empty text as a toast and posts the same text, prefixed "Toast:", as a LogInfo event;
 * nothing is shown or posted before the toast library is initialised.
 */
package com.talrera.compose.util;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.talrera.compose.bean.LogInfo;

import de.greenrobot.event.EventBus;

public class ToastUtil {
    public static void show(String s) {
        if (TextUtils.isEmpty(s)) return;
        if (ToastUtils.isInit()) {
            ToastUtils.show(s);
            EventBus.getDefault().post(new LogInfo("Toast:" + s));
        }
    }
}
