/*
 * Replaces the default link handling in a TextView: when the finger lifts, it finds the character
 * offset under the touch, and if a URLSpan covers it, opens that URL through WebViewActivity.
 * Other actions, and touches that miss a link, fall through to LinkMovementMethod.
 */
package com.dorsavik.mnshop.view

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import com.dorsavik.mnshop.moudle.main.WebViewActivity

/**
 * 内部浏览器链接点击事件
 */
class InternalMovementMethod(private val context: Context) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt()
            val y = event.y.toInt()

            val layout = widget.layout
            // Subtracting the padding and adding the scroll converts view coordinates into
            // text-layout coordinates.
            val line = layout.getLineForVertical(y - widget.totalPaddingTop + widget.scrollY)
            val off = layout.getOffsetForHorizontal(line, (x - widget.totalPaddingLeft + widget.scrollX).toFloat())

            // When spans overlap at this offset, only the first one returned is opened.
            val links = buffer.getSpans(off, off, URLSpan::class.java)
            if (links.isNotEmpty()) {
                val url = links[0].url
                openInInternalBrowser(url)
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    private fun openInInternalBrowser(url: String) {
        WebViewActivity.toWebView(context, url)
    }
}
