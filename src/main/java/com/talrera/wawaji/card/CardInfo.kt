/*
 * Serializable list of cards in which every field has a default, so an instance can be built with
 * no arguments.
 */
package com.talrera.wawaji.card

import java.io.Serializable

data class CardInfo(var list: MutableList<CardItemInfo> = mutableListOf()): Serializable {
    /**
     * Each card holds three image strings, an int grade, and chip, target and lowest amounts as
     * longs.
     */
    data class CardItemInfo(var cardId: String = "",
                            var name: String = "",
                            var img: String = "",
                            var shiningImg: String = "",
                            var backImg: String = "",
                            var grade: Int = 0,
                            var chipAmount: Long = 0,
                            var targetAmount: Long = 0,
                            var lowestAmount: Long = 0
                            ): Serializable
}
