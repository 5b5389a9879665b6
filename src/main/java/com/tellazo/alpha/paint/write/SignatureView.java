package com.tellazo.alpha.paint.write;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.write.DrawingStrokes;
import com.tellazo.alpha.write.PenType;
import com.tellazo.alpha.write.Strokes;

import java.util.ArrayList;
import java.util.List;

/**
 * The ink view of one writing cell (and of the playback panes): it draws the pen strokes given to
 * it, live dot by dot or as a whole list. Dots are in the cell's own units, relative to its top
 * left corner; width and height are the cell's size in those units and are stretched over the
 * view. The pen version picks the pressure range and the ink width (version 2 is the new pen,
 * drawn at most 4 px wide).
 */
public class SignatureView extends View {

    private final Paint mPaint = new Paint();
    private Strokes strokes;
    private DrawingStrokes mDrawing;
    private final List<AFStroke> finishedStrokes = new ArrayList<>();
    private AFStroke curStroke;
    private int width;
    private int height;
    private int builtWidth;
    private int builtHeight;

    public SignatureView(Context context) {
        super(context);
        init();
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        strokes = new Strokes();
        mDrawing = new DrawingStrokes(this, strokes);
        PenType penType = new PenType();
        penType.setPenType(0);
        mDrawing.setPenType(penType);
        // Without a pen version the view draws at the pen-1 width of 7 px.
        mDrawing.setMaxWidth(7f);
        curStroke = new AFStroke(mDrawing);
    }

    private void setPenVersion(int penVersion) {
        // Each call sets both version and width for the whole drawing, so the last dot's pen
        // version applies to every stroke.
        if (penVersion == 2) {
            mDrawing.setPenVersion(2);
            mDrawing.setMaxWidth(4f);
        } else {
            mDrawing.setPenVersion(1);
            mDrawing.setMaxWidth(7f);
        }
    }

    /**
     * Adds one dot to the stroke being written and redraws it; a pen-up dot (type 2) ends the
     * stroke.
     */
    public void addDot(AFDot afDot, int width, int height, int penVersion) {
        // The lock covers the source size and the curStroke swap, which onDraw and getAfDot also
        // read. postInvalidate runs outside the lock and may be called from any thread.
        synchronized (finishedStrokes) {
            this.width = width;
            this.height = height;
            setPenVersion(penVersion);
            curStroke.add(afDot);
            // The stroke is built before the pen-up check, so the closing dot is part of its final
            // shape.
            buildPath(curStroke);
            if (afDot.type == 2) {
                finishedStrokes.add(curStroke);
                // The finished stroke keeps its built strokes on mDrawing. The next pen-down
                // starts a fresh AFStroke.
                curStroke = new AFStroke(mDrawing);
            }
        }
        postInvalidate();
    }

    /**
     * Adds a whole list of dots, such as a saved cell, and draws them at once.
     */
    public void addDots(List<AFDot> afDots, int width, int height, int penVersion) {
        synchronized (finishedStrokes) {
            this.width = width;
            this.height = height;
            setPenVersion(penVersion);
            for (AFDot afDot : afDots) {
                curStroke.add(afDot);
                if (afDot.type == 2) {
                    // In a batch each stroke is built once, at its pen-up, instead of after every
                    // dot.
                    buildPath(curStroke);
                    finishedStrokes.add(curStroke);
                    curStroke = new AFStroke(mDrawing);
                }
            }
            // Builds a trailing stroke whose pen-up has not arrived yet.
            if (!curStroke.getDots().isEmpty()) {
                buildPath(curStroke);
            }
        }
        postInvalidate();
    }

    private void buildPath(AFStroke stroke) {
        // Before layout the view is 0 px, so nothing is built; builtWidth stays behind and onDraw
        // builds it later.
        if (getWidth() > 0 && getHeight() > 0) {
            stroke.buildBezierPath(width, height, getWidth(), getHeight(), false);
            // This records the size used so onDraw can tell when the points must be remapped.
            builtWidth = getWidth();
            builtHeight = getHeight();
        }
    }

    /**
     * Removes every stroke.
     */
    public void clear() {
        synchronized (finishedStrokes) {
            // A new AFStroke is needed because the old one's built strokes belonged to the drawing
            // just cleared.
            mDrawing.clear();
            finishedStrokes.clear();
            curStroke = new AFStroke(mDrawing);
        }
        postInvalidate();
    }

    /**
     * All dots drawn so far, stroke by stroke, the stroke being written last.
     */
    public List<AFDot> getAfDot() {
        List<AFDot> list = new ArrayList<>();
        synchronized (finishedStrokes) {
            for (AFStroke stroke : finishedStrokes) {
                list.addAll(stroke.getDots());
            }
            list.addAll(curStroke.getDots());
        }
        return list;
    }

    /**
     * The view has no size of its own: it takes the height its parent fixes (a cell's, a page's),
     * and none where the height is left open, rather than all the height offered.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // AT_MOST and UNSPECIFIED both fall back to the minimum height; only EXACTLY keeps the
        // parent's height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), getSuggestedMinimumHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // Dots added before layout, or a resize, need their points mapped to the current size.
        if (builtWidth != getWidth() || builtHeight != getHeight()) {
            // The lock keeps addDot from swapping curStroke or appending strokes during the
            // rebuild.
            synchronized (finishedStrokes) {
                for (AFStroke stroke : finishedStrokes) {
                    buildPath(stroke);
                }
                buildPath(curStroke);
            }
        }
        mDrawing.setSize(getWidth(), getHeight(), mPaint);
        mDrawing.draw(canvas, mPaint);
    }
}
