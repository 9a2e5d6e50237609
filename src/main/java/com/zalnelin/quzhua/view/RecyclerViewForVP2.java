/*
 * A RecyclerView that decides on each touch event whether its parent may intercept the gesture. It
 * blocks interception on down, and on each move keeps blocking only while the list can still
 * scroll along the dominant drag axis. Otherwise it lets the parent take over, and it releases the
 * block on up or cancel. lastTouchX and lastTouchY hold the down point, and every move measures
 * from there rather than from the previous move.
 */
package com.zalnelin.quzhua.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewForVP2 extends RecyclerView {
    public int lastTouchX;
    public int lastTouchY;

    public RecyclerViewForVP2(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewForVP2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewForVP2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX=(int) ev.getX();
                lastTouchY=(int) ev.getY();

                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int currentX = (int) ev.getX();
                int currentY = (int) ev.getY();

                //左右滑动大于上下滑动时，按能否横向滚动决定父类是否拦截
                if (Math.abs(currentX - lastTouchX) > Math.abs(currentY - lastTouchY)) {
                    //父类是否要拦截
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(lastTouchX - currentX));
                }else{
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(lastTouchY - currentY));
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);

                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return super.dispatchTouchEvent(ev);
    }
}
