/*
 * Shows an image clipped to a rounded rectangle, a circle or a top-rounded shape, with an optional
 * border and an optional matrix that pins the image. The constructor reads the attributes, creates
 * the border paint only for a visible border, chooses the scale type and installs ClipDrawable as
 * the background with outline clipping. onSizeChanged rebuilds clipPath and the border rectangle
 * for the new size; onDraw clips with that path only in edit mode, then draws the border. When a
 * fit type is set, setFrame recomputes the image matrix on each layout.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;

import com.dorsavik.mnshop.R;

public class CusImageView extends AppCompatImageView {
    /**
     * Null when no border was configured; every use checks for null first.
     */
    private Paint borderPaint;
    private float cornerRadius;
    private RectF borderRect;
    private Shape shape;
    /**
     * -1 means no fit type; any other value indexes fitTypes.
     */
    private int fitIndex;
    private Matrix imageMatrix;
    private FitType fitType;

    /**
     * Maps the integer shape attribute to an enum by position; an out-of-range index throws.
     */
    static final Shape[] shapes = {
            Shape.Round,
            Shape.Circle,
            Shape.TopRound
    };

    static final FitType[] fitTypes = {
            FitType.Normal,
            FitType.Bottom,
            FitType.Top
    };

    enum Shape {
        Round,
        Circle,
        TopRound,
    }

    enum FitType {
        Normal,
        Bottom,
        Top,
    }

    public CusImageView(Context context) {
        this(context, null);
    }

    public CusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Path clipPath = new Path();
    /**
     * Smooths edges and bitmap scaling when the path clip is used.
     */
    private DrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public CusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CusImageView);
        // The default is 3 dp converted to pixels, so a density of 2 gives 6 px.
        cornerRadius = typedArray.getDimension(3, 3 * context.getResources().getDisplayMetrics().density);
        int borderColor = typedArray.getColor(0, Color.TRANSPARENT);
        float borderSize = typedArray.getDimension(1, 3);
        if (borderColor != Color.TRANSPARENT && borderSize > 0) {
            borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setStrokeJoin(Paint.Join.ROUND);
            borderPaint.setStrokeCap(Paint.Cap.ROUND);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            // The stroke is centred on the view's edge, and its outer half falls outside the clip,
            // so doubling leaves about borderSize visible.
            borderPaint.setStrokeWidth(borderSize * 2);
            borderRect = new RectF();
        }
        int shapeIndex = typedArray.getInt(4, 0);
        shape = shapes[shapeIndex];
        fitIndex = typedArray.getInt(2, -1);
        typedArray.recycle();
        if (fitIndex >= 0) {
            // MATRIX is required for setImageMatrix to take effect.
            setScaleType(ScaleType.MATRIX);
            fitType = fitTypes[fitIndex];
        } else {
            // A FIT_XY set through the layout attributes is kept; anything else becomes
            // CENTER_CROP.
            if (getScaleType() != ScaleType.FIT_XY) {
                setScaleType(ScaleType.CENTER_CROP);
            }
        }
        if (useOutlineClip()) {
            // This replaces any existing background. The drawable paints nothing and only supplies
            // the outline that setClipToOutline uses.
            setBackgroundDrawable(new ClipDrawable(shape == Shape.Circle, cornerRadius));
            setClipToOutline(true);
        } else {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * The value is taken in dp. The outline drawable takes the new radius at once; clipPath, used
     * only in edit mode, follows on the next size change.
     */
    public void setRadius(float radiusDp) {
        cornerRadius = radiusDp * getContext().getResources().getDisplayMetrics().density;
        if (getBackground() instanceof ClipDrawable) {
            ((ClipDrawable) getBackground()).radius = cornerRadius;
            invalidateOutline();
        }
    }

    private boolean useOutlineClip() {
        return true;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // In edit mode the clip comes from clipPath, which onSizeChanged built.
        if (isInEditMode() || !useOutlineClip()) {
            canvas.setDrawFilter(drawFilter);
            // Saving and restoring limits the clip to the image, so the border drawn afterwards is
            // not cut by it.
            int count = canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restoreToCount(count);
        } else {
            super.onDraw(canvas);
        }
        if (borderPaint != null) {
            switch (shape) {
                case Round:
                    canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
                    break;
                case Circle:
                    canvas.drawOval(borderRect, borderPaint);
                    break;
                // The TopRound shape gets no border.
                case TopRound:
                    break;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        RectF rectF = new RectF(0, 0, w, h);
        // The path object is reused, so it is cleared before the new shape is added.
        clipPath.reset();
        if (shape == Shape.Round) {
            clipPath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CCW);
        } else if (shape == Shape.TopRound) {
            clipPath.addRoundRect(rectF, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0}, Path.Direction.CCW);
        } else if (shape == Shape.Circle) {
            clipPath.addOval(rectF, Path.Direction.CCW);
        }
        clipPath.close();
        // The border rectangle tracks the full view size, on which the stroke is centred.
        if (borderRect != null) {
            borderRect.set(0, 0, w, h);
        }
    }


    public void setBorderColor(int color) {
        // This has no effect when no border was configured.
        if (borderPaint != null) {
            borderPaint.setColor(color);
        }
    }

    /**
     * Background drawable that only supplies the outline used to clip the view.
     */
    static class ClipDrawable extends Drawable {
        /**
         * The paint only records alpha and colour filter, since draw paints nothing.
         */
        private final Paint paint;
        private final boolean circle;
        private float radius;
        private final RectF rect;
        private final Rect bounds;

        public ClipDrawable(boolean circle, float radius) {
            this.circle = circle;
            this.radius = radius;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            rect = new RectF();
            bounds = new Rect();
        }

        /**
         * Null input falls back to the current bounds; both the float and the integer copies are
         * updated.
         */
        private void updateBounds(Rect rectIn) {
            if (rectIn == null) {
                rectIn = getBounds();
            }
            rect.set(rectIn.left, rectIn.top, rectIn.right, rectIn.bottom);
            bounds.set(rectIn);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void getOutline(@NonNull Outline outline) {
            if (circle) {
                // The radius is half the shorter side: 80 by 60 gives 30, a circle only when the
                // sides are equal.
                float radius = Math.min((float) bounds.width() / 2f, (float) bounds.height() / 2f);
                outline.setRoundRect(bounds, radius);
            } else {
                outline.setRoundRect(bounds, this.radius);
            }
        }


        public float getRadius() {
            return radius;
        }

        @Override
        protected void onBoundsChange(@NonNull Rect bounds) {
            super.onBoundsChange(bounds);
            updateBounds(bounds);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // The matrix is computed after super.setFrame applies the new size, so getWidth and
        // getHeight give the size being laid out.
        boolean changed = super.setFrame(l, t, r, b);
        // The matrix is recomputed only when a fit type was set.
        if (fitIndex >= 0) {
            updateImageMatrix();
            setImageMatrix(imageMatrix);
        }
        return changed;
    }

    /**
     * Example: a 300 by 200 view with a 100 by 100 image. Bottom scales by 3 and sets dy = 200 -
     * 300 = -100, keeping the image's bottom and cropping its top. Top scales by 3 with no shift.
     * Normal scales by 2 and sets dx = 300 - 200 = 100, which aligns the right edges.
     */
    private void updateImageMatrix() {
        float dx = 0, dy = 0;
        if (imageMatrix == null) {
            imageMatrix = new Matrix();
        }
        Drawable d = getDrawable();
        // With no drawable the matrix keeps its earlier values, and setFrame still applies it.
        if (d == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        int dWidth = d.getIntrinsicWidth();
        int dHeight = d.getIntrinsicHeight();

        // Each fit type below overwrites this scale.
        float scale = width * 1.f / dWidth;
        if (fitType == FitType.Bottom) {
            scale = width * 1.f / dWidth;
            dy = height - dHeight * scale;

        } else if (fitType == FitType.Top) {
            scale = width * 1.f / dWidth;
        } else if (fitType == FitType.Normal) {
            scale = height / (float) dHeight;
            dx = width - dWidth * scale;
        }
        imageMatrix.setScale(scale, scale);
        // The shift is rounded to whole pixels.
        imageMatrix.postTranslate(Math.round(dx), Math.round(dy));
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // When no listener is set, no one is notified.
        if (drawableListener != null) {
            drawableListener.onDrawableUpdate(drawable);
        }
    }

    private onDrawableListener drawableListener;

    public interface onDrawableListener {
        void onDrawableUpdate(Drawable drawable);
    }
}
