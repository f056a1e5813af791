// Stand-in for the Wear watch face library's CanvasComplication (androidx.wear.watchface.CanvasComplication,
// minified as c.b0.e.l): the object that shows one complication slot. The engine gives it the renderer
// once that exists (b) and every complication data the slot receives (d).
package c.b0.e;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.time.ZonedDateTime;

public interface l {
    /** Stand-in for CanvasComplication.InvalidateCallback: asks the renderer for a new frame. */
    interface InvalidateCallback {
        void onInvalidate();
    }

    /** Draws the complication (render). */
    void a(Canvas canvas, Rect bounds, ZonedDateTime zonedDateTime, a0 renderParameters, int complicationSlotId);

    /** Called once the watch face's renderer is made (onRendererCreated). */
    default void b(b0 renderer) {
    }

    /** Takes new complication data (loadData). */
    void d(c.b0.e.s0.h.a complicationData, boolean loadDrawablesAsynchronous);

    /** The data last loaded (getData). */
    c.b0.e.s0.h.a e();
}
