package com.galvero.pen.mod;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Turns a stroke's points (each [x, y]) into a Path scaled by dotRatio: a single point becomes a
 * dot of the options' size, more points a line through them. Subclasses shape the curve.
 */
public class AFStrokeBuilder {
    protected AFStrokeOptions strokeOptions = new AFStrokeOptions();

    public void setOptions(AFStrokeOptions options) {
        this.strokeOptions = options;
    }

    public Path buildPath(ArrayList<ArrayList<Double>> points, float dotRatio) {
        Path path = new Path();
        if (points == null || points.isEmpty()) {
            return path;
        }
        if (points.size() == 1) {
            double x = points.get(0).get(0);
            double y = points.get(0).get(1);
            double r = strokeOptions.size;
            path.addOval(new RectF((float) ((x - r) * dotRatio), (float) ((y - r) * dotRatio),
                    (float) ((x + r) * dotRatio), (float) ((y + r) * dotRatio)), Path.Direction.CW);
            return path;
        }
        path.moveTo((float) (points.get(0).get(0) * dotRatio), (float) (points.get(0).get(1) * dotRatio));
        for (int i = 1; i < points.size(); i++) {
            path.lineTo((float) (points.get(i).get(0) * dotRatio), (float) (points.get(i).get(1) * dotRatio));
        }
        return path;
    }
}
