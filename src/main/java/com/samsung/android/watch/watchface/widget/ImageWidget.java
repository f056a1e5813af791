/*
 * Draws a bitmap stretched to the widget's geometry and placed by its world matrix, with an
 * optional colour filter and transfer mode. describe adds the bitmap size and the mode to the
 * widget's debug output.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Xfermode;

import app.resource.IndentedPrinter;

public class ImageWidget extends FaceWidget {
    public Bitmap bitmap;
    public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Matrix drawMatrix = new Matrix();
    public Xfermode xfermode = null;

    public ImageWidget() {
        super("ImageWidget");
    }

    public Xfermode getXfermode() {
        return xfermode;
    }

    /**
     * A null bitmap is allowed, in which case drawContent draws nothing.
     */
    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * Takes effect on the next draw; this call does not request a redraw.
     */
    public void setXfermode(Xfermode xfermode) {
        this.xfermode = xfermode;
    }

    @Override
    public void drawContent(Canvas canvas) {
        if (bitmap != null) {
            Rect geometry = getGeometry();
            // Separate x and y scales make the image fill the geometry exactly; for example, a
            // 200x200 bitmap in a 100x50 geometry gets 0.5 by 0.25. The world matrix is applied
            // after this scaling.
            float xScale = (float) geometry.width() / bitmap.getWidth();
            float yScale = (float) geometry.height() / bitmap.getHeight();
            drawMatrix.setScale(xScale, yScale);
            drawMatrix.postConcat(getWorldMatrix());
            bitmapPaint.setColorFilter(colorFilter);
            // A null xfermode clears any earlier mode on the reused paint.
            bitmapPaint.setXfermode(xfermode);
            canvas.drawBitmap(bitmap, drawMatrix, bitmapPaint);
        }
    }

    @Override
    public void describe(IndentedPrinter printer) {
        super.describe(printer);
        if (bitmap != null) {
            printer.printLine("bitmap size:" + bitmap.getWidth() + "x" + bitmap.getHeight());
        } else {
            printer.printLine("bitmap is null!");
        }
        if (xfermode != null) {
            printer.printLine("xfermode:" + xfermode);
        }
    }
}
