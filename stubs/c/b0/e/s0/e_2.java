// Stand-in for the Wear watch face library's ComplicationSlotBounds
// (androidx.wear.watchface.complications.ComplicationSlotBounds, minified as c.b0.e.s0.e_2): where a
// complication slot lies, as fractions of the screen's width and height.
package c.b0.e.s0;

import android.graphics.RectF;

public class e_2 {
    private final RectF perUnitBounds;

    public e_2(RectF perUnitBounds) {
        this.perUnitBounds = new RectF(perUnitBounds);
    }

    public RectF getPerUnitBounds() {
        return new RectF(perUnitBounds);
    }
}
