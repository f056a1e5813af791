// Stand-in for the Wear watch face library's SmallImage
// (androidx.wear.watchface.complications.data.SmallImage, minified as c.b0.e.s0.h.x): an image (b) with
// its kind (c).
package c.b0.e.s0.h;

import android.graphics.drawable.Icon;

public final class x {
    private final Icon image;
    private final z type;

    public x(Icon image, z type) {
        this.image = image;
        this.type = type;
    }

    public Icon b() {
        return image;
    }

    public z c() {
        return type;
    }
}
