/*
 * Shows a no-title dialog in which the user types a number and sends it with the machine id and
 * flow through DollService.reqSendNumber, while a countdown shows the seconds left and closes the
 * dialog at zero. The companion factory sets the fields before the dialog is shown. onViewCreated
 * then starts the timer, wires the send button and focuses the input. A keyboard listener moves
 * the content block `base` so that it stays visible while the keyboard is open. The timer and the
 * send callback both write lastTime or close the dialog on the same instance.
 */
package com.dorsavik.mnshop.moudle.guaka

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.HarmonyUtils
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.databinding.DialogInputCardBinding
import com.dorsavik.mnshop.kt.FormatKotlinUtils
import com.dorsavik.mnshop.kt.showToast
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.view.SoftInputHelper
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * Carries state only in plain fields set by newInstance, and not in the arguments Bundle, which
 * stays empty.
 */
class InputCardDialog : CompatDialogK<DialogInputCardBinding>() {

    /**
     * Picks which title string is rendered as HTML, and is read once in onViewCreated.
     */
    var isBaojia = false
    private var machineId: String? = null
    private var flow: String? = null
    private val softInputHelper by lazy { SoftInputHelper(requireActivity()) }

    /**
     * Countdown length in seconds, 60 unless newInstance overrides it.
     */
    private var leftTime = 60L

    /**
     * Lazy, so it reads leftTime when first used in onViewCreated, after newInstance has set it;
     * time 30 gives a 30000 ms countdown ticking every 1000 ms.
     */
    private val timer by lazy { Timer(leftTime * 1000L, 1000) }
    /**
     * Seconds still left as of the last tick, reset to 0 when the countdown finishes.
     */
    var lastTime = 0L

    companion object {
        @JvmStatic
        fun newInstance(machineId: String, time: Long, flow: String?): InputCardDialog {
            val args = Bundle()
            val fragment = InputCardDialog()
            fragment.arguments = args
            fragment.machineId = machineId
            fragment.leftTime = time
            fragment.flow = flow
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CompatDialog_NoDim)
    }

    override fun onDestroy() {
        // Stops the countdown so onFinish cannot dismiss a destroyed dialog.
        timer.cancel()
        super.onDestroy()
    }

    private inner class Timer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // At zero it clears lastTime, hides the keyboard and closes the dialog without
            // throwing if state is already saved.
            lastTime = 0L
            AppUtils.hideKeyBoard(activity)
            dismissAllowingStateLoss()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the fraction, so 59400 ms left shows as 59.
            val last = millisUntilFinished / 1000
            viewBinding?.tvSecond?.text = last.toString()
            lastTime = last
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            tvTitle.text = Html.fromHtml(getString(if (isBaojia) R.string.guakai_baojia_tips else R.string.sure_tip3))

            // Starts the countdown as soon as the view exists, whether or not the user types.
            timer.start()
            stKj.setOnClickListener {
                val tag = etNumber.text.toString()
                // An empty entry and an entry that FormatKotlinUtils.formatNumber rejects each
                // stop here with a toast, and no request is sent.
                if (tag.isEmpty()) {
                    showToast("请输入未选的编号")
                    return@setOnClickListener
                }
                if (!FormatKotlinUtils.formatNumber(tag)) {
                    showToast("请输入正确的编号格式，例如：1+8")
                    return@setOnClickListener
                }
                // The button stays disabled until the callback returns, so repeated taps cannot
                // send duplicate requests.
                stKj.isEnabled = false
                App.retrofit.create(DollService::class.java).reqSendNumber(machineId, etNumber.text.toString(), flow)
                    .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                        override fun onCallback(t: BaseEntity<JSONObject>, code: Int) {
                            stKj.isEnabled = true
                            // A positive code counts as success: the keyboard is hidden, a toast
                            // is shown and the dialog closes.
                            if (code > 0) {
                                AppUtils.hideKeyBoard(activity)
                                showToast("已发送，等小哥选赏")
                                dismissAllowingStateLoss()
                                return
                            }
                            // When the code is not positive, the dialog closes only for response
                            // code 1460 and otherwise stays open for another try.
                            if (t.code == 1460) {
                                dismissAllowingStateLoss()
                            }
                        }

                    }.acceptNullData(true))
            }

            etNumber.isFocusable = true
            etNumber.isFocusableInTouchMode = true
            // Gives the input focus at once so the keyboard listener fires when the keyboard
            // opens.
            etNumber.requestFocus()

            softInputHelper.setKeyboardListener { isShow, height ->
                if (isShow) {
                    // HarmonyOS below version 4 re-anchors `base` to the parent top with a 0.55
                    // bias instead of translating it.
                    if (HarmonyUtils.isHarmonyOS() && !HarmonyUtils.isHarmonyOS4()) {
                        val lp = base.layoutParams as ConstraintLayout.LayoutParams
                        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        lp.verticalBias = 0.55f
                    } else {
                        // Elsewhere `base` moves up by 17% of the keyboard height, so an 800 px
                        // keyboard shifts it by -136 px at once.
                        base.animate().translationY(-(height * 0.17f)).setDuration(0).start()
                    }
                } else {
                    // Reverses the keyboard-open change, either by dropping the top anchor or by
                    // animating the translation back to 0.
                    if (HarmonyUtils.isHarmonyOS() && !HarmonyUtils.isHarmonyOS4()) {
                        val lp = base.layoutParams as ConstraintLayout.LayoutParams
                        lp.topToTop = ConstraintLayout.LayoutParams.UNSET
                    } else {
                        base.animate().translationY(0f).start()
                    }
                }
            }
        }

    }
}
