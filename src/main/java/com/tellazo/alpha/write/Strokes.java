package com.tellazo.alpha.write;

import java.util.ArrayList;
import java.util.List;

/**
 * The strokes one DrawingStrokes renders. Each stroke is a list of points in view pixels with
 * the pen pressure of the dot it came from. Dots may arrive on the pen's thread while the view
 * draws on the main thread, so every access goes through this object's lock.
 */
public class Strokes {

    public static class Point {
        public final float x;
        public final float y;
        public final int pressure;

        public Point(float x, float y, int pressure) {
            this.x = x;
            this.y = y;
            this.pressure = pressure;
        }
    }

    /**
     * One stroke. smooth is true for a finished stroke drawn as Bezier curves through the
     * midpoints of its points, false for a stroke drawn straight from dot to dot. A size above 0
     * is this stroke's own full width, in place of the drawing's maximum width.
     */
    public static class Stroke {
        /**
         * setPoints changes this list under the lock; snapshot reads it under the lock.
         */
        public final List<Point> points = new ArrayList<>();
        public boolean smooth = true;
        public int size;
    }

    private final List<Stroke> strokes = new ArrayList<>();

    public synchronized Stroke newStroke() {
        Stroke stroke = new Stroke();
        strokes.add(stroke);
        return stroke;
    }

    /**
     * Replaces the points of a stroke, adding it again if a clear dropped it meanwhile.
     */
    public synchronized void setPoints(Stroke stroke, List<Point> points, boolean smooth, int size) {
        stroke.points.clear();
        stroke.points.addAll(points);
        stroke.smooth = smooth;
        stroke.size = size;
        // Stroke does not override equals, so this looks for this very object. A stroke dropped by
        // clear is added back at the end.
        if (!strokes.contains(stroke)) {
            strokes.add(stroke);
        }
    }

    public synchronized void clear() {
        // Strokes already handed out stay usable; setPoints puts them back.
        strokes.clear();
    }

    /**
     * A copy of the strokes, taken under the lock, that the caller can walk freely.
     */
    public synchronized List<Stroke> snapshot() {
        List<Stroke> copy = new ArrayList<>();
        for (Stroke stroke : strokes) {
            Stroke s = new Stroke();
            // Copies each point list. The Point objects are shared and cannot change.
            s.points.addAll(stroke.points);
            s.smooth = stroke.smooth;
            s.size = stroke.size;
            copy.add(s);
        }
        return copy;
    }
}
