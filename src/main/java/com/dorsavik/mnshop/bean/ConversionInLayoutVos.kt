/*
 * Kept data record of an id, an image and a link, all defaulted.
 */
package com.dorsavik.mnshop.bean

import androidx.annotation.Keep

@Keep
data class ConversionInLayoutVos(
    var id: Int = 0,
    var image: String = "",
    var link: String = ""
)
