/*
 * Draws pen strokes in a writing cell like its parent view, but keeps its own list of OldAFStroke
 * outlines, rebuilt after each added dot or after a size change, which onDraw fills or strokes. It
 * overrides the pen-version addDot and addDots, so callers that hold it as a SignatureView feed
 * this list and the parent's stroke lists receive no dots. The strokes list is the single lock
 * guarding width, height, curStroke and the finished strokes between the thread adding dots and
 * drawing.
 */
package com.tellazo.alpha.paint.write.old;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.paint.write.Glo;
import com.tellazo.alpha.paint.write.SignatureView;

import java.util.ArrayList;
import java.util.List;

/**
 * The older ink view (used by the non-character items): the same cell drawing as SignatureView,
 * but each stroke is an OldAFStroke outline filled in ink, rebuilt after every dot.
 */
public class SignatureForIntroduction extends SignatureView {

    /**
     * This view's own paint, separate from the parent's private one; onDraw switches its style per
     * outline.
     */
    private final Paint mPaint = new Paint();
    private final List<OldAFStroke> strokes = new ArrayList<>();
    /**
     * Stroke being written; it is drawn after the finished strokes and replaced by a new one at
     * each pen-up dot.
     */
    private OldAFStroke curStroke = new OldAFStroke();
    /**
     * width and height are the cell's size in dot units, while builtWidth and builtHeight record
     * the view size the outlines were last mapped to, so onDraw can spot a resize or dots added
     * before layout.
     */
    private int width;
    private int height;
    private int builtWidth;
    private int builtHeight;

    public SignatureForIntroduction(Context context) {
        // super runs the parent's own setup first; this init then prepares the separate paint of
        // this class.
        super(context);
        init();
    }

    public SignatureForIntroduction(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignatureForIntroduction(Context context, AttributeSet attrs, int defStyle) {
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
    }

    /**
     * Adds one dot to the stroke being written; a pen-up dot (type 2) ends the stroke.
     */
    public void addDot(AFDot dot, int width, int height) {
        synchronized (strokes) {
            this.width = width;
            this.height = height;
            curStroke.add(dot);
            // Rebuilt after every dot so the live stroke grows on screen; before layout buildPath
            // skips and onDraw builds it later.
            buildPath(curStroke);
            // The pen-up dot is added to the stroke it ends before that stroke moves to the
            // finished list.
            if (dot.type == 2) {
                strokes.add(curStroke);
                curStroke = new OldAFStroke();
            }
        }
        postInvalidate();
    }

    @Override
    public void addDot(AFDot afDot, int width, int height, int penVersion) {
        // The pen version is dropped because OldAFStroke uses one ink width for every pen.
        addDot(afDot, width, height);
    }

    /**
     * Adds a whole list of dots and draws them at once.
     */
    public void addDots(List<AFDot> dots, int width, int height) {
        synchronized (strokes) {
            this.width = width;
            this.height = height;
            for (AFDot dot : dots) {
                curStroke.add(dot);
                if (dot.type == 2) {
                    // Outlines are built once per finished stroke here, not per dot, since the
                    // whole list is known.
                    buildPath(curStroke);
                    strokes.add(curStroke);
                    curStroke = new OldAFStroke();
                }
            }
            // Dots after the last pen-up stay in curStroke, so a later addDot continues that
            // stroke.
            if (!curStroke.getDots().isEmpty()) {
                buildPath(curStroke);
            }
        }
        postInvalidate();
    }

    /**
     * The old strokes have one width for every pen, so the pen version changes nothing.
     */
    @Override
    public void addDots(List<AFDot> afDots, int width, int height, int penVersion) {
        addDots(afDots, width, height);
    }

    private void buildPath(OldAFStroke stroke) {
        // Without a layout size nothing is built and builtWidth stays stale, so onDraw rebuilds
        // every stroke once a size exists. Example: a dot at X 50 in a cell 100 units wide lands
        // at 150 px on a 300 px view.
        if (getWidth() > 0 && getHeight() > 0) {
            stroke.buildBezierPath(width, height, getWidth(), getHeight());
            builtWidth = getWidth();
            builtHeight = getHeight();
        }
    }

    @Override
    public void clear() {
        // Taken under the same lock as the dot adders, so a dot arriving during clear lands in the
        // fresh stroke.
        synchronized (strokes) {
            strokes.clear();
            curStroke = new OldAFStroke();
        }
        postInvalidate();
    }

    @Override
    public List<AFDot> getAfDot() {
        List<AFDot> list = new ArrayList<>();
        synchronized (strokes) {
            for (OldAFStroke stroke : strokes) {
                list.addAll(stroke.getDots());
            }
            // The unfinished stroke comes last, keeping the writing order.
            list.addAll(curStroke.getDots());
        }
        return list;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only these outlines are painted; a view without size
        // draws nothing.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        List<OldAFStroke> drawn;
        synchronized (strokes) {
            if (builtWidth != getWidth() || builtHeight != getHeight()) {
                for (OldAFStroke stroke : strokes) {
                    buildPath(stroke);
                }
                buildPath(curStroke);
            }
            // Copies the list under the lock so painting runs without holding it while dots
            // arrive; the stroke objects themselves stay shared.
            drawn = new ArrayList<>(strokes);
            drawn.add(curStroke);
        }
        for (OldAFStroke stroke : drawn) {
            // A new stroke, or one added before the view had a size, has no outline yet.
            if (stroke.fullPath == null) {
                continue;
            }
            // 1绘制点线 2绘制面
            if (stroke.drawMethod == 1) {
                // drawMethod 1 means only single dots, whose circles are stroked at the Glo level
                // width, for example level 2 giving 3 px.
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(Glo.getInstance().lineWidthByLevel2(Glo.getInstance().lineWidthLv));
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                // Width 0 resets the value a line-style stroke may have left on the shared paint.
                mPaint.setStrokeWidth(0);
            }
            canvas.drawPath(stroke.fullPath, mPaint);
        }
    }
}
