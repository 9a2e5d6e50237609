/*
 * Immutable team room snapshot with status and role codes, public and join flags, and four string
 * ids.
 */
package com.dorsavik.mnshop.bean

import androidx.annotation.Keep

@Keep
data class TeamRoomEntity(
    val roomStatus: Int,
    val roomPublic: Boolean,
    val roomId: String,
    val dollId: String,
    val interactId: String,
    val join: Boolean,
    val machineId: String,
    val role: Int
)
