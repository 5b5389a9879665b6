package com.tellazo.alpha.paint.write.old;

import android.graphics.Path;

import com.galvero.structure.AFDot;

import java.util.ArrayList;
import java.util.List;

/**
 * The older stroke model: the dots of a stroke are turned into one closed outline (fullPath) of
 * the ink, so the views fill it. A pen-up dot (type 2) inside the list ends one line and starts
 * the next, each getting its own outline in the same path.
 */
public class OldAFStroke {

    /**
     * How fullPath is drawn: 1 as a line (only single dots, nothing to outline), 2 as a filled
     * outline.
     */
    public int drawMethod;
    public Path fullPath;

    private final List<AFDot> dots = new ArrayList<>();
    /**
     * Full ink width in view pixels.
     */
    private int size = 4;

    public void add(AFDot dot) {
        synchronized (dots) {
            dots.add(dot);
        }
    }

    public List<AFDot> getDots() {
        return dots;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Maps the dots from width x height source units onto measureWidth x measureHeight view pixels
     * and builds fullPath. Every segment becomes a band of the ink width, every dot a round joint
     * of the same width; all shapes wind the same way, so under the default winding fill they
     * merge into one outline.
     */
    public void buildBezierPath(int width, int height, int measureWidth, int measureHeight) {
        // A zero source size would divide by zero. fullPath and drawMethod keep their previous
        // values.
        if (width <= 0 || height <= 0) {
            return;
        }
        List<List<float[]>> lines = new ArrayList<>();
        List<float[]> line = new ArrayList<>();
        synchronized (dots) {
            for (AFDot dot : dots) {
                line.add(new float[]{dot.X * measureWidth / width, dot.Y * measureHeight / height});
                // The pen-up dot closes its own line before a new one starts.
                if (dot.type == 2) {
                    lines.add(line);
                    line = new ArrayList<>();
                }
            }
        }
        if (!line.isEmpty()) {
            lines.add(line);
        }
        // With no dots, fullPath stays null for a new stroke, and views skip it.
        if (lines.isEmpty()) {
            return;
        }
        // The circle radius and half band width: the default size 4 gives 2 px.
        float half = size / 2f;
        Path path = new Path();
        // WINDING lets the overlapping circles and bands add up to one filled area.
        path.setFillType(Path.FillType.WINDING);
        boolean outlined = false;
        for (List<float[]> points : lines) {
            // A lone dot becomes just a circle and does not set outlined. drawMethod is 1 only
            // when every line is a single dot.
            if (points.size() == 1) {
                float[] p = points.get(0);
                path.addCircle(p[0], p[1], half, Path.Direction.CCW);
                continue;
            }
            for (int i = 0; i < points.size(); i++) {
                float[] p = points.get(i);
                path.addCircle(p[0], p[1], half, Path.Direction.CCW);
                if (i == 0) {
                    continue;
                }
                float[] q = points.get(i - 1);
                float dx = p[0] - q[0];
                float dy = p[1] - q[1];
                float len = (float) Math.sqrt(dx * dx + dy * dy);
                // A repeated dot gives a zero-length segment. Dividing by it would give NaN, and
                // the circle already covers the point.
                if (len == 0f) {
                    continue;
                }
                // Left-hand normal of the segment, half the ink width long.
                float nx = -dy / len * half;
                float ny = dx / len * half;
                // Example: q (0,0) to p (10,0) with half 2 gives n (0,2), so the band spans y 2 to
                // -2. Every band lists its corners in the same rotational order.
                path.moveTo(q[0] + nx, q[1] + ny);
                path.lineTo(p[0] + nx, p[1] + ny);
                path.lineTo(p[0] - nx, p[1] - ny);
                path.lineTo(q[0] - nx, q[1] - ny);
                path.close();
            }
            outlined = true;
        }
        // 2 means at least one line has a segment, so the whole path is filled.
        drawMethod = outlined ? 2 : 1;
        fullPath = path;
    }
}
