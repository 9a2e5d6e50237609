package com.zalnelin.quzhua.h5

/**
 * H5 资源包配置
 */
object H5Config {
    /** 服务端识别本应用 H5 包的名称 */
    const val appKey = "quzhua"
}
