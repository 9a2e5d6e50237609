package com.dorsavik.mnshop.bean

import androidx.annotation.Keep

/**
 * 说明:接收 PK房间 对局结束回调
 *
 */
@Keep
data class PKGameEndResultEntity(
    val gameResultList: List<MessageAvatarEntity>,
)
