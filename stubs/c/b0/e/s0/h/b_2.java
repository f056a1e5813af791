// Stand-in for the Wear watch face library's ComplicationText
// (androidx.wear.watchface.complications.data.ComplicationText, minified as c.b0.e.s0.h.b_2): a text
// that may depend on the time it is shown at.
package c.b0.e.s0.h;

import android.content.res.Resources;

import java.time.Instant;

public interface b_2 {
    /** The text as shown at the given time (getTextAt). */
    CharSequence b(Resources resources, Instant instant);

    /** The first time after the given one at which the text changes; Instant.MAX if it never does. */
    Instant getNextChangeTime(Instant afterInstant);
}
