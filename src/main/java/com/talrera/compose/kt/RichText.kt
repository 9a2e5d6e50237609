/*
 * Shows HTML in a TextView and routes each link click to the caller instead of the default URL
 * handling. Each URLSpan is swapped for a ClickableSpan over the same range that calls onClickUrl.
 */
package com.talrera.compose.kt

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

/**
 * 显示一段富文本（HTML）：其中的链接不走系统浏览器，点击时把链接地址交给 onClickUrl。
 */
fun TextView.setRichTextContent(html: String?, onClickUrl: (String) -> Unit) {
    // A null html becomes an empty string, so the view is simply cleared.
    val spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)
    val builder = SpannableStringBuilder(spanned)
    // getSpans returns an array, so removing spans inside the loop does not disturb the iteration.
    for (span in builder.getSpans(0, builder.length, URLSpan::class.java)) {
        val start = builder.getSpanStart(span)
        val end = builder.getSpanEnd(span)
        // The url is read before removeSpan, and the lambda captures it. For <a href='x'>go</a>, a
        // click on "go" (range 0..2) passes "x".
        val url = span.url
        builder.removeSpan(span)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickUrl(url)
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = builder
    // Without LinkMovementMethod, the ClickableSpans would get no touch events and clicks would do
    // nothing.
    movementMethod = LinkMovementMethod.getInstance()
}
