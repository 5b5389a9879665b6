package com.tellazo.alpha.stage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.tellazo.alpha.bo.StudySpreadViewBO;
import com.tellazo.alpha.utils.DPUtils;
import com.tellazo.alpha.view.StudySpreadView;

import java.util.ArrayList;
import java.util.List;

/**
 * Radar chart of the self-test report: the current result as in {@link StudySpreadView} (filled
 * polygon, grid, titles and the tappable title marks reported to
 * {@link StudySpreadView.SpreadTextClickLinter}), plus the result of the last test drawn over it
 * as a dashed outline on the same axes.
 */
public class StudySpreadNewView extends StudySpreadView {

    private final Paint lastPaint = new Paint();
    private List<StudySpreadViewBO> lastStudySpreadViewBOS = new ArrayList<>();

    public StudySpreadNewView(Context context) {
        super(context);
        initLastPaint();
    }

    public StudySpreadNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLastPaint();
    }

    public StudySpreadNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLastPaint();
    }

    private void initLastPaint() {
        lastPaint.setAntiAlias(true);
        lastPaint.setStyle(Paint.Style.STROKE);
        lastPaint.setStrokeWidth(DPUtils.dip2px(getContext(), 1.5f));
        // Dashes 4dp long with 3dp gaps, grey so the outline reads apart from the current polygon.
        lastPaint.setColor(Color.parseColor("#999999"));
        lastPaint.setPathEffect(new DashPathEffect(new float[]{DPUtils.dip2px(getContext(), 4f), DPUtils.dip2px(getContext(), 3f)}, 0));
    }

    /**
     * Sets the last test's scores, one vertex per entry in the order of the current ones; an empty
     * list draws no outline.
     */
    public void setLastStudySpreadViewBOS(List<StudySpreadViewBO> lastStudySpreadViewBOS) {
        // The list is kept, not copied, and null is allowed; both null and empty draw only the
        // current result.
        this.lastStudySpreadViewBOS = lastStudySpreadViewBOS;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn after super so the outline lies over the filled polygon.
        super.onDraw(canvas);
        if (lastStudySpreadViewBOS == null || lastStudySpreadViewBOS.isEmpty()) {
            return;
        }
        // Same geometry as the current polygon: centred, radius half the chart height, vertex 0
        // at the top and the others clockwise at equal angles.
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        int radius = DPUtils.dip2px(getContext(), center_height) / 2;
        // Integer division: 5 entries give 72°, but 7 give 51°, so six edges step 51° and the
        // closing edge spans 54°.
        int angle = 360 / lastStudySpreadViewBOS.size();
        Path path = new Path();
        for (int i = 0; i < lastStudySpreadViewBOS.size(); i++) {
            StudySpreadViewBO bo = lastStudySpreadViewBOS.get(i);
            // A zero max or a null current puts that vertex at the centre; a current above max
            // reaches past the grid.
            double ratio = bo.getMax() == 0 || bo.getCurrent() == null ? 0 : bo.getCurrent() / bo.getMax();
            double r = radius * ratio;
            double rad = i * angle * Math.PI / 180;
            // sin for x and minus cos for y put angle 0 straight up and 90° to the right; screen y
            // grows downward, so vertices run clockwise.
            float x = (float) (centerX + r * Math.sin(rad));
            float y = (float) (centerY - r * Math.cos(rad));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, lastPaint);
    }
}
