// Stand-in for the Wear watch face library's ComplicationSlotState
// (androidx.wear.watchface.client.ComplicationSlotState, minified as c.b0.e.r0.a): what the editor
// session knows of one complication slot of the face. The code reads only the extras the slot hands
// to the data source chooser (b); they are the session's own copy, so the editor may add to them.
package c.b0.e.r0;

import android.os.Bundle;

public class a {
    private final Bundle configExtras;

    public a(Bundle configExtras) {
        this.configExtras = new Bundle(configExtras);
    }

    public Bundle b() {
        return configExtras;
    }
}
