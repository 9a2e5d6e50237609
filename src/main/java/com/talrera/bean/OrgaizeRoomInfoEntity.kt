/*
 * Immutable data class describing one room: its doll, joining cost, visibility, type, status and
 * player list.
 */
package com.talrera.bean

import androidx.annotation.Keep

@Keep
data class OrgaizeRoomInfoEntity(val anyAward: Int, val dollId: String, val dollName: String, val icon: String,
                                 val interactId: String, val joinCoin: Int, val marketingIcon: String,
                                 val playUserList: List<OrganizeAvatarEntity>, val rename: String, val roomId: String,
                                 val roomPublic: Boolean, val roomType: Int, val status: Int, val userNum: Int,
                                 val role: Int)
