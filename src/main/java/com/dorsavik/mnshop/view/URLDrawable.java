/*
 * Draws its own bitmap and then an inner drawable that setDrawable can replace at any time; the
 * inner drawable's bounds are not set here, so the caller must size it.
 */
package com.dorsavik.mnshop.view;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class URLDrawable extends BitmapDrawable {

    private Drawable drawable;

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }
}
