package com.dorsavik.mnshop.bean.other

/**
 * 账号信息类.
 *
 */
data class AccountInfo(
    // 接口返回的用户ID
    val userId: String,

    // 接口返回的昵称
    val nick: String,

    // 接口设置的图片地址
    val avatar: String,

    // 接口设置的注册方式
    val registerTypeName: String,

    // 本地写死的默认值，false
    var isSelected: Boolean = false
)
