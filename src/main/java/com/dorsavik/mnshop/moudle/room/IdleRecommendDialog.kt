/*
 * Shows a countdown dialog that lets the user go back to the room or look at other dolls, and
 * reports the choice through IIdleRecommendListener. The countdown is started once the view
 * exists. The timer, the two buttons and the dismiss handler all share isClickedButton, so a path
 * that has already reported does not make the dismissal report onTimeout again.
 */
package com.dorsavik.mnshop.moudle.room

import android.os.Bundle
import android.view.View
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.databinding.DialogIdleRecommendBinding

class IdleRecommendDialog : CompatDialogK<DialogIdleRecommendBinding>(), View.OnClickListener {

    /**
     * The timer and both buttons set this before calling the listener. The dismiss handler reads
     * it to decide whether a dismissal still counts as a timeout.
     */
    private var isClickedButton = false//是否点过任意按钮
    private var listener: IIdleRecommendListener? = null
    /**
     * Used as both the clock's max and its starting value, so the clock starts full.
     */
    private var leftTime: Int = 10

    private fun startCountdown() {
        getViewBinding()?.circleClock?.apply {
            setMax(leftTime)
            setLeftSecs(leftTime)
            // Setting the flag before dismissing keeps the dismiss handler from sending a second
            // onTimeout.
            setTimeFinishListener {
                if (!isClickedButton) { // 没有点击任何按钮，超时
                    isClickedButton = true
                    listener?.onTimeout()
                    dismissAllowingStateLoss()
                }
            }
            start()
        }
    }

    /**
     * An id that matches neither button leaves the flag false, so the dismiss below is then
     * reported as a timeout by the handler set in onCreate.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.st_back_room -> { // 回到房间
                isClickedButton = true
                listener?.onBackToRoom()
            }
            // Choosing other dolls uses onTimeout, the same callback as an expired countdown.
            R.id.st_other_doll -> { // 看看其它娃娃
                isClickedButton = true
                listener?.onTimeout()
            }
        }
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnDismissListening { // 关闭时未点过按钮，按超时处理
            if (!isClickedButton) {
                listener?.onTimeout()
            }
        }
    }

    override fun onDestroy() {
        // Stops the clock so its finish listener cannot fire after the dialog is gone.
        getViewBinding()?.circleClock?.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs here rather than in onCreate because startCountdown reads circleClock from the
        // view binding.
        startCountdown()
        getViewBinding()?.stBackRoom?.setOnClickListener(this)
        getViewBinding()?.stOtherDoll?.setOnClickListener(this)
    }

    interface IIdleRecommendListener {
        fun onBackToRoom() // 回到房间
        fun onTimeout() // 倒计时结束或选择看看其它娃娃
    }

    companion object {
        @JvmStatic
        fun newInstance(listener: IIdleRecommendListener): IdleRecommendDialog {
            val dialog = IdleRecommendDialog()
            dialog.listener = listener
            return dialog
        }
    }
}
