/*
 * Custom view that draws one shape chosen from XML attributes: a plain or rounded rectangle, an
 * oval, a horizontal line, or a rectangle with only some corners rounded. The constructor loads
 * radius, color, stroke, fill style, shape and an optional comma-separated gradient into the paint
 * and fields. onSizeChanged then sizes the drawing rectangle and builds the corner path and the
 * gradient, and onDraw only renders what those steps prepared. Setters change the paint or radius
 * later and trigger a redraw.
 */
package com.zalnelin.quzhua.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.zalnelin.quzhua.R

class ShapeView @JvmOverloads constructor(context: Context, attrs:AttributeSet?=null, defStyleAttr:Int=0) : View(context, attrs, defStyleAttr) {
    enum class Shape{
        Round,
        Circle,
        Line,
        TopRound,
        BotRound,
        LeftRound,
        RightRound,
        TLBRRound,
        TRBLRound,
        ExceptBLRound
    }

    private var radius = 0f
    var strokeWidth = 3f

    var rect = RectF()
    var path = Path()
    val paint = Paint()
    var gradientColors:IntArray?=null
    private var color = Color.WHITE
    var shape:Shape?=null

    companion object{
        /**
         * Maps the svShape integer to a shape by position, so XML values must follow this order;
         * the default 0 gives Round.
         */
        private val shapes = arrayOf(
            Shape.Round,
            Shape.Circle,
            Shape.Line,
            Shape.TopRound,
            Shape.BotRound,
            Shape.LeftRound,
            Shape.RightRound,
            Shape.TLBRRound,
            Shape.TRBLRound,
            Shape.ExceptBLRound
        )
    }

