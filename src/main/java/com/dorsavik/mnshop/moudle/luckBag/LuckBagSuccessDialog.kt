/*
 * Shows a luck bag win, plays a reveal animation, then gives the player a countdown to play again
 * before the dialog closes itself. onViewCreated fills in the prize views and disables the three
 * buttons. playAnimation runs a Lottie clip and a chain of delayed fades, and only when the fades
 * end does it start TimeCount and re-enable the buttons. Button clicks and the countdown set
 * clickState and isAutoEnd, which the dismiss listener registered in onCreate reads to decide
 * whether to report giving up. onDestroy clears the shared handler and the timer.
 */
package com.dorsavik.mnshop.moudle.luckBag

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.airbnb.lottie.RenderMode
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.util.LogUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.GameResultIq
import com.dorsavik.mnshop.databinding.DialogLuckBagSuccessBinding
import com.dorsavik.mnshop.moudle.room.ITwoBtnClickListener
import com.dorsavik.mnshop.service.LogService
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.util.MyConstants
import de.greenrobot.event.EventBus

/**
 *@描述 福袋成功dialog
 */
class LuckBagSuccessDialog : CompatDialogK<DialogLuckBagSuccessBinding>(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun newInstance(gameResultIq: GameResultIq, listener: ITwoBtnClickListener): LuckBagSuccessDialog {
            val bundle = Bundle()
            val fragment = LuckBagSuccessDialog()
            fragment.gameResultIq = gameResultIq
            fragment.listener = listener
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set only when the countdown finishes; on dismissal it selects log type 22 instead of 21.
     */
    private var isAutoEnd = false
    lateinit var gameResultIq: GameResultIq
    private var listener: ITwoBtnClickListener? = null
    private var logContent: String? = null
    /**
     * Stays NONE until a button is tapped or the countdown ends. Only FALSE makes the dismiss
     * listener call onClickLeftBtn and log.
     */
    private var clickState = ClickState.NONE
    private var leftTime = 10

    /**
     * Lazy, so the duration reads leftTime after onCreate has replaced it. For example, a leftTime
     * of 10 gives a 10000 ms countdown that ticks every 1000 ms.
     */
    internal val mTimer by lazy { TimeCount(leftTime * 1000L, 1000) }
    /**
     * Holds the seconds last shown on the play-again button; set to 0 when the countdown finishes.
     */
    var buttonLeftTime: Long = 10

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the game result, the dialog dismisses before any code reads it.
        if (!::gameResultIq.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        leftTime = gameResultIq.leftTime
        // A leftTime of 0 falls back to a 10 second countdown.
        if (leftTime == 0) {
            leftTime = 10
        }
        // Tapping play again sets TRUE, so that path skips this block. Closing or timing out
        // without that tap leaves FALSE and reports giving up: type 22 when the timer ran out, 21
        // otherwise.
        setOnDismissListening {
            if (clickState == ClickState.FALSE) {
                listener?.onClickLeftBtn(0, this)
                var type = 21
                val message = if (isAutoEnd) {
                    type = 22
                    "超时自动放弃"
                } else {
                    "点击下次再来"
                }
                AppUtils.sendGameLog(type)
                LogUtil.dx("$logContent：$message")
            }
        }
    }

    override fun onDestroy() {
        // Drops pending reveal steps and stops the countdown, so neither can touch views or
        // dismiss the dialog after it is destroyed.
        handler.removeCallbacksAndMessages(null)
        mTimer.cancel()
        viewBinding?.lottieXing?.cancelAnimation()
        viewBinding?.lottie?.cancelAnimation()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.run {
            // The background image is shown only when tradingCatch is positive.
            if (gameResultIq.guaranteeCatch.tradingCatch > 0) {
                showView(ivBj)
            }

            // The coin reward label appears only when shareAwardNumber is positive and
            // tradingCatch is 0. For example, 5 and 0 give "炫耀得5币", while 5 and 1 give "分享炫耀".
            negative.text = if (gameResultIq.shareAwardNumber > 0 && gameResultIq.guaranteeCatch.tradingCatch == 0) {
                "炫耀得${gameResultIq.shareAwardNumber}币"
            } else {
                "分享炫耀"
            }
            ImageUtil.loadInto(context, gameResultIq.hit.dollicon, ivImage)
            ImageUtil.loadInto(context, gameResultIq.hit.goodsLevel.icon, ivIcon)
            tvScore.text = "可兑积分：${gameResultIq.hit.dollScore}"
            tvName.text = gameResultIq.hit.dollname
            negative.setOnClickListener(this@LuckBagSuccessDialog)
            positive.setOnClickListener(this@LuckBagSuccessDialog)
            ivClose.setOnClickListener(this@LuckBagSuccessDialog)

            // The buttons stay disabled until the reveal ends, so no click can set clickState
            // before the countdown is running.
            negative.isEnabled = false
            positive.isEnabled = false
            ivClose.isEnabled = false
            playAnimation()
        }
    }

    private fun playAnimation() {
        viewBinding?.run {
            // A cartoon value of "1" or "true" selects the gaoji assets; any other value,
            // including null, selects putong.
            val super2X = TextUtils.equals("1", gameResultIq.hit.goodsLevel.cartoon) ||
                    TextUtils.equals("true", gameResultIq.hit.goodsLevel.cartoon)
            val fileDirectory = if (super2X) "gaoji" else "putong"
            val fileName = if (super2X) "gaoji.json" else "putong.json"
            lottie.setCacheComposition(true)//开启缓存
            lottie.enableMergePathsForKitKatAndAbove(true)
            lottie.renderMode = RenderMode.HARDWARE//使用硬件加速
            lottie.setImageAssetsFolder(fileDirectory)//将图片放在assets里，通过文件夹名称定位
            lottie.setAnimation(fileName)//将json文件放在assets里，通过文件名称定位
            lottie.playAnimation()
            // Timeline from the start of the Lottie clip: at 1840 ms the prize image fades in over
            // 200 ms. At 2000 ms six views fade in together over 200 ms. At 2040 ms lottieXing
            // starts. At about 2200 ms the fades end and the countdown begins.
            handler.postDelayed({
                ivImage.animate().alpha(1f).setDuration(200).start()
                handler.postDelayed({
                    val namelAnimator = ObjectAnimator.ofFloat(constName, View.ALPHA, 0f, 1f)
                    val closelAnimator = ObjectAnimator.ofFloat(ivClose, View.ALPHA, 0f, 1f)
                    val scorelAnimator = ObjectAnimator.ofFloat(tvScore, View.ALPHA, 0f, 1f)
                    val negativelAnimator = ObjectAnimator.ofFloat(negative, View.ALPHA, 0f, 1f)
                    val positivelAnimator = ObjectAnimator.ofFloat(positive, View.ALPHA, 0f, 1f)
                    val bjlAnimator = ObjectAnimator.ofFloat(ivBj, View.ALPHA, 0f, 1f)
                    val animatorSet = AnimatorSet()
                    animatorSet.duration = 200
                    animatorSet.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // The countdown and the buttons start only here. The
                            // EVENT_FLUSH_FD_RECORD event is then posted on the default bus.
                            mTimer.start()
                            negative.isEnabled = true
                            positive.isEnabled = true
                            ivClose.isEnabled = true
                            EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_FLUSH_FD_RECORD))
                        }
                    })
                    animatorSet.playTogether(namelAnimator, closelAnimator, scorelAnimator, negativelAnimator, positivelAnimator, bjlAnimator)
                    animatorSet.start()
                }, 160)
                handler.postDelayed({
                    lottieXing.playAnimation()
                }, 200)
            }, 1040 + 800)
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.window?.setDimAmount(0.6f)
    }

    override fun onClick(view: View) {
        // Every click first sets FALSE, and only the positive button then raises it to TRUE, so
        // close and share both count as not playing again.
        clickState = ClickState.FALSE
        when (view.id) {
            R.id.iv_close -> {
                clickState = ClickState.FALSE
                dismissAllowingStateLoss()
            }
            R.id.negative -> {// 炫耀
                // The code sent depends only on shareAwardNumber: shareAwardNumber 5 with
                // tradingCatch 1 sends 99 even though the label reads "分享炫耀". This branch does not
                // dismiss the dialog.
                listener?.onClickRightBtn(if (gameResultIq.shareAwardNumber > 0) 99 else 98, this)
            }
            R.id.positive -> {
                clickState = ClickState.TRUE
                // The listener receives 999 and the dialog stays open; TRUE keeps a later
                // dismissal from logging a give-up.
                listener?.onClickRightBtn(999, this)
                LogService.writeLogx("$logContent：点击再来一局")
            }
        }
    }

    /**
     * Main-looper handler shared by all the reveal steps; onDestroy removes every one of them.
     */
    private val handler = Handler(Looper.getMainLooper())

    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        // On timeout, an untouched dialog becomes FALSE so the dismiss listener logs type 22; an
        // earlier TRUE is kept.
        override fun onFinish() {
            buttonLeftTime = 0
            isAutoEnd = true
            if (clickState == ClickState.NONE) {
                clickState = ClickState.FALSE
            }
            dismissAllowingStateLoss()
        }

        override fun onTick(l: Long) {
            // Integer division floors the remaining milliseconds, so 9500 ms shows "再来一局（9s）".
            val seconds = l / 1000
            viewBinding?.positive?.text = "再来一局（${seconds}s）"
            buttonLeftTime = seconds
        }
    }

    enum class ClickState {
        NONE, TRUE, FALSE
    }
}
