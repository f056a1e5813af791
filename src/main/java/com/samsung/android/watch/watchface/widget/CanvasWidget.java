/*
 * Passes the canvas, already transformed by the widget's world matrix, to a supplied callback for
 * custom drawing, restoring canvas state afterwards.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;

public class CanvasWidget extends FaceWidget {
    public Callback callback;

    public interface Callback {
        void onDraw(Canvas canvas);
    }

    public CanvasWidget(Callback callback) {
        super("CanvasWidget");
        this.callback = callback;
    }

    /**
     * Lets the drawing code read the color filter set on the widget.
     */
    public ColorFilter getColorFilter() {
        return this.colorFilter;
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    public void drawContent(Canvas canvas) {
        canvas.save();
        canvas.concat(getWorldMatrix());
        this.callback.onDraw(canvas);
        canvas.restore();
    }
}
