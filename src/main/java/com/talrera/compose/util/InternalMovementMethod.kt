/*
 * Turns a tap on a link in a TextView into a call to the listener with that link's URL, and leaves
 * every other touch to LinkMovementMethod.
 */
package com.talrera.compose.util

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * 富文本链接点击：把链接交给调用方处理（如在内部浏览器打开），不走系统默认跳转
 */
class InternalMovementMethod(private val listener: LUtils.DoNextListener) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Only the finger-up event is checked. The tap is moved into layout coordinates (touch
            // x 100 with left padding 16 and no scroll gives 84), then mapped to a line and a
            // character offset, and the first URLSpan covering that offset is handed over.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            val links = buffer.getSpans(off, off, URLSpan::class.java)
            if (links.isNotEmpty()) {
                listener.doNext(links[0].url)
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
