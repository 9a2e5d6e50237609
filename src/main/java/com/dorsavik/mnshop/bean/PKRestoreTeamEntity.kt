package com.dorsavik.mnshop.bean

import androidx.annotation.Keep

/**
 * 说明:PK 恢复组队的对象
 *
 */
@Keep
data class PKRestoreTeamEntity(
    val owner: String,
    val interactRoomId: String,
    val roomId: String,
    /**2房间内有2人是正常房间 */
    val gameStatus: Int,
)
