package com.samsung.android.watch.watchface.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Draws its children into a bitmap of its own size and shows that bitmap; the children are drawn
 * again only after one of them (or this widget) asked for a redraw. Children are placed relative to
 * this widget's top left.
 */
public class RenderCacheWidget extends FaceWidget {
    public Bitmap cache = null;
    public Canvas cacheCanvas = null;
    public boolean dirty = true;
    public final Paint cachePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Matrix toCache = new Matrix();

    public RenderCacheWidget(String name) {
        super(name);
    }

    @Override
    public void invalidate() {
        dirty = true;
        super.invalidate();
    }

    @Override
    public void updateLayout() {
        super.updateLayout();
        if (cache != null && cache.getWidth() == width && cache.getHeight() == height) {
            return;
        }
        if (cache != null) {
            cache.recycle();
        }
        cache = null;
        cacheCanvas = null;
        if (width > 0 && height > 0) {
            cache = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cache);
        }
        dirty = true;
    }

    @Override
    protected void drawChildren(Canvas canvas) {
        if (cache == null) {
            return;
        }
        if (dirty && getWorldMatrix().invert(toCache)) {
            dirty = false;
            cache.eraseColor(Color.TRANSPARENT);
            // The children map themselves to the face with the world matrix; its inverse on the
            // cache canvas brings them back to this widget's own space.
            cacheCanvas.setMatrix(toCache);
            super.drawChildren(cacheCanvas);
        }
        canvas.drawBitmap(cache, getWorldMatrix(), cachePaint);
    }
}
