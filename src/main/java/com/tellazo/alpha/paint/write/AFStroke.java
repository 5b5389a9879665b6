package com.tellazo.alpha.paint.write;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.write.DrawingStrokes;
import com.tellazo.alpha.write.Strokes;

import java.util.ArrayList;
import java.util.List;

/**
 * One pen stroke: the dots collected between pen-down and pen-up. buildBezierPath maps the dots
 * from their source extent onto the view and hands them to a DrawingStrokes, which draws them as
 * smooth ink.
 */
public class AFStroke {

    /**
     * A point of a written word model, as the server sends it.
     */
    public static class CGPoint {
        public float x;
        public float y;
    }

    private final List<AFDot> dots = new ArrayList<>();
    private final DrawingStrokes drawing;
    private final DrawingStrokes drawingOnlyShow;
    private final List<Strokes.Stroke> built = new ArrayList<>();
    private int size;

    public AFStroke(DrawingStrokes drawing) {
        this(drawing, null);
    }

    /**
     * A stroke that is shown on a display-only drawing instead of the writing one.
     */
    public AFStroke(DrawingStrokes drawing, DrawingStrokes drawingOnlyShow) {
        this.drawing = drawing;
        this.drawingOnlyShow = drawingOnlyShow;
    }

    public void add(AFDot dot) {
        synchronized (dots) {
            dots.add(dot);
        }
    }

    public List<AFDot> getDots() {
        return dots;
    }

    /**
     * Full ink width of this stroke in pixels; 0 keeps the drawing's maximum width.
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Maps every dot from width x height source units onto measureWidth x measureHeight view
     * pixels and gives the points to the drawing. A pen-up dot (type 2) inside the list ends one
     * line and starts the next. isShowDotDrawStage draws the lines straight from dot to dot,
     * showing each stage of the writing; otherwise they are smoothed with Bezier curves. Calling
     * it again replaces the points, so a stroke still being written can be rebuilt after each dot.
     */
    public void buildBezierPath(int width, int height, int measureWidth, int measureHeight, boolean isShowDotDrawStage) {
        // A zero source size would divide by zero below; returning here leaves the points of any
        // earlier build in place.
        if (width <= 0 || height <= 0) {
            return;
        }
        List<List<Strokes.Point>> lines = new ArrayList<>();
        List<Strokes.Point> line = new ArrayList<>();
        synchronized (dots) {
            for (AFDot dot : dots) {
                // For example, a dot at X 50 in a 100-unit-wide source lands at 200 on a 400 px
                // view.
                line.add(new Strokes.Point(dot.X * measureWidth / width, dot.Y * measureHeight / height, dot.reserved1));
                // The pen-up dot is added before the split, so it ends the line it closes.
                if (dot.type == 2) {
                    lines.add(line);
                    line = new ArrayList<>();
                }
            }
        }
        // Dots after the last pen-up form the line still being written.
        if (!line.isEmpty()) {
            lines.add(line);
        }
        DrawingStrokes target = drawingOnlyShow != null ? drawingOnlyShow : drawing;
        Strokes strokes = target.getStrokes();
        for (int i = 0; i < lines.size(); i++) {
            // Strokes are reused by index, so a rebuild overwrites the same Strokes.Stroke rather
            // than adding a new one.
            if (built.size() <= i) {
                built.add(strokes.newStroke());
            }
            // Smoothing is the inverse of isShowDotDrawStage. A size of 0 keeps the drawing's
            // maximum width.
            strokes.setPoints(built.get(i), lines.get(i), !isShowDotDrawStage, size);
        }
    }
}
