/*
 * Image span that centers its drawable vertically against the surrounding text. getSize sets the
 * line metrics and reports the drawable's width, and draw shifts the canvas so the drawable sits
 * midway between the line's top and bottom. Both methods catch any exception from the drawable:
 * getSize then reports a width of 20, and draw skips drawing.
 */
package com.tellazo.alpha.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * @description: 自定义ImageSpan，用于解决出现异常问题
 */

public class MyImageSpan extends ImageSpan {
    public MyImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public MyImageSpan(Context context, Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
    }

    public MyImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        try {
            Drawable drawable = this.getDrawable();
            Rect bounds = drawable.getBounds();
            if(fm != null) {
                Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
                int fontHeight = fontMetrics.bottom - fontMetrics.top;
                int drawableHeight = bounds.bottom - bounds.top;
                // With a 40px drawable and a 16px font, ascent is -24 and descent 16, so the line
                // is 40px tall and sits 4px higher above the baseline than below it.
                fm.ascent = -(drawableHeight / 2 + fontHeight / 4);
                fm.descent = drawableHeight / 2 - fontHeight / 4;
                fm.top = fm.ascent;
                fm.bottom = fm.descent;
            }

            // Reported width is bounds.right, which is the drawable's width only when its bounds
            // start at 0.
            return bounds.right;
        } catch (Exception e) {
            // Fallback width when reading the drawable or its bounds throws.
            return 20;
        }
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        try {
            Drawable drawable = this.getDrawable();
            canvas.save();
            int transY = 0;
            // Half the spare height: a 60px line with a drawable whose bounds end at 40 gives an
            // offset of 10.
            transY = (bottom - top - drawable.getBounds().bottom) / 2;
            canvas.translate(x, (float)(top + transY));
            drawable.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
            ;
        }

    }
}
