/*
 * Shows a first-entry prompt for a live room: the room's name, icon and price, an agreement line
 * with a clickable protocol name, and scrollable tips. Start proceeds only if the check image is
 * selected. It then stores a false flag in MMKV keyed by user and catch type, reports
 * ChooseCode.OK through onclickListener, and dismisses. info comes only from newInstance, so a
 * dialog without it closes at once.
 */
package com.dorsavik.mnshop.moudle.room

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.talrera.compose.kt.showToast
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.databinding.DialogLiveRoomPromptBinding
import com.dorsavik.mnshop.moudle.main.WebViewActivity
import com.dorsavik.mnshop.util.ImageUtil
import com.tencent.mmkv.MMKV

class LiveRoomPromptDialog : CompatDialogK<DialogLiveRoomPromptBinding>() {

    private lateinit var info: EnterRoomInfo.RoomInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it applies when the dialog window is built.
        setStyle(STYLE_NO_TITLE, R.style.PayBottomDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns before any binding access, since every line below reads info.
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        getViewBinding()?.apply {
            tvName.text = info.name
            ImageUtil.loadImg(this@LiveRoomPromptDialog, ivImage, info.icon)
            // For example, a price of 20 shows as "20币/次".
            ctvCoin.text = "${info.price}币/次"

            // The formatted string embeds the protocol name, which is then located inside it to
            // place the link.
            val s = getString(R.string.dialog_live_room_prompt, info.complianceInfo.protocolName)
            val clickableSpan = SpannableString(s)
            // The span covers the first occurrence of protocolName. For example, a 6-character
            // name starting at index 7 spans 7 to 13.
            clickableSpan.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.toWebView(context, info.complianceInfo.protocolUrl)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(App.mContext, R.color.c_1350FF)
                    ds.isUnderlineText = false
                }
            }, s.indexOf(info.complianceInfo.protocolName), s.indexOf(info.complianceInfo.protocolName) + info.complianceInfo.protocolName.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            tvLink.text = clickableSpan
            // A transparent highlight removes the colored background shown on tap.
            tvLink.highlightColor = resources.getColor(android.R.color.transparent)
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            tvLink.movementMethod = LinkMovementMethod.getInstance()

            tvTips.text = info.complianceInfo.firstPopTxt
            tvTips.movementMethod = ScrollingMovementMethod.getInstance()

            // The selected state acts as the agreement checkbox, and Start reads it.
            ivCheck.setOnClickListener {
                ivCheck.isSelected = !ivCheck.isSelected
            }
            stStart.setOnClickListener {
                if (ivCheck.isSelected.not()) {
                    showToast("请先阅读并同意协议哦～")
                    return@setOnClickListener
                }
                // The key combines userId and catchType, so the stored false value is kept
                // separately for each user and catch type.
                MMKV.defaultMMKV().encode("${App.myAccount.data.userId}_first_liveRoom_${info.catchType}", false)
                // Sends an empty string with ChooseCode.OK when onclickListener is set, and before
                // the dialog is dismissed.
                onclickListener?.onClick("", ChooseCode.OK)
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(info: EnterRoomInfo.RoomInfo): LiveRoomPromptDialog {
            val dialog = LiveRoomPromptDialog()
            val bundle = Bundle()
            dialog.arguments = bundle
            dialog.info = info
            return dialog
        }
    }
}
