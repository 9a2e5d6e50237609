/*
 * Quadratic Bézier evaluator that animates a PointF from start to end along a curve bent toward
 * the control point given at construction.
 */
package com.dorsavik.mnshop.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BizierEvaluator implements TypeEvaluator<PointF> {

    private PointF controlPoint;

    public BizierEvaluator(PointF controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        float oneMinusT = 1 - t;
        // Start is weighted by (1-t)², the control point by 2t(1-t) and the end by t²; at t 0.5
        // that is 0.25, 0.5 and 0.25. Each coordinate is truncated to an int.
        int x = (int) (oneMinusT * oneMinusT * startValue.x + 2 * t * oneMinusT * controlPoint.x + t * t * endValue.x);
        int y = (int) (oneMinusT * oneMinusT * startValue.y + 2 * t * oneMinusT * controlPoint.y + t * t * endValue.y);
        return new PointF(x, y);
    }
}
