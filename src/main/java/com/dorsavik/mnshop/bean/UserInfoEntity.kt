package com.dorsavik.mnshop.bean

import androidx.annotation.Keep

/**
 * @ClassName UserInfoEntity
 */
@Keep
data class UserInfoEntity(
    val userId: String,
    val nick: String,
    val avatar: String,
    // 消息屏蔽
    val muted: Boolean,
    // 黑名单
    val shield: Boolean
)
