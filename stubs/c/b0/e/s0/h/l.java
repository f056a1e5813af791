// Stand-in for the Wear watch face library's MonochromaticImage
// (androidx.wear.watchface.complications.data.MonochromaticImage, minified as c.b0.e.s0.h.l): an icon the
// face may tint.
package c.b0.e.s0.h;

import android.graphics.drawable.Icon;

public final class l {
    private final Icon image;

    public l(Icon image) {
        this.image = image;
    }

    public Icon b() {
        return image;
    }
}
