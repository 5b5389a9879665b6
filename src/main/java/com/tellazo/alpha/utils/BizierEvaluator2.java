/*
 * Animator evaluator that moves a Point along a quadratic Bézier curve from the start point, bent
 * by a fixed control point, to the end point.
 */
package com.tellazo.alpha.utils;

import android.animation.TypeEvaluator;
import android.graphics.Point;

public class BizierEvaluator2 implements TypeEvaluator<Point> {
    private Point controllPoint;

    public BizierEvaluator2( Point point2) {
        this.controllPoint = point2;
    }

    @Override
    public Point evaluate(float t, Point pointA, Point pointB) {
        // The weights are (1-t)², 2t(1-t) and t², so at t=0.5 they are 0.25, 0.5 and 0.25; the int
        // cast truncates toward zero.
        float middle1 = t * t - 2 * t + 1;
        float middle2 = -2 * t * t + 2 * t;
        float middle3 = t * t;
        int x = (int) (pointA.x* middle1 + controllPoint.x * middle2 + pointB.x * middle3);
        int y = (int) (pointA.y * middle1 +  controllPoint.y * middle2 + pointB.y * middle3);
        return new Point(x, y);
    }
}
