/*
 * Immutable holder of device, channel and app identification values, all nullable.
 */
package com.zalnelin.quzhua.bean

data class AppInfo(
    val imei: String?,
    val channelName: String?,
    val channelToken: String?,
    val downfrom: String?,
    val platform: String?,
    val appName: String?,
    val nativeAppVersion: String?,
)
