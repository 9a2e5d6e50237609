/*
 * Resizes the first child of the content view when the soft keyboard opens or closes in
 * full-screen pages. assistActivity builds a helper that hangs on the child's global layout
 * listener. On each layout, the visible bottom is compared with the last value, and the child's
 * height is set only when it changes.
 */
package com.talrera.compose.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 全屏/沉浸式页面中 adjustResize 无效（Android bug 5497）：软键盘弹出时按可见区域调整内容高度
 */
public class AndroidBug5497Workaround {

    /**
     * The instance is kept alive only by the layout listener it registers.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private final View childOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Starts at 0, so the first layout pass always sets a height.
     */
    private int usableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        if (childOfContent == null) {
            // Without a child no listener is added, so possiblyResizeChildOfContent never runs
            // with null params.
            frameLayoutParams = null;
            return;
        }
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap over a quarter of the root counts as the keyboard. With a root of 2000: a
            // bottom of 1200 leaves a gap of 800, which is over 500, so the height becomes 1200. A
            // bottom of 1950 leaves 50, so the height goes back to MATCH_PARENT.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 软键盘弹出
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // 软键盘收起
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            // Without requestLayout the new height would not take effect until another layout
            // pass.
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // Uses bottom rather than height, so the area above the window's top counts as usable.
        return r.bottom;
    }
}
