// Stand-in for the Wear watch face library's ContentDescriptionLabel
// (androidx.wear.watchface.ContentDescriptionLabel, minified as c.b0.e.t): what a screen reader says for
// an area of the face, and what tapping it does.
package c.b0.e;

import android.app.PendingIntent;
import android.graphics.Rect;

import c.b0.e.s0.h.b_2;

public class t {
    private final b_2 text;
    private final Rect bounds;
    private final PendingIntent tapAction;

    public t(b_2 text, Rect bounds, PendingIntent tapAction) {
        this.text = text;
        this.bounds = bounds;
        this.tapAction = tapAction;
    }

    public b_2 getText() {
        return text;
    }

    public Rect getBounds() {
        return bounds;
    }

    public PendingIntent getTapAction() {
        return tapAction;
    }

    @Override
    public String toString() {
        return "ContentDescriptionLabel(text=" + text + ", bounds=" + bounds + ", tapAction=" + tapAction + ")";
    }
}
