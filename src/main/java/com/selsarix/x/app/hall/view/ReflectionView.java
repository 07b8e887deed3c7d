/*
 * View that draws a faded, mirrored strip from the bottom of a source bitmap. onDraw builds the
 * reflection lazily: roundCorners makes a copy with 12-pixel rounded corners, then makeReflection
 * flips and optionally scales that copy's bottom band and fades it with a gradient. The result
 * stays cached until setReflectionBitmap supplies a different source or the cached bitmap is
 * recycled. Both helpers keep their drawing canvas in the shared canvas field, and release() frees
 * every bitmap, including the source.
 */
package com.selsarix.x.app.hall.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import com.selsarix.x.framework.app.SelsarixApplication;

/**
 * 描述：倒影View
 */
public class ReflectionView extends View {


    private Bitmap rounded;
    private Bitmap reflection;
    private Canvas canvas;
    private Bitmap source;
    private int targetWidth = 0;
    /**
     * When both are positive, they act as scale factors against the source's width and height;
     * otherwise no scaling is done.
     */
    private int targetHeight = 0;

    public ReflectionView(Context context, int width, int height) {
        super(context);
        targetWidth = width;
        targetHeight = height;
    }

    public void setReflectionBitmap(Bitmap data) {
        // Null is ignored and the old source is kept. A new source drops the cached reflection
        // so that it is rebuilt on the next draw.
        if (data != null) {
            if (data != source && reflection != null) {
                reflection.recycle();
                reflection = null;
            }
            source = data;
            invalidate();
        }
    }

    /**
     * Recycles rounded, reflection and also the caller's source bitmap, so the caller must not use
     * that bitmap afterwards.
     */
    public void release() {
        if (canvas != null) {
            canvas = null;
        }
        if (rounded != null && !rounded.isRecycled()) {
            rounded.recycle();
            rounded = null;
        }
        if (reflection != null && !reflection.isRecycled()) {
            reflection.recycle();
            reflection = null;
        }
        if (source != null && !source.isRecycled()) {
            source.recycle();
        }
        this.destroyDrawingCache();
    }

    private Bitmap roundCorners(Bitmap bitmap) {
        Bitmap output = null;
        if (bitmap == null) {
            return output;
        }
        // ARGB_8888 so the cut-off corners can be transparent.
        output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(output);
        canvas.setBitmap(output);
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = 12;
        paint.setAntiAlias(true);
        // The bitmap starts fully transparent, then gets an opaque rounded rectangle. SRC_IN then
        // keeps the source only inside that shape, and of the gray color only its alpha matters.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * 创建一个有"倒影效果"的Bitmap
     * @param source:源图数据
     * @return 倒影效果Bitmap
     */
    public Bitmap makeReflection(Bitmap source) {
        Bitmap output = null;
        if (source == null) {
            return output;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        Matrix mMatrix = new Matrix();
        if (targetWidth > 0 && targetHeight > 0) {
            // A 200x300 source with a 100x150 target scales by 0.5 both ways. The bottom
            // scale(100) rows are cut out and halved, giving a strip 100 wide. The source must be
            // at least scale(100) rows tall for that band to fit.
            mMatrix.postScale((float) targetWidth / width, (float) targetHeight / height);
        }
        // preScale applies before the scale, so the band is flipped vertically first.
        mMatrix.preScale(1, -1);
        output = Bitmap.createBitmap(source, 0, height - SelsarixApplication.scale(100),
                width, SelsarixApplication.scale(100), mMatrix, false);
        canvas = new Canvas(output);
        Paint paint = new Paint();
        // DST_IN keeps the strip's pixels, weighted by the paint's alpha. The gradient runs from
        // 0x30 at the top to 0 at the bottom, and the paint alpha of 153 (60%) multiplies it, so
        // the top row keeps about 11% opacity and the bottom fades out fully.
        LinearGradient shader = new LinearGradient(0, 0, 0, output.getHeight(), 0x30FFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP);
        paint.setAlpha(153);
        paint.setShader(shader);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawRect(0, 0, output.getWidth(), output.getHeight(), paint);
        // The input bitmap is recycled here. onDraw passes the rounded copy, so source itself
        // stays usable.
        if (!source.isRecycled()) {
            source.recycle();
        }
        return output;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (source != null) {
            try {
                // Rebuilt only when missing or recycled; setReflectionBitmap clears the cache on a
                // new source. Any exception while building or drawing is printed.
                if (reflection == null || reflection.isRecycled()) {
                    rounded = roundCorners(source);
                    reflection = makeReflection(rounded);
                }
                if (reflection != null) {
                    canvas.drawBitmap(reflection, 0, 0, null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
