package com.tellazo.alpha.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * @description: 圆角图片
 */

public class RoundRectImageView extends AppCompatImageView {

    private Paint paint = new Paint();

    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 绘制圆角矩形图片
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // A missing drawable or an unmeasured view falls back to normal ImageView drawing.
        if (null != drawable && getWidth() > 0 && getHeight() > 0) {
            // A new bitmap is built and rounded on every draw, so each frame allocates two
            // bitmaps.
            Bitmap b = getBitmapFromDrawable(drawable);
            // Corner radius is 30 px with no border. The bitmap is stretched to the view size,
            // ignoring scaleType and aspect ratio.
            b = getRoundBitmapByShader(b, getWidth(), getHeight(), 30,0);
            if (b != null) {
                Rect rectSrc = new Rect(0, 0, b.getWidth(), b.getHeight());
                // Rect of the destination. Only draw the part in image bounds.
                Rect rectDest = new Rect(0,0, getWidth(), getHeight());
                // Reset paint.
                paint.reset();
                canvas.drawBitmap(b, rectSrc, rectDest, paint);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * Convert {@link Drawable} as {@link Bitmap}.
     *
     * @param drawable
     *      {@link Drawable} to convert.
     * @return the result {@link Bitmap}.
     */
    public static Bitmap getBitmapFromDrawable(Drawable drawable) {
        Bitmap bitmap;
        // Uses the intrinsic size, which is -1 for drawables without one (e.g. plain colors), so
        // such drawables get a 1x1 bitmap. Bounds are not set here, so the drawable draws into
        // whatever bounds it already has.
        bitmap = Bitmap.createBitmap(
                Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()),
                drawable.getOpacity() != PixelFormat.OPAQUE ?
                        Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 获取圆角图片的方法
     *
     * @param bitmap 需要转化成圆角的图片
     * @param pixels 圆角的度数，数值越大，圆角越大
     * @return 处理后的圆角图片
     */
    public static Bitmap getRoundBitmapByShader(Bitmap bitmap, int width, int height, int pixels, int borderSize) {
        if (bitmap == null) {
            return null;
        }

        int bitWidth = bitmap.getWidth();
        int bitHeight = bitmap.getHeight();

        if (bitWidth <= 0 || bitHeight <= 0) {
            return null;
        }
        // Scales the source independently on each axis to fill width x height, e.g. a 100x50
        // bitmap into 200x200 gives 2 x 4.
        float scaleWidth = ((float) width) / bitWidth;
        float scaleHeight = ((float) height) / bitHeight;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleWidth, scaleHeight);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the scaled bitmap only inside the rounded rect drawn below; CLAMP
        // repeats the edge pixels past the bitmap.
        BitmapShader mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mBitmapShader.setLocalMatrix(matrix);
        paint.setShader(mBitmapShader);

        // The rect is inset by borderSize on each side.
        RectF rect = new RectF(borderSize, borderSize, width - borderSize, height - borderSize);//绘制的大小
        canvas.drawRoundRect(rect, pixels, pixels, paint);
        // This stroke uses a fully transparent color at width 0, so it adds nothing visible.
        if(borderSize == 0){
            final Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint1.setColor(0x00000000);
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setStrokeWidth(borderSize);
            canvas.drawRoundRect(rect, pixels, pixels, paint1);
        }
        return output;
    }
}
