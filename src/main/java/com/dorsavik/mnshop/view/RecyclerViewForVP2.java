/*
 * A RecyclerView that decides on each move event whether its parent may take over the gesture. On
 * down it blocks parent interception. On each move it finds the dominant axis measured from the
 * down point and keeps blocking only while the list itself can still scroll that way. On up or
 * cancel it releases the parent. Every event is then passed on to the normal RecyclerView
 * dispatch.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewForVP2 extends RecyclerView {

    /**
     * Down position in whole pixels; every move is compared with it, not with the previous move.
     */
    private int downX;
    private int downY;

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
            case MotionEvent.ACTION_DOWN: {
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                // Whichever axis moved farther wins; a tie counts as vertical.
                if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                    //判断左右
                    if (canScrollHorizontally(downX-moveX)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    //上下
                    if (canScrollVertically(downY-moveY)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            }


            // Cancel and up both hand interception back to the parent, so it can again intercept
            // later touch events.
            case MotionEvent.ACTION_CANCEL: {
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }

            case MotionEvent.ACTION_UP: {
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }
}
