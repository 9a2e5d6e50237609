/*
 * Builds a TRTCStatistics holding the current network type and the time to open a TCP connection
 * to the IM host and port from ComposeManager. No data is sent, and the socket is closed as soon
 * as it connects.
 */
package com.talrera.compose.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.talrera.compose.bean.TRTCStatistics
import com.talrera.compose.main.ComposeManager
import java.net.InetSocketAddress
import java.net.Socket

/**
 * 网络质量检测：测到 IM 服务器的 TCP 往返时间和当前网络类型。会阻塞，需在 IO 线程调用
 */
object PingManager {

    private const val TIMEOUT = 2000

    fun ping(): TRTCStatistics {
        val statistics = TRTCStatistics()
        statistics.netType = netType()
        val host = ComposeManager.imHost
        // A missing host or a port of zero or less reports rtt -1 without connecting, but the
        // network type is still filled in.
        if (host.isNullOrEmpty() || ComposeManager.imPort <= 0) {
            statistics.rtt = -1
            return statistics
        }
        // Elapsed nanoseconds are cut to whole milliseconds, e.g. 35,400,000 ns gives 35. A
        // connect that fails or runs past TIMEOUT (2000 ms) gives -1.
        statistics.rtt = try {
            val start = System.nanoTime()
            Socket().use { it.connect(InetSocketAddress(host, ComposeManager.imPort), TIMEOUT) }
            ((System.nanoTime() - start) / 1_000_000).toInt()
        } catch (e: Exception) {
            LogUtil.d("ping $host 失败：${e.message}")
            -1
        }
        return statistics
    }

    private fun netType(): String {
        val context = ComposeManager.mContext ?: return "NONE"
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return "NONE"
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "NONE"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            else -> "OTHER"
        }
    }
}
