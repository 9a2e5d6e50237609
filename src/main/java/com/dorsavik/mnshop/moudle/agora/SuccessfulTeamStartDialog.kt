/*
 * Shows a team-formed dialog that logs a display event, lists member avatars in a four-column grid
 * numbered from 1, and counts down six seconds before opening WawaPkRoomActivity. newInstance sets
 * the room, dollId, inventId and play type before the dialog is shown. onViewCreated builds the
 * grid, wires the close and start buttons (each logs a click event), and starts the timer, whose
 * finish calls startPlay. startPlay and the close button both dismiss the dialog, and onDestroy
 * cancels the timer.
 */
package com.dorsavik.mnshop.moudle.agora

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrera.bean.OrganizeAvatarEntity
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.Gdm
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.WaWaListInfo
import com.dorsavik.mnshop.databinding.DialogSuccessfulTeamStartBinding
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil

/**
 *@Desc 组队成功开始弹窗
 */
class SuccessfulTeamStartDialog : CompatDialogK<DialogSuccessfulTeamStartBinding>() {

    /**
     * Only chooses the countdown tip text: PLAY_PK names member 1 as the starter, and any other
     * value gives the generic tip.
     */
    var playType: Int = PLAY_PK
    var avatarList: ArrayList<OrganizeAvatarEntity> = ArrayList()
    lateinit var adapter: BaseQuickAdapter<OrganizeAvatarEntity, BaseViewHolder>
    lateinit var countDownTimer: CountDownTimer
    var dollId: Int = 0
    var roomid: String=""
    var inventId: String = ""

    companion object {

        /**
         * PLAY_PK is compared against playType to pick the tip text.
         */
        const val PLAY_PK = 1002
        const val PLAY_PERSONS = 1003

        @JvmStatic
        fun newInstance(playType: Int, avatarList: ArrayList<OrganizeAvatarEntity>, roomid: String, dollId: Int, inventId: String): SuccessfulTeamStartDialog {
            val successfulTeamStartDialog = SuccessfulTeamStartDialog()
            successfulTeamStartDialog.playType = playType
            successfulTeamStartDialog.avatarList = avatarList
            successfulTeamStartDialog.dollId = dollId
            successfulTeamStartDialog.roomid = roomid
            successfulTeamStartDialog.inventId = inventId
            return successfulTeamStartDialog
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The display event is logged once each time the view is created.
        val map = HashMap<String, Any>()
        map["sf_msg_title"] = "PK组队弹框"
        map["advertise_type"] = "其他"
        AppUtils.eventPoint(
            "PlanPopupDisplay", map
        )

        viewBinding?.run {
            // Closing only logs and dismisses, so no room is opened from this button.
            ivClose.setOnClickListener {
                val map = HashMap<String, Any>()
                map["advertise_name"] = "PK组队弹框"
                map["advertise_type"] = "其他"
                map["advertise_id"] = ""
                map["target_url"] = ""
                AppUtils.eventPoint(
                    "PlanPopupClick", map
                )

                dismissAllowingStateLoss()
            }

            // The start button skips the rest of the countdown and opens the room straight away.
            tvStartPlay.setOnClickListener {
                val map = HashMap<String, Any>()
                map["advertise_name"] = "PK组队弹框"
                map["advertise_type"] = "其他"
                map["advertise_id"] = ""
                map["target_url"] = ""
                AppUtils.eventPoint(
                    "PlanPopupClick", map
                )

                startPlay()

            }

            rvData.layoutManager = GridLayoutManager(context, 4)
            adapter = object : BaseQuickAdapter<OrganizeAvatarEntity, BaseViewHolder>(R.layout.item_start_avatar, avatarList) {
                override fun convert(helper: BaseViewHolder, item: OrganizeAvatarEntity) {
                    ImageUtil.loadInto(context, item.avatar, helper.getView<ImageView>(R.id.iv_avatar))
                    // The rank label is the adapter position plus one, so the first avatar reads
                    // "1号" and the fifth, which starts the second row, reads "5号".
                    helper.setText(R.id.tv_rank, "${helper.adapterPosition + 1}号")
                }
            }
            rvData.adapter = adapter

            val itemHSpace = resources.getDimensionPixelSize(R.dimen.s30)
            val itemVSpace = 0
            val headMarginStart = resources.getDimensionPixelSize(R.dimen.s18)
            val headMarginEnd = resources.getDimensionPixelSize(R.dimen.s18)
            val headMarginTop = resources.getDimensionPixelSize(R.dimen.s20)
            // Horizontal gap s30 between items, no vertical gap, and s18/s18/s20 start, end and
            // top margins around the grid.
            rvData.addItemDecoration(Gdm(itemHSpace, itemVSpace, headMarginStart, headMarginEnd, headMarginTop))

            if (playType == PLAY_PK) {
                tvCountTip.text = "s后，1号开始游戏"
            } else {
                tvCountTip.text = "s后开始游戏"
            }
        }
        // Runs for 6000 ms and ticks every 1000 ms.
        countDownTimer = object : CountDownTimer(6000, 1000) {
            override fun onFinish() {
                // 倒计时结束之后开始播放
                startPlay()
            }

            override fun onTick(millisUntilFinished: Long) {
                viewBinding?.run {
                    // Integer division shows whole seconds left, so 4999 ms shows 4. The safe call
                    // skips the update when the binding is null.
                    tvCount.text = (millisUntilFinished / 1000).toString()
                }
            }
        }
        countDownTimer.start()
    }

    private fun startPlay() {
        // 跳转到PK房间
        val wawaListInfo = WaWaListInfo()
        wawaListInfo.roomId = roomid
        wawaListInfo.dollId = dollId.toString()

        // With no context the activity is not started, but the dialog is still dismissed below.
        context?.let {
            WawaPkRoomActivity.start(it, wawaListInfo, inventId)
        }
        // Dismissing while allowing state loss avoids the exception a plain dismiss throws after
        // the host state is saved.
        dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending onFinish from calling startPlay after the dialog is gone.
        countDownTimer.cancel()
    }


}
