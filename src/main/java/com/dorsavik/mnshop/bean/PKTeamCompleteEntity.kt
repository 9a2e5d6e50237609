/*
 * Data holder pairing a state string and room id with a list of numbered user avatar entries.
 */
package com.dorsavik.mnshop.bean

import androidx.annotation.Keep

@Keep
data class PKTeamCompleteEntity(
    val state: String,
    val roomId: String,
    val list: ArrayList<AvatarList>
) {
    @Keep
    data class AvatarList(
        val number: Int,
        val avatar: String,
        val userId: String
    )
}
