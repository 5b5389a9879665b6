/*
 * Draws one dashed line through the centre of its padded area, along its longer side, with a grey
 * paint whose dash and stroke sizes scale with screen density; setDashColor recolours the line and
 * redraws.
 */
package com.tellazo.alpha.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A dashed divider: one dashed line through the middle of the view, horizontal when the view is
 * wider than tall, vertical otherwise.
 */
public class DividerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerView(Context context) {
        this(context, null);
    }

    public DividerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFDDDDDD);
        // The stroke is at least one pixel thick, so low-density screens still show the line.
        paint.setStrokeWidth(Math.max(1f, density));
        // Dashes of 4 dp with 3 dp gaps, e.g. 12 px and 9 px at density 3.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setDashColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Ties go horizontal: a square view draws a horizontal line.
        if (w >= h) {
            // Dividing by 2f keeps the half pixel, e.g. a height of 3 puts y at 1.5 below the top
            // padding.
            float y = getPaddingTop() + h / 2f;
            canvas.drawLine(getPaddingLeft(), y, getPaddingLeft() + w, y, paint);
        } else {
            float x = getPaddingLeft() + w / 2f;
            canvas.drawLine(x, getPaddingTop(), x, getPaddingTop() + h, paint);
        }
    }
}
