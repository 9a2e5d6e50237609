/*
 * A TextView that paints a shape behind its text: a rectangle with optional rounded corners, an
 * oval, a centre line, or a rectangle with selected corners rounded. The constructor reads the
 * shape, colours, stroke, fill mode and an optional gradient from attributes. onSizeChanged
 * derives the drawing bounds, the corner path and the gradient shader from the view size. onDraw
 * paints the fill, then the stroke, then the text. drawableStateChanged recolours stateful
 * colours, and the setters change the shape, radius, colour, fill mode or gradient after
 * construction.
 */
package com.zalnelin.quzhua.view;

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

import com.zalnelin.quzhua.R;

public class ShapeText extends AppCompatTextView {
    /**
     * The svShape attribute picks a constant by its position, so reordering or inserting constants
     * changes which shape an existing layout value selects.
     */
    public enum Shape {
        /**
         * 矩形
         */
        Round,
        /**
         * 圆
         */
        Circle,
        /**
         * 线
         */
        Line,
        /**
         * 顶部圆角 (仅圆角有效)
         */
        TopRound,
        /**
         * 底部圆角 (仅圆角有效)
         */
        BotRound,
        /**
         * 左侧圆角 (仅圆角有效)
         */
        LeftRound,
        /**
         * 右侧圆角 (仅圆角有效)
         */
        RightRound,

        /**
         * 左上-右下
         */
        TL_BR_Round,
        /**
         * Rounds the top-right and bottom-left corners.
         */
        TR_BL_Round,
        /**
         * 除左下外圆角
         */
        EXCEPT_BL_Round,
        /**
         * Rounds only the top-right corner.
         */
        TRRound
    }

    public float radius;
    public Paint paint = new Paint();
    /**
     * Set by onDraw to the paint of the current pass.
     */
    public Paint currentPaint;
    /**
     * Non-null only in fill-and-stroke mode; it paints the interior with solidColor while paint
     * draws the outline.
     */
    public Paint fillPaint;
    public RectF bounds = new RectF();
    public float strokeWidth;
    public ColorStateList color, solidColor;
    public Shape shape;
    public Path path = new Path();
    /**
     * When non-null it holds at least two colours, because one-entry strings are never parsed and
     * a parse failure resets it to null.
     */
    public int[] gradientColors;

    public ShapeText(Context context) {
        this(context, null);
    }

