// Stand-in name for androidx.core.graphics.drawable.DrawableCompat as the minified code names it
// (c.i.f.m.a). DrawableCompat cannot be extended, so this only forwards the minified r (wrap) and
// n (setTint) to it.
package c.i.f.m;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class a {
    private a() {
    }

    public static Drawable r(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }

    public static void n(Drawable drawable, int tint) {
        DrawableCompat.setTint(drawable, tint);
    }
}
