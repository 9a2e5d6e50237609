package com.dorsavik.mnshop.bean.other

/**
 * 验证码接口的返回数据.
 *
 */
data class CodeInfo(
    val list: List<AccountInfo>? = null,
    val verifyCode: String
)
