/*
 * Serializable data holding a chip amount and a mutable list of entries, each with an int type
 * plus name, image and num strings.
 */
package com.talrera.wawaji.card

import java.io.Serializable

data class CardIdentifyInfo(var chipAmount: Long = 0, var list: MutableList<IdentifyInfo> = mutableListOf()): Serializable {
    data class IdentifyInfo(var type: Int = 0, var chipName: String = "", var img: String = "", var num: String = ""): Serializable
}
