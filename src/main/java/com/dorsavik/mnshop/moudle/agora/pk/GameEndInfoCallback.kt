/*
 * Handles the game-end result for PKPlayOrganizeActivity. Only on a positive position does it
 * clear curOrganizePeople and, if a body arrived, redraw the end view.
 */
package com.dorsavik.mnshop.moudle.agora.pk

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.bean.PKGameEndResultEntity

class GameEndInfoCallback(private val activity: PKPlayOrganizeActivity) :
    Tcallback<BaseEntity<PKGameEndResultEntity>>() {
    override fun onCallback(entity: BaseEntity<PKGameEndResultEntity>?, position: Int) {
        if (position > 0) {
            activity.curOrganizePeople = null
            if (entity != null) {
                // The !! throws if roomInfo is still null when the result arrives.
                val roomInfo = activity.roomInfo!!
                activity.updateGameEndView(roomInfo, entity.data)
            }
        }
    }
}
