/*
 * Serializable holder for reward entries, each with display names, icons, prices, a people count
 * and a list of user-count and join-award pairs.
 */
package com.dorsavik.mnshop.bean

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONCreator
import java.io.Serializable

@Keep
data class RewardListEntity(
    val dolls: List<RewardInfo>
) : Serializable {
    @Keep
    data class RewardInfo(
        val rename: String,
        val icon: String,
        val marketingIcon: String,
        val dollName: String,
        val peopleCount: String,
        val totalPrice: Int,
        val type: Int,
        val selected: Boolean,
        val marketPrice: String,
        var basicReward: Int,
        val list: List<EntryFee>,
    ) : Serializable

    @Keep
    data class EntryFee @JSONCreator constructor(
        var userNum: Int = 0,
        var joinAward: Int = 0
    ) : Serializable
}
