/*
 * Serializable list of card series, built the same way as the card list with a default for every
 * field.
 */
package com.talrera.wawaji.card

import java.io.Serializable

data class CardSeriesInfo(var list: MutableList<CardSeriesItemInfo> = mutableListOf()): Serializable {
    /**
     * Each series holds an id, a name, two background image strings and a description.
     */
    data class CardSeriesItemInfo(var seriesId: String = "",
                                  var name: String = "",
                                  var bgImg1: String = "",
                                  var bgImg2: String = "",
                                  var seriesDesc: String = ""): Serializable
}
