/*
 * Holds two text helpers. The first is a regex check for digit groups joined by plus signs. The
 * second colors and resizes chosen substrings of a TextView's text. It builds one SpannableString
 * from the full content, adds spans for each word, and then sets the result on the view in a
 * single step.
 */
package com.dorsavik.mnshop.kt

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.view.span.CustomVerticalCenterSpan

/**
 *  @description 格式验证
 */
object FormatKotlinUtils {
    /**
     * 验证纯数字+
     * @param inputstr
     * @return false不是数字，true是数字
     */
    fun formatNumber(inputstr: String): Boolean {
        // The string must be one or more digits followed by zero or more "+digits" groups: "12+3"
        // matches, but "12+", "+1" and "" do not.
        return Regex("^\\d+(\\+\\d+)*$").matches(inputstr)
    }

    /**
     * 设置部件文字样式
     * @param tv         目标
     * @param content    全文
     * @param colorStr   文字颜色配置
     * @param textSp     文字大小配置dp
     * @param noCenter   为true时垂直居中，默认不居中
     * @param words      部件文字
     */
    fun formatTextViewStyle(
        tv: TextView?, content: String,
        colorStr: String?, textSp: Float, noCenter: Boolean = false, vararg words: String
    ) {
        var spannableString: SpannableString
        tv ?: return
        if (TextUtils.isEmpty(content)) return
        if (words.isEmpty()) return
        spannableString = SpannableString(content)
        for (s in words) {
            if (TextUtils.isEmpty(s)) continue
            if (content.contains(s)) {
                // indexOf finds only the first occurrence, so for content "ab ab" and word "ab"
                // only the range 0 to 2 is styled.
                val index: Int = content.indexOf(s)
                val left = index
                val right = left + s.length
                if (!noCenter) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, which ends the call before any text is set on the view.
                    val span1 = ForegroundColorSpan(Color.parseColor(colorStr))
                    spannableString.setSpan(span1, left, right, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                    val span2 = AbsoluteSizeSpan(App.dip2px(textSp))
                    spannableString.setSpan(span2, left, right, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                } else {
                    spannableString.setSpan(
                        CustomVerticalCenterSpan(
                            App.dip2px(textSp),
                            colorStr
                        ), left, right, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
        }
        tv.text = spannableString
    }
}
