/*
 * Holds an image and link, a background image and link, and a list of nested layout entries.
 */
package com.dorsavik.mnshop.bean

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing this class.
 */
@Keep
data class UserConversionInfo(
    var image: String,
    var url: String,
    var id: Int = 0,
    var bgImage: String,
    var bgUrl:String,

    var conversionInLayoutVos: MutableList<ConversionInLayoutVos> = mutableListOf()
) {

}
