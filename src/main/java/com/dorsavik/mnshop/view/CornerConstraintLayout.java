/*
 * Fills a shaped area with a colour and clips its children to that same shape. The constructor
 * reads the radius, colour and shape index from the CornerLayout attributes and sets up a fill
 * paint. On each dispatchDraw a path is built for the current size and shape. The path is painted
 * as the background and then set as the clip, so children drawn afterwards stay inside it.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorsavik.mnshop.R;

public class CornerConstraintLayout extends ConstraintLayout {

    private float radius;
    private int color;
    private Shape shape;
    private Paint paint = new Paint();
    private Path clipPath;
    public CornerConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Maps the integer shape attribute to an enum by position, in declaration order; any index
     * outside 0 to 9 throws.
     */
    private static final Shape[] shapes = {
            Shape.Round,
            Shape.Circle,
            Shape.Line,
            Shape.TopRound,
            Shape.BotRound,
            Shape.LeftRound,
            Shape.RightRound,
            Shape.TL_BR_Round,
            Shape.TR_BL_Round,
            Shape.EXCEPT_BL_Round
    };
    private enum Shape {
        Round,
        Circle,
        Line,
        TopRound,
        BotRound,
        LeftRound,
        RightRound,
        TL_BR_Round,
        TR_BL_Round,
        EXCEPT_BL_Round,
    }

    public CornerConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornerLayout);
        radius = typedArray.getDimension(1, 0);
        // -1 as a colour int is opaque white.
        color = typedArray.getColor(0, -1);
        // The default index 0 selects Round.
        int shapeIndex = typedArray.getInt(2, 0);
        shape = CornerConstraintLayout.shapes[shapeIndex];
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        typedArray.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The path is rebuilt on every draw, so size and radius changes take effect without extra
        // bookkeeping.
        clipPath = new Path();
        RectF rectF = new RectF();
        rectF.set(0, 0, getWidth(), getHeight());
        if (shape == Shape.TopRound) {
            // Radii are (x, y) pairs for the top-left, top-right, bottom-right and bottom-left
            // corners, in that order.
            clipPath.addRoundRect(rectF, new float[]{radius, radius, radius, radius, 0, 0, 0, 0},
                    Path.Direction.CCW);
        } else if (shape == Shape.BotRound) {
            clipPath.addRoundRect(rectF, new float[]{0, 0, 0, 0, radius, radius, radius, radius},
                    Path.Direction.CCW);
        } else if (shape == Shape.LeftRound) {
            clipPath.addRoundRect(rectF, new float[]{radius, radius, 0, 0, 0, 0, radius, radius},
                    Path.Direction.CCW);
        } else if (shape == Shape.RightRound) {
            clipPath.addRoundRect(rectF, new float[]{0, 0, radius, radius, radius, radius, 0, 0},
                    Path.Direction.CCW);
        } else if (shape == Shape.TL_BR_Round) {
            clipPath.addRoundRect(rectF, new float[]{radius, radius, 0, 0, radius, radius, 0, 0},
                    Path.Direction.CCW);
        } else if (shape == Shape.TR_BL_Round) {
            clipPath.addRoundRect(rectF, new float[]{0, 0, radius, radius, 0, 0, radius, radius},
                    Path.Direction.CCW);
        } else if (shape == Shape.EXCEPT_BL_Round) {
            clipPath.addRoundRect(rectF, new float[]{radius, radius, radius, radius, radius, radius, 0, 0},
                    Path.Direction.CCW);
        } else if (shape == Shape.Circle) {
            // The radius is half the shorter side: a square becomes a circle, and 100 by 40 gives
            // radius 20, a pill shape.
            float half = Math.min(getWidth(), getHeight()) / 2f;
            clipPath.addRoundRect(rectF, half, half, Path.Direction.CCW);
        } else if (shape == Shape.Line) {
            // The radius is ignored for this shape.
            clipPath.addRect(rectF, Path.Direction.CCW);
        } else {
            // Round, the default, rounds all four corners.
            clipPath.addRoundRect(rectF, radius, radius, Path.Direction.CCW);
        }
        // The fill is drawn before the clip is set, so it lies under the children, which are then
        // limited to the path.
        canvas.drawPath(clipPath, paint);
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
    }

    /**
     * invalidate leads to a redraw, which rebuilds the path with the new radius.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }
}
