// Stand-in for the vendor's SemLog (com.samsung.android.util), which stock Android lacks: it logs
// through android.util.Log under the same tag.
package com.samsung.android.util;

import android.util.Log;

public final class SemLog {
    private SemLog() {
    }

    public static int d(String tag, String msg) {
        return Log.d(tag, msg);
    }

    public static int i(String tag, String msg) {
        return Log.i(tag, msg);
    }
}
