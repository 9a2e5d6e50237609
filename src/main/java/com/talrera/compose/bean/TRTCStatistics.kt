/*
 * Mutable holder for a round-trip time and an optional network type.
 */
package com.talrera.compose.bean

data class TRTCStatistics(
    var rtt: Int = 0,        //网络往返时间
    var netType: String? = null    //网络类型
)
