// Stand-in for the Wear watch face library's NoPermissionComplicationData
// (androidx.wear.watchface.complications.data.NoPermissionComplicationData, minified as c.b0.e.s0.h.o):
// shown when the face may not read the data source; a text (m), optional title (n) and icon (l).
package c.b0.e.s0.h;

import android.app.PendingIntent;
import android.content.ComponentName;

public final class o extends a {
    private final b_2 text;
    private final b_2 title;
    private final l monochromaticImage;

    public o(b_2 text, b_2 title, l monochromaticImage, PendingIntent tapAction, ComponentName dataSource) {
        super(c_2.NO_PERMISSION, tapAction, dataSource);
        this.text = text;
        this.title = title;
        this.monochromaticImage = monochromaticImage;
    }

    public b_2 m() {
        return text;
    }

    public b_2 n() {
        return title;
    }

    public l l() {
        return monochromaticImage;
    }
}
