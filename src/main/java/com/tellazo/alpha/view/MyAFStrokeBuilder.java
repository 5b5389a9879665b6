/*
 * Turns a list of [x, y] points into an android Path scaled by dotRatio. With fewer than three
 * points it draws a circle of radius options.size around the first point. Otherwise it builds a
 * smoothed line from quadTo segments, each using the previous point as control and the midpoint to
 * the current point as end. setOptions must be called before buildPath, because the circle branch
 * reads the stored options.
 */
package com.tellazo.alpha.view;

import android.graphics.Path;
import android.graphics.RectF;

import com.galvero.pen.mod.AFStrokeBuilder;
import com.galvero.pen.mod.AFStrokeOptions;

import java.util.ArrayList;

public class MyAFStrokeBuilder extends AFStrokeBuilder {
    /**
     * Set only through setOptions; read by the circle branch of buildPath.
     */
    AFStrokeOptions options;

    @Override
    public Path buildPath(ArrayList<ArrayList<Double>> points, float dotRatio) {
        Path path = new Path();
        // preIndex and curIndex both start at the first point, so the loop below walks the points
        // in order from there.
        int preIndex = 0;
        int curIndex = 0;
        // The list needs at least one point, since the first point is read here without a size
        // check.
        if (points.size() < 3) {
            ArrayList<Double> cur = points.get(0);
            Double curX = cur.get(0);
            Double curY = cur.get(1);
            RectF rectF = new RectF();
            // Both the point and the radius are scaled by dotRatio, so a point (10, 10) with size
            // 2 and ratio 3 gives the box 24..36 on each axis.
            rectF.left = (float)((curX - options.size) * dotRatio);
            rectF.top = (float)((curY - options.size) * dotRatio);
            rectF.right = (float)((curX + options.size) * dotRatio);
            rectF.bottom = (float)((curY + options.size) * dotRatio);
            path.addOval(rectF, Path.Direction.CW);
        } else {
            ArrayList<Double> pre = points.get(preIndex);
            ArrayList<Double> cur = points.get(curIndex);
            Double preX = pre.get(0);
            Double preY = pre.get(1);
            Double curX = cur.get(0);
            Double curY = cur.get(1);
            Double x1 = preX * dotRatio;
            Double y1 = preY * dotRatio;
            path.moveTo(Float.valueOf("" + x1), Float.valueOf("" + y1));

            // Pass i curves from the point loaded two passes earlier toward the one loaded one
            // pass earlier. The first two passes both use the first point, and from the third pass
            // on the pair moves one point forward each time.
            for(int i = 0; i < points.size(); ++i) {
                x1 = preX * dotRatio;
                y1 = preY * dotRatio;
                Double x2 = curX * dotRatio;
                Double y2 = curY * dotRatio;
                // Midpoint end: with previous (0, 0), current (10, 20) and ratio 1, the segment
                // uses control (0, 0) and ends at (5, 10).
                Double controX = (x1 + x2) / 2.0D;
                Double controY = (y1 + y2) / 2.0D;
                path.quadTo(Float.valueOf("" + x1), Float.valueOf("" + y1), Float.valueOf("" + controX), Float.valueOf("" + controY));
                // the current point becomes the previous one, the i-th point the next current one
                ArrayList<Double> next = points.get(i);
                preX = cur.get(0);
                preY = cur.get(1);
                curX = next.get(0);
                curY = next.get(1);
                cur = next;
            }
        }

        return path;
    }

    /**
     * Keeps the options reference here as well, because buildPath reads options.size itself.
     */
    @Override
    public void setOptions(AFStrokeOptions options) {
        super.setOptions(options);
        this.options = options;
    }
}
