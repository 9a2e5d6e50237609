/*
 * Wraps a replaceable inner drawable, so a view can hold this wrapper first and receive the real
 * image later. setDrawable detaches the old inner drawable, makes the wrapper the new one's
 * callback, copies its size and redraws. The three Callback methods forward invalidation and
 * scheduling from the inner drawable to whoever hosts the wrapper.
 */
package com.talrera.compose.util;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UrlDrawable extends LevelListDrawable implements Drawable.Callback {

    @Nullable
    public Drawable drawable;

    @Override
    public void draw(@NotNull Canvas canvas) {
        try {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void invalidateDrawable(@NotNull Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(@NotNull Drawable who, @NotNull Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(@NotNull Drawable who, @NotNull Runnable what) {
        unscheduleSelf(what);
    }

    public final void setDrawable(@Nullable Drawable drawable) {
        if (this.drawable != null) {
            // Detaching stops the replaced drawable's later invalidations from redrawing this
            // wrapper.
            this.drawable.setCallback(null);
        }
        this.drawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
        }
        if (drawable != null) {
            // The inner drawable's current bounds are copied, so they must be set before the call;
            // passing null keeps the old bounds.
            setBounds(0, 0, drawable.getBounds().width(), drawable.getBounds().height());
            setLevel(1);
        }
        invalidateSelf();
    }
}
