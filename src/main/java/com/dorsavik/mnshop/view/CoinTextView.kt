/*
 * Draws a rounded badge showing a number followed by a suffix, sized to fit its content exactly.
 * Styling is read from XML attributes once in init and copied into three paints. onMeasure and
 * onDraw both derive sizes and positions from those paints and the current strings. Each setter
 * updates its field, then asks for a redraw, and also a relayout when the size can change.
 */
package com.dorsavik.mnshop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.dorsavik.mnshop.R

class CoinTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val numberPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private var cornerRadius = 0f
    /**
     * These initial values stay in force when the view is built without attributes, and in that
     * case both strings remain empty.
     */
    private var bgColor = -44686
    private var numberSize:Float = 40f
    private var textSize:Float = 20f
    private var textColor = -1
    private var paddingHorizontal:Float = 20f
    private var paddingVertical:Float = 10f
    private var numberText = ""
    private var suffixText = ""

    private val bgRect = RectF()

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CoinTextView)
            cornerRadius = typedArray.getDimension(R.styleable.CoinTextView_coin_corner_radius,
                context.resources.getDimension(R.dimen.s100))
            bgColor = typedArray.getColor(R.styleable.CoinTextView_coin_bg_color, 0xFFFF3030.toInt())
            numberSize = typedArray.getDimension(R.styleable.CoinTextView_coin_number_text_size,context.resources.getDimension(R.dimen.s21))
            textSize = typedArray.getDimension(R.styleable.CoinTextView_coin_text_size,context.resources.getDimension(R.dimen.s12))
            textColor = typedArray.getColor(R.styleable.CoinTextView_coin_text_color, Color.WHITE)
            paddingHorizontal = typedArray.getDimension(R.styleable.CoinTextView_coin_padding_horizontal,context.resources.getDimension(R.dimen.s12))
            paddingVertical = typedArray.getDimension(R.styleable.CoinTextView_coin_padding_vertical,context.resources.getDimension(R.dimen.s3))
            numberText = typedArray.getString(R.styleable.CoinTextView_coinNumber) ?: "0"
            suffixText = typedArray.getString(R.styleable.CoinTextView_coinSuffix) ?: "币"
            // The TypedArray must be recycled after its last read.
            typedArray.recycle()
        }


        // Paints are set up only here, so a later change to a colour or size field must also be
        // copied into its paint, as setBgColor does.
        bgPaint.color = bgColor
        bgPaint.style = Paint.Style.FILL

        numberPaint.textSize = numberSize
        numberPaint.color = textColor
        numberPaint.isFakeBoldText = true

        textPaint.textSize = textSize
        textPaint.color = textColor
        textPaint.isFakeBoldText = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制带圆角的背景
        bgRect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, bgPaint)

        // 绘制数字（按实际数值宽度计算位置）
        val numberFm = numberPaint.fontMetrics
        // This centres the number's ascent-to-descent span; for example, height 60, ascent -37 and
        // descent 10 give baseline 30 + 13.5 = 43.5. The suffix reuses this baseline, so its
        // smaller glyphs sit on the number's baseline.
        val numberY = height / 2f - (numberFm.ascent + numberFm.descent) / 2f
        canvas.drawText(numberText, paddingHorizontal, numberY, numberPaint)

        // 计算数字实际宽度，文字紧贴在数字右侧
        val numberWidth = numberPaint.measureText(numberText)
        val textX = paddingHorizontal + numberWidth
        canvas.drawText(suffixText, textX, numberY, textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 根据实际内容动态计算宽高
        val numberWidth = numberPaint.measureText(numberText)
        val textWidth = textPaint.measureText(suffixText)

        // 计算总宽度
        val totalContentWidth = numberWidth + textWidth
        // Example: a 50px number, a 12px suffix and paddingHorizontal 20 give 102. The height uses
        // numberSize plus padding, not font metrics.
        val finalWidth = (totalContentWidth + paddingHorizontal * 2).toInt()

        // 计算总高度
        val finalHeight = (numberSize + paddingVertical * 2).toInt()

        // 关键：根据计算的宽高设置测量尺寸
        setMeasuredDimension(finalWidth, finalHeight)
    }

    // 更新背景颜色
    fun setBgColor(bgColor: Int) {
        // A redraw alone is enough because the colour does not affect the measured size.
        this.bgColor = bgColor
        bgPaint.color = this.bgColor
        invalidate()
    }

    // 更新数字文字
    fun setNumber(number: String) {
        numberText = number
        // requestLayout is needed because onMeasure derives the width from this text; invalidate
        // alone would keep the old width.
        requestLayout()
        invalidate()
    }

    // 更新"币"字样
    fun setSuffix(suffix: String) {
        suffixText = suffix
        requestLayout()
        invalidate()
    }
}
