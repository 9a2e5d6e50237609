package com.talrera.compose.oaid

/**
 * 设备标识获取结果回调
 */
interface AppIdsUpdater {
    /**
     * 获取到设备标识
     */
    fun onIdsValid(ids: String?)

    /**
     * MSA 证书过期或无效，需要重新下载证书
     */
    fun onIdCertExpired()

    /**
     * 华为设备需要打开设备标识开关
     */
    fun onIdsHw() {}

    /**
     * 无法获取设备标识
     */
    fun onIdsInValid() {}

    /**
     * 用户拒绝提供设备标识
     */
    fun onIdsRefuse() {}

    /**
     * 获取前确认
     */
    fun onIdGetConfirm() {}
}
