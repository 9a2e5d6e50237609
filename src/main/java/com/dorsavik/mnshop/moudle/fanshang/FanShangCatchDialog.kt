/*
 * Shows a countdown dialog that embeds a ShangChiFragment for the given room, loads pool counts
 * from reqShangChi, and calls openLottery when stButton is tapped or when the timer runs out.
 * openLottery is guarded by canClick, so only one request runs at a time. On a positive code it
 * either shows a FanShangCardFragment (when outResult is true) or hands the result to the parent
 * WaWaFragment, and then dismisses. room must be set through newInstance before the view is
 * created, or the dialog dismisses itself at once.
 */
package com.dorsavik.mnshop.moudle.fanshang

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.DialogFragment
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.bean.GiveUpKeepEntity
import com.dorsavik.mnshop.bean.LotteryResultInfo
import com.dorsavik.mnshop.bean.ShangChiBean
import com.dorsavik.mnshop.databinding.DialogFsCatchBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.moudle.room.ITwoBtnClickListener
import com.dorsavik.mnshop.moudle.room.WaWaFragment
import com.dorsavik.mnshop.moudle.room.WaWaLiveRoomActivity
import com.dorsavik.mnshop.util.MyContext

//翻赏-进娃抽赏 弹窗
class FanShangCatchDialog : CompatDialogK<DialogFsCatchBinding>() {
    /**
     * Assigned directly by newInstance; fragment and every request read it, so it must be set
     * before onViewCreated.
     */
    private lateinit var room: EnterRoomInfo.RoomInfo

    /**
     * Ticks once per interval with the remaining whole seconds; when it finishes it sets isEnd and
     * runs the same openLottery path the button uses.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            isEnd = true
            openLottery()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, e.g. 14400 ms left shows "14".
            val time = millisUntilFinished / 1000
            viewBinding?.tvTime?.text = "$time 秒后自动抽赏"
        }
    }

    /**
     * Lazy so room is read only when onViewCreated adds this fragment to fr_content.
     */
    private val fragment: ShangChiFragment by lazy {
        ShangChiFragment.newInstance(room, true)
    }
    private var isEnd = false

    /**
     * Caches activity on its first read, so the card fragment's button callbacks, which run after
     * this dialog is dismissed, reuse that value.
     */
    private val fragmentActivity by lazy {
        activity
    }

    // 结束后是否输出外层
    var outResult: Boolean = false
    /**
     * Passed on unchanged to the card fragment or to showFsResultDialog.
     */
    var shareNumber: Int = 0
    /**
     * Also forwarded; a value of 1 swaps the title image and shows ivBaojia.
     */
    var tradingCatch: Int = 0

    /**
     * Seconds for the countdown; 0 is reset to 15 in onViewCreated before mTimer is first built.
     */
    var leftTime = 15
    /**
     * Cleared while an openLottery request runs, so a tap and the timer finishing cannot both
     * start one; set back only when the request returns a non-positive code.
     */
    var canClick = true
    /**
     * Built lazily at start(), so it uses leftTime as corrected in onViewCreated: 15 gives a 15000
     * ms timer ticking every 1000 ms.
     */
    private val mTimer: TimeCount by lazy {
        TimeCount(leftTime * 1000L, 1000L)
    }

