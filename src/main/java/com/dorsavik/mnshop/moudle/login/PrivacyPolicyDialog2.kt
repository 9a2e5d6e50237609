/*
 * Presents the same agree-or-refuse consent dialog, using its own binding whose agreement text
 * lives in tvXieyi4. When the view is created, that text gets two ClickableSpans. The span on the
 * first 《…》 pair leads to the user agreement URL, and the span on the last pair leads to the
 * privacy policy URL, each opened in WebViewActivity. A listener attached through
 * setClickNextListener, which returns this dialog for chaining, hears onNext or onRefuse just
 * before the dialog dismisses itself.
 */
package com.dorsavik.mnshop.moudle.login

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.dorsavik.mnshop.base.AppConfig
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.databinding.DialogPrivacyPolicy2Binding
import com.dorsavik.mnshop.moudle.main.WebViewActivity
import com.dorsavik.mnshop.util.AppUtils

class PrivacyPolicyDialog2 : CompatDialogK<DialogPrivacyPolicy2Binding>() {
    companion object {
        /**
         * Builds the dialog with an empty argument bundle; any listener must be attached
         * afterwards.
         */
        fun newInstance(): PrivacyPolicyDialog2 {
            val args = Bundle()
            val fragment = PrivacyPolicyDialog2()
            fragment.arguments = args
            return fragment
        }
    }

    interface ClickNextListener {
        fun onNext()
        fun onRefuse()
    }

    /**
     * Stays null until setClickNextListener is called, in which case both buttons just close the
     * dialog.
     */
    private var listener: ClickNextListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            val xieyi = tvXieyi4.text.toString()
            val span = SpannableString(xieyi)
            // Taps are dropped while AppUtils.isFastClick reports a rapid repeat, so a quick
            // double tap does not open the page twice.
            val spanUser: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (!AppUtils.isFastClick())
                        WebViewActivity.toWebView(context, AppConfig.USERAGREEMENT_URL)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#56B5FF")
                    ds.isUnderlineText = false
                }
            }
            val spanPrivacy: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (!AppUtils.isFastClick())
                        WebViewActivity.toWebView(context, AppConfig.H5_USER_PRIVACY_POLICY)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#56B5FF")
                    ds.isUnderlineText = false
                }
            }

            // The span runs from the first 《 to one past the first 》; in "读《X》与《Y》", indexOf gives
            // 1 and 3, so the span is [1, 4). Both marks must be present, since an index of -1
            // makes setSpan throw.
            span.setSpan(
                spanUser,
                xieyi.indexOf("《"),
                xieyi.indexOf("》") + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            // lastIndexOf gives 5 and 7 in that example, so this span is [5, 8); if there is only
            // one pair, the two links overlap exactly.
            span.setSpan(
                spanPrivacy,
                xieyi.lastIndexOf("《"),
                xieyi.lastIndexOf("》") + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            tvXieyi4.movementMethod = ScrollingMovementMethod.getInstance()
            // This movement method makes taps on the text reach the ClickableSpans.
            tvXieyi4.movementMethod = LinkMovementMethod.getInstance()
            // The transparent color hides the highlight that is drawn behind a pressed link.
            tvXieyi4.highlightColor = resources.getColor(android.R.color.transparent)
            tvXieyi4.text = span

            tvNotAgree.setOnClickListener {
                listener?.onRefuse()
                dismissAllowingStateLoss()
            }
            // onNext runs first and the dialog closes afterwards; dismissAllowingStateLoss still
            // closes it after the state has been saved.
            tvAgree.setOnClickListener {
                listener?.onNext()
                dismissAllowingStateLoss()
            }
        }
    }

    fun setClickNextListener(listener: ClickNextListener?): PrivacyPolicyDialog2 {
        this.listener = listener
        return this
    }
}
