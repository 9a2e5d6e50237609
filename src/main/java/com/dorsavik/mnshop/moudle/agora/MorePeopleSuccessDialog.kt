/*
 * Shows the multi-player popup for a won prize, with the title, description and buttons chosen by
 * the hit's type (2, 3 or 4). newInstance stores the hit in a field, not in the empty arguments
 * Bundle. onViewCreated records a display event and a log line before handleDialogContent fills
 * the views. Each of the four clickable views leads to onClick, which logs by id, records one
 * click event and always dismisses.
 */
package com.dorsavik.mnshop.moudle.agora

import android.os.Bundle
import android.view.View

import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.GameResultIq
import com.dorsavik.mnshop.databinding.DialogCatchMorePeopleSuccessBinding
import com.dorsavik.mnshop.kt.writeLog
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil

class MorePeopleSuccessDialog : CompatDialogK<DialogCatchMorePeopleSuccessBinding>(),
    View.OnClickListener {
    companion object{
        @JvmStatic
        fun newInstance(hit: GameResultIq.Hit) = MorePeopleSuccessDialog().apply {
            this.arguments = Bundle()
            this.hit = hit
        }
    }

    /**
     * Assigned in onViewCreated and prefixed to every click log line.
     */
    private var logContent: String? = null
    var hit: GameResultIq.Hit? = null

    private fun handleDialogContent() {
        viewBinding?.run {
            // A null hit or nick turns into the text "null" through the string template.
            tvName.text = "恭喜${hit?.nick}获得奖品"
            when(hit?.type){
               // Type 2 offers the two side buttons and hides the single middle button.
               2 ->{//2:被拉下机器中奖,支持决斗或者查看结果
                    tvTitle.text = "哇哦，恭喜抓中了"
                    hideView(tvGameDesc, tvCheckResult)
                    showView(negative, positive)

               }
               // Type 3 shows only the middle check-result button.
               3 ->{//3:被拉下机器自行赢得奖品
                   tvTitle.text = "哇哦，恭喜抓中了"
                   hideView(tvGameDesc, negative, positive)
                   showView(tvCheckResult)
               }
               // Type 4 shows the description naming the randomly chosen winner. A type outside 2
               // to 4 runs no branch, so the title and visibility keep their layout defaults.
               4 ->{//4:该游戏房间超时,系统随机抽取一个人赢得游戏奖品
                   tvTitle.text = "游戏已超时"
                   hideView(negative, positive)
                   showView(tvGameDesc, tvCheckResult)
                   tvGameDesc.text = "本轮房间游戏已超时，系统随机抽取\n恭喜${hit?.nick}获得本次游戏奖品"
                 }
               }

            // Runs for every type, including one that matched no branch.
            ivAnimGuang.startAnimation()
            ImageUtil.loadInto(requireContext(),
                hit?.dollicon, ivImg)

            // Listeners are attached to all four views whatever their visibility, so onClick must
            // handle each id.
            negative.setOnClickListener(this@MorePeopleSuccessDialog)
            positive.setOnClickListener(this@MorePeopleSuccessDialog)
            ivClose.setOnClickListener(this@MorePeopleSuccessDialog)
            tvCheckResult.setOnClickListener(this@MorePeopleSuccessDialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 数数 埋点
        val params: MutableMap<String, Any> = hashMapOf()
        params["sf_msg_title"] = "多人玩法抓中（游戏超时）弹框"
        params["advertise_type"] = "其他"
        AppUtils.eventPoint("PlanPopupDisplay", params)
        // 写日志
        logContent = "多人玩法抓中（游戏超时）弹框"
        "弹出$logContent".writeLog()

        handleDialogContent()
    }

    /**
     * The log text depends on the id, while the click event and the dismissal happen for any view.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> {
                // 写日志
                "$logContent：点击右上角叉叉关闭".writeLog()
            }
            R.id.negative -> {
                // 写日志
                "$logContent：点击左边查看结果".writeLog()
            }
            R.id.positive -> {
                // 写日志
                "$logContent：点击右边炫耀战绩".writeLog()
            }
            R.id.tv_check_result -> {
                // 写日志
                "$logContent：点击中间查看结果".writeLog()
            }
        }
        // 数数 埋点
        val params: MutableMap<String, Any> = hashMapOf()
        params["advertise_name"] = "多人玩法抓中（游戏超时）弹框"
        params["advertise_type"] = "其他"
        params["advertise_id"] = ""
        params["target_url"] = ""
        AppUtils.eventPoint("PlanPopupClick", params)

        dismissAllowingStateLoss()
    }
}
