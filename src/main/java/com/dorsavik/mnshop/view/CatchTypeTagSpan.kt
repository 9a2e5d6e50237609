/*
 * Draws the span's characters as a rounded tag: a filled background, an optional icon, the text in
 * bold, and an optional bold stock suffix. getSize reserves the width and enlarges the line's font
 * metrics. draw repeats the same width arithmetic to place each piece, so the two formulas must
 * change together or the background will not match the reserved space. Both methods copy the
 * incoming Paint, so the TextView's own paint is left unchanged.
 */
package com.dorsavik.mnshop.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/**
 * 在 TextView 文本中绘制带背景、图标、库存的 ReplacementSpan。
 *
 * 绘制格式：[bg][icon][游梦][ *3]
 * - icon 用 Drawable.draw 绘制
 * - 游梦加粗、*3加粗（DEFAULT_BOLD）
 * - getSize 精确测量文本宽度，保证左右边距对称
 */
class CatchTypeTagSpan(
    private val bgColor: Int,
    private val textColor: Int,
    private val textSize: Float,
    private val icon: Drawable?,
    private val radius: Float,
    private val paddingLeft: Float,
    private val paddingRight: Float,
    private val paddingV: Float,
    private val iconSize: Float,
    private val iconTextGap: Float,
    private val stockText: String = ""
) : ReplacementSpan() {

    /**
     * The width is paddingLeft, plus the icon and its gap only when an icon exists, plus text,
     * stock and paddingRight, truncated to Int.
     */
    override fun getSize(
        paint: Paint, text: CharSequence,
        start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        val m = Paint(paint)
        m.textSize = textSize
        val textW = m.measureText(text, start, end)
        val hasStock = stockText.isNotEmpty()
        val stockW = if (hasStock) {
            // The stock string is measured with its leading space, exactly as draw prints it.
            val boldP = Paint(m)
            boldP.typeface = Typeface.DEFAULT_BOLD
            boldP.measureText(" $stockText")
        } else 0f
        val iconSpacing = if (icon != null) iconSize + iconTextGap else 0f

        if (fm != null) {
            // 背景高于文字行高时，将差值平均分配到上下，撑开行高
            val bgH = (iconSize + paddingV * 2).toInt()
            val textH = fm.descent - fm.ascent
            if (bgH > textH) {
                val extra = bgH - textH
                val extraTop = extra / 2
                fm.ascent -= extraTop
                fm.top -= extraTop
                val extraBottom = extra - extraTop
                fm.descent += extraBottom
                fm.bottom += extraBottom
            }
        }
        return (paddingLeft + iconSpacing + textW + stockW + paddingRight).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence,
        start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int,
        paint: Paint
    ) {
        val m = Paint(paint)
        m.textSize = textSize
        m.isAntiAlias = true

        val textW = m.measureText(text, start, end)
        val hasStock = stockText.isNotEmpty()
        val stockW = if (hasStock) {
            val boldP = Paint(m)
            boldP.typeface = Typeface.DEFAULT_BOLD
            boldP.measureText(" $stockText")
        } else 0f
        val iconSpacing = if (icon != null) iconSize + iconTextGap else 0f
        val totalW = paddingLeft + iconSpacing + textW + stockW + paddingRight

        val bgH = iconSize + paddingV * 2
        // The tag is centred on the line box rather than on the baseline, which relies on getSize
        // having grown the line to fit bgH.
        val textCenterY = (top + bottom) / 2f
        val bgTop = textCenterY - bgH / 2f

        // 绘制圆角背景
        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bgPaint.color = bgColor
        val rect = RectF(x, bgTop, x + totalW, textCenterY + bgH / 2f)
        canvas.drawRoundRect(rect, radius, radius, bgPaint)

        var curX = x + paddingLeft

        // 绘制图标
        if (icon != null) {
            val iconTop = (textCenterY - iconSize / 2f).toInt()
            icon.setBounds(curX.toInt(), iconTop, (curX + iconSize).toInt(), (iconTop + iconSize).toInt())
            icon.draw(canvas)
            curX += iconSize + iconTextGap
        }

        // 绘制文本（粗体）
        m.color = textColor
        m.typeface = Typeface.DEFAULT_BOLD
        val fm = m.fontMetrics
        // Subtracting the midpoint of top and bottom puts the centre of the font's full glyph box
        // on textCenterY; for example, top -30 and bottom 8 at centre 50 give baseline 61.
        val textBaseline = textCenterY - (fm.top + fm.bottom) / 2f
        canvas.drawText(text, start, end, curX, textBaseline, m)
        curX += textW

        // 绘制库存（粗体）
        if (hasStock) {
            m.typeface = Typeface.DEFAULT_BOLD
            // The stock text reuses the bold paint and baseline, so it sits on the same line and
            // starts right after the measured text width.
            canvas.drawText(" $stockText", curX, textBaseline, m)
        }
    }
}
