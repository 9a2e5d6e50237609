/*
 * Handles the HTTP reply when polling for a game result. A failed call or a negative result
 * schedules another poll through the fragment's handler, up to a cap. Otherwise it builds a
 * GameResultIq from the reply, the room info and the current account, and passes it to the
 * fragment. The retry counter lives on the fragment, so it is shared across every poll.
 */
package com.dorsavik.mnshop.moudle.agora

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.bean.GameResultIq
import com.dorsavik.mnshop.bean.GameStartSendIq
import com.dorsavik.mnshop.bean.ResultInfo
import com.dorsavik.mnshop.service.LogService

/**
 * describe :试玩判断成功
 */
internal class GameResultCallback(private val finalFlow: String, private val fragment: WawaPkFragment) : Tcallback<BaseEntity<ResultInfo>>() {
    override fun onCallback(t: BaseEntity<ResultInfo>?, resultObj: Int) {
        // A null body schedules no retry, so polling stops here.
        if (t == null) return

        if (resultObj <= 0 || t.data?.result!! < 0) {//请求失败或无结果，延时重试
            // The old value is compared before the increment, so 19 still schedules one more poll
            // and 20 stops. The counter is not reset here.
            if (fragment.resultReqCount++ < 20) {
                // Each retry waits 3000 ms before the fragment's handler receives MsgReqResult.
                fragment.handler.sendEmptyMessageDelayed(fragment.MsgReqResult, 3000)
            }
        } else {
            LogService.writeLogx("http已请求到结果:$finalFlow")
            val resultIq = GameResultIq()
            resultIq.flow = finalFlow
            val hit = GameResultIq.Hit()
            resultIq.hit = hit
            hit.dollname = fragment.infos!!.roomInfo?.name
            val data = App.myAccount.data
            hit.nick = data.nick
            hit.avatar = data.avatar
            hit.userid = data.userId
            val info = t.data
            hit.postage = info?.postage
            // A result of zero passes the retry check but gives ret false. Only a positive result
            // counts as a hit.
            hit.ret = info?.result!! > 0
            hit.roomid = fragment.infos!!.roomInfo?.roomId
            hit.dollId = fragment.infos!!.roomInfo?.dollId
            //以下是额外数据，
            resultIq.integral = t.data?.integral!!
            hit.leftTime = t.data?.leftTime!!
            hit.rank = t.data?.rank!!
            hit.grab = t.data?.grab!!
            // The guarantee block is filled with zeros rather than read from the reply.
            val gz = GameStartSendIq.GuaranteeCatch()
            resultIq.guaranteeCatch = gz
            gz.currentTradingValue = 0
            gz.totalTradingValue = 0
            gz.tradingCatch = 0
            hit.catchType = info.catchType
            hit.awards = info.gameTrialAward
            LogService.writeLog(fragment.context, "请求结果成功，发送手动发送IM：$resultIq")
            // The built message is given straight to the fragment's onEventMainThread, on whatever
            // thread this callback runs.
            fragment.onEventMainThread(resultIq)
        }
    }
}
