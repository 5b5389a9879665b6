/*
 * Draws a radar chart: an outer polygon with spokes from the center, four inner rings at 20, 40,
 * 60 and 80 percent of the radius, a filled polygon of data values, and a title with an optional
 * icon at each vertex. setStudySpreadViewBOS reads getWidth()/getHeight() to fill points, line1 to
 * line4 and drawPoints, then calls invalidate, so it gives sensible positions only after layout.
 * onDraw reads those lists and typeName, and its drawText calls rebuild
 * studySpreadViewClickXYBOList with the icon rectangles. onTouchEvent hit-tests taps against those
 * rectangles and reports the vertex index to the listener.
 */
package com.tellazo.alpha.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tellazo.alpha.R;
import com.tellazo.alpha.bo.StudySpreadViewBO;
import com.tellazo.alpha.bo.StudySpreadViewClickXYBO;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.utils.SystemUiUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class StudySpreadView extends View{

    //文字画笔
    private Paint txtPaint;
    //网格画笔
    private Paint linePaint;
    /**
     * Chart size in pixels, converted from center_width/center_height in init; half of viewHeight
     * is the radius of the outer polygon.
     */
    private int viewWidth;
    private int viewHeight;
    private int centerX;
    private int centerY;

    private Bitmap bitmap;
    private int bitSize;
    private int textSize;


    /**
     * X of the label drawn just before, which drawText uses to pick left-side or right-side
     * placement; reset to 0 in setStudySpreadViewBOS but not by onDraw.
     */
    int lastTextX;

    /**
     * Receives the index of a tapped title icon from onTouchEvent; may stay null.
     */
    private SpreadTextClickLinter spreadTextClickLinter;

    /**
     * These three hold color resource ids, not color values; they are resolved with getColor each
     * time a paint is set.
     */
    private int textColor = R.color.color_study_spread;
    private int  view_bottom_color= R.color.color_study_sz;
    private int  view_top_color= R.color.color_study_sj;

    /**
     * Sizes in dp, read only in init; a subclass must change them before init runs, which is why
     * they are protected.
     */
    protected int center_width = 115;
    protected int center_height = 115;

    /**
     * Titles in vertex order; onDraw calls typeName.get(i) for every vertex, so it needs at least
     * as many entries as points.
     */
    private List<String> typeName = new ArrayList<>();
    private List<StudySpreadViewBO> studySpreadViewBOS = new ArrayList<>();
    /**
     * Icon hit rectangles in the order drawText ran, so list index equals vertex index; rebuilt on
     * each draw.
     */
    private List<StudySpreadViewClickXYBO> studySpreadViewClickXYBOList = new ArrayList<>();
    /**
     * Outer polygon vertices, first at the top, then clockwise.
     */
    private List<Point> points = new LinkedList<>();
    /**
     * Data polygon vertices, only filled when real data is set; when empty no filled area is
     * drawn.
     */
    private List<Point> drawPoints = new LinkedList<>();

    /**
     * Ring vertices at 20, 40, 60 and 80 percent of the radius, filled by lineDrawXY.
     */
    private List<Point> line1 = new LinkedList<>();
    private List<Point> line2 = new LinkedList<>();
    private List<Point> line3 = new LinkedList<>();
    private List<Point> line4 = new LinkedList<>();
    private boolean showDimension = true;
    private boolean showTitleMark = true;

    // 将“书写速度”显示为“速度”
    private boolean shouldReplaceTypeName = false;

    public StudySpreadView(Context context) {
        super(context);
        init();
    }

    public StudySpreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StudySpreadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Expects a color resource id, not an ARGB value.
     */
    public void setTextColor(int color) {
        if (null != txtPaint) {
            txtPaint.setColor(getResources().getColor(color));
        }
    }

    public void setShouldReplaceTypeName(boolean shouldReplaceTypeName) {
        this.shouldReplaceTypeName = shouldReplaceTypeName;
    }

    public void setSpreadTextClickLinter(SpreadTextClickLinter spreadTextClickLinter) {
        this.spreadTextClickLinter = spreadTextClickLinter;
    }

    public void setShowDimensionTitle(boolean showDimension) {
        this.showDimension = showDimension;
    }

    /**
     * Size is given in dp and converted to pixels before being stored and applied.
     */
    public void setTitleTextSize(float textSize) {
        this.textSize = DPUtils.dip2px(getContext(), textSize);
        if (null != txtPaint) {
            txtPaint.setTextSize(this.textSize);
        }
    }

    /**
     * Takes effect on the next draw; drawText sets bitSize to 0 while marks are hidden.
     */
    public void setTitleMarkVisibility(boolean visiable) {
        this.showTitleMark = visiable;
    }

    /**
     * Runs from every constructor; builds both paints, converts dp sizes to pixels, loads the
     * title icon and seeds five default titles so an empty chart has labels.
     */
    protected void init(){
        txtPaint = new Paint();
        textSize = DPUtils.dip2px(getContext(),14);
        txtPaint.setTextSize(textSize);
        txtPaint.setColor(getResources().getColor(textColor));
        txtPaint.setAntiAlias(true);
        txtPaint.setFilterBitmap(true);
        txtPaint.setStrokeWidth(12);

        linePaint=new Paint();
        // Grid stroke width in pixels, not dp.
        linePaint.setStrokeWidth(3);
        linePaint.setAntiAlias(true);
        //设置画笔为空心
        linePaint.setStyle(Paint.Style.STROKE);

        viewWidth = DPUtils.dip2px(getContext(),center_width);
        viewHeight = DPUtils.dip2px(getContext(),center_height);
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_wenhao);
        // 图标 13 dp
        bitSize = DPUtils.dip2px(getContext(),13);

        typeName.add("书写速度");
        typeName.add("字面");
        typeName.add("字形");
        typeName.add("画笔");
        typeName.add("基础");

    }

    private void initXY(){
        points.clear();
        drawPoints.clear();
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

//        ● P1
//        ● P2          ● P3
//                 ●
//        ● P4          ● P5

        //第一个顶点 正上方
        points.add(new Point(centerX,centerY - viewHeight / 2));
        //第二个顶点 P3
        points.add(new Point(centerX + viewWidth / 2,centerY -  (new BigDecimal(viewHeight/2)).divide(new BigDecimal(3),0,0).intValue()));
        //第三个顶点 P5
        points.add(new Point(centerX + (new BigDecimal(viewWidth/5)).multiply(new BigDecimal(2)).intValue(),centerY + viewHeight / 2));
        //第四个顶点 P4
        points.add(new Point(centerX - (new BigDecimal(viewWidth/5)).multiply(new BigDecimal(2)).intValue(),centerY + viewHeight / 2));
        //第五个顶点 P2
        points.add(new Point(centerX - viewWidth / 2,centerY -  (new BigDecimal(viewHeight/2)).divide(new BigDecimal(3),0,0).intValue()));


        line1.clear();
        line2.clear();
        line3.clear();
        line4.clear();
        //计算各个空行需要画的点
        //20%
        lineDrawXY(0.2);
        //40%
        lineDrawXY(0.4);
        //60%
        lineDrawXY(0.6);

        //80%
        lineDrawXY(0.8);
    }

    /**
     * The list must not be null, since isEmpty is called on it directly. It is stored first
     * because computeAngle and the vertex count read it during the recalculation below. Both
     * branches rebuild vertices and rings; only the non-empty branch refills typeName from the
     * data and computes drawPoints.
     */
    public void setStudySpreadViewBOS(List<StudySpreadViewBO> studySpreadViewBOS) {
        this.studySpreadViewBOS = studySpreadViewBOS;
        // 没有传数据，需要画无数据图
        if(studySpreadViewBOS.isEmpty()){
            // Restart left/right label placement from the first vertex.
            lastTextX = 0;
            // 无数据图使用默认的五个标题
            typeName.clear();
            typeName.add("书写速度");
            typeName.add("字面");
            typeName.add("字形");
            typeName.add("画笔");
            typeName.add("基础");


            // Drop old hit rectangles so stale icons cannot be tapped before the next draw.
            studySpreadViewClickXYBOList.clear();
            points.clear();
            drawPoints.clear();
            //计算各个顶点的位置
            computXy();

            line1.clear();
            line2.clear();
            line3.clear();
            line4.clear();
            //计算各个空行需要画的点
            //20%
            lineDrawXY(0.2);
            //40%
            lineDrawXY(0.4);
            //60%
            lineDrawXY(0.6);

            //80%
            lineDrawXY(0.8);
        }else{
            lastTextX = 0;
            // Emptied here because changeDrawXY appends one title per data item, keeping titles in
            // the same order as vertices.
            typeName.clear();
            studySpreadViewClickXYBOList.clear();
            points.clear();
            drawPoints.clear();
            //计算各个顶点的位置
            computXy();
            line1.clear();
            line2.clear();
            line3.clear();
            line4.clear();
            //计算各个空行需要画的点
            //20%
            lineDrawXY(0.2);
            //40%
            lineDrawXY(0.4);
            //60%
            lineDrawXY(0.6);

            //80%
            lineDrawXY(0.8);

            //计算数据位置
            changeDrawXY();
        }
        // Request a redraw so onDraw paints the new lists.
        invalidate();
    }

    /**
     * 用获取总数求出各个顶点的角度 对应不同数据可以画多边形内容
     */
    private int computeAngle(){
        // 无数据传，画无数据图
        if(studySpreadViewBOS.isEmpty()){
            // Five placeholder axes: 72 degrees apart.
            return 360 / 5;
        } else {
          // Integer division: with 7 items this returns 51, so the vertices span 357 degrees and
          // the last gap is 54 degrees. Over 360 items gives 0 and stacks every vertex at the top.
          return 360 / studySpreadViewBOS.size();
        }

    }


    /**
     * Outer polygon of radius viewHeight / 2 around the view center.
     */
    private void computXy(){
        initPointsCircular(getWidth() / 2,getHeight() / 2,viewHeight / 2);
    }


    /**
     * Places each data point along its axis at radius current/max times the outer radius, and
     * appends its title. Example: radius 100 and a ratio of 0.5 give r = 50; at 72 degrees the
     * point lands near (centerX + 47, centerY - 15).
     */
    private void changeDrawXY() {
        //计算出中心点
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // 角度
        int angle = computeAngle();
        // 目前的半径
        int textRadius = viewHeight / 2;

        int nowAngle = 0;
        for (int i = 0; i < studySpreadViewBOS.size(); i++) {

            StudySpreadViewBO studySpreadViewBO = studySpreadViewBOS.get(i);
            typeName.add(studySpreadViewBO.getTitle());
            // 数据半径
            int r = new BigDecimal(textRadius).multiply(
                    new BigDecimal(studySpreadViewBO.getCurrent() / studySpreadViewBO.getMax())).intValue();
            //绕中心点旋转
            float cosValue = (float) Math.cos((float) (nowAngle * Math.PI / 180));
            float sinValue = (float) Math.sin((float) (nowAngle * Math.PI / 180));

            int x0 = centerX;
            int y0 = centerY - r;
            // Rotating (centerX, centerY - r) by nowAngle reduces to (centerX + r·sin, centerY -
            // r·cos); because screen y grows downward, angles run clockwise from straight up.
            int xt = (int) ((x0 - centerX) * cosValue - (y0 - centerY) * sinValue + centerX);
            int yt = (int) ((x0 - centerX) * sinValue + (y0 - centerY) * cosValue + centerY);


            Point point = new Point(xt,yt);
            drawPoints.add(point);


            nowAngle += angle;

        }

    }


    /**
     * Computes one ring at fraction cisu of the radius and stores it by comparing cisu with the
     * literals 0.2 to 0.8; callers pass those same literals, so the comparison matches exactly.
     * Any other value computes points but stores none. Example: radius 100 with 0.2 gives r = 20.
     */
    private void lineDrawXY(Double cisu){
        //计算出中心点
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // 角度
        int angle = computeAngle();
        // 目前的半径
        int textRadius = viewHeight / 2;

        int nowAngle = 0;

        // Five axes when there is no data, matching computeAngle.
        int count = studySpreadViewBOS.isEmpty() ? 5 : studySpreadViewBOS.size();
        for (int i = 0; i < count; i++) {
            // 数据半径
            int r = new BigDecimal(textRadius).multiply(
                    new BigDecimal(cisu)).intValue();
            //绕中心点旋转
            float cosValue = (float) Math.cos((float) (nowAngle * Math.PI / 180));
            float sinValue = (float) Math.sin((float) (nowAngle * Math.PI / 180));

            int x0 = centerX;
            int y0 = centerY - r;
            int xt = (int) ((x0 - centerX) * cosValue - (y0 - centerY) * sinValue + centerX);
            int yt = (int) ((x0 - centerX) * sinValue + (y0 - centerY) * cosValue + centerY);


            Point point = new Point(xt,yt);
            if (cisu == 0.2) {
                line1.add(point);
            }else if (cisu == 0.4) {
                line2.add(point);
            }else if (cisu == 0.6) {
                line3.add(point);
            }else if (cisu == 0.8) {
                line4.add(point);
            }



            nowAngle += angle;

        }



    }


    /**
     * Full-radius vertices, one per data item or five when empty, stepping computeAngle degrees
     * clockwise from the top.
     */
    private void initPointsCircular(int centerX, int centerY, int textRadius) {
        //计算各个顶点的位置
        int angle = computeAngle();
        int nowAngle = 0;

        int count = studySpreadViewBOS.isEmpty() ? 5 : studySpreadViewBOS.size();
        for (int i = 0; i < count; i++) {
            //绕中心点旋转
            float cosValue = (float) Math.cos((float) (nowAngle * Math.PI / 180));
            float sinValue = (float) Math.sin((float) (nowAngle * Math.PI / 180));


            int x0 = centerX;
            int y0 = centerY - textRadius;
            int xt = (int) ((x0 - centerX) * cosValue - (y0 - centerY) * sinValue + centerX);
            int yt = (int) ((x0 - centerX) * sinValue + (y0 - centerY) * cosValue + centerY);


            Point point = new Point(xt,yt);
            points.add(point);


            nowAngle += angle;


        }


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawText adds a hit rectangle per title, so clearing first keeps one entry per vertex
        // across repeated draws.
        studySpreadViewClickXYBOList.clear();

        // Nothing is drawn until setStudySpreadViewBOS has computed vertices.
        if(points.isEmpty()){
            return;
        }
        //画数据区域
        if (!drawPoints.isEmpty()) {
            // The data area is filled first so the grid stroked afterwards stays visible on top of
            // it.
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(getResources().getColor(view_top_color));
            Path drawPointPath=new Path();
            drawPointPath.moveTo(drawPoints.get(0).x,drawPoints.get(0).y);
            for (int i = 1; i < drawPoints.size(); i++) {
                drawPointPath.lineTo(drawPoints.get(i).x,drawPoints.get(i).y);
            }
            drawPointPath.lineTo(drawPoints.get(0).x,drawPoints.get(0).y);
            canvas.drawPath(drawPointPath,linePaint);

        }

        // The outer outline, spokes and rings go into one path, stroked in a single drawPath call.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(getResources().getColor(view_bottom_color));
        Path mPath=new Path();
        mPath.moveTo(points.get(0).x,points.get(0).y);
        drawText(points.get(0).x,points.get(0).y,canvas,typeName.get(0));

        for (int i = 1; i < points.size(); i++) {
            mPath.lineTo(points.get(i).x,points.get(i).y);

            //标题文字
            drawText(points.get(i).x,points.get(i).y,canvas,typeName.get(i));
        }
        mPath.lineTo(points.get(0).x,points.get(0).y);

        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // Spokes: each segment starts at the center, and moveTo returns there so spokes are not
        // joined to each other.
        mPath.moveTo(centerX,centerY);
        for (int i = 0; i < points.size(); i++) {
            mPath.lineTo(points.get(i).x,points.get(i).y);
            mPath.moveTo(centerX,centerY);
        }

        // Rings are filled alongside points in setStudySpreadViewBOS, so they are non-empty
        // whenever points is.
        mPath.moveTo(line1.get(0).x,line1.get(0).y);
        for (int i = 1; i < line1.size(); i++) {
            mPath.lineTo(line1.get(i).x,line1.get(i).y);
        }
        mPath.lineTo(line1.get(0).x,line1.get(0).y);

        mPath.moveTo(line2.get(0).x,line2.get(0).y);
        for (int i = 1; i < line2.size(); i++) {
            mPath.lineTo(line2.get(i).x,line2.get(i).y);
        }
        mPath.lineTo(line2.get(0).x,line2.get(0).y);

        mPath.moveTo(line3.get(0).x,line3.get(0).y);
        for (int i = 1; i < line3.size(); i++) {
            mPath.lineTo(line3.get(i).x,line3.get(i).y);
        }
        mPath.lineTo(line3.get(0).x,line3.get(0).y);

        mPath.moveTo(line4.get(0).x,line4.get(0).y);
        for (int i = 1; i < line4.size(); i++) {
            mPath.lineTo(line4.get(i).x,line4.get(i).y);
        }
        mPath.lineTo(line4.get(0).x,line4.get(0).y);

        canvas.drawPath(mPath,linePaint);

    }

    /**
     * Draws one title beside vertex (x, y), picks its placement from the vertex position, draws
     * the icon after it and records the icon rectangle for taps. When showDimension is false
     * nothing is drawn or recorded, so taps match nothing.
     */
    private void drawText(int x,int y,Canvas canvas,String text){
        // Shifts each icon rectangle up by this many pixels relative to the text.
        int titleOffset = SystemUiUtils.getRealPx(getContext(),812,2);
        if (shouldReplaceTypeName && !TextUtils.isEmpty(text) && text.equals("书写速度")) {
            text = "速度";
        }
        int markSpace = 15;
        if (showDimension) {
            txtPaint.setTextAlign(Paint.Align.LEFT);
            // 不显示图标时不留图标位置
            if (!showTitleMark) {
                bitSize = 0;
                markSpace = 0;
            }
            // Source region of the icon bitmap: bitSize pixels square from its top-left corner.
            Rect bitmapRect = new Rect(0, 0, bitSize, bitSize);
        // A vertex is treated as the top one when its y matches the first vertex; any other vertex
        // at that same height would also take this branch.
        if(y == points.get(0).y){
            //顶部标题居中显示在顶点上方
            Rect rect1 = new Rect();
            txtPaint.getTextBounds(text, 0, text.length(), rect1);
            // Centers title plus mark space on the vertex: with a text width of 60 and a mark
            // space of 45 pixels the text starts at x - 52.
            canvas.drawText(
                    text,
                    x - (rect1.width() + DPUtils.dip2px(getContext(), markSpace)) / 2,
                    y - DPUtils.dip2px(getContext(), 4),
                    txtPaint
            );


            // Icon starts 2 dp after the end of the text.
            int left = x - (rect1.width() + DPUtils.dip2px(getContext(), markSpace)) / 2 + rect1.width()
                    + DPUtils.dip2px(getContext(), 2);
            Rect rect2 = new Rect(
                    left,
                    y - DPUtils.dip2px(getContext(), 4) - rect1.height() - titleOffset ,
                    left + bitSize,
                    y - DPUtils.dip2px(getContext(), 4) + bitSize - rect1.height() - titleOffset
                              );

            // Record this x so the next vertex can be compared with it.
            lastTextX = x;

            StudySpreadViewClickXYBO studySpreadViewClickXYBO =
                    StudySpreadViewClickXYBO
                            .builder()
                            .top(rect2.top)
                            .left(rect2.left)
                            .right(rect2.right)
                            .buttom(rect2.bottom)
                            .build();
            studySpreadViewClickXYBOList.add(studySpreadViewClickXYBO);
            if (showTitleMark) {
                canvas.drawBitmap(bitmap, bitmapRect, rect2, txtPaint);
            }

        }else{
            // Left-side placement applies only to vertices at or left of center whose x is also
            // less than the previous label's; all others fall through to right-side placement.
            if(x <= getWidth() / 2 && x < lastTextX){
                //左边文字在圆点的下面
                if(y > getHeight() / 2 || x > lastTextX){
                    Rect rect1 = new Rect();
                    txtPaint.getTextBounds(text, 0, text.length(), rect1);
                    canvas.drawText(
                            text,
                            x - (rect1.width() + DPUtils.dip2px(getContext(), markSpace)) / 2,
                            y + DPUtils.dip2px(getContext(), 5) + rect1.height(),
                            txtPaint);


                    int left = x - (rect1.width() + DPUtils.dip2px(getContext(), markSpace)) / 2 + rect1.width()
                            + DPUtils.dip2px(getContext(), 2);
                    Rect rect2 = new Rect(
                            left,
                            y + DPUtils.dip2px(getContext(), 5) - titleOffset ,
                            left + bitSize,
                            y + DPUtils.dip2px(getContext(), 5) + bitSize - titleOffset
                    );

                    lastTextX = x;


                    StudySpreadViewClickXYBO studySpreadViewClickXYBO =
                            StudySpreadViewClickXYBO
                                    .builder()
                                    .top(rect2.top)
                                    .left(rect2.left)
                                    .right(rect2.right)
                                    .buttom(rect2.bottom)
                                    .build();
                    studySpreadViewClickXYBOList.add(studySpreadViewClickXYBO);
                    if (showTitleMark) {
                        canvas.drawBitmap(bitmap,bitmapRect,rect2,txtPaint);
                    }


                }
                //左边文字在圆点的左边，圆点在上面
                else{
                    // Upper-left vertices: the text ends markSpace + 5 dp left of the vertex and
                    // is vertically centered on it.
                    Rect rect1 = new Rect();
                    txtPaint.getTextBounds(text, 0, text.length(), rect1);
                    canvas.drawText(
                            text,
                            x - DPUtils.dip2px(getContext(), markSpace + 5) - rect1.width(),
                            y + rect1.height() / 2,
                            txtPaint
                    );


                    // The icon sits between the text and the vertex, its right edge 5 dp left of
                    // the point.
                    Rect rect2 = new Rect(
                            x - DPUtils.dip2px(getContext(), 5) - bitSize,
                            y - rect1.height() / 2 - titleOffset ,
                            x - DPUtils.dip2px(getContext(), 5),
                            y + bitSize - rect1.height() / 2 - titleOffset
                    );

                    lastTextX = x;
                    StudySpreadViewClickXYBO studySpreadViewClickXYBO =
                            StudySpreadViewClickXYBO
                                    .builder()
                                    .top(rect2.top)
                                    .left(rect2.left)
                                    .right(rect2.right)
                                    .buttom(rect2.bottom)
                                    .build();
                    studySpreadViewClickXYBOList.add(studySpreadViewClickXYBO);
                    if (showTitleMark) {
                        canvas.drawBitmap(bitmap, bitmapRect, rect2, txtPaint);
                    }

                }
            }
            //右边
            else{

                // 右边文字在右边，圆点朝上
                if(y <= getHeight() / 2){
                    Rect rect1 = new Rect();
                    txtPaint.getTextBounds(text, 0, text.length(), rect1);
                    canvas.drawText(
                            text,
                            x + DPUtils.dip2px(getContext(), 5),
                            y + rect1.height() / 2,
                            txtPaint
                    );


                    int left = x + DPUtils.dip2px(getContext(), 5) + rect1.width()
                            + DPUtils.dip2px(getContext(), 2);
                    Rect rect2 = new Rect(
                            left,
                            y - rect1.height() / 2 - titleOffset ,
                            left + bitSize,
                            y + bitSize - rect1.height() / 2 - titleOffset
                    );

                    lastTextX = x;

                    StudySpreadViewClickXYBO studySpreadViewClickXYBO =
                            StudySpreadViewClickXYBO
                                    .builder()
                                    .top(rect2.top)
                                    .left(rect2.left)
                                    .right(rect2.right)
                                    .buttom(rect2.bottom)
                                    .build();
                    studySpreadViewClickXYBOList.add(studySpreadViewClickXYBO);
                    if (showTitleMark) {
                        canvas.drawBitmap(bitmap, bitmapRect, rect2, txtPaint);
                    }

                }
                //右边文字在右边，圆点朝下
                else{
                    Rect rect1 = new Rect();
                    txtPaint.getTextBounds(text, 0, text.length(), rect1);
                    canvas.drawText(
                            text,
                            x - (rect1.width() + DPUtils.dip2px(getContext(), markSpace)) / 2,
                            y + DPUtils.dip2px(getContext(), 5) + rect1.height(),
                            txtPaint);



                    int left = x - (rect1.width() + DPUtils.dip2px(getContext(), markSpace)) / 2 + rect1.width()
                            + DPUtils.dip2px(getContext(), 2);
                    Rect rect2 = new Rect(
                            left,
                            y + DPUtils.dip2px(getContext(), 5) - titleOffset ,
                            left + bitSize,
                            y + DPUtils.dip2px(getContext(), 5) + bitSize - titleOffset
                    );

                    lastTextX = x;

                    StudySpreadViewClickXYBO studySpreadViewClickXYBO =
                            StudySpreadViewClickXYBO
                                    .builder()
                                    .top(rect2.top)
                                    .left(rect2.left)
                                    .right(rect2.right)
                                    .buttom(rect2.bottom)
                                    .build();

                    studySpreadViewClickXYBOList.add(studySpreadViewClickXYBO);
                    if (showTitleMark) {
                        canvas.drawBitmap(bitmap, bitmapRect, rect2, txtPaint);
                    }
                }
            }
        }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Position and time of the last ACTION_DOWN, read on ACTION_UP to decide whether the gesture
     * was a tap.
     */
    int x = 0;
    int y = 0;
    long time = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap is an up event whose x and y each moved less than 120 pixels from the down
        // position, within 3 seconds; the first stored rectangle containing the up point, edges
        // included, gives the index.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                time = System.currentTimeMillis();
                x = (int) event.getX();
                y = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int x1 = (int)event.getX();
                int y1 = (int)event.getY();

                long time1 = System.currentTimeMillis();

                int xx = x1 - x;
                int yy = y1 - y;
                // Whole seconds: ttt < 3 holds for any press shorter than 3000 ms.
                long ttt = (time1 - time) / 1000;


                if(xx < 120 && yy < 120 && ttt < 3){
                    for (int i = 0; i < studySpreadViewClickXYBOList.size(); i++) {
                        StudySpreadViewClickXYBO studySpreadViewClickXYBO = studySpreadViewClickXYBOList.get(i);
                        if((x1 >= studySpreadViewClickXYBO.getLeft()) && (x1 <= studySpreadViewClickXYBO.getRight())
                                && (y1 >= studySpreadViewClickXYBO.getTop()) && (y1 <= studySpreadViewClickXYBO.getButtom())
                                ){
                            if(null != spreadTextClickLinter){
                                spreadTextClickLinter.onItemClick(i);
                            }
                            break;
                        }
                    }

                }

                break;
        }
        // Returning true for every event keeps this view receiving the gesture, so ACTION_UP
        // arrives after ACTION_DOWN.
        return true;
    }


    /**
     * Called with the index of the tapped title, 0 for the top vertex and rising clockwise.
     */
    public interface SpreadTextClickLinter{
        void onItemClick(int index);
    }


}
