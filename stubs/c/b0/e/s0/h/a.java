// Stand-in for the Wear watch face library's ComplicationData
// (androidx.wear.watchface.complications.data.ComplicationData, minified as c.b0.e.s0.h.a): what a
// complication slot shows, with its type (h), the data source that sent it (e) and the action a tap
// on it runs (g).
package c.b0.e.s0.h;

import android.app.PendingIntent;
import android.content.ComponentName;

public abstract class a {
    private final c_2 type;
    private final PendingIntent tapAction;
    private final ComponentName dataSource;

    protected a(c_2 type, PendingIntent tapAction, ComponentName dataSource) {
        this.type = type;
        this.tapAction = tapAction;
        this.dataSource = dataSource;
    }

    public c_2 h() {
        return type;
    }

    public ComponentName e() {
        return dataSource;
    }

    public PendingIntent g() {
        return tapAction;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(type=" + type + ", dataSource=" + dataSource + ")";
    }
}
