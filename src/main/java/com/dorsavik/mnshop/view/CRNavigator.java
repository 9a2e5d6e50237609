/*
 * Page indicator for MagicIndicator that draws one dot per adapter page in a centered row and
 * fills the selected page's dot with a separate paint. The page count comes from the adapter on
 * setAdapter and notifyDataSetChanged and sets the measured width. onLayout turns that width into
 * the row's start x and top, which onDraw uses to place the dots. onPageSelected only records the
 * index and redraws.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.dorsavik.mnshop.util.AppUtils;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class CRNavigator extends View implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;

    private float circleSize = 10;
    private float circleSpacing = 10;
    private Paint normalPaint;
    private Paint selectedPaint;
    /**
     * One reused oval bound, moved to each dot's position while drawing.
     */
    private RectF circleRect;
    private int pageCount = 0;

    private float startX;
    /**
     * Despite the name, this is the top edge of every dot, set in onLayout so the row is centered
     * vertically.
     */
    private float centerY;
    private int selectedIndex;

    public CRNavigator(Context context) {
        super(context);
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleRect = new RectF();
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setColor(0XFFFFFFFF);
        selectedPaint.setColor(0XFFFEBB1E);

        // Default sizes come from AppUtils.getWidth with these factors and replace the 10-pixel
        // field values; setCircleSize can override them.
        circleSize = AppUtils.getWidth(context, 4f / 3);
        circleSpacing = AppUtils.getWidth(context, 1.6f);

        circleRect.set(0, 0, circleSize, circleSize);
    }

    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // The wrap height is the dot diameter rounded to the nearest pixel.
            result = (int) (circleSize + 0.5);
        }
        return result;
    }

    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            if (pageCount == 0) {
                result = 0;
            } else {
                // The wrap width fits n dots and n-1 gaps: 3 pages with size 4 and spacing 6 give
                // 2*10+4 = 24.
                result = (int) ((pageCount - 1) * (circleSize + circleSpacing) + circleSize + 0.5);
            }

        }

        return result;

    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) {
            int newCount = adapter.getCount();
            // A changed count changes the wanted width, so a new layout is needed; the same count
            // only needs a redraw.
            if (pageCount != newCount) {
                pageCount = newCount;
                requestLayout();
            } else {
                invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount < 1) return;
        for (int i = 0; i < pageCount; i++) {
            // Each branch below puts dot i at startX + i*(circleSpacing + circleSize); with startX
            // 10, size 4 and spacing 6, dot 2 starts at 30.
            float cx = startX + i * circleSpacing;
            if (selectedIndex == i) {
                cx += i * circleSize;
                // offsetTo moves the oval's top-left corner, so cx and centerY are the left and
                // top edges, not centers.
                circleRect.offsetTo(cx, centerY);
                canvas.drawOval(circleRect, selectedPaint);
            } else {
                if (i < selectedIndex) {
                    cx += i * circleSize;
                } else {
                    cx += circleSize + (i - 1) * circleSize;
                }
                circleRect.offsetTo(cx, centerY);
                canvas.drawOval(circleRect, normalPaint);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pageCount < 1) return;
        // The row length matches measureWidth's formula; startX centers the row in the measured
        // width and goes negative if that width is too small.
        float length = circleSize + (circleSize + circleSpacing) * (pageCount - 1);
        startX = (getMeasuredWidth() - length) / 2;
        centerY = (getMeasuredHeight() - circleSize) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The scroll callbacks are empty, so the highlight jumps to the new page instead of
        // sliding.
        selectedIndex = position;
        invalidate();
    }

    @Override
    public void onAttachToMagicIndicator() {

    }

    @Override
    public void onDetachFromMagicIndicator() {

    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        // The count is read only here; later adapter changes need notifyDataSetChanged.
        this.pageCount = adapter.getCount();
    }

    public void setCircleSize(float circleSize, float circleSpacing) {
        this.circleSize = circleSize;
        // The oval bound is rebuilt so the new size takes effect; no layout is requested, so
        // startX changes only at the next layout.
        circleRect.set(0, 0, this.circleSize, this.circleSize);
        this.circleSpacing = circleSpacing;
    }

    public void setColor(int normal, int select) {
        normalPaint.setColor(normal);
        selectedPaint.setColor(select);
    }

}
