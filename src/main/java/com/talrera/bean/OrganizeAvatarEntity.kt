/*
 * Holds one user's avatar, nick, owner flag and id, with counters and mute or talking flags
 * defaulting to zero or false.
 */
package com.talrera.bean

import androidx.annotation.Keep

/**
 * Shrinkers must not strip or rename this class.
 */
@Keep
data class OrganizeAvatarEntity(
    var avatar: String,
    var nick: String,
    var owner: Boolean,
    var userId: String,
    var status: Int = 0,
    val rank: Int = 0,
    val catchTime: Int = 0,
    val grab: Int = 0,
    var isMuted: Int = 0,
    var isLocalMuted: Boolean = false,
    var isSelfMuted: Boolean = false,
    var isTalking: Boolean = false,
)
