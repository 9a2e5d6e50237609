/*
 * Serializable album payload, in which the fragment treats an unlockTime of 0 as a locked card.
 */
package com.talrera.wawaji.card

import java.io.Serializable

data class CardAlbumInfo(
    var list: List<AlbumInfo> = ArrayList()
) : Serializable {

    data class AlbumInfo(
        var img: String = "",
        var name: String = "",
        var unlockTime: Long = 0
    ) : Serializable
}
