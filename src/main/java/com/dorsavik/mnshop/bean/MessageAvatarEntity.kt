/*
 * Data record of a user's avatar, nick, message and game figures. Only catchTime, grab, rank and
 * status have defaults, with rank starting at 1.
 */
package com.dorsavik.mnshop.bean

data class MessageAvatarEntity(
    var avatar: String,
    var nick: String,
    var message: String,
    var owner: Boolean,
    var userId: String,
    var catchTime: Long = 0,
    var grab: Int = 0,
    var rank: Int = 1,
    /**1PK结束的人5超时未抓娃娃 4被踢   -1离开房间*/
    var status: Int = 0,
)
