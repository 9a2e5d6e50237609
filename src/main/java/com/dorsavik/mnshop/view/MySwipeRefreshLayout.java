/*
 * Extends the pull-to-refresh layout so it stops claiming a gesture once the finger has moved
 * sideways farther than the system touch slop from where it went down, which leaves horizontal
 * swipes to child views; every other case follows the default intercept logic.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

//自定义SwipeRefreshLayout
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays 0, so
     * any horizontal movement at all passes the gesture on.
     */
    private int touchSlop;
    private float downX;

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // downX keeps the down position, so each later move is measured from the start of
                // the gesture, not from the previous move.
                MotionEvent downEvent = MotionEvent.obtain(event);
                downX = downEvent.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();

                // 横向滑动超过阈值时不拦截，交给子View处理
                if (Math.abs(currentX - downX) > touchSlop) {
                    // Example: slop 16 px, down at x=100, move to x=120 gives 20 > 16, so this
                    // layout declines interception and the default refresh check is skipped for
                    // that event.
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(event);
    }
}
