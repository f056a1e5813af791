/*
 * Fills either a path supplied by the caller or a rectangle the size of the widget's geometry with
 * the widget colour. The world-transformed result is kept in fillPath, which updateGeometry and
 * onWorldMatrixChanged rebuild.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class FillColorWidget extends FaceWidget {
    public Path customPath = null;
    public Paint fillPaint;
    public RectF bounds = new RectF();
    public Path fillPath = new Path();

    public FillColorWidget() {
        this("FillColorWidget");
    }

    /**
     * The new path is used only after fillPath is rebuilt by the next onWorldMatrixChanged or
     * updateGeometry call.
     */
    public void setPath(Path path) {
        this.customPath = path;
    }

    @Override
    public void drawContent(Canvas canvas) {
        fillPaint.setColor(getColor());
        canvas.drawPath(fillPath, fillPaint);
    }

    @Override
    public void onWorldMatrixChanged() {
        super.onWorldMatrixChanged();
        fillPath.reset();
        if (customPath != null)
            fillPath.addPath(customPath);
        else
            fillPath.addRect(bounds, Path.Direction.CW);
        fillPath.transform(getWorldMatrix());
    }

    @Override
    public void updateGeometry() {
        super.updateGeometry();
        // The left and top of bounds stay at 0, so the rectangle starts at the widget's local
        // origin.
        bounds.right = getGeometry().width();
        bounds.bottom = getGeometry().height();
        onWorldMatrixChanged();
    }

    public FillColorWidget(String tag) {
        super(tag);
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
    }
}
