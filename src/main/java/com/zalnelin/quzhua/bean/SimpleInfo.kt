/*
 * Immutable pair of a nickname and an avatar string, neither nullable.
 */
package com.zalnelin.quzhua.bean

data class SimpleInfo(
    val nick: String,
    val avatar: String,
)
