// Stand-in name for androidx.core.content.ContextCompat as the minified code names it (c.i.e.a). It
// only maps the minified b(context, id) onto the real getColor.
package c.i.e;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a extends ContextCompat {
    protected a() {
    }

    public static int b(Context context, int colorResId) {
        return getColor(context, colorResId);
    }
}
