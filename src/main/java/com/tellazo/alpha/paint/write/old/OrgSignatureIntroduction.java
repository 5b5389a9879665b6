/*
 * Renders handwriting-pen input as an overlay view and draws one of several shapes, chosen by the
 * integer drawType. Dots arrive through addDot or addDots in a source coordinate space whose size
 * (width, height) is passed with them. They collect in curStroke until a pen-up dot moves that
 * stroke into the strokes list. onDraw scales source values to view pixels, using jsPosition or
 * matching BigDecimal arithmetic. It then paints stroke paths, a filled polygon, a circle, a
 * rectangle, a curve or line with an arrowhead, a growing magnified circle cut from a signature
 * bitmap, or optionally numbered point circles. Most setters only store state and do not redraw,
 * so callers set drawType, color, radius and sizes before the next redraw, and clear resets stroke
 * state and cancels pending animation frames.
 */
package com.tellazo.alpha.paint.write.old;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.galvero.structure.AFDot;
import com.galvero.structure.DotType;
import com.tellazo.alpha.bo.CirclePointBO;
import com.tellazo.alpha.paint.write.Glo;
import com.tellazo.alpha.paint.write.OrgSignatureView;
import com.tellazo.alpha.utils.DPUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrgSignatureIntroduction extends OrgSignatureView {
    private float mSignatureWidth = 1.0F;
    private Bitmap mSignature = null;
    private Paint mPaint = new Paint();
    private Path mPath = new Path();
    private static final boolean GESTURE_RENDERING_ANTIALIAS = true;
    private static final boolean DITHER_FLAG = true;

    /**
     * Strokes moved here at pen-up, in arrival order. getAfDot and the dot-based drawTypes read
     * only this list, not curStroke. clear swaps in a new list instead of emptying this one, so an
     * outside reference keeps the old contents.
     */
    public ArrayList<OldAFStroke> strokes = new ArrayList<>();
    /**
     * Stroke that receives dots until a pen-up dot. Its fullPath is also drawn live in the
     * stroke-drawing modes (3, 4, 5, 8 and 12).
     */
    OldAFStroke curStroke = new OldAFStroke();
    /**
     * When true, addDots builds each stroke's path at its end dot and starts a new stroke. When
     * false it only appends the stroke to strokes.
     */
    private boolean isDrawFont ;
    /**
     * Circle radius in source units. It stays fixed for drawType 7. For drawType 6 it grows by 0.5
     * on every draw to animate the magnifier, and clear sets it back to 0.
     */
    private float radius;
    /**
     * Selects the onDraw branch, and a value without a branch draws nothing. Values 3, 4 and 5
     * also make addDot and addDots set stroke size 8.
     */
    private int drawType;
    /**
     * Width of the source coordinate space that dot, radius and rect values are measured in. Every
     * add call and setCirclePointBOList update it, and onDraw divides by it.
     */
    private int width;
    private int height;
    private List<Float[]> drawJt = new ArrayList<>();
    /**
     * Posts the delayed invalidate calls that drive drawType 6. clear removes any that are still
     * pending.
     */
    private Handler mHandler = new Handler();

    /**
     * Hex color string that drawType 1 and 12 parse on every draw. The exact value "#F55566" also
     * turns on the gray stroke backdrop and the index labels in drawType 12.
     */
    private String mColor;

    /**
     * Rectangle size for drawType 1 in source units. Both it and rectHeight are scaled by the
     * horizontal ratio only.
     */
    private float rectWidth;
    private float rectHeight;

    /**
     * Puts the drawType 12 index labels to the left of each circle instead of to the right.
     */
    private boolean textLeft;

    public OrgSignatureIntroduction(Context context) {
        super(context);
        init(context);
    }

    public OrgSignatureIntroduction(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrgSignatureIntroduction(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void setColor(String color) {
        this.mColor = color;
    }

    @Override
    public void setRect(float width, float height) {
        this.rectWidth = width;
        this.rectHeight = height;
    }

    @Override
    public void setTextLeft(boolean left) {
        textLeft = left;
    }

    /**
     * When true, drawType 8 paints a translucent square inset by one eighth of the view on each
     * side. clear resets it to false.
     */
    private boolean hasSquareBack;

    @Override
    public void setHasSquareBack(boolean hasSquareBack) {
        this.hasSquareBack = hasSquareBack;
    }


    /**
     * Stores the source size and rebuilds curStroke's Bezier path into a target as wide as the
     * view, with a height that keeps the source aspect ratio. Example: a 600x800 source on a view
     * 900 px wide gives 900 / (600 / 800f) = 1200, so the target is 900x1200.
     */
    void curStrokeBuildPath(int width,int height){
        this.width = width;
        this.height = height;
        curStroke.buildBezierPath(width,height,getWidth(),(int)(getWidth()/(width/(float)height)));
    }

    /**
     * Point groups for drawType 12, kept by reference so later changes to the list show on the
     * next draw. clear does not reset it.
     */
    private List<List<CirclePointBO>> circlePointBOList;

    @Override
    public void setCirclePointBOList(List<List<CirclePointBO>> aframe, int width,int height) {
        this.circlePointBOList = aframe;
        this.width = width;
        this.height = height;
        invalidate();
    }

    @Override
    public void addDot(AFDot dot, int width, int height,int drawType) {
        this.width = width;
        this.height = height;
        curStroke.add(dot);
        // Modes 3, 4 and 5 use stroke size 8. It is set before the path is rebuilt below, so the
        // new dot is built at that size.
        if (this.drawType == 3 || this.drawType == 5 || this.drawType == 4) {
            curStroke.setSize(8);
        }
        curStrokeBuildPath(width,height);

        //一笔结束
        if (dot.type == DotType.PEN_ACTION_UP.getValue()) {
            if (this.drawType == 3 || this.drawType == 5 || this.drawType == 4) {
                curStroke.setSize(8);
            }
            strokes.add(curStroke);
            curStroke = new OldAFStroke();
            // Here the fresh stroke gets size 8 only for modes 3 and 5. For mode 4, the next
            // addDot call sets the size before it adds a dot.
            if (this.drawType == 3 || this.drawType == 5 ) {
                curStroke.setSize(8);
            }
        }
        invalidate();

    }

    @Override
    public void addDots(List<AFDot> dots, int width, int height,int drawType) {
        this.width = width;
        this.height = height;
        // A null or empty current stroke is replaced first, so the loop never adds to a null
        // stroke.
        if (curStroke == null ||
                curStroke.getDots().size() ==0) {
            curStroke = new OldAFStroke();
        }
        if (this.drawType == 3 || this.drawType == 5 || this.drawType == 4) {
            curStroke.setSize(8);
        }
        for (int i = 0; i < dots.size(); i++) {
            AFDot dot = dots.get(i);
            if (this.drawType == 3 || this.drawType == 5 || this.drawType == 4) {
                curStroke.setSize(8);
            }
            curStroke.add(dot);
            if (dot.type == 2) {
                if (isDrawFont) {
                    curStrokeBuildPath(width,height);
                    strokes.add(curStroke);
                    curStroke = new OldAFStroke();
                    if (this.drawType == 3 || this.drawType == 5 || this.drawType == 4) {
                        curStroke.setSize(8);
                    }
                } else {
                    // Without isDrawFont the stroke goes into the list but stays current, so later
                    // dots in the same batch land in that same object.
                    strokes.add(curStroke);
                }
            }
        }
        invalidate();
    }

    @Override
    public void addDrawJtPoint(Float[] points) {
        drawJt.add(points);
    }

    @Override
    public void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public void clear() {
        strokes = new ArrayList<>();
        curStroke = new OldAFStroke();
        hasSquareBack = false;
        radius = 0F;
        drawType = 0;
        mHandler.removeCallbacksAndMessages(null);
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mSignature != null && !mSignature.isRecycled()) {
            mSignature.recycle();
            mSignature = null;
        }
    }

    @Override
    public void setSignatureBitmap(Bitmap signature) {
        mSignature = signature;
    }


    @Override
    public void setDrawType(int type) {
        this.drawType = type;
    }

    /**
     * Sets the defaults of the shared paint. setWillNotDraw(false) makes sure the framework calls
     * onDraw. The onDraw branches change mPaint in place, so a setting left by one draw carries
     * into the next unless that branch sets it again.
     */
    private void init(Context context) {
        setWillNotDraw(false);
        mPaint.setColor(Color.BLACK);
        mPaint.setAntiAlias(GESTURE_RENDERING_ANTIALIAS);
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setDither(DITHER_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1);
        mPath.reset();
    }

    @Override
    public void setDrawableFont(boolean isDrawFont) {
        this.isDrawFont = isDrawFont;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Each completed stroke becomes a closed polygon filled with a translucent color whose
        // alpha is 0x12 of 0xFF. The current stroke is not drawn in this mode.
        if (drawType == 2) {
            mPaint.setColor(Color.parseColor("#12F55566"));
            int drawWidth = getWidth();
            int drawHeight = getHeight();
            mPaint.setStrokeWidth(1);
            mPaint.setStyle(Paint.Style.FILL);
            for(OldAFStroke stroke : strokes){
                List<AFDot> drawerStroke = stroke.getDots();
                if(!drawerStroke.isEmpty()){
                    Path path = new Path();
                    // jsPosition truncates each coordinate to whole pixels before it joins the
                    // path.
                    int x0 = jsPosition(drawerStroke.get(0).X,width,drawWidth);
                    int y0 = jsPosition(drawerStroke.get(0).Y,height,drawHeight);
                    path.moveTo(x0, y0);
                    for (int j = 1; j < drawerStroke.size(); j++) {
                        int x = jsPosition(drawerStroke.get(j).X,width,drawWidth);
                        int y = jsPosition(drawerStroke.get(j).Y,height,drawHeight);

                        path.lineTo( x,  y);

                    }
                    // Returning to the first point closes the outline before the fill is painted.
                    path.lineTo( x0,  y0);
                    canvas.drawPath(path, mPaint);
                }
            }


            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        } else if (drawType == 8) {
            // The backdrop appears only once at least one stroke is complete. Example: an 800x800
            // view gives a rectangle from 100,100 to 700,700, using integer division.
            if (hasSquareBack) {
                if (!getAfDot().isEmpty()) {
                    Paint paint = new Paint();
                    paint.setAntiAlias(GESTURE_RENDERING_ANTIALIAS);
                    paint.setColor(Color.BLACK);
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setDither(DITHER_FLAG);
                    paint.setColor(Color.parseColor("#aaFFF5D9"));
                    canvas.drawRect(getWidth() / 8, getHeight() / 8, getWidth() - getWidth() / 8, getHeight() - getHeight() / 8, paint);
                }
            }
            mPaint.setColor(Color.parseColor("#D80000"));
            // Completed strokes draw from their prebuilt fullPath. A stroke with drawMethod 1 is
            // outlined at the level-based width from Glo, one with drawMethod 2 is filled, and any
            // other value keeps the style left by the previous stroke.
            for (int i = 0; i < strokes.size(); i++) {
                if (strokes.get(i).fullPath != null) {
                    // 1绘制点线 2绘制面
                    if(strokes.get(i).drawMethod==1) {
                        mPaint.setStyle(Paint.Style.STROKE);
                        mPaint.setStrokeWidth(Glo.getInstance().lineWidthByLevel2(Glo.getInstance().lineWidthLv));
                    } else if(strokes.get(i).drawMethod==2) {
                        mPaint.setStyle(Paint.Style.FILL);
                        mPaint.setStrokeWidth(0);
                    }
                    canvas.drawPath(strokes.get(i).fullPath, mPaint);
                }
            }
            // The in-progress stroke is drawn last so it lies over the completed ones. Its fill
            // width is 1 instead of 0.
            if (curStroke.fullPath != null) {
                // 画点线或面
                if(curStroke.drawMethod==1) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(Glo.getInstance().lineWidthByLevel2(Glo.getInstance().lineWidthLv));
                } else if(curStroke.drawMethod==2) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setStrokeWidth(1);
                }
                canvas.drawPath(curStroke.fullPath, mPaint);
            }

        } else if (drawType == 3) {
                // Draws the same strokes as drawType 8 without the square backdrop. Modes 5 and 4
                // below repeat this exactly.
                mPaint.setColor(Color.parseColor("#D80000"));
                for (int i = 0; i < strokes.size(); i++) {
                    if (strokes.get(i).fullPath != null) {
                        // 1绘制点线 2绘制面
                        if(strokes.get(i).drawMethod==1) {
                            mPaint.setStyle(Paint.Style.STROKE);
                            mPaint.setStrokeWidth(Glo.getInstance().lineWidthByLevel2(Glo.getInstance().lineWidthLv));
                        } else if(strokes.get(i).drawMethod==2) {
                            mPaint.setStyle(Paint.Style.FILL);
                            mPaint.setStrokeWidth(0);
                        }
                        canvas.drawPath(strokes.get(i).fullPath, mPaint);
                    }
                }
                if (curStroke.fullPath != null) {
                    // 画点线或面
                    if(curStroke.drawMethod==1) {
                        mPaint.setStyle(Paint.Style.STROKE);
                        mPaint.setStrokeWidth(Glo.getInstance().lineWidthByLevel2(Glo.getInstance().lineWidthLv));
                    } else if(curStroke.drawMethod==2) {
                        mPaint.setStyle(Paint.Style.FILL);
                        mPaint.setStrokeWidth(1);
                    }
                    canvas.drawPath(curStroke.fullPath, mPaint);
                }


        } else if (drawType == 5) {
            mPaint.setColor(Color.parseColor("#D80000"));
            for (int i = 0; i < strokes.size(); i++) {
                if (strokes.get(i).fullPath != null) {
                    // 1绘制点线 2绘制面
                    if(strokes.get(i).drawMethod==1) {
                        mPaint.setStyle(Paint.Style.STROKE);
                        mPaint.setStrokeWidth(Glo.getInstance().lineWidthByLevel2(Glo.getInstance().lineWidthLv));
                    } else if(strokes.get(i).drawMethod==2) {
                        mPaint.setStyle(Paint.Style.FILL);
                        mPaint.setStrokeWidth(0);
                    }
                    canvas.drawPath(strokes.get(i).fullPath, mPaint);
                }
            }
            if (curStroke.fullPath != null) {
                // 画点线或面
                if(curStroke.drawMethod==1) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(Glo.getInstance().lineWidthByLevel2(Glo.getInstance().lineWidthLv));
                } else if(curStroke.drawMethod==2) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setStrokeWidth(1);
                }
                canvas.drawPath(curStroke.fullPath, mPaint);
            }
        } else if (drawType == 55) {
            // Uses the first three completed dots as the start, control and end of one quadratic
            // curve, and adds an arrowhead at the end. These divisions keep two decimals as
            // floats. width and height must be nonzero here, because BigDecimal division by zero
            // throws ArithmeticException.
            List<AFDot> dots = getAfDot();
            if (dots.size() >= 3) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(0xFFFFA040);
                mPaint.setStrokeWidth(6);
                Path path = new Path();
                float x0 = new BigDecimal(dots.get(0).X * getWidth()).divide(new BigDecimal(width), 2, BigDecimal.ROUND_DOWN).floatValue();
                float y0 = new BigDecimal(dots.get(0).Y * getHeight()).divide(new BigDecimal(height), 2, BigDecimal.ROUND_DOWN).floatValue();
                float x1 = new BigDecimal(dots.get(1).X * getWidth()).divide(new BigDecimal(width), 2, BigDecimal.ROUND_DOWN).floatValue();
                float y1 = new BigDecimal(dots.get(1).Y * getHeight()).divide(new BigDecimal(height), 2, BigDecimal.ROUND_DOWN).floatValue();
                float x2 = new BigDecimal(dots.get(2).X * getWidth()).divide(new BigDecimal(width), 2, BigDecimal.ROUND_DOWN).floatValue();
                float y2 = new BigDecimal(dots.get(2).Y * getHeight()).divide(new BigDecimal(height), 2, BigDecimal.ROUND_DOWN).floatValue();
                path.moveTo(x0, y0);
                path.quadTo(x1, y1, x2, y2);
                canvas.drawPath(path, mPaint);
                int arrowsMaxLength = DPUtils.dip2px(getContext(), 6);
                // Angle in degrees pointing from the end point back toward the control point. Each
                // barb is that direction turned 45 degrees one way or the other, with length
                // arrowsMaxLength. Example: a curve arriving level from the left (x1 < x2, y1 ==
                // y2) gives 180 degrees, so the barbs sit at 225 and 135 degrees. With length L
                // they end at x2 - 0.71L, y2 -/+ 0.71L, and the head points right.
                float arrowRotateAngle = (float) (Math.atan2(y1 - y2, x1 -
                        x2) * 180 / Math.PI);
                float arrowsLeftRotateAngle = (float) (arrowRotateAngle +
                        45);
                float arrowsLeftAngle = (float) (arrowsLeftRotateAngle *
                        Math.PI / 180);
                float arrowsLeftPositionX = (float) (arrowsMaxLength *
                        Math.cos(arrowsLeftAngle));
                float arrowsLeftPositionY = (float) (arrowsMaxLength *
                        Math.sin(arrowsLeftAngle));
                float arrowsRightRotateAngle = (float) (arrowRotateAngle -
                        45);
                float arrowsRightAngle = (float) (arrowsRightRotateAngle *
                        Math.PI / 180);
                float arrowsRightPositionX = (float) (arrowsMaxLength *
                        Math.cos(arrowsRightAngle));
                float arrowsRightPositionY = (float) (arrowsMaxLength *
                        Math.sin(arrowsRightAngle));
                // The barbs are appended to the same path, so this second draw paints the curve
                // again together with the arrowhead.
                path.moveTo(arrowsLeftPositionX + x2,
                        arrowsLeftPositionY + y2);
                path.lineTo(x2, y2);
                path.lineTo(arrowsRightPositionX + x2,
                        arrowsRightPositionY + y2);
                canvas.rotate(0.34906584F);
                canvas.drawPath(path, mPaint);
            }
        } else if (drawType == 4) {
            mPaint.setColor(Color.parseColor("#D80000"));
            for (int i = 0; i < strokes.size(); i++) {
                if (strokes.get(i).fullPath != null) {
                    // 1绘制点线 2绘制面
                    if(strokes.get(i).drawMethod==1) {
                        mPaint.setStyle(Paint.Style.STROKE);
                        mPaint.setStrokeWidth(Glo.getInstance().lineWidthByLevel2(Glo.getInstance().lineWidthLv));
                    } else if(strokes.get(i).drawMethod==2) {
                        mPaint.setStyle(Paint.Style.FILL);
                        mPaint.setStrokeWidth(0);
                    }
                    canvas.drawPath(strokes.get(i).fullPath, mPaint);
                }
            }
            if (curStroke.fullPath != null) {
                // 画点线或面
                if(curStroke.drawMethod==1) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(Glo.getInstance().lineWidthByLevel2(Glo.getInstance().lineWidthLv));
                } else if(curStroke.drawMethod==2) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setStrokeWidth(1);
                }
                canvas.drawPath(curStroke.fullPath, mPaint);
            }
        } else if (drawType == 44) {
            // Draws a straight line from the first completed dot to the second, with the same
            // arrowhead at the second dot. The head's direction comes from the line itself.
            List<AFDot> dots = getAfDot();

            if (dots.size() >= 2) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(0xFFFFA040);
                mPaint.setStrokeWidth(6);
                Path path = new Path();
                float x0 = new BigDecimal(dots.get(0).X * getWidth()).divide(new BigDecimal(width), 2, BigDecimal.ROUND_DOWN).floatValue();
                float y0 = new BigDecimal(dots.get(0).Y * getHeight()).divide(new BigDecimal(height), 2, BigDecimal.ROUND_DOWN).floatValue();
                float x1 = new BigDecimal(dots.get(1).X * getWidth()).divide(new BigDecimal(width), 2, BigDecimal.ROUND_DOWN).floatValue();
                float y1 = new BigDecimal(dots.get(1).Y * getHeight()).divide(new BigDecimal(height), 2, BigDecimal.ROUND_DOWN).floatValue();
                path.moveTo(x0, y0);
                path.lineTo(x1, y1);
                canvas.drawPath(path, mPaint);
                int arrowsMaxLength = DPUtils.dip2px(getContext(), 6);
                float arrowRotateAngle = (float) (Math.atan2(y0 - y1, x0 -
                        x1) * 180 / Math.PI);
                float arrowsLeftRotateAngle = (float) (arrowRotateAngle +
                        45);
                float arrowsLeftAngle = (float) (arrowsLeftRotateAngle *
                        Math.PI / 180);
                float arrowsLeftPositionX = (float) (arrowsMaxLength *
                        Math.cos(arrowsLeftAngle));
                float arrowsLeftPositionY = (float) (arrowsMaxLength *
                        Math.sin(arrowsLeftAngle));
                float arrowsRightRotateAngle = (float) (arrowRotateAngle -
                        45);
                float arrowsRightAngle = (float) (arrowsRightRotateAngle *
                        Math.PI / 180);
                float arrowsRightPositionX = (float) (arrowsMaxLength *
                        Math.cos(arrowsRightAngle));
                float arrowsRightPositionY = (float) (arrowsMaxLength *
                        Math.sin(arrowsRightAngle));
                path.moveTo(arrowsLeftPositionX + x1,
                        arrowsLeftPositionY + y1);
                path.lineTo(x1, y1);
                path.lineTo(arrowsRightPositionX + x1,
                        arrowsRightPositionY + y1);
                canvas.rotate(0.34906584F);
                canvas.drawPath(path, mPaint);
            }
        } else if (drawType == 44) {
            List<AFDot> dots = getAfDot();

            if (dots.size() >= 2) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(0xFFFFA040);
                mPaint.setStrokeWidth(6);
                Path path = new Path();
                float x0 = new BigDecimal(dots.get(0).X * getWidth()).divide(new BigDecimal(width), 2, BigDecimal.ROUND_DOWN).floatValue();
                float y0 = new BigDecimal(dots.get(0).Y * getHeight()).divide(new BigDecimal(height), 2, BigDecimal.ROUND_DOWN).floatValue();
                float x1 = new BigDecimal(dots.get(1).X * getWidth()).divide(new BigDecimal(width), 2, BigDecimal.ROUND_DOWN).floatValue();
                float y1 = new BigDecimal(dots.get(1).Y * getHeight()).divide(new BigDecimal(height), 2, BigDecimal.ROUND_DOWN).floatValue();
                path.moveTo(x0, y0);
                path.lineTo(x1, y1);
                canvas.drawPath(path, mPaint);
                int arrowsMaxLength = DPUtils.dip2px(getContext(), 6);
                float arrowRotateAngle = (float) (Math.atan2(y0 - y1, x0 -
                        x1) * 180 / Math.PI);
                float arrowsLeftRotateAngle = (float) (arrowRotateAngle +
                        45);
                float arrowsLeftAngle = (float) (arrowsLeftRotateAngle *
                        Math.PI / 180);
                float arrowsLeftPositionX = (float) (arrowsMaxLength *
                        Math.cos(arrowsLeftAngle));
                float arrowsLeftPositionY = (float) (arrowsMaxLength *
                        Math.sin(arrowsLeftAngle));
                float arrowsRightRotateAngle = (float) (arrowRotateAngle -
                        45);
                float arrowsRightAngle = (float) (arrowsRightRotateAngle *
                        Math.PI / 180);
                float arrowsRightPositionX = (float) (arrowsMaxLength *
                        Math.cos(arrowsRightAngle));
                float arrowsRightPositionY = (float) (arrowsMaxLength *
                        Math.sin(arrowsRightAngle));
                path.moveTo(arrowsLeftPositionX + x1,
                        arrowsLeftPositionY + y1);
                path.lineTo(x1, y1);
                path.lineTo(arrowsRightPositionX + x1,
                        arrowsRightPositionY + y1);
                canvas.rotate(0.34906584F);
                canvas.drawPath(path, mPaint);
            }
        } else if (drawType == 7) {
            // Draws a circle centered on the first completed dot. The radius scales by the
            // horizontal ratio, like x. Example: radius 30 with a source width of 600 on a 1200 px
            // view gives 60 px.
            List<AFDot> dots = getAfDot();
            if (dots.isEmpty()) {
                return;
            }
            mPaint.setColor(Color.parseColor("#D80000"));
            AFDot downDot = dots.get(0);
            int drawWidth = getWidth();
            int drawHeight = getHeight();
            int x = jsPosition(downDot.X, width, drawWidth);
            int y = jsPosition(downDot.Y, height, drawHeight);
            int drawR = jsPosition(radius, width, drawWidth);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(5);
            canvas.drawCircle(x, y, drawR, mPaint);
        } else if (drawType == 9 || drawType == 10 ) {
            // Modes 9 and 10 share the two-curve drawing, and mode 9 also adds a dashed chord.
            // Both need at least five completed dots.
            List<AFDot> dots = getAfDot();
            if (dots.size() < 5) {
                return;
            }
            mPaint.setColor(Color.parseColor("#F55566"));
            mPaint.setStrokeWidth(5);
            mPaint.setStyle(Paint.Style.STROKE);
            AFDot downDot = dots.get(0);
            // Indexes 1 to 4; fewer than five dots return early above.
            AFDot dot1 = dots.get(1);
            AFDot dot2 = dots.get(2);
            AFDot dot3 = dots.get(3);
            AFDot dot4 = dots.get(4);
            int drawWidth = getWidth();
            int drawHeight = getHeight();
            int x0 = jsPosition(downDot.X, width, drawWidth);
            int y0 = jsPosition(downDot.Y, height, drawHeight);
            int x1 = jsPosition(dot1.X, width, drawWidth);
            int y1 = jsPosition(dot1.Y, height, drawHeight);
            int x2 = jsPosition(dot2.X, width, drawWidth);
            int y2 = jsPosition(dot2.Y, height, drawHeight);
            int x3 = jsPosition(dot3.X, width, drawWidth);
            int y3 = jsPosition(dot3.Y, height, drawHeight);
            int x4 = jsPosition(dot4.X, width, drawWidth);
            int y4 = jsPosition(dot4.Y, height, drawHeight);
            // Mode 9 first draws a straight dashed line from the first dot to the fifth, 8 px on
            // and 2 px off, under the curves.
            if(drawType == 9) {
                Paint linePaint = new Paint();
                linePaint.setStrokeWidth(5);
                linePaint.setStyle(Paint.Style.STROKE);
                //虚线的长短虚实间隔
                linePaint.setPathEffect(new DashPathEffect(new float[]{8,2,8,2},0));
                linePaint.setColor(Color.parseColor("#F55566"));
                Path p = new Path();
                p.moveTo(x0, y0);//起始点
                p.lineTo(x4, y4);//结束点
                canvas.drawPath(p, linePaint);
            }

            // The curves join at dot 2. The first runs from dot 0 to dot 2, bent toward dot 1, and
            // the second from dot 2 to dot 4, bent toward dot 3.
            Path path = new Path();
            path.moveTo(x0, y0);
            path.quadTo(x1, y1, x2, y2);
            canvas.drawPath(path, mPaint);

            Path path2 = new Path();
            path2.moveTo(x2, y2);
            path2.quadTo(x3, y3, x4, y4);
            canvas.drawPath(path2, mPaint);
        } else if (drawType == 6) {
            // Magnifier animation. Each draw cuts a circle around the first dot from the signature
            // bitmap at the current radius, shows it enlarged 1.8 times, and rings it in red.
            if (mSignature == null) {
                return;
            }
            List<AFDot> dots = getAfDot();
            if (dots.isEmpty()) {
                return;
            }
            AFDot downDot = dots.get(0);
            int drawWidth = getWidth();
            int drawHeight = getHeight();
            int x = jsPosition(downDot.X, width, drawWidth);
            int y = jsPosition(downDot.Y, height, drawHeight);
            // The increment sits inside the argument, so every onDraw in this mode grows radius,
            // including redraws with other causes.
            int drawR = jsPosition(radius += 0.5f, width, drawWidth);
            // A radius that still scales to less than one pixel would give a zero-size crop, so
            // the frame is retried in 15 ms with the grown radius.
            if (drawR == 0) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                }, 15);
                return;
            }
            // getCircleBitmap returns a square 2*drawR on a side. Scaling by 1.8 makes it about
            // 3.6*drawR per side, and the draw below centers it on x, y.
            Bitmap bitmap = getCircleBitmap(mSignature, x, y, drawR);
            Matrix matrix = new Matrix();
            matrix.postScale(1.8F, 1.8F);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, drawR * 2, drawR * 2, matrix, true);
            canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2, y - bitmap.getHeight() / 2, mPaint);
            mPaint.setColor(Color.parseColor("#D80000"));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(5);
            canvas.drawCircle(x, y, drawR * 1.8F, mPaint);
            // Frames repeat every 8 ms until radius reaches 10 source units. Starting from 0, that
            // takes 20 draws.
            if (radius < 10) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                }, 8);
            }

        } else if (drawType == 1) {
            List<AFDot> dots = getAfDot();
            if (dots.isEmpty()) {
                return;
            }
            AFDot downDot = dots.get(0);
            //只需要获取到起笔位置，其他位置不用管
            int drawWidth = getWidth();
            int drawHeight = getHeight();
            int left = jsPosition(downDot.X, width, drawWidth);
            int top = jsPosition(downDot.Y, height, drawHeight);
            mPaint.setStrokeWidth(5);
            mPaint.setStyle(Paint.Style.STROKE);
            // mColor must be set with setColor before this mode draws. Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            mPaint.setColor(Color.parseColor(mColor));
            // Both sizes scale by view width / source width, so the rectangle keeps its source
            // proportions. Example: rectWidth 100 and rectHeight 50 with a source width of 500 on
            // a 1000 px view give 200 x 100 px.
            int tempH = jsPosition(rectHeight, width, drawWidth);
            int tempW = jsPosition(rectWidth, width, drawWidth);
            canvas.drawRect(left,top,left+tempW,top+tempH,mPaint);
        } else if (drawType == 12) {

            // With the color "#F55566", the strokes are first drawn in gray beneath the points,
            // through drawDtoContent with a separate paint.
            if(TextUtils.equals("#F55566",mColor)){
                Paint paint = new Paint();
                paint.setColor(Color.parseColor("#8E8E8E"));
                setWillNotDraw(false);
                paint.setAntiAlias(GESTURE_RENDERING_ANTIALIAS);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setDither(DITHER_FLAG);
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(1);
                drawDtoContent(canvas,paint);
            }




            // The point groups are optional. Without them, only the gray strokes appear, if there
            // are any.
            if (circlePointBOList == null) {
                return;
            }

            mPaint.setStrokeWidth(5);
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPaint.setColor(Color.parseColor(mColor));
            int drawWidth = getWidth();
            int drawHeight = getHeight();
            for (List<CirclePointBO> circlePointBO : circlePointBOList) {
                Paint tpaint = new Paint();
                tpaint.setStrokeWidth(2);
                tpaint.setStyle(Paint.Style.FILL_AND_STROKE);
                tpaint.setColor(Color.parseColor(mColor));
                tpaint.setTextSize(25);
                //画点信息，红色时在旁边画序号
                for (int i = 0; i < circlePointBO.size(); i++) {
                    // x scales by the horizontal ratio, while y and the radius scale by the
                    // vertical one.
                    int x = jsPosition(circlePointBO.get(i).getX(), width, drawWidth);
                    int y = jsPosition(circlePointBO.get(i).getY(), height, drawHeight);
                    int r = jsPosition(circlePointBO.get(i).getR(), height, drawHeight);
                    canvas.drawCircle(x, y, r, mPaint);
                    if(TextUtils.equals("#F55566",mColor)){
                        // Numbering restarts at 1 for each inner list.
                        String indexStr = String.valueOf(i + 1);
                        // The label baseline sits one radius below the center, and the text starts
                        // two radii out from it. Example: x 200, r 10 and a label 14 px wide put a
                        // left label at 166 and a right label at 220.
                        if (textLeft) {
                            Rect result = new Rect();
                            tpaint.getTextBounds(indexStr, 0, indexStr.length(), result);
                            canvas.drawText(indexStr, x - r * 2 - result.width(), y + r, tpaint);

                        } else {

                            canvas.drawText(indexStr, x + r * 2, y + r, tpaint);
                        }
                    }
                }
            }
        }
    }


    /**
     * Maps a source value to view pixels as posistion * divideWidth / fullWidth, truncated to two
     * decimals and then to an int toward zero. A zero fullWidth returns 0 instead of dividing.
     * Example: 150 in a 600-wide source on a 1080 px view gives 150 * 1080 / 600 = 270.
     */
    private int jsPosition(float posistion, int fullWidth, int divideWidth) {
        if (fullWidth == 0) {
            return 0;
        }
        float posidation = posistion * divideWidth;
        return new BigDecimal(posidation).divide(new BigDecimal(fullWidth), 2, BigDecimal.ROUND_DOWN).intValue();


    }

    @Override
    public Bitmap createBit(Bitmap originBitmap, int x, int y, int r) {
        final int width = r * 2;
        final int height = r * 2;
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);
        paint.setAntiAlias(true);
        // The output starts fully transparent, so SRC_IN keeps bitmap pixels only where the circle
        // was painted.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawCircle(x, y, r, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(originBitmap, rect, rect, paint);
        Matrix matrix = new Matrix();
        matrix.postScale(1.5F, 1.5F);

        output = Bitmap.createBitmap(output, 0, 0, output.getWidth(), output.getHeight(), matrix, true);
        return output;
    }


    /**
     * Returns a 2r square from srcBitmap, centered on x, y where the edges allow. Example: a
     * 100x100 source with x 95, y 5, r 10 gives the corner 85, -5, which the clamps move to 80, 0.
     */
    public static Bitmap cropBitmap(Bitmap srcBitmap, int x, int y, int r) {
        Bitmap dstBitmap;
        x = x - r;
        y = y - r;
        x = Math.min(x, srcBitmap.getWidth() - r * 2);
        y = Math.min(y, srcBitmap.getHeight() - r * 2);
        x = x <= 0 ? 0 : x;
        y = y > 0 ? y : 0;
        // The square is shifted inside the right and bottom edges, then the left and top edges are
        // clamped to 0. Throws only if the square is larger than the source, or if r is 0.
        dstBitmap = Bitmap.createBitmap(srcBitmap, x, y, r * 2, r * 2);
        return dstBitmap;
    }

    /**
     * Crops a 2r square around x, y and masks it to a circle. A white rounded rectangle whose
     * corner radius equals the full width rounds out into a circle, and SRC_IN keeps bitmap pixels
     * only inside it. Returns null for a null source, and returns the unmasked square crop if
     * masking throws. cropBitmap runs outside the try, so its errors propagate.
     */
    public static Bitmap getCircleBitmap(Bitmap originBitmap, int x, int y, int r) {
        if (originBitmap == null) {
            return null;
        }

        originBitmap = cropBitmap(originBitmap, x, y, r);
        try {
            final int width = originBitmap.getWidth();
            final int height = originBitmap.getHeight();
            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, originBitmap.getWidth(), originBitmap.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0, originBitmap.getWidth(), originBitmap.getHeight()));
            final float roundPx = originBitmap.getWidth();
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xffffffff);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(originBitmap, new Rect(0, 0, originBitmap.getWidth(), originBitmap.getHeight()), rect, paint);
            return output;
        } catch (Exception e) {
            return originBitmap;
        }

    }

    /**
     * Draws completed strokes and then the current stroke with the caller's paint. It uses the
     * same drawMethod rules as the stroke modes in onDraw, and sets only style and width, never
     * color.
     */
    private void drawDtoContent(Canvas canvas,Paint dPaint){
        for (int i = 0; i < strokes.size(); i++) {
            if (strokes.get(i).fullPath != null) {
                if(strokes.get(i).drawMethod==1) {
                    dPaint.setStyle(Paint.Style.STROKE);
                    dPaint.setStrokeWidth(Glo.getInstance().lineWidthByLevel2(Glo.getInstance().lineWidthLv));
                } else if(strokes.get(i).drawMethod==2) {
                    dPaint.setStyle(Paint.Style.FILL);
                    dPaint.setStrokeWidth(0);
                }
                canvas.drawPath(strokes.get(i).fullPath,dPaint);
            }
        }
        if (curStroke.fullPath != null) {
            if(curStroke.drawMethod==1) {
                dPaint.setStyle(Paint.Style.STROKE);
                dPaint.setStrokeWidth(Glo.getInstance().lineWidthByLevel2(Glo.getInstance().lineWidthLv));
            } else if(curStroke.drawMethod==2) {
                dPaint.setStyle(Paint.Style.FILL);
                dPaint.setStrokeWidth(1);
            }
            canvas.drawPath(curStroke.fullPath,dPaint);
        }

    }

    @Override
    public List<AFDot> getAfDot() {
        List<AFDot> dots = new ArrayList<>();
        for (OldAFStroke stroke : strokes) {
            dots.addAll(stroke.getDots());
        }
        return dots;
    }
}
