/*
 * Animator evaluator that places a point on a cubic Bézier curve running from the start value to
 * the end value, bent by the two control points fixed at construction.
 */
package com.bratelio.leyaoxiu2.live.ui.room.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF controlPoint1;
    private PointF controlPoint2;

    public BezierEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        float one_t = 1 - t;
        PointF point = new PointF();
        // Cubic Bernstein weights; at t 0.5 they are 0.125, 0.375, 0.375 and 0.125, and at t 0 or
        // 1 the result is exactly the start or end value.
        point.x = one_t*one_t*one_t*(startValue.x) + 3*one_t*one_t*t*(controlPoint1.x) + 3*one_t*t*t*(controlPoint2.x) + t*t*t*(endValue.x);
        point.y = one_t*one_t*one_t*(startValue.y) + 3*one_t*one_t*t*(controlPoint1.y) + 3*one_t*t*t*(controlPoint2.y) + t*t*t*(endValue.y);
        return point;
    }

}
