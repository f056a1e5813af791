// Stand-in for the Wear watch face library's ComplicationTapFilter
// (androidx.wear.watchface.ComplicationTapFilter, minified as c.b0.e.s): decides whether a tap at
// (x, y) hits a complication slot; screenBounds is the bounds of the whole screen.
package c.b0.e;

import android.graphics.Rect;

public interface s {
    boolean a(o complicationSlot, Rect screenBounds, int x, int y);
}
