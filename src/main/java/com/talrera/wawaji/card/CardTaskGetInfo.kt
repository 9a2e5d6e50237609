/*
 * A Serializable holder for a chip count, defaulting to 0.
 */
package com.talrera.wawaji.card

import java.io.Serializable

data class CardTaskGetInfo(var chipNum: Long = 0) : Serializable
