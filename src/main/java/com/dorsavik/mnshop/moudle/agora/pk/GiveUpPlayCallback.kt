/*
 * Receives the response to a give-up request and discards it without any handling.
 */
package com.dorsavik.mnshop.moudle.agora.pk

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import org.json.JSONObject

class GiveUpPlayCallback : Tcallback<BaseEntity<JSONObject>>() {
    override fun onCallback(result: BaseEntity<JSONObject>, position: Int) {}
}
