/*
 * A ViewPager that ignores touch: it never intercepts and never consumes touch events, so swiping
 * cannot change pages and page changes come only from code such as setCurrentItem.
 */
package com.dorsavik.mnshop.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollerPager extends ViewPager {
    public NoScrollerPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollerPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        return false;
    }

    /**
     * Plain delegation; nested scrolling keeps the ViewPager default.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return super.onStartNestedScroll(child, target, axes);
    }
}
