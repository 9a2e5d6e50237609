package com.dorsavik.mnshop.moudle.agora

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import com.talrera.compose.util.LogUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.bean.GameResultIq
import com.dorsavik.mnshop.bean.Message
import com.dorsavik.mnshop.bean.StartNoticeIq
import com.dorsavik.mnshop.databinding.FrWawaPkRoomBinding
import com.dorsavik.mnshop.moudle.room.GameState
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.NoFastClickUtils
import com.dorsavik.mnshop.view.MessageDialog
import com.dorsavik.mnshop.view.dialog.handledialog.ITwoBtnClick2Listener
import tv.danmaku.ijk.media.player.IMediaPlayer

@SuppressLint("SetTextI18n")
class WawaPkFragment : BaseKtFragment<FrWawaPkRoomBinding>(), View.OnTouchListener, View.OnClickListener, ITwoBtnClick2Listener, TencentAgoraManager.JoinListener {

    var cacheLogFlow: String? = null

    var gameResultIq: GameResultIq? = null

    var gamingUser: StartNoticeIq.GamingUser? = null

    var infos: EnterRoomInfo? = null

    var isWaitingResult: Boolean = false

    var mState: GameState? = null

    lateinit var messageAdapter: RecyclerAdapter<Message>

    var messageDialog: MessageDialog? = null

    var musicType: Int = 0

    var room: EnterRoomInfo.RoomInfo? = null

    var streamTaskId: String? = null

    var timer: PlayTimer? = null

    var isFirst: Boolean = false

    var inventId: String = ""

    var onInfoListener: IMediaPlayer.OnInfoListener = IMediaPlayer.OnInfoListener { _, _, _ -> false }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event!!.action == MotionEvent.ACTION_DOWN) {
            // Presses that follow the previous one within 50 ms are ignored and return false, so
            // no move command is sent and the button is not marked pressed.
            if (NoFastClickUtils.isFastClick(50)) return false
            when (v!!.id) {
                R.id.iv_bottom -> {
                    playBg(0)
                    viewBinding?.ivBottom?.isPressed = true
                    control("MoveDown")
                }
                R.id.iv_left -> {
                    playBg(0)
                    control("MoveLeft")
                    viewBinding?.ivLeft?.isPressed = true

                }
                R.id.iv_right -> {
                    playBg(0)
                    control("MoveRight")
                    viewBinding?.ivRight?.isPressed = true

                }
                R.id.iv_up -> {
                    playBg(0)
                    control("MoveUp")
                    viewBinding?.ivUp?.isPressed = true

                }
            }
        } else if (event.action == MotionEvent.ACTION_UP) {
            // Any ACTION_UP sends a release, even after a press was dropped as too fast;
            // ACTION_CANCEL sends nothing.
            control("ButtonRelease")
            // Button state is cleared 50 ms after release instead of at once, so a short tap still
            // shows the pressed image; the delay matches the fast-click window used on touch down.
            viewBinding?.ivLeft?.postDelayed({
                viewBinding?.ivBottom?.isPressed = false
                viewBinding?.ivLeft?.isPressed = false
                viewBinding?.ivRight?.isPressed = false
                viewBinding?.ivUp?.isPressed = false
            }, 50)
        }

        // Returning true consumes every event, including ignored ones and touches on other views,
        // so the view's own click handling never runs.
        return true
    }


    fun sendGameLog(num: Int, reason: String?) {
        // Both cacheLogFlow and infos must be set before this is called, or the !! throws.
        AppUtils.sendGameLog(cacheLogFlow!!, infos!!.roomInfo?.machineId, num, reason)
    }


    inner class PlayTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // Time running out ends the catch through the same path with true passed.
            finishCatch(true)
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division rounds down, so 2999 ms shows "2s"; onFinish handles the end rather
            // than a final tick at 0.
            val time: Long = millisUntilFinished / 1000
            LogUtil.d("倒计时:${time}")
            viewBinding?.tvBeginText?.text = "%ss".format(time)

        }

    }


}
