package app.watchface;

import android.util.Size;

/**
 * The three sizes of a circle complication. Items compare sizes with ==, so these instances are
 * the only ones to pass around; CircleComplicationItem.SIZE_* are the same objects.
 */
public final class ComplicationSizes {
    public static final Size SIZE_SMALL = new Size(96, 96);
    public static final Size SIZE_MEDIUM = new Size(116, 116);
    public static final Size SIZE_LARGE = new Size(194, 194);

    private ComplicationSizes() {
    }
}
