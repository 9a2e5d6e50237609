/*
 * Holds three mutable strings: ghId, needScheme and path.
 */
package com.talrera.compose.bean

data class HFPayMiniInfo(
     var ghId: String,
     var needScheme: String,
     var path: String
)
