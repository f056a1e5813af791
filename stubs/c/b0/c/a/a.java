// Stand-in for the Wear phone-interactions library's phone type helper (minified as c.b0.c.a.a),
// written from its one caller, PairAndDetachMode. b(context) tells which phone the watch is
// paired with: 1 an Android phone, 2 an iPhone, 3 none (the watch runs detached), 0 unknown.
// The stand-in reads the answer from the global setting "paired_phone_type", so a run can
// choose it; without the setting the watch is paired with an Android phone.
package c.b0.c.a;

import android.content.Context;
import android.provider.Settings;

public final class a {
    private static final String SETTING = "paired_phone_type";
    private static final int ANDROID = 1;

    private a() {
    }

    public static int b(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), SETTING, ANDROID);
    }
}
