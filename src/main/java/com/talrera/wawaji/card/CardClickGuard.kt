/*
 * Rejects a click that comes too soon after the last accepted one, using one timestamp shared by
 * every caller.
 */
package com.talrera.wawaji.card

/**
 * 防快速点击
 */
object CardClickGuard {
    @JvmField
    var lastClickTime = 0L

    /**
     * @param interval 两次点击间隔不能少于
     */
    fun isFastClick(interval: Long = 800L): Boolean {
        var flag = true
        val currentClickTime = System.currentTimeMillis()
        val t = currentClickTime - lastClickTime
        if (t < interval) {// 快速点击
            return flag
        } else {
            flag = false
        }

        // Only accepted clicks move the timestamp, so repeated fast taps never extend the wait.
        lastClickTime = currentClickTime
        return flag
    }
}
