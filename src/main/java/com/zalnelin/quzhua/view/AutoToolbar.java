/*
 * A Toolbar that lays out its own child views instead of using Toolbar's layout, and can grow by
 * the status bar height so its content sits below the status bar. readAttributes runs from every
 * constructor and can fix the measured height from layout_height. onMeasure records the status bar
 * height when the parent does not fit system windows. onLayout then packs left-gravity children
 * from the left, right-gravity children from the right, and centres the first centre-gravity child
 * across the full width. getChildTop adds statusBarHeight to the top padding so each child's
 * vertical position falls below that strip.
 */
package com.zalnelin.quzhua.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

import com.zalnelin.quzhua.R;
import com.talrera.compose.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AutoToolbar extends Toolbar {

    public boolean addStatusHeight;
    public int statusBarHeight;
    public int defaultGravity = Gravity.CENTER_VERTICAL | GravityCompat.START;
    public int measuredHeightSpec = 0;

    public AutoToolbar(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public AutoToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public AutoToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Reads addStatusHeight, which defaults to true. A positive layout_height becomes an EXACTLY
     * spec that onMeasure uses instead of the parent's spec. match_parent and wrap_content are
     * negative constants, so they leave measuredHeightSpec at 0 and the parent's spec stays in
     * force.
     */
    public final void readAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoToolbar);
        addStatusHeight = a.getBoolean(R.styleable.AutoToolbar_addStatusHeight, true);
        a.recycle();

        a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_height});
        final int height = a.getLayoutDimension(0, LayoutParams.WRAP_CONTENT);
        a.recycle();

        if (height > 0) {
            measuredHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns it in pixels, or 0
     * when the platform has no such resource.
     */
    private int getInternalDimensionSize() {
        int result = 0;
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }

        LogUtil.d("getInternalDimensionSize = " + result);

        return result;
    }

    /**
     * Scratch list reused by each onLayout pass for the children of one gravity group; onLayout
     * clears it at the end so it holds no child references between passes.
     */
    public final ArrayList<View> customViews = new ArrayList<>();

    /**
     * Fills views with the laid-out, non-GONE direct children whose resolved horizontal gravity
     * equals gravity made absolute for the current layout direction. A child with no horizontal
     * gravity counts as LEFT in LTR and RIGHT in RTL.
     */
    public final void addCustomViewsWithGravity(List<View> views, int gravity) {
        views.clear();

        final int childCount = getChildCount();
        final int absGrav = GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(this));
        views.clear();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (shouldLayout(child) && getChildHorizontalGravity(lp.gravity) == absGrav) {
                views.add(child);
            }
        }
    }

    /**
     * Places view just right of start and returns the x where the next start view begins. Example:
     * start 16, leftMargin 8, width 40, rightMargin 4 places it at 24..64 and returns 68. A
     * negative left margin is treated as 0.
     */
    public final int layoutStartView(View view, int start, int height) {
        final LayoutParams lp = (LayoutParams) view.getLayoutParams();
        final int lEnd = start + Math.max(0, lp.leftMargin);
        final int top = getChildTop(view, height);
        final int width = view.getMeasuredWidth();
        view.layout(lEnd, top, lEnd + width, top + view.getMeasuredHeight());
        return lEnd + width + lp.rightMargin;
    }

    /**
     * Mirror of layoutStartView, working leftwards from end. Example: end 300, rightMargin 8,
     * width 40, leftMargin 4 places it at 252..292 and returns 248.
     */
    public final int layoutEndView(View view, int end, int height) {
        final LayoutParams lp = (LayoutParams) view.getLayoutParams();
        final int rStart = end - Math.max(0, lp.rightMargin);
        final int top = getChildTop(view, height);
        final int width = view.getMeasuredWidth();
        view.layout(rStart - width, top, rStart, top + view.getMeasuredHeight());
        return rStart - (width + lp.leftMargin);
    }

    /**
     * Returns LEFT, RIGHT or CENTER_HORIZONTAL after resolving START and END for the layout
     * direction; any other value falls back to the start side.
     */
    public final int getChildHorizontalGravity(int gravity) {
        final int layoutDirection = ViewCompat.getLayoutDirection(this);
        final int absoluteGravity = GravityCompat.getAbsoluteGravity(gravity, layoutDirection);
        final int hGrav = absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        switch (hGrav) {
            case Gravity.CENTER_HORIZONTAL:
            case Gravity.LEFT:
            case Gravity.RIGHT:
                break;
            default:
                return layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL ? Gravity.RIGHT : Gravity.LEFT;
        }
        return hGrav;
    }

    /**
     * totalVerticalPadding is 0 when availableHeight is 0, which is the value every caller here
     * passes. The default centred branch ignores it.
     */
    public final int getChildTop(View child, int availableHeight) {
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        final int childHeight = child.getMeasuredHeight();
        final int totalVerticalPadding = (availableHeight > 0) ? ((childHeight - availableHeight) / 2) : 0;
        final int childVGrav = getChildVerticalGravity(lp.gravity);
        switch (childVGrav) {
            case Gravity.TOP:
                return getPaddingTop() + statusBarHeight - totalVerticalPadding;
            case Gravity.BOTTOM:
                return getHeight() - getPaddingBottom() - childHeight - lp.bottomMargin - totalVerticalPadding;
            default:
                final int paddingTop = getPaddingTop() + statusBarHeight;
                final int paddingBottom = getPaddingBottom();
                final int height = getHeight();
                // Centres the child in the area below statusBarHeight and the top padding.
                // Example: height 200, statusBarHeight 50, no padding or margins, child 40 gives
                // spaceAbove (200-50-40)/2 = 55 and a top of 105. If the result is below
                // topMargin, topMargin is used; if it would push the child past height minus
                // bottomMargin, it is pulled up by the overflow, but not below 0.
                final int spaceAbove = (height - paddingTop - paddingBottom - childHeight) / 2;
                final int topMargin = lp.topMargin;
                final int topSpacing = (spaceAbove < topMargin)
                        ? topMargin
                        : ((spaceAbove + childHeight + paddingBottom + paddingTop) > (height - lp.bottomMargin)) ? Math.max(0, spaceAbove - ((spaceAbove + childHeight + paddingBottom + paddingTop) - (height - lp.bottomMargin)))
                        : spaceAbove;

                return paddingTop + topSpacing;
        }
    }

    public final int getChildVerticalGravity(int gravity) {
        final int vGrav = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        switch (vGrav) {
            case Gravity.TOP:
            case Gravity.BOTTOM:
            case Gravity.CENTER_VERTICAL:
                return vGrav;
        }
        // An unrecognised vertical gravity takes defaultGravity's vertical part, which is
        // CENTER_VERTICAL unless the field is changed.
        return defaultGravity & Gravity.VERTICAL_GRAVITY_MASK;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = getWidth();
        final int height = getHeight();
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();

        int left = paddingLeft;
        int right = width - paddingRight;
        final int contentRight = right - getCurrentContentInsetRight();
        right = Math.min(right, contentRight);

        // Each group refills the shared customViews list, so each count must be read before the
        // next addCustomViewsWithGravity call.
        addCustomViewsWithGravity(customViews, Gravity.LEFT);
        final int leftViewsCount = customViews.size();
        for (int i = 0; i < leftViewsCount; i++) {
            left = layoutStartView(customViews.get(i), left, 0);
        }

        addCustomViewsWithGravity(customViews, Gravity.RIGHT);
        final int rightViewsCount = customViews.size();
        for (int i = 0; i < rightViewsCount; i++) {
            right = layoutEndView(customViews.get(i), right, 0);
        }

        addCustomViewsWithGravity(customViews, Gravity.CENTER_HORIZONTAL);
        if (!customViews.isEmpty()) {
            View centerChild = customViews.get(0);
            final int childWidth = centerChild.getMeasuredWidth();
            final int childHeight = centerChild.getMeasuredHeight();
            final int childTop = getChildTop(centerChild, 0);

            // Only the first centre child is placed, centred on the whole width without regard to
            // padding or the left and right groups.
            final int layoutLeft = (width - childWidth) / 2;
            centerChild.layout(layoutLeft, childTop, layoutLeft + childWidth, childTop + childHeight);
        }

        customViews.clear();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec = measuredHeightSpec > 0 ? measuredHeightSpec : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightSpec);
        boolean fullscreen = getParent() instanceof View ? !((View) getParent()).getFitsSystemWindows() : true;
        if (fullscreen) {
            statusBarHeight = getInternalDimensionSize();
            if (addStatusHeight) {
                setMeasuredDimension(getMeasuredWidthAndState(), getMeasuredHeight() + statusBarHeight);
            }
        }
    }

    public final boolean shouldLayout(View view) {
        // Keeps only direct children that are not GONE, so INVISIBLE children still take up space.
        return view != null && view.getParent() == this && view.getVisibility() != GONE;
    }
}
