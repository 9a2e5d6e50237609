/*
 * A card-up result: the reward items, each holding a body text, and the chips added.
 */
package com.talrera.wawaji.card

import java.io.Serializable

data class CardUpInfo(
    var reward: MutableList<CardUpItemInfo> = arrayListOf(),
    var addChipAmount: Long = 0
) : Serializable {
    data class CardUpItemInfo(var body: String = "") : Serializable
}
