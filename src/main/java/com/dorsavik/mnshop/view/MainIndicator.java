/*
 * Draws a single drawable beneath the tabs of a MagicIndicator navigator and slides it between
 * tabs while the pager scrolls. onPositionDataProvide stores each tab's content bounds.
 * onPageScrolled blends the current and next tab's content edges, inset by xOffset, using separate
 * start and end interpolators. It then sets the rectangle's top below both tabs and requests a
 * redraw. onDraw paints the drawable at its intrinsic size, centred horizontally on that rectangle
 * and aligned to its top.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.dorsavik.mnshop.R;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class MainIndicator extends View implements IPagerIndicator {
    private List<Integer> colors;
    private final Drawable indicatorDrawable;
    /**
     * The drawable's intrinsic size placed at the origin; onDraw uses its centre to centre the
     * drawable on indicatorRect.
     */
    private Rect intrinsicRect;
    /**
     * The start interpolator drives the left edge and the end interpolator drives the right edge,
     * so they can move at different rates.
     */
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();

    /**
     * Updated on every scroll callback; onDraw reads only its horizontal centre and its top.
     */
    private RectF indicatorRect = new RectF();
    private float xOffset;
    private float yOffset;
    private List<PositionData> positionData;
    public MainIndicator(Context context) {
        this(context, R.drawable.xc_yfs_tanchuang_bt);
    }

    public MainIndicator(Context context, int drawable) {
        super(context);
        indicatorDrawable = context.getResources().getDrawable(drawable);
        intrinsicRect = new Rect(0, 0, indicatorDrawable.getIntrinsicWidth(),
                indicatorDrawable.getIntrinsicHeight());
    }

    public List<Integer> getColors() {
        return colors;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // For example, a rectangle centred at x = 120 and a drawable 40 px wide (centre 20) give a
        // shift of 100, so the drawable spans 100 to 140.
        float middle = indicatorRect.centerX() - intrinsicRect.centerX();
        canvas.translate(middle, indicatorRect.top);
        indicatorDrawable.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Until the navigator supplies tab positions there is nothing to track, so the indicator
        // keeps its previous rectangle.
        if (positionData == null || positionData.isEmpty()) {
            return;
        }


        // Both lookups go through the helper instead of indexing the list, because position + 1
        // can lie past the last tab.
        PositionData current = FragmentContainerHelper.getImitativePositionData(positionData, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(positionData, position + 1);

        // Adding xOffset to the left edges and subtracting it from the right edges shrinks the
        // tracked span inward on both sides.
        float leftX = current.mContentLeft + xOffset;
        float nextLeftX = next.mContentLeft + xOffset;
        float rightX = current.mContentRight - xOffset;
        float nextRightX = next.mContentRight - xOffset;

        // With linear interpolation, a left edge of 10, a next left edge of 110 and an offset of
        // 0.25 give 10 + 100 × 0.25 = 35.
        indicatorRect.left = leftX + (nextLeftX - leftX) * startInterpolator.getInterpolation(positionOffset);
        indicatorRect.right = rightX + (nextRightX - rightX) * endInterpolator.getInterpolation(positionOffset);

        // Taking the lower of the two content bottoms keeps the drawable below both labels during
        // the transition.
        indicatorRect.top = Math.max(next.mContentBottom,current.mContentBottom);

        indicatorRect.bottom = getHeight();
        // Bounds are set once to the intrinsic size, matching intrinsicRect, so that onDraw's
        // translation alone positions the drawable.
        if (indicatorDrawable.getBounds().isEmpty())
            indicatorDrawable.setBounds(0, 0, indicatorDrawable.getIntrinsicWidth(),
                    indicatorDrawable.getIntrinsicHeight());
        // Redraws so that onDraw uses the rectangle just computed.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // The list is kept by reference and read on each scroll.
        positionData = dataList;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    /**
     * Passing null restores a linear interpolator, so the interpolation calls never see null.
     */
    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
        if (endInterpolator == null)
            this.endInterpolator = new LinearInterpolator();
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
        if (startInterpolator == null)
            this.startInterpolator = new LinearInterpolator();
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
