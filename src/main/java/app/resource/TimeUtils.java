package app.resource;

import java.time.Instant;

/**
 * Time helpers for complication texts.
 */
public class TimeUtils {

    /**
     * Epoch milliseconds of the text's next change after now, or Long.MAX_VALUE when it never
     * changes.
     */
    public static long getNextChangeTime(c.b0.e.s0.h.b_2 text, Instant now) {
        Instant next = text.getNextChangeTime(now);
        if (next == null || next.equals(Instant.MAX)) {
            return Long.MAX_VALUE;
        }
        try {
            return next.toEpochMilli();
        } catch (ArithmeticException e) {
            return Long.MAX_VALUE;
        }
    }
}
