// Stand-in for the Wear watch face library's MonochromaticImageComplicationData
// (androidx.wear.watchface.complications.data.MonochromaticImageComplicationData, minified as
// c.b0.e.s0.h.m): an icon (m) alone.
package c.b0.e.s0.h;

import android.app.PendingIntent;
import android.content.ComponentName;

public final class m extends a {
    private final l monochromaticImage;

    public m(l monochromaticImage, PendingIntent tapAction, ComponentName dataSource) {
        super(c_2.MONOCHROMATIC_IMAGE, tapAction, dataSource);
        this.monochromaticImage = monochromaticImage;
    }

    public l m() {
        return monochromaticImage;
    }
}
