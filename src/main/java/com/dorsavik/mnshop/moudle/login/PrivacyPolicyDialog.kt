/*
 * Shows a consent dialog that turns two bracketed titles in its agreement text into links and
 * reports whether the user agrees or refuses. In onViewCreated the text of tvXieyi is wrapped in a
 * SpannableString. The first 《…》 pair opens the user agreement page and the last pair opens the
 * privacy policy page, both through WebViewActivity. Each button first calls the listener given to
 * setClickNextListener, then dismisses the dialog; with no listener set, the buttons only dismiss.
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
import com.dorsavik.mnshop.databinding.DialogPrivacyPolicyBinding
import com.dorsavik.mnshop.moudle.main.WebViewActivity
import com.dorsavik.mnshop.util.AppUtils

class PrivacyPolicyDialog : CompatDialogK<DialogPrivacyPolicyBinding>() {
    companion object {
        /**
         * The argument bundle is empty; callers create the dialog here and chain
         * setClickNextListener onto the result.
         */
        fun newInstance(): PrivacyPolicyDialog {
            val args = Bundle()
            val fragment = PrivacyPolicyDialog()
            fragment.arguments = args
            return fragment
        }
    }

    interface ClickNextListener {
        fun onNext()
        fun onRefuse()
    }

    private var listener: ClickNextListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            val xieyi = tvXieyi.text.toString()
            val span = SpannableString(xieyi)
            // onClick opens the page only when AppUtils.isFastClick reports no rapid repeat tap,
            // so a double tap does not open two pages.
            val spanUser: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (!AppUtils.isFastClick())
                        WebViewActivity.toWebView(context, AppConfig.USERAGREEMENT_URL)
                }

                // Runs when the span is drawn: the link text gets the fixed blue color, and the
                // default underline is turned off.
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

            // Links the first 《 through the first 》 inclusive; for "同意《A》和《B》" indexOf gives 2 and
            // 4, so the span is [2, 5). The text must contain both marks, or the index of -1 is
            // rejected by setSpan.
            span.setSpan(
                spanUser,
                xieyi.indexOf("《"),
                xieyi.indexOf("》") + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            // In the same example lastIndexOf gives 6 and 8, so the span is [6, 9); with a single
            // pair, both spans cover the same range.
            span.setSpan(
                spanPrivacy,
                xieyi.lastIndexOf("《"),
                xieyi.lastIndexOf("》") + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            tvXieyi.movementMethod = ScrollingMovementMethod.getInstance()
            // LinkMovementMethod is what routes touches on the text to the ClickableSpan onClick
            // handlers.
            tvXieyi.movementMethod = LinkMovementMethod.getInstance()
            // The transparent highlight hides the background flash on a pressed link.
            tvXieyi.highlightColor = resources.getColor(android.R.color.transparent)
            tvXieyi.text = span

            // The listener is called before dismissing, so it runs while the dialog is still
            // attached.
            tvNotAgree.setOnClickListener {
                listener?.onRefuse()
                dismissAllowingStateLoss()
            }
            tvAgree.setOnClickListener {
                listener?.onNext()
                dismissAllowingStateLoss()
            }
        }
    }

    fun setClickNextListener(listener: ClickNextListener?): PrivacyPolicyDialog {
        this.listener = listener
        return this
    }
}
