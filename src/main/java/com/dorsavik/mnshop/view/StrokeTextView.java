/*
 * The stroke pass swaps the text color and the paint style and width, and restores all of them
 * before the normal pass; drawingStroke suppresses the redraw that those color swaps would
 * request. A stroke width of zero or less skips the outline entirely.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 描边文字：先用描边色画一遍加粗的文字，再用原文字颜色画一遍
 */
public class StrokeTextView extends AppCompatTextView {
    private int strokeColor = Color.WHITE;
    private float strokeWidth;
    private boolean drawingStroke;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default stroke is 2 dp: on a density-3 screen that is 6 px.
        strokeWidth = 2 * context.getResources().getDisplayMetrics().density;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    @Override
    public void invalidate() {
        // setTextColor 在 onDraw 中调用时不再触发重绘
        if (drawingStroke) {
            return;
        }
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth > 0) {
            drawingStroke = true;
            int textColor = getCurrentTextColor();
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
            super.onDraw(canvas);
            // Style and width return to fill before the last pass; otherwise the normal text would
            // also be drawn as an outline.
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            setTextColor(textColor);
            drawingStroke = false;
        }
        // This pass paints the glyphs over the inner half of the stroke, leaving only the outer
        // half visible.
        super.onDraw(canvas);
    }
}
