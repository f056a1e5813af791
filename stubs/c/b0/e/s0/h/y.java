// Stand-in for the Wear watch face library's SmallImageComplicationData
// (androidx.wear.watchface.complications.data.SmallImageComplicationData, minified as c.b0.e.s0.h.y): a
// small image (m).
package c.b0.e.s0.h;

import android.app.PendingIntent;
import android.content.ComponentName;

public final class y extends a {
    private final x smallImage;

    public y(x smallImage, PendingIntent tapAction, ComponentName dataSource) {
        super(c_2.SMALL_IMAGE, tapAction, dataSource);
        this.smallImage = smallImage;
    }

    public x m() {
        return smallImage;
    }
}
