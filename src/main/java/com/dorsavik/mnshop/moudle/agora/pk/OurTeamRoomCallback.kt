/*
 * Shows the server's msg as a toast for any response whose code is not 200; a null response is
 * ignored silently.
 */
package com.dorsavik.mnshop.moudle.agora.pk

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.net.BaseCallBack

class OurTeamRoomCallback : BaseCallBack<BaseEntity<*>?> {
    override fun onResult(entity: BaseEntity<*>?, position: Int) {
        if (entity != null && entity.code != 200) {
            ToastUtil.show(entity.msg)
        }
    }
}
