/*
 * Wraps one list of message strings and holds nothing else.
 */
package com.dorsavik.mnshop.bean

import androidx.annotation.Keep

@Keep
data class ShieldEntity(
    val shieldMsgLis: List<String>
)
