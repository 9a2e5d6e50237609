/*
 * Crash callback that attaches the error type, message and stack to each Bugly crash report.
 */
package com.talrera.compose.bugly;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 崩溃时附加错误类型、错误信息和堆栈信息
 */
public final class BuglyCrashHandleCallback extends CrashReport.CrashHandleCallback
{
    @Nullable
    @Override
    public Map<String, String> onCrashHandleStart(int crashType, @NonNull String errorType, String errorMessage, String errorStack)
    {
        Map<String, String> map = new LinkedHashMap<>();
        map.put(errorType, "错误类型" + crashType + "，错误信息："+ errorMessage + "，堆栈信息：" + errorStack);
        return map;
    }
}
