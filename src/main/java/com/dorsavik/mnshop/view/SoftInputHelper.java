/*
 * Detects the soft keyboard by watching every global layout of the activity's decor view. It
 * compares the visible frame's bottom with the tallest height seen so far. The listener is
 * notified only when the shown state flips. The constructor registers the listener, and clear()
 * must be called to unregister it.
 */
package com.dorsavik.mnshop.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.dorsavik.mnshop.util.AppUtils;

public class SoftInputHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Activity activity;

    public SoftInputHelper(@NonNull Activity activity) {
        this.activity = activity;
        this.activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private Rect visibleFrame = new Rect();
    /**
     * The largest window height observed; it only grows once set.
     */
    private int fullHeight;
    private int keyboardHeight;
    private boolean keyboardShown;
    /**
     * The largest keyboard height seen so far; it is kept even after the keyboard hides.
     */
    private int normalKeyHeight;

    private void dispatchKeyboardChange() {
        if (keyboardListener != null) {
            keyboardListener.onKeyboard(keyboardShown, keyboardHeight);
        }
    }

    /**
     * Until this is called, the decor view keeps calling back into this object and the activity it
     * holds.
     */
    public void clear() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public int getNormalKeyHeight() {
        return normalKeyHeight;
    }

    @Override
    public void onGlobalLayout() {
        this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        if (fullHeight <= 0) {
            fullHeight = AppUtils.getHeight(activity);
        }
        // Taking the maximum absorbs a frame taller than the first estimate, so keyboardHeight
        // never goes negative.
        fullHeight = Math.max(fullHeight, visibleFrame.bottom);
        keyboardHeight = fullHeight - visibleFrame.bottom;
        normalKeyHeight = Math.max(keyboardHeight, normalKeyHeight);
        // The keyboard counts as shown when more than a fifth of the height is covered. Example: a
        // fullHeight of 2000 with a bottom of 1200 gives 800, which exceeds 400, so it is shown.
        if (Math.abs(keyboardHeight) > fullHeight / 5) {
            if (!keyboardShown) {
                keyboardShown = true;
                dispatchKeyboardChange();
            }
        } else {
            if (keyboardShown) {
                keyboardShown = false;
                dispatchKeyboardChange();
            }
        }
    }

    public interface OnKeyboardListener {
        void onKeyboard(boolean shown, int height);
    }

    private OnKeyboardListener keyboardListener;

    /**
     * Dispatch happens only on a state change, so a keyboard already open when this is set goes
     * unreported until it closes.
     */
    public void setKeyboardListener(OnKeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }
}
