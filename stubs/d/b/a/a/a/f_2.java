// Stand-in for the display offload manager (minified d.b.a.a.a.f_2). The real one hands the layout
// to the display's offload processor, which draws it while the main processor sleeps; this one
// only keeps the layout last sent, until it is cleared.
package d.b.a.a.a;

import android.content.Context;
import android.util.Log;

public class f_2 {
    private static f_2 instance;
    public l currentLayout = null;

    public static synchronized f_2 g() {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    /** Sends a layout; it replaces the one sent before. */
    public synchronized void m(Context context, l layout) {
        currentLayout = layout;
        Log.i("OffloadStandIn", "layout sent: " + layout);
    }

    /** Clears the layout sent. */
    public synchronized void f() {
        currentLayout = null;
        Log.i("OffloadStandIn", "layout cleared");
    }
}
