/*
 * Shows a titleless dialog whose body text turns two phrases into links to web pages, with two
 * buttons that run stored callbacks and then close the dialog. onCreate sets the style, and
 * onViewCreated then either closes a dialog that has no agree callback or builds the content in
 * setupContent. Callers create the dialog with newInstance and set the callbacks through the
 * chained setters before its view is created.
 */
package com.zalnelin.quzhua.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.zalnelin.quzhua.R
import com.zalnelin.quzhua.databinding.DialogPrivacyBinding
import com.zalnelin.quzhua.moudle.base.CompatDialogK
import com.zalnelin.quzhua.moudle.login.WebViewActivity

/**
 * 隐私弹窗：
 *  - 正文（与用户协议、隐私政策为超链接）
 *  - 两个按钮：不同意/同意
 */
class PrivacyDialog : CompatDialogK<DialogPrivacyBinding>() {

    /**
     * Stored, not applied, so they must be set before the buttons are clicked. A dialog the system
     * recreates has none and dismisses itself; the recreated screen shows a new one.
     */
    private var agreeListener: (() -> Unit)? = null
    private var disagreeListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run in onCreate, before the dialog is built, or the style and the no-title
        // flag are not applied.
        setStyle(STYLE_NO_TITLE, R.style.CompatDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the agree callback is checked here, so a dialog without a disagree callback still
        // shows and its button just closes it.
        if (agreeListener == null) {
            dismissAllowingStateLoss()
            return
        }
        setupContent()
    }

    private fun setupContent() {
        // The app name fills the format argument. Each link phrase must appear exactly in the
        // result, or that phrase gets no link.
        val fullText = getString(R.string.privacy_content, getString(R.string.app_name))
        val agreementText = getString(R.string.user_agreement)
        val privacyText = getString(R.string.privacy_policy)

        val protocolOs = getString(R.string.protocol_os)
        // The two URLs share the base and os value and differ only in type: 0 for the agreement, 1
        // for the privacy policy.
        val agreementUrl = getString(R.string.privacy_policy_url) +
            "&os=" + protocolOs + "&type=0&hidehead=0"
        val privacyUrl = getString(R.string.privacy_policy_url) +
            "&os=" + protocolOs + "&type=1&hidehead=0"

        val spannable = SpannableString(fullText)

        // indexOf finds only the first match and returns -1 when the phrase is absent, so that
        // link is skipped.
        val agreementStart = fullText.indexOf(agreementText)
        if (agreementStart >= 0) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.start(context, agreementUrl, "用户协议")
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Replaces the default link style with a fixed colour and no underline.
                    ds.color = context!!.getColor(R.color.c_346EFF)
                    ds.isUnderlineText = false
                }
            }, agreementStart, agreementStart + agreementText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val privacyStart = fullText.indexOf(privacyText)
        if (privacyStart >= 0) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.start(context, privacyUrl, "隐私政策")
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = context!!.getColor(R.color.c_346EFF)
                    ds.isUnderlineText = false
                }
            }, privacyStart, privacyStart + privacyText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding?.tvContent?.text = spannable
        // Without this movement method the ClickableSpan clicks never fire.
        binding?.tvContent?.movementMethod = LinkMovementMethod.getInstance()

        binding?.btnDisagree?.setOnClickListener {
            disagreeListener?.invoke()
            dismissAllowingStateLoss()
        }
        // The callback runs before the dialog is dismissed.
        binding?.btnAgree?.setOnClickListener {
            agreeListener?.invoke()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Returns the same dialog so the setters can be chained after newInstance().
     */
    fun setOnAgreeListener(listener: () -> Unit): PrivacyDialog {
        agreeListener = listener
        return this
    }

    fun setOnDisagreeListener(listener: () -> Unit): PrivacyDialog {
        disagreeListener = listener
        return this
    }

    companion object {
        fun newInstance(): PrivacyDialog = PrivacyDialog()
    }
}
