/*
 * Contract for fetching the device ID (OAID): registerOAIDInner starts the lookup and reports to
 * an AppIdsUpdater.
 */
package com.talrera.compose.oaid

import android.app.Application

/**
 * 设备标识（OAID）服务
 */
interface IOAIDService {
    fun registerOAIDInner(application: Application?, idsUpdater: AppIdsUpdater?)

    fun setShouldWait(should: Boolean)

    fun reqNewOAID()

    fun downloadPem(pemUrl: String?)
}
