/*
 * Thin wrappers over blankj LogUtils. Each call logs under the fixed tag "chandao", except the
 * two-argument i, which takes the caller's tag.
 */
package com.talrera.chandaobug.utils

import com.blankj.utilcode.util.LogUtils
import kotlin.jvm.JvmStatic

object LogUtitls {

    const val TAG = "chandao"

    @JvmStatic
    fun i(content: Any) {
        LogUtils.iTag(TAG, content)
    }

    fun d(content: Any) {
        LogUtils.dTag(TAG, content)
    }

    fun e(content: Any) {
        LogUtils.eTag(TAG, content)
    }

    fun json(content: String) {
        LogUtils.json(TAG, content)
    }

    fun w(content: Any) {
        LogUtils.wTag(TAG, content)
    }

    @JvmStatic
    fun i(tag: String, content: Any) {
        LogUtils.iTag(tag, content)
    }
}
