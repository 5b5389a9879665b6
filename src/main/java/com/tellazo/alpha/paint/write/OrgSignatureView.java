/*
 * Renders pen-dot playback and annotation shapes onto a view, scaling every coordinate from a
 * recorded source space (the width and height fields) to the view's current pixel size. Dots
 * arrive through addDot or addDots, and drawType decides whether they feed the OldAFStroke model
 * or the AFStroke/DrawingStrokes model. A dot of type 2 closes the stroke in progress, builds its
 * path and starts a fresh one. onDraw then branches on drawType to draw strokes, polygons, curves,
 * circles, magnified bitmap patches, rectangles, ovals or arrows. Setters and the add methods
 * share mPaint, mColor and the source size, so drawType and the source size must be set before
 * dots or shapes are pushed in.
 */
package com.tellazo.alpha.paint.write;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.galvero.structure.AFDot;
import com.tellazo.alpha.bo.CirclePointBO;
import com.tellazo.alpha.model.PlayBackModel;
import com.tellazo.alpha.paint.write.old.OldAFStroke;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.write.DrawingStrokes;
import com.tellazo.alpha.write.PenType;
import com.tellazo.alpha.write.Strokes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrgSignatureView extends View {
    /**
     * Anti-alias setting applied to the shared paint in init and initNewPaint, and to the backdrop
     * paint of drawType 8.
     */
    private static final boolean GESTURE_RENDERING_ANTIALIAS = true;
    private static final boolean DITHER_FLAG = true;
    /**
     * Stroke width given to mPaint at init; most onDraw branches overwrite it before drawing.
     */
    private float mSignatureWidth = 1;
    /**
     * Source image for the drawType 6 magnifier; recycled and dropped when the view leaves the
     * window.
     */
    private Bitmap mSignature = null;
    /**
     * One paint shared by every branch of onDraw and by both DrawingStrokes objects. Each branch
     * sets colour, style and width itself, and anything it changes stays on the paint for later
     * frames, because no step resets the paint between branches.
     */
    private Paint mPaint = new Paint();
    /**
     * Public list that clear() empties; getAfDot builds its result from the stroke lists instead
     * of reading this list.
     */
    public List<AFDot> afDots = new ArrayList<>();

    private Path mPath = new Path();
    /**
     * Finished AFStroke objects, appended when a type-2 dot closes a stroke in the new model;
     * getAfDot and drawType 2 read them in order.
     */
    public ArrayList<AFStroke> strokes1 = new ArrayList<>();
    /**
     * Finished old-model strokes; onDraw fills each one's fullPath, skipping strokes whose path
     * was never built.
     */
    public ArrayList<OldAFStroke> oldAfsTrokeList = new ArrayList<>();
    /**
     * curStroke collects the dots of the stroke in progress for mDrawing; curStrokeOnlyShow is
     * wired to both drawings and only gets a path through curStrokeBuildPathOnlyShow.
     */
    public AFStroke curStroke, curStrokeOnlyShow;
    /**
     * Old-model stroke in progress; it is replaced by a new instance each time a stroke ends, so
     * its size has to be set again after every replacement.
     */
    OldAFStroke oldCurStroke = new OldAFStroke();

    private List<Float[]> drawJt = new ArrayList<>();

    /**
     * Stroke stores handed to the two DrawingStrokes objects in initNewPaint.
     */
    private Strokes strokes, strokesOnlyShow;
    /**
     * Source coordinate space that dot and shape coordinates are recorded in. jsPosition returns 0
     * when the divisor is 0, but the direct BigDecimal divisions in onDraw throw
     * ArithmeticException for a zero width or height.
     */
    private int width;
    private int height;
    /**
     * mDrawing draws the main strokes; mDrawingOnlyShow draws the display-only stroke and is
     * always drawn beneath mDrawing.
     */
    private DrawingStrokes mDrawing, mDrawingOnlyShow;
    /**
     * Colour name or colour string. checkPaintColors compares it with names such as "red", while
     * drawTypes 1, 11, 12, 111, 112 and 113 pass it straight to Color.parseColor, so for those
     * types it must be a parseable colour string.
     */
    private String mColor;

    /**
     * Every constructor funnels into init, so the stroke models and paint exist before any setter
     * runs.
     */
    public OrgSignatureView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Target radius for the drawType 7 ring animation, and the radius that grows frame by frame
     * for the drawType 6 magnifier; clear() resets it to 0.
     */
    private float radius;
    /**
     * Current ring radius for drawType 7, in source units; it grows 0.5 per drawn frame.
     */
    private float drawRadius;
    /**
     * Only read by addDots: when set, a finished new-model stroke gets its Bezier path built
     * before it is stored.
     */
    private boolean isDrawFont;

    /**
     * Only stores the value; the paint colour changes at the next checkPaintColors call or in a
     * branch that parses mColor.
     */
    public void setColor(String mColor) {
        this.mColor = mColor;
    }

    /**
     * Rectangle sizes in source units: the first pair serves drawTypes 1 and 114 (first box), the
     * second pair the second 114 box.
     */
    private float rectWidth, rectHeight;
    private float rectWidth1, rectHeight1;

    /**
     * No redraw is requested here; the new size shows on the next invalidation.
     */
    public void setRect(float width, float height) {
        this.rectWidth = width;
        this.rectHeight = height;
    }

    /**
     * Also replaces the source space that every later coordinate conversion divides by.
     */
    public void setRect2(float rectWidth, float rectHeight, float rectWidth1, float rectHeight1, int width, int height) {
        this.rectWidth = rectWidth;
        this.rectHeight = rectHeight;
        this.rectWidth1 = rectWidth1;
        this.rectHeight1 = rectHeight1;

        this.width = width;
        this.height = height;
    }

    /**
     * Rectangle origins in source units, read by drawType 114 (both boxes) and drawType 11 (first
     * origin only).
     */
    private float rect1X, rect1Y, rect2X, rect2Y;

    /**
     * postInvalidate queues a redraw and can be called from a worker thread, unlike the invalidate
     * used by the list setters below.
     */
    public void setRect3(float rect1X, float rect1Y, float rect2X, float rect2Y) {
        this.rect1X = rect1X;
        this.rect1Y = rect1Y;
        this.rect2X = rect2X;
        this.rect2Y = rect2Y;
        postInvalidate();
    }

    /**
     * Sets everything drawType 11 needs (origin, source space and colour) in one call, but does
     * not request a redraw.
     */
    public void setRect4(float rect1X, float rect1Y, float rectWidth, float rectHeight, int width, int height, String color) {
        this.rect1X = rect1X;
        this.rect1Y = rect1Y;
        this.rectWidth = rectWidth;
        this.rectHeight = rectHeight;

        this.width = width;
        this.height = height;

        this.mColor = color;
    }

    /**
     * When true, drawType 12 writes each circle's index to the left of the circle instead of to
     * its right.
     */
    private boolean textLeft;

    public void setTextLeft(boolean textLeft) {
        this.textLeft = textLeft;
    }

    /**
     * Enables the drawType 8 backdrop rectangle; clear() turns it off again.
     */
    private boolean hasSquareBack;

    public void setHasSquareBack(boolean b) {
        this.hasSquareBack = b;
    }


    /**
     * Builds the Bezier path of the finished new-model stroke, but only for drawTypes 8 and 12;
     * other types store the stroke without a path. The target height keeps the source aspect ratio
     * against the view width: source 1000x500 on a 600 px wide view gives wh 2.0 and a height of
     * 300.
     */
    void curStrokeBuildPath(int width, int height) {
        this.width = width;
        this.height = height;
        if (drawType == 8 || drawType == 12) {
            int measureHeight = 0;
            // Before layout getWidth() is 0, so the height stays 0 rather than being derived from
            // a zero width.
            if (getWidth() != 0) {
                float wh = (float) width / height;
                measureHeight = (int) (getWidth() / wh);
            }
            //根据内容走势大小计算手绘图片显示从后台坐标转换的
            curStroke.buildBezierPath(width, height, getWidth(), measureHeight, false);
        }
    }

    /**
     * Same aspect-ratio conversion for the old model, without the layout guard: source 800x600 on
     * a 400 px view gives wh about 1.333 and a target height of 300.
     */
    void oldCurStrokeBuildPath(int width, int height) {
        this.width = width;
        this.height = height;

        int measureWidth = getWidth();
        float wh = (float) width / height;
        int measureHeight = (int) (measureWidth / wh);

        //根据内容走势大小计算手绘图片显示从后台坐标转换的
        oldCurStroke.buildBezierPath(width, height, measureWidth, measureHeight);
    }

    /**
     * Builds the display-only stroke's path with the same width-based scaling; the flag is passed
     * through to AFStroke unchanged.
     */
    public void curStrokeBuildPathOnlyShow(int width, int height, boolean isShowDotDrawStage) {
        int measureWidth = getWidth();
        float wh = (float) width / height;
        int measureHeight = (int) (measureWidth / wh);

        curStrokeOnlyShow.buildBezierPath(width, height, measureWidth, measureHeight, isShowDotDrawStage);
    }

    /**
     * Groups of circles for drawType 12; the circle index is counted from 1 inside each group.
     */
    private List<List<CirclePointBO>> circlePointBOList;

    /**
     * Replaces the source space as well, so the circles are scaled against the size given here;
     * invalidate must run on the UI thread.
     */
    public void setCirclePointBOList(List<List<CirclePointBO>> dataList, int width, int height) {
        this.circlePointBOList = dataList;
        this.width = width;
        this.height = height;
        invalidate();
    }

    /**
     * Start and end points for drawTypes 111, 112 and 115, one arrow or line per entry.
     */
    private List<PlayBackModel.ArrowsPoints> arrowsPoints;

    public void setArrowsPointList(List<PlayBackModel.ArrowsPoints> points, int width, int height) {
        this.arrowsPoints = points;
        this.width = width;
        this.height = height;
        invalidate();
    }

    /**
     * Ellipses for drawType 18, each given by centre and size in source units.
     */
    private List<PlayBackModel.Ovals> ovalsList;

    public void setOvalsPointList(List<PlayBackModel.Ovals> ovalses, int width, int height) {
        this.ovalsList = ovalses;
        this.width = width;
        this.height = height;
        invalidate();
    }


    /**
     * Adds one live dot and redraws. The paint colour is refreshed first, the dot goes to the old
     * or new stroke model by drawType, and a type-2 dot closes the stroke: its path is built and
     * it moves to the finished list.
     */
    public void addDot(AFDot afDot, int width, int height, int penVersion) {
        this.width = width;
        this.height = height;

        // Refreshed on every dot so that a drawType or colour changed between dots takes effect
        // immediately.
        checkPaintColors();

        // These drawTypes use the old stroke model with size 8, and 116 with size 2; every other
        // type feeds curStroke.
        if (drawType == 3 ||
                drawType == 4 ||
                drawType == 5 ||
                drawType == 13 ||
                drawType == 14 ||
                drawType == 15 ||
                drawType == 17 ||
                drawType == 21) {

            // The size is set again before each dot because oldCurStroke may have just been
            // replaced by a fresh instance.
            oldCurStroke.setSize(8);
            oldCurStroke.add(afDot);

        } else if (drawType == 116) {
            oldCurStroke.setSize(2);
            oldCurStroke.add(afDot);
        } else {
            curStroke.add(afDot);
        }

        if (afDot.type == 2) {//type==2 表示一笔结束

            if (drawType == 3 ||
                    drawType == 4 ||
                    drawType == 5 ||
                    drawType == 13 ||
                    drawType == 14 ||
                    drawType == 15 ||
                    drawType == 17 ||
                    drawType == 21 ||
                    drawType == 116) {

                // The path is built before the stroke is stored and replaced, so onDraw finds
                // fullPath ready on the finished stroke.
                oldCurStrokeBuildPath(width, height);
                oldAfsTrokeList.add(oldCurStroke);

                oldCurStroke = new OldAFStroke();
                curStroke.setSize(8);
            } else {

                // The pen version is applied to mDrawing only when a new-model stroke ends; any
                // version other than 1 also lowers the maximum width from the 7 set in
                // initNewPaint to 4.
                if (penVersion == 1) {
                    mDrawing.setPenVersion(1);
                } else {
                    mDrawing.setPenVersion(2);
                    mDrawing.setMaxWidth(4f);
                }

                curStrokeBuildPath(width, height);
                strokes1.add(curStroke);
                // The new stroke shares mDrawing, so it picks up the pen version and width just
                // set.
                curStroke = new AFStroke(mDrawing);
            }
        }
        // postInvalidate lets dots be pushed from a non-UI thread.
        postInvalidate();
    }

    /**
     * Batch form of addDot. Stroke size and pen version are set once before the loop, while each
     * finished old stroke gets a fresh OldAFStroke whose size is set again right away. Dots after
     * the last type-2 dot stay in the stroke in progress and are drawn as the current stroke.
     */
    public void addDots(List<AFDot> afDots, int width, int height, int penVersion) {

        checkPaintColors();

        this.width = width;
        this.height = height;

        if (drawType == 3 ||
                drawType == 4 ||
                drawType == 5 ||
                drawType == 13 ||
                drawType == 14 ||
                drawType == 15 ||
                drawType == 17 ||
                drawType == 21) {
            oldCurStroke.setSize(8);
        }

        if (drawType == 116) {
            oldCurStroke.setSize(2);
        }

        // Unlike addDot, the pen version is applied before any dot is added, even when the batch
        // never closes a stroke.
        if (penVersion == 1) {
            mDrawing.setPenVersion(1);
        } else {
            mDrawing.setPenVersion(2);
            mDrawing.setMaxWidth(4f);
        }

        for (int i = 0; i < afDots.size(); i++) {
            AFDot afDot = afDots.get(i);
            if (drawType == 3 ||
                    drawType == 4 ||
                    drawType == 5 ||
                    drawType == 13 ||
                    drawType == 14 ||
                    drawType == 15 ||
                    drawType == 17 ||
                    drawType == 21 ||
                    drawType == 116) {
                oldCurStroke.add(afDot);
            } else {
                curStroke.add(afDot);
            }

            if (afDot.type == 2) {//type==2 表示一笔结束
                if (drawType == 3 ||
                        drawType == 4 ||
                        drawType == 5 ||
                        drawType == 13 ||
                        drawType == 14 ||
                        drawType == 15 ||
                        drawType == 17 ||
                        drawType == 21) {

                    oldCurStrokeBuildPath(width, height);
                    oldAfsTrokeList.add(oldCurStroke);

                    oldCurStroke = new OldAFStroke();
                    oldCurStroke.setSize(8);
                } else if (drawType == 116) {
                    oldCurStrokeBuildPath(width, height);
                    oldAfsTrokeList.add(oldCurStroke);

                    oldCurStroke = new OldAFStroke();
                    oldCurStroke.setSize(2);
                } else if (isDrawFont) {
                    curStrokeBuildPath(width, height);
                    strokes1.add(curStroke);
                    curStroke = new AFStroke(mDrawing);
                } else {
                    strokes1.add(curStroke);
                    curStroke = new AFStroke(mDrawing);
                }
            }
        }
        postInvalidate();
    }

    /**
     * Schedules the delayed redraws that step the drawType 6 and 7 animations; created on the
     * constructing thread, so its callbacks run there.
     */
    private Handler mHandler = new Handler();

    public void addDrawJtPoint(Float[] s) {
        drawJt.add(s);
    }

    /**
     * Sets the target for the drawType 7 ring, and the starting radius that the drawType 6
     * magnifier grows from.
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * Resets the view to its freshly built state. The old drawings are cleared and destroyed
     * before initNewPaint replaces them, and initDraw then sizes the new ones if the view is
     * already laid out. drawType 0 matches no onDraw branch, so nothing is drawn until a new type
     * is set. mColor, the rectangles and the shape lists keep their values.
     */
    public void clear() {
        mDrawing.clear();
        mDrawingOnlyShow.clear();
        mDrawing.onDestroy();
        mDrawingOnlyShow.onDestroy();
        curStroke.getDots().clear();

        hasSquareBack = false;
        radius = 0f;
        drawType = 0;
        drawRadius = 0f;
        // Drops pending animation redraws, so a ring or magnifier in progress stops advancing.
        mHandler.removeCallbacksAndMessages(null);

        afDots.clear();
        strokes1.clear();
        oldAfsTrokeList.clear();
        oldCurStroke = new OldAFStroke();

        initNewPaint();
        initDraw();
        postInvalidate();
    }

    /**
     * The bitmap passed to setSignatureBitmap is recycled here, so callers must not draw it after
     * the view is detached. A bitmap that was already recycled stays referenced.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mSignature != null) {
            if (!mSignature.isRecycled()) {
                mSignature.recycle();
                mSignature = null;
            }
        }
    }

    /**
     * Before the first layout the view size is 0 and sizing is skipped; onSizeChanged repeats the
     * call once a real size exists.
     */
    private void initDraw() {
        if (getWidth() > 0 && getHeight() > 0) {
            if (mDrawingOnlyShow != null)
                mDrawingOnlyShow.setSize(getWidth(), getHeight(), mPaint);
            if (mDrawing != null)
                mDrawing.setSize(getWidth(), getHeight(), mPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initDraw();
    }

    /**
     * Pen type 0, shared by both drawings.
     */
    private PenType penType;

    public OrgSignatureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public OrgSignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Only stores the reference; this view recycles it on detach.
     */
    public void setSignatureBitmap(Bitmap signature) {
        mSignature = signature;
    }


    /**
     * Chooses both how dots are routed in addDot and addDots and which onDraw branch runs, so it
     * should be set before dots arrive.
     */
    private int drawType;

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    /**
     * Builds fresh stroke stores, drawings and current strokes. The display-only stroke is tied to
     * both drawings. Maximum widths start at 7 and 5; the add methods may later lower the main one
     * to 4.
     */
    private void initNewPaint() {
        strokes = new Strokes();
        mDrawing = new DrawingStrokes(this, strokes);
        curStroke = new AFStroke(mDrawing);

        strokesOnlyShow = new Strokes();
        mDrawingOnlyShow = new DrawingStrokes(this, strokesOnlyShow);
        curStrokeOnlyShow = new AFStroke(mDrawing, mDrawingOnlyShow);

        mDrawing.setMaxWidth(7f);
        mDrawingOnlyShow.setMaxWidth(5f);

        penType = new PenType();
        penType.setPenType(0);
        mDrawing.setPenType(penType);
        mDrawingOnlyShow.setPenType(penType);

        mPaint.setAntiAlias(GESTURE_RENDERING_ANTIALIAS);//更光滑
    }

    private void init(Context context) {

        initNewPaint();

        // Without this call, the framework may skip onDraw for a plain View.
        setWillNotDraw(false);
        mPaint.setColor(Color.BLACK);
        mPaint.setAntiAlias(GESTURE_RENDERING_ANTIALIAS);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setDither(DITHER_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(mSignatureWidth);
        mPaint.setColor(Color.BLACK);

        // 禁止强制深色模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceDarkAllowed(false);
        }
    }

    /**
     * Puts the pen back to the colour its draw type and colour name give, as when drawing started
     * (used after a paused playback).
     */
    public void saveStartDrawColorPen() {
        checkPaintColors();
    }

    public void setDrawableFont(boolean isDrawFont) {
        this.isDrawFont = isDrawFont;
    }

    /**
     * Sets only the paint colour, from drawType and mColor. Types 2 and 8 ignore mColor; the other
     * listed types change colour only when mColor matches a name they know, or, for 12, one exact
     * colour string. Unmatched names and unlisted types leave the previous colour on the paint.
     */
    private void checkPaintColors() {
        switch (drawType) {

            case 3:
            case 4:
            case 5:
                if (TextUtils.equals("red", mColor)) {
                    mPaint.setColor(Color.parseColor("#D80000"));
                }
                if (TextUtils.equals("green", mColor)) {
                    mPaint.setColor(Color.parseColor("#02CA05"));
                }
                break;

            case 2:
                mPaint.setColor(Color.parseColor("#12F55566"));
                break;

            case 13:
            case 14:
            case 15:
            case 17:
            case 21:
            case 116: {
                if (TextUtils.equals("red", mColor)) {
                    mPaint.setColor(Color.parseColor("#FF0000"));
                }

                if (TextUtils.equals("green", mColor)) {
                    mPaint.setColor(Color.parseColor("#02CA05"));
                }

                if (TextUtils.equals("yellow", mColor)) {
                    mPaint.setColor(Color.parseColor("#FFA040"));
                }

            }
            break;
            case 8:

                mPaint.setColor(Color.parseColor("#F55566"));
                break;
            case 12: {
                if (TextUtils.equals("#F55566", mColor)) {
                    mPaint.setColor(Color.parseColor("#8E8E8E"));// 灰色
                }
            }
            break;


        }
    }


    /**
     * Draws one frame for the current drawType. Every branch converts source coordinates to view
     * pixels either through jsPosition or through the same truncating BigDecimal division written
     * inline. Branches 2, 8, 3, 4, 5 and 15 return at once; the others end the method after their
     * block, so exactly one branch draws.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Logs on every frame, including each animation step.
        Log.d("OrgSignatureView", "OrgSignatureView - drawType -" + drawType);
        // Fills each finished stroke as a polygon: the dots are joined in order and the outline
        // returns to the first dot. The stroke width of 1 has no effect on a FILL paint.
        if (drawType == 2) {

            mPaint.setColor(Color.parseColor("#12F55566"));
            int measuredWidth = getWidth();
            int measuredHeight = getHeight();
            mPaint.setStrokeWidth(1);
            mPaint.setStyle(Paint.Style.FILL);
            for (AFStroke stroke : strokes1) {
                float startX, startY;//记录画笔起点坐标，循环结束后用于闭合路径
                List<AFDot> dots = stroke.getDots();
                if (!dots.isEmpty()) {
                    Path path = new Path();
                    // Example: dot X 500 in a 1000-wide source on a 720 px view gives 500 * 720 /
                    // 1000 = 360.
                    startX = jsPosition(dots.get(0).X, width, measuredWidth);
                    startY = jsPosition(dots.get(0).Y, height, measuredHeight);
                    path.moveTo(startX, startY);
                    for (int i = 1; i < dots.size(); i++) {
                        float x = jsPosition(dots.get(i).X, width, measuredWidth);
                        float y = jsPosition(dots.get(i).Y, height, measuredHeight);
                        path.lineTo(x, y);
                    }
                    path.lineTo(startX, startY);
                    canvas.drawPath(path, mPaint);
                }
            }
            PaintFlagsDrawFilter setFilter = new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            canvas.setDrawFilter(setFilter);

            return;
        }
        // Draws both stroke drawings, display-only first so the main strokes lie on top. setSize
        // runs every frame with the current view size.
        if (drawType == 8) {
            mPaint.setColor(Color.parseColor("#F55566"));

            // The backdrop appears only once there is ink. It is inset by one eighth on each side
            // with integer division: an 800x400 view gets the rectangle from (100, 50) to (700,
            // 350).
            if (hasSquareBack && !getAfDot().isEmpty()) {
                Paint backPaint = new Paint();
                backPaint.setAntiAlias(GESTURE_RENDERING_ANTIALIAS);
                backPaint.setColor(Color.BLACK);
                backPaint.setStrokeJoin(Paint.Join.ROUND);
                backPaint.setStrokeCap(Paint.Cap.ROUND);
                backPaint.setDither(DITHER_FLAG);
                backPaint.setColor(Color.parseColor("#aaFFF5D9"));
                canvas.drawRect(getWidth() / 8, getHeight() / 8,
                        getWidth() - getWidth() / 8, getHeight() - getHeight() / 8, backPaint);
            }

            if (getWidth() > 0 && getHeight() > 0) {

                if (mDrawingOnlyShow != null) {
                    mDrawingOnlyShow.setSize(getWidth(), getHeight(), mPaint);

                    PaintFlagsDrawFilter setFilter = new PaintFlagsDrawFilter(0,
                            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                    canvas.setDrawFilter(setFilter);
                    mDrawingOnlyShow.draw(canvas, mPaint);
                }

                if (mDrawing != null) {
                    Log.d("lsh", "width :" + width + "---height :" + height);
                    mDrawing.setSize(getWidth(), getHeight(), mPaint);

                    PaintFlagsDrawFilter setFilter = new PaintFlagsDrawFilter(0,
                            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                    canvas.setDrawFilter(setFilter);
                    mDrawing.draw(canvas, mPaint);
                }
            }
            return;
        }
        // Old-model replay. With no colour set, it falls back to the same colour checkPaintColors
        // gives "red" for types 3 to 5. Finished strokes are filled; the current stroke is
        // outlined with a width from Glo when drawMethod is 1, filled when it is 2, and otherwise
        // keeps whatever style the paint already has.
        if (drawType == 3) {
            if (mColor == null || mColor.equals("") || mColor.isEmpty()) {
                mPaint.setColor(Color.parseColor("#D80000"));
            }
            //画之前画好的
            for (int i = 0; i < oldAfsTrokeList.size(); i++) {
                if (oldAfsTrokeList.get(i).fullPath != null) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setStrokeWidth(0);
                    canvas.drawPath(oldAfsTrokeList.get(i).fullPath, mPaint);
                }
            }
            //画当前笔
            if (oldCurStroke.fullPath != null) {
                if (oldCurStroke.drawMethod == 1) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(Glo.getInstance().lineWidthByLevel2(Glo.getInstance().lineWidthLv));
                } else if (oldCurStroke.drawMethod == 2) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setStrokeWidth(1);
                }
                canvas.drawPath(oldCurStroke.fullPath, mPaint);
            }
            return;
        } else if (drawType == 5) {
            if (mColor == null || mColor.equals("") || mColor.isEmpty()) {
                mPaint.setColor(Color.parseColor("#D80000"));
            }
            //画之前画好的
            for (int i = 0; i < oldAfsTrokeList.size(); i++) {
                if (oldAfsTrokeList.get(i).fullPath != null) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setStrokeWidth(0);
                    canvas.drawPath(oldAfsTrokeList.get(i).fullPath, mPaint);
                }
            }
            //画当前笔
            if (oldCurStroke.fullPath != null) {
                if (oldCurStroke.drawMethod == 1) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(Glo.getInstance().lineWidthByLevel2(Glo.getInstance().lineWidthLv));
                } else if (oldCurStroke.drawMethod == 2) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setStrokeWidth(1);
                }

                canvas.drawPath(oldCurStroke.fullPath, mPaint);
            }
            return;
        } else if (drawType == 4) {
            if (mColor == null || mColor.equals("") || mColor.isEmpty()) {
                mPaint.setColor(Color.parseColor("#D80000"));
            }
            //画之前画好的
            for (int i = 0; i < oldAfsTrokeList.size(); i++) {
                if (oldAfsTrokeList.get(i).fullPath != null) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setStrokeWidth(0);
                    canvas.drawPath(oldAfsTrokeList.get(i).fullPath, mPaint);
                }
            }
            //画当前笔
            if (oldCurStroke.fullPath != null) {
                if (oldCurStroke.drawMethod == 1) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(Glo.getInstance().lineWidthByLevel2(Glo.getInstance().lineWidthLv));
                } else if (oldCurStroke.drawMethod == 2) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setStrokeWidth(1);
                }

                canvas.drawPath(oldCurStroke.fullPath, mPaint);
            }
            return;
        }

        // Same old-model drawing, but with no fallback: the colour is whatever checkPaintColors
        // last set while dots were added.
        if (drawType == 15) {
            //画之前画好的
            for (int i = 0; i < oldAfsTrokeList.size(); i++) {
                if (oldAfsTrokeList.get(i).fullPath != null) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setStrokeWidth(0);
                    canvas.drawPath(oldAfsTrokeList.get(i).fullPath, mPaint);
                }
            }
            //画当前笔
            if (oldCurStroke.fullPath != null) {
                if (oldCurStroke.drawMethod == 1) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(Glo.getInstance().lineWidthByLevel2(Glo.getInstance().lineWidthLv));
                } else if (oldCurStroke.drawMethod == 2) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setStrokeWidth(1);
                }

                canvas.drawPath(oldCurStroke.fullPath, mPaint);
            }
            return;
        } else if (drawType == 9 || drawType == 10) {

            List<AFDot> afDot = getAfDot();

            if (afDot.size() < 5) return;
            mPaint.setColor(Color.parseColor("#F55566"));
            mPaint.setStrokeWidth(5);
            mPaint.setStyle(Paint.Style.STROKE);
            AFDot dot1 = afDot.get(0);
            AFDot dot2 = afDot.get(1);
            AFDot dot3 = afDot.get(2);
            AFDot dot4 = afDot.get(3);
            AFDot dot5 = afDot.get(4);
            int measuredWidth = getWidth();
            int measuredHeight = getHeight();

            // The int results truncate toward zero, so the curves sit on whole pixels.
            int sx1 = jsPosition(dot1.X, width, measuredWidth);
            int sy1 = jsPosition(dot1.Y, height, measuredHeight);

            int sx2 = jsPosition(dot2.X, width, measuredWidth);
            int sy2 = jsPosition(dot2.Y, height, measuredHeight);

            int sx3 = jsPosition(dot3.X, width, measuredWidth);
            int sy3 = jsPosition(dot3.Y, height, measuredHeight);

            int sx4 = jsPosition(dot4.X, width, measuredWidth);
            int sy4 = jsPosition(dot4.Y, height, measuredHeight);

            int sx5 = jsPosition(dot5.X, width, measuredWidth);
            int sy5 = jsPosition(dot5.Y, height, measuredHeight);

            if (drawType == 9) {
                Paint vPaint = new Paint();
                vPaint.setStrokeWidth(5);
                vPaint.setStyle(Paint.Style.STROKE);
                // Dash pattern: 8 px drawn, 2 px gap, repeated.
                PathEffect effects = new DashPathEffect(new float[]{8, 2, 8, 2}, 0);
                vPaint.setPathEffect(effects);
                vPaint.setColor(Color.parseColor("#F55566"));

                Path vPath = new Path();
                vPath.moveTo(sx1, sy1);
                vPath.lineTo(sx5, sy5);
                canvas.drawPath(vPath, vPaint);
            }

            Path path = new Path();
            path.moveTo(sx1, sy1);
            path.quadTo(sx2, sy2, sx3, sy3);
            canvas.drawPath(path, mPaint);

            Path path1 = new Path();
            path1.moveTo(sx3, sy3);
            path1.quadTo(sx4, sy4, sx5, sy5);
            canvas.drawPath(path1, mPaint);
        } else if (drawType == 7) {
            List<AFDot> afDot = getAfDot();
            if (afDot.isEmpty()) return;
            AFDot dot = afDot.get(0);

            int measuredWidth = getWidth();
            int measuredHeight = getHeight();

            int x = jsPosition(dot.X, width, measuredWidth);
            int y = jsPosition(dot.Y, height, measuredHeight);

            // Any redraw advances the ring, including redraws the animation did not request.
            drawRadius = drawRadius + 0.5f;

            int r = jsPosition(drawRadius, width, measuredWidth);

            mPaint.setColor(Color.parseColor("#D80000"));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(5);

            canvas.drawCircle(x, y, r, mPaint);

            if (drawRadius <= radius) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                }, 15);
                return;
            }
        } else if (drawType == 6) {
            if (mSignature == null) return;
            List<AFDot> afDot = getAfDot();
            if (afDot.isEmpty()) return;
            AFDot dot = afDot.get(0);

            int measuredWidth = getWidth();
            int measuredHeight = getHeight();

            int x = jsPosition(dot.X, width, measuredWidth);
            int y = jsPosition(dot.Y, height, measuredHeight);

            radius = radius + 0.5f;

            int r = jsPosition(radius, width, measuredWidth);

            // A scaled radius of 0 cannot give a bitmap size, so the frame only queues a retry.
            // With source width 1000 on a 500 px view, radius 1.5 scales to 0 and 2.0 scales to 1,
            // the first drawable size.
            if (r == 0) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                }, 15);
                return;
            }

            // Near the left or top edge the crop is clamped to 0 and keeps its full size, so the
            // patch is no longer centred on the dot.
            Bitmap b = getCircleBitmap(mSignature, x, y, r);

            Matrix matrix = new Matrix();
            matrix.postScale(1.8f, 1.8f); //长和宽放大缩小的比例
            // Takes the top-left 2r square of the patch and scales it by 1.8, so the result is
            // about 3.6r on each side and is centred on the dot.
            Bitmap resizeBmp = Bitmap.createBitmap(b, 0, 0, r * 2, r * 2, matrix, true);

            canvas.drawBitmap(resizeBmp, (x - resizeBmp.getWidth() / 2), (y - resizeBmp.getHeight() / 2), mPaint);

            mPaint.setColor(Color.parseColor("#D80000"));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(5);

            canvas.drawCircle(x, y, r * 1.8f, mPaint);

            if (radius < 10) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                }, 8);
            }
        } else if (drawType == 1) {

            List<AFDot> afDot = getAfDot();

            if (afDot.isEmpty()) return;
            AFDot dot1 = afDot.get(0);

            int measuredWidth = getWidth();
            int measuredHeight = getHeight();

            int x = jsPosition(dot1.X, width, measuredWidth);

            int y = jsPosition(dot1.Y, height, measuredHeight);

            mPaint.setStrokeWidth(5);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.parseColor(mColor));
            float height1 = jsPosition(rectHeight, width, measuredWidth);
            canvas.drawRect(x, y, x + jsPosition(rectWidth, width, measuredWidth), y + height1, mPaint);
        } else if (drawType == 12) {
            if (TextUtils.equals("#F55566", mColor)) {
                setWillNotDraw(false);
                drawDtoContent(canvas, mPaint);
            }
            if (circlePointBOList == null) return;

            mPaint.setStrokeWidth(5);
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPaint.setColor(Color.parseColor(mColor));

            int measuredWidth = getWidth();
            int measuredHeight = getHeight();

            for (List<CirclePointBO> points : circlePointBOList) {
                Paint textPaint = new Paint();
                textPaint.setStrokeWidth(2);
                textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                textPaint.setColor(Color.parseColor(mColor));
                // Text size 18 is in raw pixels, not scaled to the view.
                textPaint.setTextSize(18);
                int index = 0;
                for (CirclePointBO point : points) {
                    int x = jsPosition(point.getX(), width, measuredWidth);
                    int y = jsPosition(point.getY(), height, measuredHeight);
                    // The radius is scaled by the height ratio, while the centre's X uses the
                    // width ratio.
                    int r = jsPosition(point.getR(), height, measuredHeight);
                    canvas.drawCircle(x, y, r, mPaint);
                    index++;
                    //序号标在圆的左侧或右侧
                    if (TextUtils.equals("#F55566", mColor)) {
                        String text = String.valueOf(index);
                        if (textLeft) {
                            Rect bounds = new Rect();
                            textPaint.getTextBounds(text, 0, text.length(), bounds);
                            // Right-aligns the label so that it ends 2r to the left of the centre;
                            // its baseline sits r below the centre.
                            canvas.drawText(text, x - r * 2 - bounds.width(), y + r, textPaint);
                        } else {
                            canvas.drawText(text, x + r * 2, y + r, textPaint);
                        }
                    }
                }
            }
        } else if (drawType == 13 || drawType == 14 || drawType == 21 || drawType == 17 || drawType == 116) {
            //画之前画好的
            for (int i = 0; i < oldAfsTrokeList.size(); i++) {
                if (oldAfsTrokeList.get(i).fullPath != null) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setStrokeWidth(0);
                    canvas.drawPath(oldAfsTrokeList.get(i).fullPath, mPaint);
                }
            }
            //画当前笔
            if (oldCurStroke.fullPath != null) {
                if (oldCurStroke.drawMethod == 1) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(Glo.getInstance().lineWidthByLevel2(Glo.getInstance().lineWidthLv));
                } else if (oldCurStroke.drawMethod == 2) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setStrokeWidth(1);
                }
                canvas.drawPath(oldCurStroke.fullPath, mPaint);
            }
        } else if (drawType == 55) {
            List<AFDot> afDot = getAfDot();
            if (afDot.size() >= 3) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(Color.parseColor("#FFA040"));
                mPaint.setStrokeWidth(6);

                Path mPath = new Path();
                // X * getWidth() is a float, so the product can already be rounded. The division
                // truncates to two decimals, and a zero source width or height throws here.
                float sX1 = new BigDecimal(afDot.get(0).X * getWidth()).divide(new BigDecimal(width), 2, BigDecimal.ROUND_DOWN).floatValue();
                float sY1 = new BigDecimal(afDot.get(0).Y * getHeight()).divide(new BigDecimal(height), 2, BigDecimal.ROUND_DOWN).floatValue();

                float sX2 = new BigDecimal(afDot.get(1).X * getWidth()).divide(new BigDecimal(width), 2, BigDecimal.ROUND_DOWN).floatValue();
                float sY2 = new BigDecimal(afDot.get(1).Y * getHeight()).divide(new BigDecimal(height), 2, BigDecimal.ROUND_DOWN).floatValue();

                float sX3 = new BigDecimal(afDot.get(2).X * getWidth()).divide(new BigDecimal(width), 2, BigDecimal.ROUND_DOWN).floatValue();
                float sY3 = new BigDecimal(afDot.get(2).Y * getHeight()).divide(new BigDecimal(height), 2, BigDecimal.ROUND_DOWN).floatValue();

                mPath.moveTo(sX1, sY1);
                mPath.quadTo(sX2, sY2, sX3, sY3);
                canvas.drawPath(mPath, mPaint);

                //绘制箭头
                int side = DPUtils.dip2px(getContext(), 6);//边长
                float lineAngle0 = (float) (Math.atan2(sY2 - sY3, sX2 - sX3) * 180 / Math.PI);

                float arrowDegree1 = (float) ((lineAngle0 + 45) * Math.PI / 180);
                float topX = (float) (side * Math.cos(arrowDegree1));
                float topY = (float) (side * Math.sin(arrowDegree1));

                float arrowDegree2 = (float) ((lineAngle0 - 45) * Math.PI / 180);
                float bottomX = (float) (side * Math.cos(arrowDegree2));
                float bottomY = (float) (side * Math.sin(arrowDegree2));

                mPath.moveTo(topX + sX3, topY + sY3);
                mPath.lineTo(sX3, sY3);
                mPath.lineTo(bottomX + sX3, bottomY + sY3);

                // Canvas.rotate takes degrees, so this turns the canvas by about 0.35 degrees
                // around its top-left corner before the path is drawn again; the rotation lasts
                // for the rest of this frame.
                canvas.rotate((float) (20 * Math.PI / 180));
                canvas.drawPath(mPath, mPaint);
            }
        } else if (drawType == 44) {
            List<AFDot> afDot = getAfDot();
            if (afDot.size() >= 2) {

                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(Color.parseColor("#FFA040"));
                mPaint.setStrokeWidth(6);

                Path mPath = new Path();
                float sX1 = new BigDecimal(afDot.get(0).X * getWidth()).divide(new BigDecimal(width), 2, BigDecimal.ROUND_DOWN).floatValue();
                float sY1 = new BigDecimal(afDot.get(0).Y * getHeight()).divide(new BigDecimal(height), 2, BigDecimal.ROUND_DOWN).floatValue();

                float sX2 = new BigDecimal(afDot.get(1).X * getWidth()).divide(new BigDecimal(width), 2, BigDecimal.ROUND_DOWN).floatValue();
                float sY2 = new BigDecimal(afDot.get(1).Y * getHeight()).divide(new BigDecimal(height), 2, BigDecimal.ROUND_DOWN).floatValue();

                mPath.moveTo(sX1, sY1);
                mPath.lineTo(sX2, sY2);
                canvas.drawPath(mPath, mPaint);

                //绘制箭头
                int side = DPUtils.dip2px(getContext(), 6);//边长
                float lineAngle0 = (float) (Math.atan2(sY1 - sY2, sX1 - sX2) * 180 / Math.PI);

                float arrowDegree1 = (float) ((lineAngle0 + 45) * Math.PI / 180);
                float topX = (float) (side * Math.cos(arrowDegree1));
                float topY = (float) (side * Math.sin(arrowDegree1));

                float arrowDegree2 = (float) ((lineAngle0 - 45) * Math.PI / 180);
                float bottomX = (float) (side * Math.cos(arrowDegree2));
                float bottomY = (float) (side * Math.sin(arrowDegree2));

                mPath.moveTo(topX + sX2, topY + sY2);
                mPath.lineTo(sX2, sY2);
                mPath.lineTo(bottomX + sX2, bottomY + sY2);

                canvas.rotate((float) (20 * Math.PI / 180));
                canvas.drawPath(mPath, mPaint);
            }
        } else if (drawType == 45) {
            List<AFDot> afDot = getAfDot();
            if (afDot.size() >= 2) {

                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(Color.parseColor("#FF0000"));
                mPaint.setStrokeWidth(6);

                Path mPath = new Path();
                float sX1 = new BigDecimal(afDot.get(0).X * getWidth()).divide(new BigDecimal(width), 2, BigDecimal.ROUND_DOWN).floatValue();
                float sY1 = new BigDecimal(afDot.get(0).Y * getHeight()).divide(new BigDecimal(height), 2, BigDecimal.ROUND_DOWN).floatValue();

                float sX2 = new BigDecimal(afDot.get(1).X * getWidth()).divide(new BigDecimal(width), 2, BigDecimal.ROUND_DOWN).floatValue();
                float sY2 = new BigDecimal(afDot.get(1).Y * getHeight()).divide(new BigDecimal(height), 2, BigDecimal.ROUND_DOWN).floatValue();

                mPath.moveTo(sX1, sY1);
                mPath.lineTo(sX2, sY2);
                canvas.drawPath(mPath, mPaint);

                //绘制箭头
                int side = DPUtils.dip2px(getContext(), 6);//边长
                float lineAngle0 = (float) (Math.atan2(sY1 - sY2, sX1 - sX2) * 180 / Math.PI);

                float arrowDegree1 = (float) ((lineAngle0 + 45) * Math.PI / 180);
                float topX = (float) (side * Math.cos(arrowDegree1));
                float topY = (float) (side * Math.sin(arrowDegree1));

                float arrowDegree2 = (float) ((lineAngle0 - 45) * Math.PI / 180);
                float bottomX = (float) (side * Math.cos(arrowDegree2));
                float bottomY = (float) (side * Math.sin(arrowDegree2));

                mPath.moveTo(topX + sX2, topY + sY2);
                mPath.lineTo(sX2, sY2);
                mPath.lineTo(bottomX + sX2, bottomY + sY2);

                canvas.rotate((float) (20 * Math.PI / 180));
                canvas.drawPath(mPath, mPaint);
            }
        } else if (drawType == 113) {// 虚线
            List<AFDot> afDot = getAfDot();

            if (afDot.size() >= 2) {

                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(Color.parseColor(mColor));
                mPaint.setStrokeWidth(6);
                PathEffect effect = new DashPathEffect(new float[]{10, 20}, 0);
                mPaint.setPathEffect(effect);//设置虚线
                float sX1 = new BigDecimal(afDot.get(0).X * getWidth()).divide(new BigDecimal(width), 2, BigDecimal.ROUND_DOWN).floatValue();
                float sY1 = new BigDecimal(afDot.get(0).Y * getHeight()).divide(new BigDecimal(height), 2, BigDecimal.ROUND_DOWN).floatValue();

                float sX2 = new BigDecimal(afDot.get(1).X * getWidth()).divide(new BigDecimal(width), 2, BigDecimal.ROUND_DOWN).floatValue();
                float sY2 = new BigDecimal(afDot.get(1).Y * getHeight()).divide(new BigDecimal(height), 2, BigDecimal.ROUND_DOWN).floatValue();
                canvas.drawLine(sX1, sY1, sX2, sY2, mPaint);
            }
        } else if (drawType == 114) {
            if (rect1X != 0 && rect1Y != 0) {
                int measuredWidth = getWidth();
                int measuredHeight = getHeight();
                int x = jsPosition(rect1X, width, measuredWidth);
                int y = jsPosition(rect1Y, height, measuredHeight);

                mPaint.setStrokeWidth(5);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.parseColor("#e8c283"));
                float height1 = jsPosition(rectHeight, width, measuredWidth);

                canvas.drawRect(x, y, x + jsPosition(rectWidth, width, measuredWidth), y + height1, mPaint);
            }

            if (rect2X != 0 && rect2Y != 0) {
                int measuredWidth = getWidth();
                int measuredHeight = getHeight();
                int x = jsPosition(rect2X, width, measuredWidth);
                int y = jsPosition(rect2Y, height, measuredHeight);

                mPaint.setStrokeWidth(5);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.parseColor("#b07271"));
                float height1 = jsPosition(rectHeight1, width, measuredWidth);

                canvas.drawRect(x, y, x + jsPosition(rectWidth1, width, measuredWidth), y + height1, mPaint);
            }


        } else if (drawType == 18) {
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.parseColor("#1e4a7e"));

            int measuredWidth = getWidth();
            int measuredHeight = getHeight();

            if (ovalsList == null) {
                Log.d("DUOXIAN", "NULL");
                return;
            }
            for (int i = 0; i < ovalsList.size(); i++) {

                canvas.drawOval(jsPosition(ovalsList.get(i).getX() - ovalsList.get(i).getWidth() / 2f, width, measuredWidth),
                        jsPosition(ovalsList.get(i).getY() - ovalsList.get(i).getHeight() / 2f, height, measuredHeight),
                        jsPosition(ovalsList.get(i).getX() + ovalsList.get(i).getWidth() / 2f, width, measuredWidth),
                        jsPosition(ovalsList.get(i).getY() + ovalsList.get(i).getHeight() / 2f, height, measuredHeight), mPaint);
            }

        } else if (drawType == 11) {
            if (mColor == null) {
                return;
            }
            int measuredWidth = getWidth();
            int measuredHeight = getHeight();
            int x = jsPosition(rect1X, width, measuredWidth);
            int y = jsPosition(rect1Y, height, measuredHeight);

            mPaint.setStrokeWidth(5);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.parseColor(mColor));

            canvas.drawRect(x, y, x + jsPosition(5, width, measuredWidth), y + jsPosition(5, height, measuredHeight), mPaint);
        } else if (drawType == 111) {
            for (int i = 0; i < arrowsPoints.size(); i++) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(Color.parseColor(mColor));
                mPaint.setStrokeWidth(6);

                Path mPath = new Path();
                float sX1 = new BigDecimal(arrowsPoints.get(i).getStartPoint().getX().doubleValue() * getWidth()).divide(new BigDecimal(width), 2, BigDecimal.ROUND_DOWN).floatValue();
                float sY1 = new BigDecimal(arrowsPoints.get(i).getStartPoint().getY().doubleValue() * getHeight()).divide(new BigDecimal(height), 2, BigDecimal.ROUND_DOWN).floatValue();

                float sX2 = new BigDecimal(arrowsPoints.get(i).getEndPoint().getX().doubleValue() * getWidth()).divide(new BigDecimal(width), 2, BigDecimal.ROUND_DOWN).floatValue();
                float sY2 = new BigDecimal(arrowsPoints.get(i).getEndPoint().getY().doubleValue() * getHeight()).divide(new BigDecimal(height), 2, BigDecimal.ROUND_DOWN).floatValue();

                mPath.moveTo(sX1, sY1);
                mPath.quadTo(sX1, sY1, sX2, sY2);
                canvas.drawPath(mPath, mPaint);

                //绘制箭头
                int side = DPUtils.dip2px(getContext(), 6);//边长
                float lineAngle0 = (float) (Math.atan2(sY1 - sY2, sX1 - sX2) * 180 / Math.PI);

                float arrowDegree1 = (float) ((lineAngle0 + 45) * Math.PI / 180);
                float topX = (float) (side * Math.cos(arrowDegree1));
                float topY = (float) (side * Math.sin(arrowDegree1));

                float arrowDegree2 = (float) ((lineAngle0 - 45) * Math.PI / 180);
                float bottomX = (float) (side * Math.cos(arrowDegree2));
                float bottomY = (float) (side * Math.sin(arrowDegree2));


                mPath.moveTo(topX + sX2, topY + sY2);
                mPath.lineTo(sX2, sY2);
                mPath.lineTo(bottomX + sX2, bottomY + sY2);

                canvas.rotate((float) (20 * Math.PI / 180));
                canvas.drawPath(mPath, mPaint);
            }
        } else if (drawType == 112) {
            for (int i = 0; i < arrowsPoints.size(); i++) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(Color.parseColor(mColor));
                mPaint.setStrokeWidth(6);

                Path mPath = new Path();
                float sX1 = new BigDecimal(arrowsPoints.get(i).getStartPoint().getX().doubleValue() * getWidth()).divide(new BigDecimal(width), 2, BigDecimal.ROUND_DOWN).floatValue();
                float sY1 = new BigDecimal(arrowsPoints.get(i).getStartPoint().getY().doubleValue() * getHeight()).divide(new BigDecimal(height), 2, BigDecimal.ROUND_DOWN).floatValue();

                float sX2 = new BigDecimal(arrowsPoints.get(i).getEndPoint().getX().doubleValue() * getWidth()).divide(new BigDecimal(width), 2, BigDecimal.ROUND_DOWN).floatValue();
                float sY2 = new BigDecimal(arrowsPoints.get(i).getEndPoint().getY().doubleValue() * getHeight()).divide(new BigDecimal(height), 2, BigDecimal.ROUND_DOWN).floatValue();

                mPath.moveTo(sX1, sY1);
                mPath.lineTo(sX2, sY2);
                canvas.drawPath(mPath, mPaint);
            }
        } else if (drawType == 115) {
            for (int i = 0; i < arrowsPoints.size(); i++) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(Color.parseColor("#02CA05"));
                mPaint.setStrokeWidth(6);

                Path mPath = new Path();
                float sX1 = new BigDecimal(arrowsPoints.get(i).getStartPoint().getX().doubleValue() * getWidth()).divide(new BigDecimal(width), 2, BigDecimal.ROUND_DOWN).floatValue();
                float sY1 = new BigDecimal(arrowsPoints.get(i).getStartPoint().getY().doubleValue() * getHeight()).divide(new BigDecimal(height), 2, BigDecimal.ROUND_DOWN).floatValue();

                float sX2 = new BigDecimal(arrowsPoints.get(i).getEndPoint().getX().doubleValue() * getWidth()).divide(new BigDecimal(width), 2, BigDecimal.ROUND_DOWN).floatValue();
                float sY2 = new BigDecimal(arrowsPoints.get(i).getEndPoint().getY().doubleValue() * getHeight()).divide(new BigDecimal(height), 2, BigDecimal.ROUND_DOWN).floatValue();

                mPath.moveTo(sX1, sY1);
                mPath.lineTo(sX2, sY2);
                canvas.drawPath(mPath, mPaint);
            }
        }
    }

    /**
     * Scales a source coordinate to view pixels: position * A_weight / B_weight, truncated to two
     * decimals and then to an int toward zero. Example: 150 in a 300-wide source on a 600 px view
     * gives 150 * 600 / 300 = 300. A source size of 0 returns 0 instead of dividing.
     */
    private int jsPosition(float position, int B_weight, int A_weight) {
        if (B_weight == 0) return 0;
        BigDecimal B_mT = new BigDecimal(position * A_weight);
        return B_mT.divide(new BigDecimal(B_weight), 2, BigDecimal.ROUND_DOWN).intValue();
    }

    /**
     * Masks the top-left 2r square of the bitmap with a circle of radius r centred at (x, y) in
     * that square's own coordinates, then scales the result by 1.5. Pixels outside the circle stay
     * transparent; x = y = r gives a full centred disc.
     */
    public Bitmap createBit(Bitmap bitmap, int x, int y, int r) {
        int diameter = r * 2;

        Bitmap output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xFF424242;
        final Paint paint = new Paint();
        //截图区域
        final Rect rect = new Rect(0, 0, diameter, diameter);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);

        canvas.drawCircle(x, y, r, paint);
        // SRC_IN keeps bitmap pixels only where the opaque circle was painted.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        Matrix matrix = new Matrix();
        matrix.postScale(1.5f, 1.5f);//长和宽放大缩小的比例
        return Bitmap.createBitmap(output, 0, 0, output.getWidth(), output.getHeight(), matrix, true);
    }

    /**
     * @param bitmap 原图
     * @param x      中心坐标
     * @param y      中心坐标
     * @param r      半径
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int r) {

        // Cuts a 2r square whose corner is the centre minus r. Only the left and top are clamped
        // at 0, so near those edges the square shifts instead of shrinking: x = 5 with r = 10
        // gives columns 0 to 20. If the square runs past the right or bottom edge, createBitmap
        // throws, and the exception is caught so the full bitmap comes back.
        int width = r * 2;
        int height = r * 2;

        int leftX = x - r;//裁剪中心坐标-半径 截图的最左边的位置
        if (leftX <= 0) leftX = 0;

        int topY = y - r;//裁剪中心坐标-半径 截图的最上边的位置
        if (topY <= 0) topY = 0;

        //裁剪失败时返回原图
        try {
            bitmap = Bitmap.createBitmap(bitmap, leftX, topY, width, height);
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * 将图片变为圆形
     *
     * @param bmp          原Bitmap图片
     * @param circleRadius 裁剪半径
     */
    public static Bitmap getCircleBitmap(Bitmap bmp, int cX, int cY, int circleRadius) {
        // Returns null for a null source, which the drawType 6 branch never passes because it
        // checks first.
        if (bmp == null) return null;

        Bitmap bitmap = cropBitmap(bmp, cX, cY, circleRadius);
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            int color = Color.WHITE;
            Paint paint = new Paint();

            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
            // A corner radius equal to the side length turns the rounded rectangle into an
            // ellipse, which for the square crop is a circle.
            float roundPx = bitmap.getWidth();

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            // Bitmap pixels are kept only inside the white ellipse, so the corners become
            // transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, paint);

            return output;
        } catch (Exception e) {
            return bitmap;
        }
    }

    /**
     * Draws both stroke drawings for drawType 12 in the same order as drawType 8, display-only
     * first and main strokes on top, without the backdrop. The paint parameter hides the field of
     * the same name.
     */
    private void drawDtoContent(Canvas canvas, Paint mPaint) {
        if (getWidth() > 0 && getHeight() > 0) {
            if (mDrawingOnlyShow != null) {
                Log.d("lsh", "width :" + width + "---height :" + height);
                mDrawingOnlyShow.setSize(getWidth(), getHeight(), mPaint);

                PaintFlagsDrawFilter setFilter = new PaintFlagsDrawFilter(0,
                        Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                canvas.setDrawFilter(setFilter);
                mDrawingOnlyShow.draw(canvas, mPaint);
            }
            if (mDrawing != null) {
                Log.d("lsh", "width :" + width + "---height :" + height);

                mDrawing.setSize(getWidth(), getHeight(), mPaint);

                PaintFlagsDrawFilter setFilter = new PaintFlagsDrawFilter(0,
                        Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                canvas.setDrawFilter(setFilter);
                mDrawing.draw(canvas, mPaint);
            }
        }
    }

    //笔迹数据
    public List<AFDot> getAfDot() {
        // Builds a new list on every call: the dots of each finished new-model stroke in order,
        // then the stroke in progress. Old-model strokes are not included. Several onDraw branches
        // call this every frame.
        List<AFDot> list = new ArrayList<>();
        for (AFStroke strokes : strokes1) {
            list.addAll(strokes.getDots());
        }
        list.addAll(curStroke.getDots());
        return list;
    }

}
