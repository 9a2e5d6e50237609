/*
 * ReplacementSpan that measures and draws its text with a copied paint set to its own size and
 * color, centering it on the line's top-to-bottom span.
 */
package com.dorsavik.mnshop.view.span;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * 指定字号（px）与颜色，并与整行文字垂直居中的文字 span
 */
public class CustomVerticalCenterSpan extends ReplacementSpan {
    private final int textSizePx;
    private final int color;

    public CustomVerticalCenterSpan(int textSizePx, String color) {
        this.textSizePx = textSizePx;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        this.color = Color.parseColor(color);
    }

    private TextPaint span(Paint paint) {
        TextPaint p = new TextPaint(paint);
        p.setTextSize(textSizePx);
        p.setColor(color);
        return p;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The font metrics are left untouched, so the line height comes from the surrounding text.
        return (int) span(paint).measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        TextPaint p = span(paint);
        Paint.FontMetricsInt fm = p.getFontMetricsInt();
        // 以整行的中线为基准放置本段文字
        int lineCenter = top + (bottom - top) / 2;
        // Example: ascent -30 and descent 8 give (8 - 30) / 2 = -11, so the baseline sits 11 px
        // below the line center.
        float baseline = lineCenter - (fm.descent + fm.ascent) / 2f;
        canvas.drawText(text, start, end, x, baseline, p);
    }
}
