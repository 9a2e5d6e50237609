/*
 * Shows the result of a card flip: a Lottie animation plays first, then the reward content fades
 * in, and a countdown starts unless the host is MiniDialogActivity. The child fragment is the fail
 * or success view, chosen by the first reward's dollId. Buttons in the child set clickState and
 * call listener. The countdown rewrites the child's positive button every second, and when it runs
 * out it dismisses the dialog. The dismiss listener reads clickState and, only for FALSE, closes
 * the mini activity or reports giving up. Create it through newInstance, because data lives only
 * in a field.
 */
package com.dorsavik.mnshop.moudle.flipCard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.talrera.compose.util.LogUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.BaseActivity
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.FlipCardJCInfo
import com.dorsavik.mnshop.databinding.DialogFanpaiResultV2Binding
import com.dorsavik.mnshop.databinding.FrFlipCardFailBinding
import com.dorsavik.mnshop.databinding.FrFlipCardSuccessBinding
import com.dorsavik.mnshop.kt.writeLog
import com.dorsavik.mnshop.moudle.room.ITwoBtnClickListener
import com.dorsavik.mnshop.moudle.room.MiniDialogActivity
import com.dorsavik.mnshop.util.AppUtils

class FlipCardResultV2Dialog :
    CompatDialogK<DialogFanpaiResultV2Binding>() {

    private lateinit var data: FlipCardJCInfo

    var listener: ITwoBtnClickListener? = null
    /**
     * Set only by TimeCount.onFinish; it switches the dismiss log from 21 to 22 and the text to
     * the timeout wording.
     */
    var isAutoEnd = false     //是否是自动结束
    var shareNumber = 0
    var tradingCatch = 0
    var clickState = ClickState.NONE
    private var logContent: String? = null
    /**
     * Seconds left as of the last tick; onFinish sets it to 0.
     */
    var buttonLeftTime: Long = 10
    /**
     * Countdown length in seconds, read once when mTimer is first built, so later changes do not
     * restart it; the success fragment also shows it as the first button label.
     */
    var leftTime = 10

    /**
     * Built lazily at first access: 10 seconds gives a 10000 ms timer ticking every 1000 ms.
     */
    private val mTimer by lazy {
        TimeCount(leftTime * 1000L, 1000)
    }

    /**
     * NONE until the user acts or time runs out; FALSE means leave (the dismiss listener reports
     * it), TRUE means play again (the dismiss listener does nothing).
     */
    enum class ClickState {
        NONE,
        TRUE,
        FALSE;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnDismissListening {
            // Inside MiniDialogActivity, closing the result closes the whole host activity;
            // elsewhere the listener gets onClickLeftBtn with 0 and a game log is sent.
            val isMinDialog = activity is MiniDialogActivity
            if (clickState == ClickState.FALSE) {
                if (isMinDialog) {
                    activity?.finish()
                } else {
                    listener?.onClickLeftBtn(0, this)
                    var content = "点击关闭按钮 下次再来"
                    var gameLog = 21
                    if (isAutoEnd) {
                        content = "超时自动放弃"
                        gameLog = 22
                    }
                    // 记录用户操作游戏日志
                    AppUtils.sendGameLog(gameLog)
                    LogUtil.dx("$logContent：$content")
                }
            }
        }
    }

    override fun onDestroy() {
        // Stops pending ticks so onTick no longer writes to the child's views after the dialog is
        // destroyed.
        mTimer.cancel()
        super.onDestroy()
    }

    /**
     * Requires rewards to be non-empty; a dollId of 0 picks the fail view. Otherwise the success
     * view gets that reward plus tradingCatch. The timer reuses this same instance to find the
     * binding.
     */
    private val fragment: BaseKtFragment<*> by lazy {
        if (data.rewards[0].dollId == 0) {
            FlipCardFailFragment.newInstance()
        } else {
            FlipCardSuccessFragment.newInstance(data.rewards[0], tradingCatch)
        }
    }


    companion object {

        @JvmStatic
        fun newInstance(
            data: FlipCardJCInfo,
            listener: ITwoBtnClickListener?
        ): FlipCardResultV2Dialog {
            // The bundle stays empty, so data and listener are not restored if the system
            // recreates the dialog; onViewCreated checks for that.
            val args = Bundle()
            return FlipCardResultV2Dialog().apply {
                arguments = args
                this.data = data
                this.listener = listener
            }
        }
    }

    /**
     * 播放动画
     */
    private fun playAnimation() {
        val viewBinding = viewBinding ?: return
        val isGaoJi = data.highReward
        val folder = if (isGaoJi) "flipGaoji" else "flipPutong"
        val jsonName = if (isGaoJi) "flip_gaoji.json" else "flip_putong.json"
        LogUtil.dx("翻牌动画：开始 $jsonName")
        // Rewinds to the start before the asset folder and JSON are swapped in.
        viewBinding.lottie.progress = 0.0F
        viewBinding.lottie.imageAssetsFolder = folder
        viewBinding.lottie.setAnimation(jsonName)
        viewBinding.lottie.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Removed on first end so the fade and timer start only once.
                viewBinding.lottie.removeAnimatorListener(this)
                // Content fades from its layout alpha to fully opaque over 500 ms, and the window
                // dim rises from 0 to 0.5 when the fade begins.
                viewBinding.frContent.animate().alpha(1f).setDuration(500)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            dialog?.window?.setDimAmount(0.5f)
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            LogUtil.dx("翻牌动画：结束")
                            "显示翻牌奖励结果".writeLog()
                            // The stub swallowed clicks during the animation; hiding it makes the
                            // result buttons reachable.
                            hideView(viewBinding.stub)
                            if (activity is MiniDialogActivity) {
                                (activity as BaseActivity).handleFlipSuccess()
                            } else {
                                mTimer.start()
                            }
                        }

                    }).start()
            }
        })
        viewBinding.lottie.playAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = viewBinding ?: return
        // After recreation data is missing, so the dialog closes itself instead of crashing on the
        // lazy fragment.
        if (!::data.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        childFragmentManager.beginTransaction().replace(R.id.fr_content, fragment)
            .commitAllowingStateLoss()

        // 消费点击事件
        viewBinding.stub.setOnClickListener {

        }
        playAnimation()

    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // No dim at first, so the flip animation plays over an undimmed screen until the fade
        // raises it.
        dialog.window?.setDimAmount(0f)
    }

    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            buttonLeftTime = 0
            isAutoEnd = true
            // A click made earlier keeps its state, so a TRUE from the positive button is not
            // turned into a give-up.
            if (clickState == ClickState.NONE) {
                clickState = ClickState.FALSE
            }
            dismissAllowingStateLoss()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds by integer division: 9400 ms shows as 9.
            val left = millisUntilFinished / 1000
            when (fragment.getViewBinding()) {
                is FrFlipCardFailBinding -> {
                    (fragment.getViewBinding() as FrFlipCardFailBinding).positive.text =
                        "再来一局 ${left}s"
                }

                is FrFlipCardSuccessBinding -> {
                    (fragment.getViewBinding() as FrFlipCardSuccessBinding).positive.text =
                        "再来一局 ${left}s"
                }
            }
            buttonLeftTime = left
        }
    }

}
