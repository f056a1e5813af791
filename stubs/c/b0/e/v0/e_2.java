// Stand-in for the Wear watch face library's ChosenComplicationDataSource
// (androidx.wear.watchface.editor.ChosenComplicationDataSource, minified as c.b0.e.v0.e_2): what the
// data source chooser answered for a slot (b): the other app's data source picked, or null when the
// pick is none of them, and the extras the chooser hands back (c), which name a private provider
// of the face when one was picked.
package c.b0.e.v0;

import android.os.Bundle;

import c.b0.e.s0.b_2;

public class e_2 {
    private final int complicationSlotId;
    private final b_2 complicationDataSourceInfo;
    private final Bundle extras;

    public e_2(int complicationSlotId, b_2 complicationDataSourceInfo, Bundle extras) {
        this.complicationSlotId = complicationSlotId;
        this.complicationDataSourceInfo = complicationDataSourceInfo;
        this.extras = extras;
    }

    public int b() {
        return complicationSlotId;
    }

    public Bundle c() {
        return extras;
    }

    public b_2 getComplicationDataSourceInfo() {
        return complicationDataSourceInfo;
    }

    @Override
    public String toString() {
        return "ChosenComplicationDataSource(slot=" + complicationSlotId + ", " + complicationDataSourceInfo
                + ", extras=" + extras + ")";
    }
}
