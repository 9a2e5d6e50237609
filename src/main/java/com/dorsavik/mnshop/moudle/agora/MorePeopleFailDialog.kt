/*
 * Shows the multi-player popup for a missed catch, laid out by the hit's type. newInstance keeps
 * the hit only in a field (the arguments Bundle it sets is empty). onViewCreated records a display
 * event and a log line, then handleDialogContent fills the views from that hit. Clicks go to
 * onClick, which logs, records a click event and dismisses.
 */
package com.dorsavik.mnshop.moudle.agora

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.GameResultIq
import com.dorsavik.mnshop.databinding.DialogCatchMorePeopleFailBinding
import com.dorsavik.mnshop.kt.writeLog
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil

class MorePeopleFailDialog : CompatDialogK<DialogCatchMorePeopleFailBinding>(), View.OnClickListener {
    companion object{
        @JvmStatic
        fun newInstance(hit: GameResultIq.Hit) = MorePeopleFailDialog().apply {
            this.arguments = Bundle()
            this.hit = hit
        }
    }

    /**
     * Set in onViewCreated and used as the prefix of each click log line.
     */
    private var logContent: String? = null
    var hit: GameResultIq.Hit? = null

    private fun handleDialogContent() {
        viewBinding?.run {
            tvName.text = "好可惜，${hit?.nick}没抓到"
            // Type 0 shows the next player's avatar and nick, and type 1 shows the countdown views
            // instead. Any other value, or a null hit, matches no branch and keeps the layout's
            // default visibility.
            when(hit?.type){
              0 ->{//0:被拉下机器,知道下一位上场的人是谁
                  hideView(spaceTop, tvStart, tvTime, tvTip2)
                  showView(ivAvatar, tvNick)
                  tvTip1.text = "下一位上场的是"
                  tvNick.text = hit?.nextNick
                  ImageUtil.loadInto(requireContext(), hit?.nextImg, ivAvatar)
              }
              1 ->{//1:被拉下机器,但是被拉下的人中奖,你就是下一位上场的人
                  showView(spaceTop, tvStart,  tvTime, tvTip2)
                  hideView(ivAvatar, tvNick)
                  tvTip1.text = "下一位轮到你啦"

                  // Counts ten seconds in one-second steps. Integer division shows whole seconds,
                  // so 9,400 ms left reads "9s". onFinish is empty, so the dialog stays open after
                  // the count.
                  object : CountDownTimer(10_000, 1000) {
                      override fun onTick(millisUntilFinished: Long) {
                          tvTime.text = "${millisUntilFinished / 1000}s"
                      }

                      override fun onFinish() {
                      }
                  }.start()
              }
            }

//            时间倒数结束,点击不用等
            ivClose.setOnClickListener(this@MorePeopleFailDialog)
            tvStart.setOnClickListener(this@MorePeopleFailDialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 数数 埋点
        val params: MutableMap<String, Any> = hashMapOf()
        params["sf_msg_title"] = "多人玩法没抓中弹框"
        params["advertise_type"] = "其他"
        AppUtils.eventPoint("PlanPopupDisplay", params)
        // 写日志
        logContent = "多人玩法没抓中弹框"
        "弹出$logContent".writeLog()

        handleDialogContent()
    }

    /**
     * Only the two known ids write a log line, but every click records the same click event and
     * dismisses.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> {
                // 写日志
                "$logContent：点击右上角叉叉关闭".writeLog()
            }
            R.id.tv_start -> {
                // 写日志
                "$logContent：点击不用等，立即开始".writeLog()
            }
        }
        // 数数 埋点
        val params: MutableMap<String, Any> = hashMapOf()
        params["advertise_name"] = "多人玩法没抓中弹框" 
        params["advertise_type"] = "其他"
        params["advertise_id"] = ""
        params["target_url"] = ""
        AppUtils.eventPoint("PlanPopupClick", params)

        dismissAllowingStateLoss()
    }
}
