/*
 * Shows a dialog about one chat message that works in one of two modes. Without permission it
 * offers to report the sender and hands off to ReportNextDialog. With permission it asks the
 * server whether the sender is muted, then offers to mute them for 6 hours or for good, or to
 * unmute them. reqMuteStatus fills `muted`, handleButtonStatus redraws the buttons from it, and
 * handleMuteUser sends the mute or unmute request chosen by `muted`. The sender id sent to the
 * server is message.from with "@mk" removed.
 */
package com.dorsavik.mnshop.moudle.guaka

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.Message
import com.dorsavik.mnshop.bean.OtherInfo
import com.dorsavik.mnshop.databinding.DialogReportBinding
import com.dorsavik.mnshop.kt.showToast
import com.dorsavik.mnshop.moudle.main.DollService
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class ReportDialog : CompatDialogK<DialogReportBinding>() {

    private var hasPermission = false
    private var muted = false
    /**
     * Mute length in seconds sent with a mute request, 21600 (6 hours) by default.
     */
    private var MutedTime = 3600 * 6L

    /**
     * Set only by newInstance, so it is uninitialized when the dialog is rebuilt without the
     * factory.
     */
    private lateinit var message: Message

    companion object {
        @JvmStatic
        fun newInstance(hasPermission: Boolean, message: Message): ReportDialog {
            val args = Bundle()
            val fragment = ReportDialog()
            fragment.arguments = args
            fragment.hasPermission = hasPermission
            fragment.message = message
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closes at once instead of reading the uninitialized message.
        if (!::message.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.apply {
            val content: String
            val startIndex: Int
            val colorIndex: String
            if (!hasPermission) {
                positive.text = "举报"
                val nick = message.nick
                content = "【消息】$nick：${message.body}"
                // The colored span ends after the 4-character prefix, the nick and the 1-character
                // separator, so nick "Ann" colors characters 0 to 8.
                startIndex = 4 + nick.length + 1
                colorIndex = ""
                showView(positive, negative)
            } else {
                content = "是否确定禁言${message.nick}?"
                colorIndex = "是否确定禁言"
                // The span starts after the 6-character prompt and covers only the nick, so nick
                // "Ann" colors characters 6 to 9.
                startIndex = colorIndex.length + message.nick.length
                // The positive and negative buttons are not shown in this mode until this status
                // request succeeds and handleButtonStatus runs.
                reqMuteStatus()
                tvSix.setOnClickListener {
                    tvSix.isSelected = true
                    tvPermanent.isSelected = false
                    MutedTime = 3600 * 6L
                }
                tvPermanent.setOnClickListener {
                    tvSix.isSelected = false
                    tvPermanent.isSelected = true
                    // About 20 years in seconds, 630720000, which fits in a Long.
                    MutedTime = 365 * 24 * 3600 * 20L
                }
                // Selects the 6-hour option by default through the same listener, which sets
                // MutedTime.
                tvSix.performClick()
            }
            // colorIndex is empty in report mode, so the span starts at 0 there.
            val styleSpan = SpannableString(content)
            styleSpan.setSpan(
                ForegroundColorSpan(0xFF65CCFF.toInt()), colorIndex.length, startIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            tvContent.text = styleSpan
            negative.setOnClickListener {
                dismissAllowingStateLoss()
            }
            positive.setOnClickListener {
                if (hasPermission) {
                    handleMuteUser()
                } else {
                    ReportNextDialog.newInstance(message).showAllowingLoss(childFragmentManager, null)
                }
            }
        }
    }

    /**
     * Muted users get a green unmute button and the duration row is hidden; other users get a red
     * mute button and the row is shown.
     */
    private fun handleButtonStatus(binding: DialogReportBinding) {

        binding.apply {
            positive.setColor(if (muted) 0xFF54CC49.toInt() else 0xFFE91212.toInt())
            positive.text = if (muted) "解禁" else "确定禁言"
            if (muted) hideView(llSilence) else showView(llSilence)
            showView(positive, negative)
        }
    }

    private fun handleMuteUser() {
        // 0 asks to unmute an already muted user and 1 asks to mute; MutedTime is sent either way.
        val type = if (muted) 0 else 1
        App.retrofit.create(DollService::class.java).reqMuteUser(
            Account.curUid(), message.from.replace("@mk", ""), type, message.roomid, MutedTime
        ).enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
            override fun onCallback(t: BaseEntity<JSONObject>, code: Int) {
                // Only a positive code shows the toast and closes the dialog; on failure the
                // dialog stays open.
                if (code > 0) {
                    showToast(if (type == 0) "成功解禁" else "成功禁言")
                    dismissAllowingStateLoss()
                }
            }
        }
            .acceptNullData(true))
    }

    private fun reqMuteStatus() {
        App.retrofit.create(DollService::class.java).reqPeopleMute(message.from.replace("@mk", ""))
            .enqueue(object : Tcallback<BaseEntity<OtherInfo>>() {
                override fun onCallback(t: BaseEntity<OtherInfo>, code: Int) {
                    if (code > 0) {
                        // Any positive muted value counts as muted; the buttons are redrawn only
                        // if the view still exists.
                        muted = t.data.muted > 0
                        viewBinding?.apply {
                            handleButtonStatus(this)
                        }
                    }
                }
            }
            )
    }


}
