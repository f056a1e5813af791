/*
 * Adds a child canvas widget, sized and positioned to cover the given widget and pivoted at its
 * center, whose draw callback forwards to the subclass's drawFeedback. The canvas starts at scale
 * 1 and alpha 0, so nothing shows until a subclass animates it.
 */
package app.touch.feedback;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.util.Size;

import com.samsung.android.watch.watchface.widget.CanvasWidget;
import com.samsung.android.watch.watchface.widget.FaceWidget;

public abstract class TouchFeedback {
    public FaceWidget widget;
    public CanvasWidget canvas;

    public CanvasWidget.Callback callback = new CanvasWidget.Callback() {
        @Override
        public void onDraw(Canvas canvas) {
            drawFeedback(canvas);
        }
    };

    public TouchFeedback(FaceWidget widget) {
        this.widget = widget;

        Size size = widget.getSize();

        this.canvas = new CanvasWidget(callback);
        canvas.setSize(size);
        // Integer division: a 101-pixel width puts the pivot at 50.
        canvas.setPivot(size.getWidth() / 2, size.getHeight() / 2);
        canvas.setPosition(0,0);

        this.widget.add(canvas);

        resetState();
    }

    public abstract void drawFeedback(Canvas canvas);

    public ColorFilter getColorFilter() {
        return canvas.getColorFilter();
    }

    public void resetState() {
        canvas.setScale(1f);
        canvas.setAlpha(0f);
    }

    public void setColor(int color) {
        canvas.setColor(color);
    }
}
