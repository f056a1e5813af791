// Stand-in for the Wear watch face library's CanvasRenderer (androidx.wear.watchface.CanvasRenderer2,
// minified as c.b0.e.w): a renderer that draws each frame with a Canvas locked on the surface holder,
// a hardware canvas (canvas type 1) or a software one (0), through L(...).
package c.b0.e;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import c.b0.e.w0.a;

import java.time.ZonedDateTime;

public abstract class w extends b0 {
    private static final int CANVAS_TYPE_SOFTWARE = 0;
    private static final int CANVAS_TYPE_HARDWARE = 1;

    private final int canvasType;

    public w(SurfaceHolder surfaceHolder, a currentUserStyleRepository, p0 watchState, int canvasType,
            long interactiveDrawModeUpdateDelayMillis) {
        super(surfaceHolder, currentUserStyleRepository, watchState, interactiveDrawModeUpdateDelayMillis);
        if (canvasType != CANVAS_TYPE_SOFTWARE && canvasType != CANVAS_TYPE_HARDWARE) {
            throw new c0("unknown canvas type " + canvasType);
        }
        this.canvasType = canvasType;
    }

    /** Draws the face (render). */
    public abstract void L(Canvas canvas, Rect bounds, ZonedDateTime zonedDateTime, b0.e_2 sharedAssets);

    /** Draws the highlight layer that an editor shows over the face (renderHighlightLayer). */
    public abstract void M(Canvas canvas, Rect bounds, ZonedDateTime zonedDateTime, b0.e_2 sharedAssets);

    @Override
    final void drawFrame(ZonedDateTime zonedDateTime) {
        Canvas canvas = canvasType == CANVAS_TYPE_HARDWARE ? surfaceHolder.lockHardwareCanvas() : surfaceHolder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            L(canvas, surfaceHolder.getSurfaceFrame(), zonedDateTime, getSharedAssets());
        } finally {
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }
}
