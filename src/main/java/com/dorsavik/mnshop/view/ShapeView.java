/*
 * Draws a single shape with one paint: a rectangle or rounded rectangle, an oval, a horizontal
 * line, or a rectangle with some corners rounded. Its color, stroke, fill style and optional
 * gradient come from XML attributes. As in a text-backed shape view, onSizeChanged builds the
 * bounds, path and shader that onDraw then uses. The gradient can run left to right or top to
 * bottom, chosen by gradientDirection. setColor and setGradientColor change the paint after
 * inflation.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dorsavik.mnshop.R;

public class ShapeView extends View {

    private enum Shape {
        Round,
        Circle,
        Line,
        TopRound,
        BotRound,
        TLBLRRound,
        TRBRRound,
    }

    /**
     * The shape attribute indexes this array by position; values outside 0 to 6 throw in the
     * constructor.
     */
    private static final Shape[] shapes = new Shape[]{Shape.Round, Shape.Circle, Shape.Line, Shape.TopRound, Shape.BotRound, Shape.TLBLRRound, Shape.TRBRRound};
    private Shape shape;
    private Paint paint = new Paint();
    private int color;
    private float radius;
    private RectF bounds = new RectF();
    private float strokeWidth;
    private int[] gradientColors;

    private int gradientDirection = 0;//0左右，1上下

    public ShapeView(Context context) {
        this(context, null);
    }

    public ShapeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
        radius = typedArray.getDimension(R.styleable.ShapeView_radius, 0);
        color = typedArray.getColor(R.styleable.ShapeView_color, Color.WHITE);
        // getDimension returns pixels, so the fallback is 3 px regardless of screen density.
        strokeWidth = typedArray.getDimension(R.styleable.ShapeView_strokeWidth, 3);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        int styleIndex = typedArray.getInt(R.styleable.ShapeView_fillType, 0);
        // Unlike a split two-paint approach, FILL_AND_STROKE is applied directly here, so the fill
        // and the outline share one color.
        Paint.Style style = new Paint.Style[]{Paint.Style.STROKE, Paint.Style.FILL, Paint.Style.FILL_AND_STROKE}[styleIndex];
        paint.setStyle(style);
        int shapeIndex = typedArray.getInt(R.styleable.ShapeView_shape, 0);
        // Defaults to index 0, which is Round.
        shape = shapes[shapeIndex];

        String colorsArg = typedArray.getString(R.styleable.ShapeView_gradientColor);
        gradientDirection = typedArray.getInt(R.styleable.ShapeView_gradientDirection, 0);
        // Needs at least two colors that Color.parseColor accepts; any bad entry sets
        // gradientColors back to null.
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
    }

    /**
     * Reads no attributes, so shape stays null and onDraw draws nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ShapeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    Path path = new Path();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shape == null) {
            return;
        }
        switch (shape) {
            case Circle: {
                canvas.drawOval(bounds, paint);
            }
            break;
            case Round: {
                if (radius == 0) {
                    canvas.drawRect(bounds, paint);
                } else {
                    canvas.drawRoundRect(bounds, radius, radius, paint);
                }
            }
            break;
            case Line: {
                // A horizontal line across the vertical middle, from x = 0 to bounds.right.
                canvas.drawLine(0, bounds.centerY(), bounds.right, bounds.centerY(), paint);
            }
            break;
            case TopRound:
            case BotRound:
            case TLBLRRound:
            case TRBRRound: {
                canvas.drawPath(path, paint);
            }
            break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bounds == null) {
            bounds = new RectF();
        }
        // Non-FILL styles are inset by half the stroke so the outline is not clipped at the view
        // edge. Example: strokeWidth 4 on 80x80 gives bounds (2, 2, 78, 78).
        if (paint.getStyle() == Paint.Style.FILL) {
            bounds.set(0, 0, w, h);
        } else {
            bounds.set(strokeWidth / 2, strokeWidth / 2, w - strokeWidth / 2, h - strokeWidth / 2);
        }

        if (path != null) {
            path.reset();
            // Radii are given as x and y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners.
            if (shape == Shape.TopRound) {
                path.addRoundRect(bounds, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CCW);
            } else if (shape == Shape.BotRound) {
                path.addRoundRect(bounds, new float[]{0, 0, 0, 0, radius, radius, radius, radius}, Path.Direction.CCW);
            } else if (shape == Shape.TLBLRRound) {
                path.addRoundRect(bounds, new float[]{radius, radius, 0, 0, 0, 0, radius, radius}, Path.Direction.CCW);
            } else if (shape == Shape.TRBRRound) {
                path.addRoundRect(bounds, new float[]{0, 0, radius, radius, radius, radius, 0, 0}, Path.Direction.CCW);
            }
        }

        if (gradientColors != null) {
            int count = gradientColors.length;
            float[] stops = new float[count];
            // Evenly spaced stops: 4 colors give 0, 1/3, 2/3 and 1.
            float div = count - 1;
            for (int i = 0; i < count; i++) {
                stops[i] = i / div;
            }
            Shader shader;
            if (gradientDirection == 1) {//上下
                // The vertical gradient runs from y = 0 down to bounds.bottom, rather than from
                // bounds.top.
                shader = new LinearGradient(0, 0, 0, bounds.bottom, gradientColors, stops, Shader.TileMode.CLAMP);
            } else {//左右
                shader = new LinearGradient(bounds.left, bounds.centerY(), bounds.right, bounds.centerY(), gradientColors, stops, Shader.TileMode.CLAMP);
            }
            paint.setShader(shader);
        }
    }

    /**
     * Sets the base color. While a gradient shader is set, only its alpha shows.
     */
    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * 仅支持线性渐变:从左到右
     */
    public void setGradientColor(String colorsArg, boolean redrawView) {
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
            paint.setShader(new LinearGradient(bounds.left, bounds.centerY(), bounds.right, bounds.centerY(), gradientColors, stops, Shader.TileMode.CLAMP));
            if (redrawView) {
                invalidate();
            }
        }
    }
}
