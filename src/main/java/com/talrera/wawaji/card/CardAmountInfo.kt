/*
 * Holds a chip amount and a receive flag as Java-serializable data.
 */
package com.talrera.wawaji.card

import java.io.Serializable

/**
 * Without arguments, it has zero chips and cannot receive.
 */
data class CardAmountInfo(
    var chipAmount: Long = 0,
    var canReceive: Boolean = false,
    ) : Serializable
