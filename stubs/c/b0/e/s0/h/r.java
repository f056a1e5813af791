// Stand-in for the Wear watch face library's PlainComplicationText
// (androidx.wear.watchface.complications.data.PlainComplicationText, minified here as c.b0.e.s0.h.r):
// a text that never changes.
package c.b0.e.s0.h;

import android.content.res.Resources;

import java.time.Instant;

public final class r implements b_2 {
    public static final class Builder {
        private final CharSequence text;

        public Builder(CharSequence text) {
            this.text = text;
        }

        public r build() {
            return new r(text);
        }
    }

    private final CharSequence text;

    private r(CharSequence text) {
        this.text = text;
    }

    @Override
    public CharSequence b(Resources resources, Instant instant) {
        return text;
    }

    @Override
    public Instant getNextChangeTime(Instant afterInstant) {
        return Instant.MAX;
    }

    @Override
    public String toString() {
        return String.valueOf(text);
    }
}
