/*
 * Draws a shape behind the text: a rectangle or rounded rectangle, an oval, a horizontal line, or
 * a rectangle with only some corners rounded. The constructor reads the XML attributes into the
 * paints, the shape and the gradient colors. onSizeChanged then computes the drawing bounds, the
 * corner path and the gradient shader, so any change to radius or style only shows once it runs
 * again. onDraw paints strokePaint and then paint, and finally calls super.onDraw, so the text
 * always sits on top of the shape. drawableStateChanged and the setters change the paints and then
 * request a redraw.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorsavik.mnshop.R;

public class ShapeText extends AppCompatTextView {

    private enum Shape {
        Round,
        Circle,
        Line,
        TopRound,
        BotRound,
        TLBLRRound,
        TRBRRound,
        EXCEPT_BL_Round,//右上,右下,左上为圆角
        RightRound,//右上,右下圆角
    }

    /**
     * Maps the textShape attribute's integer to a shape by position, so 0 is Round and 8 is
     * RightRound; any other value throws ArrayIndexOutOfBoundsException in the constructor.
     */
    private static final Shape[] shapes = new Shape[]{Shape.Round, Shape.Circle, Shape.Line, Shape.TopRound, Shape.BotRound, Shape.TLBLRRound, Shape.TRBRRound, Shape.EXCEPT_BL_Round, Shape.RightRound};
    private Shape shape;
    /**
     * Main paint, using fillColor; its style comes from fillType, and it is always the paint drawn
     * last under the text.
     */
    private Paint paint = new Paint();
    /**
     * Exists only for fillType 2 (FILL_AND_STROKE). It fills the shape with strokeColor before
     * paint outlines it.
     */
    private Paint strokePaint;
    /**
     * Scratch slot that onDraw reassigns on each pass; it holds no state between draws.
     */
    private Paint drawPaint;
    private ColorStateList fillColor;
    private ColorStateList strokeColor;
    private float radius;
    private RectF bounds = new RectF();
    private float strokeWidth;
    /**
     * Stays null unless at least two comma-separated colors were parsed successfully.
     */
    private int[] gradientColors;
    /**
     * Holds the partially rounded outline; onSizeChanged rebuilds it and onDraw reads it for the
     * corner shapes.
     */
    Path path = new Path();

    public ShapeText(Context context) {
        this(context, null);
    }

    /**
     * Looks up the current color for the view's state, such as pressed, in each stateful color
     * list. A state with no match yields 0, which is transparent. The view is redrawn only when a
     * color was actually updated.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        int[] state = getDrawableState();
        boolean changed = false;
        if (fillColor.isStateful()) {
            int color = fillColor.getColorForState(state, 0);
            paint.setColor(color);
            changed = true;
        }
        // strokePaint is null unless fillType is 2, so strokeColor alone has no visible effect in
        // the other modes.
        if (strokeColor.isStateful() && strokePaint != null) {
            int color = strokeColor.getColorForState(state, 0);
            strokePaint.setColor(color);
            changed = true;
        }
        if (changed) {
            invalidate();
        }
    }

    public ShapeText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ShapeText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeText);
        radius = typedArray.getDimension(R.styleable.ShapeText_radius, 0);
        fillColor = typedArray.getColorStateList(R.styleable.ShapeText_fillColor);
        strokeColor = typedArray.getColorStateList(R.styleable.ShapeText_strokeColor);
        // The default width comes from the s0_5 dimension resource, read in pixels.
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.ShapeText_strokeWidth, getResources().getDimensionPixelSize(R.dimen.s0_5));

        // A missing color attribute falls back to black, so drawableStateChanged and the paints
        // never see a null list.
        if (fillColor == null) {
            fillColor = ColorStateList.valueOf(Color.BLACK);
        }

        if (strokeColor == null) {
            strokeColor = ColorStateList.valueOf(Color.BLACK);
        }

        paint.setColor(fillColor.getDefaultColor());
        paint.setAntiAlias(true);

        paint.setStrokeWidth(strokeWidth);
        int styleIndex = typedArray.getInt(R.styleable.ShapeText_fillType, 0);
        // fillType 0 is STROKE, 1 is FILL and 2 is FILL_AND_STROKE; any other value throws.
        Paint.Style style = new Paint.Style[]{Paint.Style.STROKE, Paint.Style.FILL, Paint.Style.FILL_AND_STROKE}[styleIndex];
        // Mode 2 splits the work across two paints: strokePaint fills the interior with
        // strokeColor, then paint draws the outline with fillColor on top.
        if (style == Paint.Style.FILL_AND_STROKE) {
            paint.setStyle(Paint.Style.STROKE);
            strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setColor(strokeColor.getDefaultColor());
        } else {
            paint.setStyle(style);
        }

        int shapeIndex = typedArray.getInt(R.styleable.ShapeText_textShape, 0);
        shape = shapes[shapeIndex];

        // Expects comma-separated colors that Color.parseColor accepts, such as "#FF0000,#0000FF".
        // A single color is ignored, and one bad entry discards the whole gradient.
        String colorsArg = typedArray.getString(R.styleable.ShapeText_gradientColor);
        if (!TextUtils.isEmpty(colorsArg)) {
            String[] split = colorsArg.split(",");
            if (split.length > 1) {
                gradientColors = new int[split.length];
                try {
                    for (int i = 0; i < split.length; i++) {
                        gradientColors[i] = Color.parseColor(split[i]);
                    }
                } catch (Exception e) {
                    gradientColors = null;
                    e.printStackTrace();
                }
            }
        }

        typedArray.recycle();
        // Removes the font's extra top and bottom padding, so the text sits inside the shape by
        // its actual line height.
        setIncludeFontPadding(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shape != null) {
            // The first pass (i = 0) uses strokePaint and is skipped when it is null. The second
            // pass uses paint, so the outline lands over the fill.
            for (int i = 0; i < 2; i++) {
                drawPaint = i == 0 ? strokePaint : paint;
                if (drawPaint == null) {
                    continue;
                }
                switch (shape) {
                    case Circle: {
                        canvas.drawOval(bounds, drawPaint);
                    }
                    break;
                    case Round: {
                        if (radius == 0) {
                            canvas.drawRect(bounds, drawPaint);
                        } else {
                            canvas.drawRoundRect(bounds, radius, radius, drawPaint);
                        }
                    }
                    break;
                    case Line: {
                        // Runs horizontally from x = 0 to bounds.right at the vertical middle of
                        // the view.
                        canvas.drawLine(0, bounds.centerY(), bounds.right, bounds.centerY(), drawPaint);
                    }
                    break;
                    case TopRound:
                    case BotRound:
                    case TLBLRRound:
                    case TRBRRound:
                    case EXCEPT_BL_Round:
                    case RightRound: {
                        // These shapes depend on the path built in onSizeChanged; before the first
                        // layout the path is empty and nothing is drawn.
                        canvas.drawPath(path, drawPaint);
                    }
                    break;
                }
            }
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bounds == null) {
            bounds = new RectF();
        }
        // A stroke straddles its edge, so every style except FILL is inset by half the stroke.
        // Example: strokeWidth 2 on a 100x40 view gives bounds (1, 1, 99, 39), and FILL gives (0,
        // 0, 100, 40).
        float offset = strokeWidth / 2;
        if (paint.getStyle() == Paint.Style.FILL) {
            bounds.set(0, 0, w, h);
        } else {
            bounds.set(offset, offset, w - offset, h - offset);
        }
        // Each radii array lists x and y for the top-left, top-right, bottom-right and bottom-left
        // corners in that order. For example, TopRound rounds only the first two corners.
        if (path != null) {
            path.reset();
            if (shape == Shape.TopRound) {
                path.addRoundRect(bounds, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CCW);
            } else if (shape == Shape.BotRound) {
                path.addRoundRect(bounds, new float[]{0, 0, 0, 0, radius, radius, radius, radius}, Path.Direction.CCW);
            } else if (shape == Shape.TLBLRRound) {
                path.addRoundRect(bounds, new float[]{radius, radius, 0, 0, 0, 0, radius, radius}, Path.Direction.CCW);
            } else if (shape == Shape.TRBRRound) {
                path.addRoundRect(bounds, new float[]{0, 0, radius, radius, radius, radius, 0, 0}, Path.Direction.CCW);
            } else if (shape == Shape.EXCEPT_BL_Round) {
                path.addRoundRect(bounds, new float[]{radius, radius, radius, radius, radius, radius, 0, 0}, Path.Direction.CCW);
            } else if (shape == Shape.RightRound) {
                // These are the same radii as TRBRRound, so the two shapes render identically.
                path.addRoundRect(bounds, new float[]{0, 0, radius, radius, radius, radius, 0, 0}, Path.Direction.CCW);
            }
        }

        // Spaces the colors evenly along the width: 3 colors give div 2 and stops 0, 0.5 and 1.
        // The shader goes on strokePaint when it exists, so that the interior fill carries the
        // gradient.
        if (gradientColors != null) {
            int count = gradientColors.length;
            float[] stops = new float[count];
            float div = count - 1;
            for (int i = 0; i < count; i++) {
                stops[i] = i / div;
            }
            Shader shader = new LinearGradient(bounds.left, bounds.centerY(), bounds.right, bounds.centerY(), gradientColors, stops, Shader.TileMode.CLAMP);
            if (strokePaint != null) {
                strokePaint.setShader(shader);
            } else {
                paint.setShader(shader);
            }
        }
    }

    /**
     * Changes only paint; if fillColor is stateful, the next state change replaces this color.
     */
    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * Uses the same index mapping as the constructor, but modes 0 and 1 also drop strokePaint.
     * Bounds are not recomputed here, so they keep the inset from the style at the last
     * onSizeChanged.
     */
    public void setFillType(int styleIndex, int color) {
        Paint.Style style = new Paint.Style[]{Paint.Style.STROKE, Paint.Style.FILL, Paint.Style.FILL_AND_STROKE}[styleIndex];
        if (style == Paint.Style.FILL_AND_STROKE) {
            paint.setStyle(Paint.Style.STROKE);
            strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setColor(strokeColor.getDefaultColor());
        } else {
            strokePaint = null;
            paint.setStyle(style);
        }
        paint.setColor(color);
        invalidate();
    }

    /**
     * 仅支持线性渐变
     */
    public void setGradientColor(String colorsArg, boolean redrawView) {
        // Parses the string the same way as the constructor. An empty or single-color string
        // leaves the previous gradientColors in place, and a parse error clears them.
        if (!TextUtils.isEmpty(colorsArg)) {
            String[] split = colorsArg.split(",");
            if (split.length > 1) {
                gradientColors = new int[split.length];
                try {
                    for (int i = 0; i < split.length; i++) {
                        gradientColors[i] = Color.parseColor(split[i]);
                    }
                } catch (Exception e) {
                    gradientColors = null;
                    e.printStackTrace();
                }
            }
        }
        if (gradientColors != null && bounds != null) {
            int count = gradientColors.length;
            float[] stops = new float[count];
            float div = count - 1;
            for (int i = 0; i < count; i++) {
                stops[i] = i / div;
            }
            // Unlike onSizeChanged, this always targets paint, even when strokePaint is present.
            // Called before layout, bounds are still zero-sized until onSizeChanged rebuilds the
            // shader.
            paint.setShader(new LinearGradient(bounds.left, bounds.centerY(), bounds.right, bounds.centerY(), gradientColors, stops, Shader.TileMode.CLAMP));
            // Passing false lets a caller batch several changes and invalidate once.
            if (redrawView) {
                invalidate();
            }
        }
    }

    /**
     * 设置圆角半径
     */
    public void setRadius(float r) {
        radius = r;
        // Reruns the size logic at the current size, so the corner path and the gradient are
        // rebuilt with the new radius.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }
}
