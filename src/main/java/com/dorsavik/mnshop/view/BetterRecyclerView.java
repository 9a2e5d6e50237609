/*
 * RecyclerView that, on each move before its own drag has started, checks whether the gesture runs
 * along an axis it can scroll, and only then lets the base class intercept, so a cross-axis drag
 * stays with the child. ACTION_DOWN and ACTION_POINTER_DOWN record the tracked pointer and its
 * start point, which ACTION_MOVE measures against.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 处理嵌套滑动冲突的 RecyclerView：按下后只拦截与自身滚动方向一致的拖动，
 * 与之垂直的拖动交给子 view（如横向列表）
 */
public class BetterRecyclerView extends RecyclerView {
    /**
     * -1 until the first down; a move in which this pointer is absent is never intercepted.
     */
    private int scrollPointerId = -1;
    private int initialTouchX;
    private int initialTouchY;
    private final int touchSlop;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        int actionIndex = e.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                scrollPointerId = e.getPointerId(0);
                // Adding 0.5 before the int cast rounds to the nearest pixel.
                initialTouchX = (int) (e.getX() + 0.5f);
                initialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new finger replaces the tracked pointer and restarts the distance measurement
                // from its own position.
                scrollPointerId = e.getPointerId(actionIndex);
                initialTouchX = (int) (e.getX(actionIndex) + 0.5f);
                initialTouchY = (int) (e.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE: {
                int index = e.findPointerIndex(scrollPointerId);
                if (index < 0) {
                    return false;
                }
                int x = (int) (e.getX(index) + 0.5f);
                int y = (int) (e.getY(index) + 0.5f);
                if (getScrollState() != SCROLL_STATE_DRAGGING && getLayoutManager() != null) {
                    int dx = x - initialTouchX;
                    int dy = y - initialTouchY;
                    boolean canH = getLayoutManager().canScrollHorizontally();
                    boolean canV = getLayoutManager().canScrollVertically();
                    boolean startScroll = false;
                    // Example for a vertical list with slop 16: dx 40, dy 10 fails both tests
                    // (canH is false and |dy| is under the slop), so the horizontal drag goes to
                    // the child; dx 5, dy 30 passes the vertical test.
                    if (canH && Math.abs(dx) > touchSlop && (Math.abs(dx) >= Math.abs(dy) || canV)) {
                        startScroll = true;
                    }
                    if (canV && Math.abs(dy) > touchSlop && (Math.abs(dy) >= Math.abs(dx) || canH)) {
                        startScroll = true;
                    }
                    // Through the short-circuit, the base class does not see this move at all when
                    // the test fails.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                return super.onInterceptTouchEvent(e);
            }
            default:
                return super.onInterceptTouchEvent(e);
        }
    }
}
