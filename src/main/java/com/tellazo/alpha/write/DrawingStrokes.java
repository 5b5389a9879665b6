package com.tellazo.alpha.write;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.List;

/**
 * Renders a Strokes collection onto a view's canvas as ink of varying width. A point's width is
 * maxWidth scaled by its pen pressure; the pressure range depends on the pen version (1 for the
 * first pen, 2 for the new pen, which reports a wider range).
 */
public class DrawingStrokes {

    /**
     * Highest pressure each pen version reports. Pressures above it draw at full width.
     */
    private static final int MAX_PRESSURE_PEN_V1 = 1023;
    private static final int MAX_PRESSURE_PEN_V2 = 2047;

    private final View view;
    private final Strokes strokes;
    private final Paint inkPaint = new Paint();
    private float maxWidth = 7f;
    private int penVersion = 1;
    private PenType penType;
    private int width;
    private int height;
    private boolean destroyed;

    public DrawingStrokes(View view, Strokes strokes) {
        this.view = view;
        this.strokes = strokes;
        inkPaint.setAntiAlias(true);
        inkPaint.setDither(true);
        inkPaint.setStyle(Paint.Style.STROKE);
        inkPaint.setStrokeCap(Paint.Cap.ROUND);
        inkPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public Strokes getStrokes() {
        return strokes;
    }

    public void setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setPenVersion(int penVersion) {
        this.penVersion = penVersion;
    }

    public void setPenType(PenType penType) {
        this.penType = penType;
    }

    /**
     * The size of the canvas the strokes are drawn on; the paint gives the ink colour.
     */
    public void setSize(int width, int height, Paint paint) {
        this.width = width;
        this.height = height;
        // Only the colour is copied. draw copies it again from its own paint argument.
        inkPaint.setColor(paint.getColor());
        // Lifts the stop set by onDestroy.
        destroyed = false;
    }

    public void clear() {
        strokes.clear();
        // postInvalidate may be called from a thread other than the main one.
        view.postInvalidate();
    }

    /**
     * Drops the strokes and stops drawing until the next setSize.
     */
    public void onDestroy() {
        strokes.clear();
        destroyed = true;
    }

    public void draw(Canvas canvas, Paint paint) {
        // Nothing is drawn before setSize gives a positive size, or after onDestroy.
        if (destroyed || width <= 0 || height <= 0) {
            return;
        }
        inkPaint.setColor(paint.getColor());
        // Drawing walks a copy, so points can keep arriving on another thread meanwhile.
        for (Strokes.Stroke stroke : strokes.snapshot()) {
            drawStroke(canvas, stroke);
        }
    }

    private void drawStroke(Canvas canvas, Strokes.Stroke stroke) {
        List<Strokes.Point> points = stroke.points;
        if (points.isEmpty()) {
            return;
        }
        if (points.size() == 1) {
            Strokes.Point p = points.get(0);
            // A single dot becomes a filled circle whose diameter is the point's width. A copy of
            // the paint is used so inkPaint keeps its stroke style.
            Paint dotPaint = new Paint(inkPaint);
            dotPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(p.x, p.y, widthOf(p, stroke.size) / 2f, dotPaint);
            return;
        }
        // Each piece runs from the midpoint before a point to the midpoint after it, curving
        // through the point itself, and is drawn at the mean width of its two ends.
        float startX = points.get(0).x;
        float startY = points.get(0).y;
        for (int i = 1; i < points.size(); i++) {
            Strokes.Point prev = points.get(i - 1);
            Strokes.Point cur = points.get(i);
            Path path = new Path();
            path.moveTo(startX, startY);
            float endX;
            float endY;
            // The last piece is a straight line, so the stroke ends on its final point.
            if (stroke.smooth && i < points.size() - 1) {
                endX = (cur.x + points.get(i + 1).x) / 2f;
                endY = (cur.y + points.get(i + 1).y) / 2f;
                path.quadTo(cur.x, cur.y, endX, endY);
            } else {
                endX = cur.x;
                endY = cur.y;
                path.lineTo(endX, endY);
            }
            // Each piece gets its own width. Round caps and joins hide the steps between pieces.
            inkPaint.setStrokeWidth((widthOf(prev, stroke.size) + widthOf(cur, stroke.size)) / 2f);
            canvas.drawPath(path, inkPaint);
            startX = endX;
            startY = endY;
        }
    }

    private float widthOf(Strokes.Point point, int strokeSize) {
        float fullWidth = strokeSize > 0 ? strokeSize : maxWidth;
        // A pen type other than 0 ignores pressure.
        if (penType != null && penType.getPenType() != 0) {
            return fullWidth;
        }
        int maxPressure = penVersion == 2 ? MAX_PRESSURE_PEN_V2 : MAX_PRESSURE_PEN_V1;
        // Dots without a pressure (older records) are drawn at a middle width.
        float level = point.pressure <= 0 ? 0.6f : Math.min(1f, point.pressure / (float) maxPressure);
        // The width runs from 40% to 100% of the full width. For example, pressure 512 on the
        // first pen gives a level near 0.5, so 0.7 * 7 = 4.9. A missing pressure gives 0.76 * 7 =
        // 5.32.
        return fullWidth * (0.4f + 0.6f * level);
    }
}
