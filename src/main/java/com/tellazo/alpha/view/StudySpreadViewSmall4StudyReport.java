/*
 * Draws a radar chart: an outer polygon with one vertex per data item (five when there is no
 * data), spokes from the centre, four inner rings at 20%, 40%, 60% and 80% of the radius, and a
 * filled polygon whose vertices sit at each item's current/max share of the radius.
 * setStudySpreadViewBOS computes every point list from the view's current size, and onSizeChanged
 * does not recompute them, so data must be set after the view has been sized or every point lands
 * at (0,0). onDraw only reads those lists. drawText labels each vertex and stores its icon
 * rectangle, which onTouchEvent hit-tests to report the tapped vertex index.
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

public class StudySpreadViewSmall4StudyReport extends View {
    /**
     * This and the two colour fields below hold colour resource ids, not colour values; they are
     * resolved through getResources().getColor each time they are applied.
     */
    private int textColor = R.color.color_study_spread;
    private Paint txtPaint;
    private Paint linePaint;
    private int viewWidth;
    private int viewHeight;
    private int view_bottom_color = R.color.color_study_sz;
    private int view_top_color = R.color.color_study_sj;
    private int textSize;
    private Bitmap bitmap;
    private int bitSize;
    /**
     * Width in dp requested by onMeasure when the parent gives an AT_MOST width, i.e. a 115dp
     * square.
     */
    protected int center_width = 95 + 20;
    protected int center_height = center_width;
    /**
     * Titles kept parallel to points: onDraw reads typeName.get(i) for each outer vertex, so this
     * list must hold at least as many entries as points.
     */
    private List<String> typeName = new ArrayList<>();
    private StudySpreadView.SpreadTextClickLinter spreadTextClickLinter;
    private List<StudySpreadViewBO> studySpreadViewBOS = new ArrayList<>();
    private List<StudySpreadViewClickXYBO> studySpreadViewClickXYBOList = new ArrayList<>();//标题小图标的点击区域
    /**
     * Outer polygon vertices, clockwise from the top, at radius viewHeight / 2.
     */
    private List<Point> points = new LinkedList<>();
    private List<Point> drawPoints = new LinkedList<>();//数据点
    private int centerX;
    private int centerY;
    /**
     * 各比例网格线的点位
     */
    private List<Point> line1 = new LinkedList<>();//20%
    private List<Point> line2 = new LinkedList<>();//40%
    private List<Point> line3 = new LinkedList<>();//60%
    private List<Point> line4 = new LinkedList<>();//80%

    private boolean showDimension = true;

    /**
     * 是否显示标题小图标
     */
    private boolean showTitleMark = true;

    /**
     * 用于保存，上一个标题文本最终所居的位置，避免新的标题文本绘制冲突
     */
    int lax;
    /**
     * 是否需要转化书写速度 -》速度
     */
    private boolean shouldReplaceTypeName = false;

    public StudySpreadViewSmall4StudyReport(Context context) {
        super(context);
        init();
    }

    public StudySpreadViewSmall4StudyReport(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StudySpreadViewSmall4StudyReport(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Expects a colour resource id, which is resolved before being applied to the title paint.
     */
    public void setTextColor(int color) {
        if (txtPaint != null) {
            txtPaint.setColor(getResources().getColor(color));
        }
    }

    public void setShouldReplaceTypeName(boolean shouldReplaceTypeName) {
        this.shouldReplaceTypeName = shouldReplaceTypeName;
    }

    public void setSpreadTextClickLinter(StudySpreadView.SpreadTextClickLinter spreadTextClickLinter) {
        this.spreadTextClickLinter = spreadTextClickLinter;
    }

    public void setShowDimensionTitle(boolean showDimension) {
        this.showDimension = showDimension;
    }

    /**
     * The size is taken in dp and converted to pixels, but onSizeChanged later overwrites it with
     * 8% of viewWidth, so a value set before layout does not survive the first size change.
     */
    public void setTitleTextSize(float textSize) {
        this.textSize = DPUtils.dip2px(getContext(), textSize);
        if (txtPaint != null) {
            txtPaint.setTextSize(this.textSize);
        }
    }

    public void setTitleMarkVisibility(boolean visibility) {
        this.showTitleMark = visibility;
    }

    /**
     * Sets up the text paint, the stroke paint shared by fill and outline drawing, the title icon
     * bitmap scaled to 13dp, and five default titles so a chart drawn before any data has labels.
     */
    protected void init() {
        txtPaint = new Paint();
        textSize = DPUtils.dip2px(getContext(), 14F);
        txtPaint.setTextSize(textSize);
        txtPaint.setColor(getResources().getColor(textColor));
        txtPaint.setAntiAlias(true);
        txtPaint.setFilterBitmap(true);
        txtPaint.setStrokeWidth(12);
        linePaint = new Paint();
        linePaint.setStrokeWidth(3);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_wenhao);
        bitSize = DPUtils.dip2px(getContext(), 13);

        typeName.add("书写速度");
        typeName.add("字面");
        typeName.add("字形");
        typeName.add("画笔");
        typeName.add("基础");

    }

    private void initXY() {
        points.clear();
        drawPoints.clear();
        this.centerX = getWidth() / 2;
        this.centerY = getHeight() / 2;
        int X, Y;
        //上半区
        X = centerX;
        Y = centerY - (viewHeight / 2);
        Point point = new Point();
        point.x = X;
        point.y = Y;
        points.add(point);
        //右上半区
        X = centerX + viewWidth / 2;
        Y = centerY - new BigDecimal(viewHeight / 2).divide(new BigDecimal(3), 0, BigDecimal.ROUND_UP).intValue();
        point = new Point();
        point.x = X;
        point.y = Y;
        points.add(point);
        //右下半区
        X = centerX + new BigDecimal(viewWidth / 5).multiply(new BigDecimal(2)).intValue();
        Y = centerY + viewHeight / 2;
        point = new Point();
        point.x = X;
        point.y = Y;
        points.add(point);
        //左下半区
        X = centerX - new BigDecimal(viewWidth / 5).multiply(new BigDecimal(2)).intValue();
        Y = centerY + viewHeight / 2;
        point = new Point();
        point.x = X;
        point.y = Y;
        points.add(point);
        //左上半区
        X = centerX - viewWidth / 2;
        Y = centerY - new BigDecimal(viewHeight / 2).divide(new BigDecimal(3), 0, BigDecimal.ROUND_UP).intValue();
        point = new Point();
        point.x = X;
        point.y = Y;
        points.add(point);


        //网格线
        line1.clear();
        line2.clear();
        line3.clear();
        line4.clear();

        lineDrawXY(0.2);
        lineDrawXY(0.4);
        lineDrawXY(0.6);
        lineDrawXY(0.8);
    }


    /**
     * 设置数据并重新计算点位
     */
    public void setStudySpreadViewBOS(List<StudySpreadViewBO> studySpreadViewBOS) {
        // The caller's list is kept by reference, and a null list throws at isEmpty. It is
        // assigned before computXy because computeAngle and the point counts read it.
        this.studySpreadViewBOS = studySpreadViewBOS;
        if (!this.studySpreadViewBOS.isEmpty()) {
            lax = 0;
            typeName.clear();
            studySpreadViewClickXYBOList.clear();
            points.clear();
            drawPoints.clear();

            // Outer vertices use the item count from the list just stored; changeDrawXY then
            // refills typeName in data order, so titles line up with vertices by index.
            computXy();
            //重新布局点位
            //网格线
            line1.clear();
            line2.clear();
            line3.clear();
            line4.clear();

            lineDrawXY(0.2);
            lineDrawXY(0.4);
            lineDrawXY(0.6);
            lineDrawXY(0.8);

            changeDrawXY();

        } else {
            // With no data, typeName is reset to the five default titles, so they label the five
            // default vertices.
            lax = 0;
            typeName.clear();
            typeName.add("书写速度");
            typeName.add("字面");
            typeName.add("字形");
            typeName.add("画笔");
            typeName.add("基础");
            studySpreadViewClickXYBOList.clear();
            points.clear();
            drawPoints.clear();

            // With no data, drawPoints stays empty, so onDraw skips the filled data polygon and
            // draws only the empty grid.
            computXy();
            //重新布局点位
            //网格线
            line1.clear();
            line2.clear();
            line3.clear();
            line4.clear();

            lineDrawXY(0.2);
            lineDrawXY(0.4);
            lineDrawXY(0.6);
            lineDrawXY(0.8);
        }

        // Redraw only; no re-measure happens, so the new points use whatever size the view already
        // has.
        invalidate();

    }

    /**
     * 计算角度的方法
     */
    private int computeAngle() {
        // Integer division: five items give exactly 72 degrees, while seven give 51, so the steps
        // truncate to a whole degree.
        int defaultCount = 5;
        int angle = 360 / (studySpreadViewBOS.isEmpty() ? defaultCount : studySpreadViewBOS.size());
        return angle;
    }

    /**
     * Radius is half of viewHeight, e.g. a 600px view gives viewHeight 342 and radius 171.
     */
    private void computXy() {
        initPointsCircular(getWidth() / 2, getHeight() / 2, viewHeight / 2);
    }

    /**
     * Each item's point lies on its spoke at radius r times current/max, truncated by intValue; a
     * ratio of 0.6 with r 100 gives radius 60. The title is appended here too, keeping typeName in
     * the same order as the vertices.
     */
    private void changeDrawXY() {
        int x0 = getWidth() / 2;
        int y0 = getHeight() / 2;
        int angle = computeAngle();
        int x = 0;
        int r = viewHeight / 2;
        for (int i = 0; i < studySpreadViewBOS.size(); i++) {
            StudySpreadViewBO studySpreadViewBO = studySpreadViewBOS.get(i);
            typeName.add(studySpreadViewBO.getTitle());
            int r1 = new BigDecimal(r).multiply(new BigDecimal(studySpreadViewBO.getCurrent() / studySpreadViewBO.getMax())).intValue();
            float ax = (float) (x * Math.PI / 180);
            float cosX = (float) Math.cos(ax);
            float sinX = (float) Math.sin(ax);
            // Rotating the vector (0, -r1) by the angle reduces to x1 = x0 + r1·sin(a) and y1 = y0
            // − r1·cos(a), so 0 degrees points straight up and larger angles move clockwise on
            // screen; at 72 degrees with r1 100 the point is about (x0 + 95, y0 − 30).
            float newX = x0 - x0;
            float newY = y0 - r1 - y0;
            float x1 = newX * cosX - newY * sinX + x0;
            float y1 = newX * sinX + newY * cosX + y0;
            Point point = new Point((int) x1, (int) y1);
            drawPoints.add(point);
            x += angle;
        }
    }

    /**
     * Builds one grid ring at the given fraction of the radius, with one point per spoke, using
     * the same rotation as the outer polygon. For example, r 100 and 0.4 give ring radius 40. The
     * boxed Double is unboxed for each comparison, so only the four exact literals passed by
     * callers select a ring list; any other value computes points but stores none.
     */
    private void lineDrawXY(Double dou) {
        int x0 = getWidth() / 2;
        int y0 = getHeight() / 2;
        int angle = computeAngle();
        int x = 0;
        int r = viewHeight / 2;
        int defaultCount = 5;
        int count = studySpreadViewBOS.isEmpty() ? defaultCount : studySpreadViewBOS.size();
        for (int i = 0; i < count; i++) {
            int r1 = new BigDecimal(r).multiply(new BigDecimal(dou)).intValue();
            float ax = (float) (x * Math.PI / 180);
            float cosX = (float) Math.cos(ax);
            float sinX = (float) Math.sin(ax);
            float newX = x0 - x0;
            float newY = y0 - r1 - y0;
            float x1 = newX * cosX - newY * sinX + x0;
            float y1 = newX * sinX + newY * cosX + y0;
            Point point = new Point((int) x1, (int) y1);
            if (dou == 0.2) {
                line1.add(point);
            } else if (dou == 0.4) {
                line2.add(point);

            } else if (dou == 0.6) {
                line3.add(point);

            } else if (dou == 0.8) {
                line4.add(point);
            }
            x += angle;
        }
    }

    /**
     * 根据x0 y0 r计算五边形的 起始点和坐标
     */
    private void initPointsCircular(int x0, int y0, int r) {
        //当前角度
        int x = 0;
        int angle = computeAngle();
        int defaultCount = 5;
        int count = studySpreadViewBOS.isEmpty() ? defaultCount : studySpreadViewBOS.size();

        // Uses the same angle step and rotation as the data and ring points, so outer vertex i,
        // ring point i and data point i all lie on the same spoke.
        for (int i = 0; i < count; i++) {
            float ax = (float) (x * Math.PI / 180);
            float cosX = (float) Math.cos(ax);
            float sinX = (float) Math.sin(ax);

            float newX = x0 - x0;
            float newY = y0 - r - y0;
            float x1 = newX * cosX - newY * sinX + x0;
            float y1 = newX * sinX + newY * cosX + y0;
            Point point = new Point((int) x1, (int) y1);
            points.add(point);
            x += angle;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Click areas are rebuilt on every draw by drawText, so after a redraw the list matches
        // the titles just drawn.
        studySpreadViewClickXYBOList.clear();
        // No points exist until setStudySpreadViewBOS has run, and the rings read below are filled
        // in the same call, so this check also guards the line1 to line4 get(0) calls.
        if (points.isEmpty()) {
            return;
        }
        //绘制中底色，五变形
        if (!drawPoints.isEmpty()) {
            // The shared paint is switched to FILL for the data polygon and back to STROKE below;
            // the order matters because both shapes use the same Paint.
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(getResources().getColor(view_top_color));
            Path hexagonPath = new Path();
            hexagonPath.moveTo(drawPoints.get(0).x, drawPoints.get(0).y);
            for (int i = 1; i < drawPoints.size(); i++) {
                hexagonPath.lineTo(drawPoints.get(i).x, drawPoints.get(i).y);
            }
            hexagonPath.lineTo(drawPoints.get(0).x, drawPoints.get(0).y);
            canvas.drawPath(hexagonPath, linePaint);
        }

        //绘制外边框，五边形
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(getResources().getColor(view_bottom_color));
        Path hexagonPath = new Path();
        int X = points.get(0).x;
        int Y = points.get(0).y;
        hexagonPath.moveTo(X, Y);
        // Titles are drawn vertex by vertex, clockwise from the top, because drawText's placement
        // depends on lax, the X of the previously drawn title.
        drawText(X, Y, canvas, typeName.get(0));
        for (int i = 1; i < points.size(); i++) {
            hexagonPath.lineTo(points.get(i).x, points.get(i).y);
            drawText(points.get(i).x, points.get(i).y, canvas, typeName.get(i));
        }
        hexagonPath.lineTo(X, Y);
        X = getWidth() / 2;
        Y = getHeight() / 2;
        // Spokes are added to the same path by moving back to the centre after each line, so the
        // outline, spokes and all four rings are stroked in one drawPath call.
        hexagonPath.moveTo(X, Y);

        //绘制辐射射线
        for (int i = 0; i < points.size(); i++) {
            hexagonPath.lineTo(points.get(i).x, points.get(i).y);
            hexagonPath.moveTo(X, Y);
        }

        //绘制20%的闭合曲线
        hexagonPath.moveTo(line1.get(0).x, line1.get(0).y);
        for (int i = 1; i < line1.size(); i++) {
            hexagonPath.lineTo(line1.get(i).x, line1.get(i).y);
        }

        hexagonPath.lineTo(line1.get(0).x, line1.get(0).y);

        //绘制40%的闭合曲线

        hexagonPath.moveTo(line2.get(0).x, line2.get(0).y);

        for (int i = 1; i < line2.size(); i++) {
            hexagonPath.lineTo(line2.get(i).x, line2.get(i).y);
        }

        hexagonPath.lineTo(line2.get(0).x, line2.get(0).y);

        //绘制60%的闭合曲线

        hexagonPath.moveTo(line3.get(0).x, line3.get(0).y);

        for (int i = 1; i < line3.size(); i++) {
            hexagonPath.lineTo(line3.get(i).x, line3.get(i).y);
        }

        hexagonPath.lineTo(line3.get(0).x, line3.get(0).y);

        //绘制80%的闭合曲线

        hexagonPath.moveTo(line4.get(0).x, line4.get(0).y);

        for (int i = 1; i < line4.size(); i++) {
            hexagonPath.lineTo(line4.get(i).x, line4.get(i).y);
        }

        hexagonPath.lineTo(line4.get(0).x, line4.get(0).y);
        canvas.drawPath(hexagonPath, linePaint);
    }

    /**
     * 根据不同的位置，确定不同的绘制标题文本的布局
     *
     * @param X      顶点位置
     * @param Y      顶点位置
     * @param canvas 画布
     * @param s      文本字符串
     */
    private void drawText(int X, int Y, Canvas canvas, String s) {
        // Extra vertical offset applied to every icon rectangle so the icon sits in line with the
        // title text.
        int heightAdd = (int) SystemUiUtils.getRealPx(getContext(), 812, 2);

        if (shouldReplaceTypeName && !TextUtils.isEmpty(s) && s.equals("书写速度")) {
            s = "速度";
        }

        // When titles are hidden, nothing is drawn and no click area is recorded, so taps never
        // reach the listener.
        if (showDimension) {
            txtPaint.setTextAlign(Paint.Align.LEFT);
            Rect bounds = new Rect();//用来放置文本的大小值
            txtPaint.getTextBounds(s, 0, s.length(), bounds);
            int width = bounds.width();
            int height = bounds.height();
            // Gap in dp left beside the text for the icon; centred titles shift left by half of it
            // plus half the text width.
            int ax2 = 15;

            if (!showTitleMark) {
                bitSize = 0;
                ax2 = 0;
            }

            Rect rect1 = new Rect(0, 0, bitSize, bitSize);
            Rect rect2 = null;
            // Placement cases: the top vertex centres its title above; a vertex at or left of
            // centre that lies left of the previous title sits to the left if it is in the upper
            // half, or centred below if it is in the lower half; other upper vertices sit to the
            // right; the rest sit centred below. For five items drawn clockwise, the upper-right
            // title goes right, both lower titles go below, and the upper-left title goes left.
            if (Y == points.get(0).y) {
                //获取文本左上角位置
                int ax = X - (DPUtils.dip2px(getContext(), ax2) + width) / 2;
                int ay = Y - DPUtils.dip2px(getContext(), 4);
                canvas.drawText(s, ax, ay, txtPaint);
                rect2 = new Rect(ax + width + DPUtils.dip2px(getContext(), 2), ay - height - heightAdd, ax + width + DPUtils.dip2px(getContext(), 2) + bitSize, ay - height - heightAdd + bitSize);
            } else if (X <= getWidth() / 2 && X < lax) {
                if (Y <= getHeight() / 2 && X <= lax) {
                    // The text ends 20dp left of the vertex, while the icon sits between the text
                    // and the vertex, 5dp from it.
                    int ax = X - DPUtils.dip2px(getContext(), ax2 + 5) - width;
                    int ay = Y + height / 2;
                    canvas.drawText(s, ax, ay, txtPaint);
                    rect2 = new Rect(X - DPUtils.dip2px(getContext(), 5) - bitSize, Y - height / 2 - heightAdd, X - DPUtils.dip2px(getContext(), 5), Y - height / 2 + bitSize - heightAdd);
                } else {
                    int ay = Y + height + DPUtils.dip2px(getContext(), 5);
                    int ax = X - (DPUtils.dip2px(getContext(), ax2) + width) / 2;
                    canvas.drawText(s, ax, ay, txtPaint);
                    rect2 = new Rect(ax + width + DPUtils.dip2px(getContext(), 2), ay - height - heightAdd, ax + width + DPUtils.dip2px(getContext(), 2) + bitSize, ay - height - heightAdd + bitSize);

                }
            } else if (Y <= getHeight() / 2) {
                int ay = Y + height / 2;
                int ax = X + DPUtils.dip2px(getContext(), 5);
                canvas.drawText(s, ax, ay, txtPaint);
                rect2 = new Rect(ax + width + DPUtils.dip2px(getContext(), 2), Y - heightAdd - height / 2, ax + width + DPUtils.dip2px(getContext(), 2) + bitSize, Y - heightAdd - height / 2 + bitSize);

            } else {
                //获取文本左上角位置
                int ax = X - (DPUtils.dip2px(getContext(), ax2) + width) / 2;
                int ay = Y + height + DPUtils.dip2px(getContext(), 5);
                canvas.drawText(s, ax, ay, txtPaint);
                rect2 = new Rect(ax + width + DPUtils.dip2px(getContext(), 2), ay - height - heightAdd, ax + width + DPUtils.dip2px(getContext(), 2) + bitSize, ay - height - heightAdd + bitSize);
            }
            // The X position is remembered for the next vertex's placement; setStudySpreadViewBOS
            // resets it to 0, while the top vertex's branch ignores it, so a redraw starting at
            // the top is unaffected by the last draw.
            this.lax = X;
            // One rectangle per drawn title, in vertex order, so the list index equals the vertex
            // index reported on tap.
            StudySpreadViewClickXYBO studySpreadViewClickXYBO = StudySpreadViewClickXYBO.builder().top(rect2.top).left(rect2.left).right(rect2.right).buttom(rect2.bottom).build();
            studySpreadViewClickXYBOList.add(studySpreadViewClickXYBO);
            if (showTitleMark) {
                canvas.drawBitmap(bitmap, rect1, rect2, txtPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int suggestionWidth = 0;
        switch (widthModel) {
            case MeasureSpec.AT_MOST:
                // AT_MOST uses the fixed 115dp size; EXACTLY and UNSPECIFIED take the parent's
                // width.
                suggestionWidth = DPUtils.dip2px(getContext(), center_width);
                break;
            case MeasureSpec.EXACTLY://这种是固定值
            case MeasureSpec.UNSPECIFIED:
                suggestionWidth = width;
                break;

        }
        // The view is always square: for example, with EXACTLY 1080×600 the height is smaller than
        // the width, so a 600×600 square results; with AT_MOST 1080×1920 it becomes the 115dp
        // square.
        int suggestionHeight = height >= width ? suggestionWidth : height;
        setMeasuredDimension(suggestionHeight, suggestionHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The chart takes 57% of each side: a 600px view gives viewWidth 342 and text size 27px,
        // replacing any size set through setTitleTextSize.
        viewWidth = (int) (w * 0.57);
        viewHeight = (int) (h * 0.57);
        textSize = (int) (viewWidth * 0.08);// 字体大小
        txtPaint.setTextSize(textSize);
    }

    int x = 0;
    int y = 0;
    long time = 0L;
    //判断手指按的坐标范围，并且相对起始触碰点范围不大
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap counts when the finger moves less than 120px (right or down) and is lifted within
        // 3 seconds; the duration is integer seconds, so 2999ms counts as 2.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                time = System.currentTimeMillis();
                x = (int) event.getX();
                y = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int x1 = (int) event.getX();
                int y1 = (int) event.getY();
                long currentTime = System.currentTimeMillis();
                int a = x1 - x;
                int b = y1 - y;
                long c = (currentTime - time) / 1000;
                if(a < 120 && b < 120 && c < 3){
                    for (int i = 0; i < studySpreadViewClickXYBOList.size(); i++) {
                        StudySpreadViewClickXYBO studySpreadViewClickXYBO = studySpreadViewClickXYBOList.get(i);
                        if (x1 >= studySpreadViewClickXYBO.getLeft() && x1 <= studySpreadViewClickXYBO.getRight()
                                && y1 >= studySpreadViewClickXYBO.getTop() && y1 <= studySpreadViewClickXYBO.getButtom()) {
                            if (spreadTextClickLinter != null) {
                                spreadTextClickLinter.onItemClick(i);
                            }
                            // The first rectangle containing the lift point wins, and its index is
                            // passed to the listener.
                            return true;
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Returning true for every event, ACTION_DOWN included, is what lets the view receive the
        // later ACTION_UP.
        return true;
    }


    /**
     * Callback shape taking the zero-based index of a tapped title icon.
     */
    public interface SpreadTextClickLinter {
        public void onItemClick(int pos);
    }
}