    init {
        val ta = context.obtainStyledAttributes(attrs,R.styleable.ShapeView)
        radius = ta.getDimension(R.styleable.ShapeView_svRaduis,0f)
        color = ta.getColor(R.styleable.ShapeView_svColor, Color.WHITE)
        strokeWidth = ta.getDimension(R.styleable.ShapeView_svStroke,3f)
        paint.color = color
        paint.isAntiAlias = true
        paint.strokeWidth = strokeWidth
        val styles = arrayOf(Paint.Style.STROKE, Paint.Style.FILL, Paint.Style.FILL_AND_STROKE)
        // fillType indexes this array, so 0 (the default) strokes, 1 fills and 2 does both.
        paint.style = styles[ta.getInt(R.styleable.ShapeView_fillType,0)]

        shape = shapes[ta.getInt(R.styleable.ShapeView_svShape,0)]
        val gs = ta.getString(R.styleable.ShapeView_svGradient)
        // A gradient needs at least two comma-separated colors, e.g. "#FF0000,#0000FF" gives two
        // stops; a single color is ignored and any unparsable entry leaves no gradient.
        if(!TextUtils.isEmpty(gs)){
            val cs = gs!!.split(",")
            if(cs.size>1){
                try {
                    gradientColors = IntArray(cs.size){ Color.parseColor(cs[it]) }
                }catch (e:Exception){
                    gradientColors = null
                    e.printStackTrace()
                }
            }
        }
        ta.recycle()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when(shape){
            null->{}
            Shape.Round->{
                if(radius==0f){
                    canvas.drawRect(rect,paint)
                }else{
                    canvas.drawRoundRect(rect,radius,radius,paint)
                }
            }
            Shape.Circle->{
                canvas.drawOval(rect,paint)
            }
            Shape.Line->{
                // Horizontal line through the vertical center, from x 0 to rect.right, which sits
                // half a stroke in from the right edge when stroked.
                canvas.drawLine(0f,rect.centerY(),rect.right,rect.centerY(),paint)
            }
            Shape.TopRound,
            Shape.BotRound,
            Shape.LeftRound,
            Shape.RightRound,
            Shape.TLBRRound,
            Shape.TRBLRound,
            Shape.ExceptBLRound->{
                canvas.drawPath(path,paint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Filled shapes use the full bounds, while stroked ones are inset by half the stroke width
        // because the stroke is centered on the outline. For example, strokeWidth 4 and w 100 give
        // left 2 and right 98, which keeps the stroke inside the view.
        if(paint.style==Paint.Style.FILL){
            rect.set(0f,0f,w.toFloat(),h.toFloat())
        }else{
            rect.set(strokeWidth/2,strokeWidth/2,w-strokeWidth/2,h-strokeWidth/2)
        }

        // Only the partial-corner shapes add to the path; the other shapes leave it empty and draw
        // from rect.
        path.reset()
        val radius = radius
        when(shape){
            Shape.TopRound->{
                // The radii array holds x,y pairs for top-left, top-right, bottom-right and
                // bottom-left, in that order, so only the top corners are rounded here.
                path.addRoundRect(rect,floatArrayOf(radius,radius,radius,radius,0f,0f,0f,0f), Path.Direction.CCW)
            }
            Shape.BotRound->{
                path.addRoundRect(rect,floatArrayOf(0f,0f,0f,0f,radius,radius,radius,radius), Path.Direction.CCW)
            }
            Shape.LeftRound->{
                path.addRoundRect(rect,floatArrayOf(radius,radius,0f,0f,0f,0f,radius,radius), Path.Direction.CCW)
            }
            Shape.RightRound->{
                path.addRoundRect(rect,floatArrayOf(0f,0f,radius,radius,radius,radius,0f,0f), Path.Direction.CCW)
            }
            Shape.TLBRRound->{
                path.addRoundRect(rect,floatArrayOf(radius,radius,0f,0f,radius,radius,0f,0f), Path.Direction.CCW)
            }
            Shape.TRBLRound->{
                path.addRoundRect(rect,floatArrayOf(0f,0f,radius,radius,0f,0f,radius,radius), Path.Direction.CCW)
            }
            Shape.ExceptBLRound->{
                path.addRoundRect(rect,floatArrayOf(radius,radius,radius,radius,0f,0f,radius,radius), Path.Direction.CCW)
            }
            else->{}
        }


        val cs = gradientColors
        if(cs!=null){
            // Evenly spaced stops from 0 to 1; for example, three colors give 0, 0.5 and 1.
            val valueList = FloatArray(cs.size){ it/(cs.size-1).toFloat() }
            // Runs left to right across rect at mid height; CLAMP extends the end colors beyond
            // it.
            val gradient = LinearGradient(rect.left, rect.centerY(), rect.right, rect.centerY(), cs, valueList, Shader.TileMode.CLAMP)
            paint.shader = gradient
        }

    }

    /**
     * While a gradient shader is set, the shader supplies the colors, so this color only shows on
     * views without a gradient.
     */
    fun setColor(color:Int){
        paint.color = color
        invalidate()
    }
    /**
     * Accepts the same comma-separated format as svGradient. An empty or single-color string keeps
     * the current gradientColors and reapplies them. The gradient spans rect as it is at call
     * time, and onSizeChanged rebuilds it on resize.
     */
    fun setGradientColor(colors:String,invalidate:Boolean=false){
        if(!TextUtils.isEmpty(colors)){
            val cs = colors.split(",")
            if(cs.size>1){
                try {
                    gradientColors = IntArray(cs.size){ Color.parseColor(cs[it]) }
                }catch (e:Exception){
                    gradientColors = null
                    e.printStackTrace()
                }
            }
        }
        val cs = gradientColors
        if(cs!=null){
            val valueList = FloatArray(cs.size){ it/(cs.size-1).toFloat() }
            val gradient = LinearGradient(rect.left, rect.centerY(), rect.right, rect.centerY(), cs, valueList, Shader.TileMode.CLAMP)
            paint.shader = gradient
            // Redraws only when asked to, and only when a gradient was applied.
            if(invalidate){
                invalidate()
            }
        }

    }

    /**
     * Reruns onSizeChanged with the current size so the corner path picks up the new radius before
     * the redraw.
     */
    fun setRadius(radius:Float){
        this.radius = radius
        onSizeChanged(width, height, width, height)
        invalidate()
    }
}
