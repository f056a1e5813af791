// Stand-in for the Wear watch face library's ShortTextComplicationData
// (androidx.wear.watchface.complications.data.ShortTextComplicationData, minified as c.b0.e.s0.h.w): a
// short text (n) with an optional title (o) and icon (m).
package c.b0.e.s0.h;

import android.app.PendingIntent;
import android.content.ComponentName;

public final class w extends a {
    private final b_2 text;
    private final b_2 title;
    private final l monochromaticImage;

    public w(b_2 text, b_2 title, l monochromaticImage, PendingIntent tapAction, ComponentName dataSource) {
        super(c_2.SHORT_TEXT, tapAction, dataSource);
        this.text = text;
        this.title = title;
        this.monochromaticImage = monochromaticImage;
    }

    public b_2 n() {
        return text;
    }

    public b_2 o() {
        return title;
    }

    public l m() {
        return monochromaticImage;
    }
}
