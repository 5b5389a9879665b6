/*
 * Custom view that draws one fixed drawable, decoded once at construction, stretched into each
 * rectangle of a SquareContextImageModel list. setImageModelList stores the list and requests a
 * redraw. onDraw treats LT as the left-top corner and RB as the right-bottom corner. The list is
 * held by reference, not copied.
 */
package com.tellazo.alpha.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tellazo.alpha.R;
import com.tellazo.alpha.model.SquareContextImageModel;

import java.util.List;

public class CanvasTView extends View {
    private Paint mPaint;
    private Bitmap bitmap;
    private Context mContext;
    private List<SquareContextImageModel> imageModelList;

    public CanvasTView(Context context) {
        super(context);
        mContext = context;
        initPaint();
    }

    public CanvasTView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initPaint();
    }

    public CanvasTView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initPaint();
    }

    /**
     * Each constructor calls this after setting mContext, because decodeResource needs its
     * resources. Filtering smooths the bitmap when it is scaled into rectangles of other sizes.
     */
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);

        //构建bitmap
        bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_ge_07);
    }

    public void setImageModelList(List<SquareContextImageModel> imageModelList){
        this.imageModelList = imageModelList;
        // invalidate schedules onDraw so the new rectangles appear.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until a list is set, nothing is drawn beyond the base view.
        if (imageModelList == null) {
            return;
        }
        for (SquareContextImageModel squareContextImageModel : imageModelList) {
            // Example: LT {73,791} and RB {156,876} give a box 83 px wide and 85 px tall at x
            // 73..156, y 791..876 in view coordinates.
            RectF rectF = new RectF(squareContextImageModel.getLT()[0], squareContextImageModel.getLT()[1], squareContextImageModel.getRB()[0], squareContextImageModel.getRB()[1]);
            // A null source rect scales the whole bitmap into rectF.
            canvas.drawBitmap(bitmap, null, rectF, mPaint);
        }
    }
}