    private fun openLottery() {
        if (!canClick) {
            return
        }
        canClick = false
        val service = App.retrofit.create(DollService::class.java)
        service.openLottery(room.dollId).enqueue(object : Tcallback<BaseEntity<LotteryResultInfo>>() {
            @SuppressLint("SuspiciousIndentation")
            override fun onCallback(t: BaseEntity<LotteryResultInfo>, code: Int) {
                // On a positive code, room's dollId is stamped onto the result before it is passed
                // on.
                if (code > 0) {
                    t.data.dollId = room.dollId
                    if (outResult) {
                        val f = FanShangCardFragment.newInstance(t.data, object : ITwoBtnClickListener {
                            override fun onClickLeftBtn(viewId: Int, f: DialogFragment?) {
                                // machineId is read before clearLocalGameInfo runs, and giveUp
                                // sends that captured id; the card is dismissed once the call
                                // returns, with null data accepted.
                                val machineId = MyContext.gameState.gameInfo.machineId
                                MyContext.gameState.clearLocalGameInfo()
                                App.retrofit.create(DollService::class.java).giveUp(machineId)
                                    .enqueue(object : Tcallback<BaseEntity<GiveUpKeepEntity>>() {
                                        override fun onCallback(item: BaseEntity<GiveUpKeepEntity>, code: Int) {
                                            f?.dismissAllowingStateLoss()
                                        }
                                    }.acceptNullData(true))
                            }

                            override fun onClickRightBtn(viewId: Int, f: DialogFragment?) {
                                // autoStart is set on the shared gameInfo before cloning, so the
                                // clone passed to WaWaLiveRoomActivity carries it;
                                // clearLocalGameInfo runs only after the start call.
                                val gameInfo = MyContext.gameState.gameInfo
                                gameInfo.autoStart = true
                                try {
                                    val rInfo = gameInfo.clone()
                                    WaWaLiveRoomActivity.start(fragmentActivity!!, rInfo)
                                    MyContext.gameState.clearLocalGameInfo()
                                } catch (e: CloneNotSupportedException) {
                                    e.printStackTrace()
                                }
                                f?.dismissAllowingStateLoss()
                            }
                        })
                        f.outResult = true
                        f.tradingCatch = tradingCatch
                        f.shareNumber = shareNumber
                        // The card is shown only while this dialog is still attached, but this
                        // dialog is dismissed either way.
                        if (isAdded) {
                            f.showAllowingLoss(fragmentActivity?.supportFragmentManager, "fanshang")
                        }
                        dismissAllowingStateLoss()
                    } else {
                        (parentFragment as WaWaFragment?)?.showFsResultDialog(t.data,10, tradingCatch, shareNumber)
                    }
                    dismissAllowingStateLoss()
                } else {
                    // A failure re-enables openLottery so the user can retry by tapping; if the
                    // countdown has already ended, the dialog closes instead of waiting.
                    canClick = true
                    if (isEnd) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        })
    }

    private fun reqData() {
        val service = App.retrofit.create(DollService::class.java)
        service.reqShangChi(room.dollId).enqueue(object : Tcallback<BaseEntity<ShangChiBean>>(this) {
            override fun onCallback(t: BaseEntity<ShangChiBean>, code: Int) {
                if (code > 0) {
                    // Fills the tip string resource with leftNum and poolNum; a non-positive code
                    // leaves the text as laid out.
                    viewBinding?.tvAllNumTip?.text = getString(R.string.str_yfs_all_tip, t.data.leftNum, t.data.poolNum)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PayBottomDialog)
    }

    override fun onDestroy() {
        // Stops the countdown so onFinish cannot call openLottery after the dialog is gone.
        mTimer.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without room there is nothing to load, so the dialog closes before the timer or any
        // request is touched.
        if (!::room.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.apply {
            if (leftTime == 0) {
                leftTime = 15
            }
            if (tradingCatch == 1) {
                ivTitleBg.setImageResource(R.drawable.xc_yfs_bt_wenan)
                showView(ivBaojia)
            }
            // Added with commitAllowingStateLoss so embedding does not throw if state was already
            // saved.
            childFragmentManager.beginTransaction().add(R.id.fr_content, fragment)
                .commitAllowingStateLoss()

            reqData()
            mTimer.start()
            stButton.setOnClickListener {
                openLottery()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(roomInfo: EnterRoomInfo.RoomInfo) = FanShangCatchDialog().apply {
            arguments = Bundle().apply {
                // room resolves to the dialog's field, not to a Bundle entry, so the arguments
                // Bundle carries nothing.
                room = roomInfo
            }
        }
    }
}