    public ShapeText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);

    }

    public ShapeText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ShapeText);
        radius = a.getDimension(R.styleable.ShapeText_svRaduis, 0);
        color = a.getColorStateList(R.styleable.ShapeText_svColor);
        solidColor = a.getColorStateList(R.styleable.ShapeText_svSolidColor);
        // The default stroke width is the s0_5 dimension resource.
        strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeText_svStroke, getResources().getDimensionPixelSize(R.dimen.s0_5));


        // Missing colours default to opaque black, so color and solidColor are never null after
        // construction.
        if(color==null){
            color=ColorStateList.valueOf(Color.BLACK);
        }
        if(solidColor==null){
            solidColor=ColorStateList.valueOf(Color.BLACK);
        }

        paint.setColor(color.getDefaultColor());
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);

        int fillType = a.getInt(R.styleable.ShapeText_fillType, 0);

        // fillType 0 is stroke, 1 is fill and 2 is fill-and-stroke; it must be one of these to
        // index the array.
        Paint.Style type = new Paint.Style[]{Paint.Style.STROKE, Paint.Style.FILL, Paint.Style.FILL_AND_STROKE}[fillType];
        if (type == Paint.Style.FILL_AND_STROKE) {
            paint.setStyle(Paint.Style.STROKE);
            fillPaint = new Paint();
            fillPaint.setStyle(Paint.Style.FILL);
            int mSolidColor = solidColor.getDefaultColor();
            fillPaint.setColor(mSolidColor);
        } else {
            paint.setStyle(type);
        }

        int shapeIngex = a.getInt(R.styleable.ShapeText_svShape, 0);
        // The shape is chosen by enum ordinal.
        shape = Shape.values()[shapeIngex];

        String gradientColor = a.getString(R.styleable.ShapeText_svGradient);
        // Example: "#FF0000,#0000FF" yields two colours for a horizontal gradient. A single colour
        // gives no gradient, and any entry Color.parseColor rejects drops the whole list.
        if (!TextUtils.isEmpty(gradientColor)) {
            String[] split = gradientColor.split(",");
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
        a.recycle();

        this.setIncludeFontPadding(false);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        int[] drawableState = getDrawableState();
        boolean isChanged = false;

        // A state with no matching colour yields 0, which is fully transparent.
        if (color.isStateful()) {
            int mColor = color.getColorForState(drawableState, 0);
            paint.setColor(mColor);

            isChanged = true;
        }

        // A non-stateful colour is left as it is, so a value set through setColor survives state
        // changes.
        if (solidColor.isStateful() && fillPaint != null) {
            int mSolidColor = solidColor.getColorForState(drawableState, 0);
            fillPaint.setColor(mSolidColor);

            isChanged = true;
        }

        if (isChanged) {
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (shape != null) {
            // Pass 0 draws the fill and pass 1 the stroke, so the outline sits on top of the fill;
            // a null fillPaint skips its pass.
            for (int i = 0; i < 2; i++) {
                currentPaint = i == 0 ? fillPaint : paint;
                if (currentPaint != null) {
                    switch (shape) {
                        case Circle:
                            canvas.drawOval(bounds, currentPaint);
                            break;
                        case Round:
                            if (radius == 0) {
                                canvas.drawRect(bounds, currentPaint);
                            } else {
                                canvas.drawRoundRect(bounds, radius, radius, currentPaint);
                            }
                            break;
                        case Line:
                            canvas.drawLine(0, bounds.centerY(), bounds.right, bounds.centerY(), currentPaint);
                            break;
                        case TopRound:
                        case BotRound:
                        case LeftRound:
                        case RightRound:
                        case TL_BR_Round:
                        case TR_BL_Round:
                        case EXCEPT_BL_Round:
                        case TRRound:
                            // The corner shapes draw the path built in onSizeChanged. setShape and
                            // setRadius rebuild it through onSizeChanged.
                            canvas.drawPath(path, currentPaint);
                            break;
                    }
                }
            }
        }

        // The text is drawn last, over the shape.
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (bounds == null) {
            bounds = new RectF();
        }

        // Stroke styles inset the bounds by half the stroke so the outline is not clipped at the
        // view edge. Example: stroke 2 on 100x40 gives bounds 1,1,99,39. Fill-and-stroke mode also
        // insets, because paint's style is STROKE then.
        float space = strokeWidth / 2;
        if (paint.getStyle() == Paint.Style.FILL) {
            bounds.set(0, 0, w, h);
        } else {
            bounds.set(space, space, w - space, h - space);
        }

        // addRoundRect reads the radii as x,y pairs for the top-left, top-right, bottom-right and
        // bottom-left corners. Round, Circle and Line leave the path empty.
        if (path != null) {
            path.reset();
            if (shape == Shape.TopRound) {
                path.addRoundRect(bounds, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CCW);
            } else if (shape == Shape.BotRound) {
                path.addRoundRect(bounds, new float[]{0, 0, 0, 0, radius, radius, radius, radius}, Path.Direction.CCW);
            } else if (shape == Shape.LeftRound) {
                path.addRoundRect(bounds, new float[]{radius, radius, 0, 0, 0, 0, radius, radius}, Path.Direction.CCW);
            } else if (shape == Shape.RightRound) {
                path.addRoundRect(bounds, new float[]{0, 0, radius, radius, radius, radius, 0, 0}, Path.Direction.CCW);
            } else if (shape == Shape.TL_BR_Round) {
                path.addRoundRect(bounds, new float[]{radius, radius, 0, 0, radius, radius, 0, 0}, Path.Direction.CCW);
            } else if (shape == Shape.TR_BL_Round) {
                path.addRoundRect(bounds, new float[]{0, 0, radius, radius, 0, 0, radius, radius}, Path.Direction.CCW);
            } else if (shape == Shape.EXCEPT_BL_Round) {
                path.addRoundRect(bounds, new float[]{radius, radius, radius, radius, radius, radius, 0, 0}, Path.Direction.CCW);
            } else if (shape == Shape.TRRound) {
                path.addRoundRect(bounds, new float[]{0, 0, radius, radius, 0, 0, 0, 0}, Path.Direction.CCW);
            }

        }

        if (gradientColors != null) {
            float[] positions = new float[gradientColors.length];
            // Stops are evenly spaced from 0 to 1; three colours give 0, 0.5 and 1. The shader
            // goes on the stroke paint only and spans the bounds horizontally.
            float div = gradientColors.length - 1;
            for (int i = 0; i < gradientColors.length; i++) {
                positions[i] = (i / div);
            }
            LinearGradient mLinearGradient = new LinearGradient(bounds.left, bounds.centerY(),
                    bounds.right, bounds.centerY(),
                    gradientColors,
                    positions,
                    Shader.TileMode.CLAMP);
            paint.setShader(mLinearGradient);
        }
    }

    public void setShape(Shape shape) {
        this.shape = shape;
        // Rebuilds the bounds, path and shader at the current size; before the first layout that
        // size is 0 and the path stays empty.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

    public void setRadius(float r) {
        radius = r;
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

    /**
     * Sets the stroke paint colour only.
     */
    public void setColor(int mColor) {
        paint.setColor(mColor);
        invalidate();
    }

    /**
     * Uses the same 0 to 2 index as the constructor. mColor goes to the stroke paint, while the
     * fill in fill-and-stroke mode takes solidColor's default. Any other mode drops fillPaint.
     */
    public void setFillType(int fillType, int mColor) {
        Paint.Style type = new Paint.Style[]{Paint.Style.STROKE, Paint.Style.FILL, Paint.Style.FILL_AND_STROKE}[fillType];
        if (type == Paint.Style.FILL_AND_STROKE) {
            paint.setStyle(Paint.Style.STROKE);
            fillPaint = new Paint();
            fillPaint.setStyle(Paint.Style.FILL);
            int mSolidColor = solidColor.getDefaultColor();
            fillPaint.setColor(mSolidColor);
        } else {
            fillPaint = null;
            paint.setStyle(type);
        }
        paint.setColor(mColor);
        invalidate();
    }

    public void setGradientColor(String color, boolean invalidate) {
        // An empty or one-entry string keeps the previously parsed colours, which are then
        // re-applied against the current bounds.
        if (!TextUtils.isEmpty(color)) {
            String[] split = color.split(",");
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
            float[] positions = new float[gradientColors.length];
            float div = gradientColors.length - 1;
            for (int i = 0; i < gradientColors.length; i++) {
                positions[i] = (i / div);
            }
            LinearGradient mLinearGradient = new LinearGradient(bounds.left, bounds.centerY(), bounds.right, bounds.centerY(), gradientColors, positions, Shader.TileMode.CLAMP);
            paint.setShader(mLinearGradient);
            // Redraws only when asked and only when a gradient was applied.
            if (invalidate) invalidate();
        }
    }

}
