// Stand-in for the Wear watch face library's ComplicationDataSourceInfo
// (androidx.wear.watchface.complications.ComplicationDataSourceInfo, minified as c.b0.e.s0.b_2): a data
// source another app offers for complication slots, with its name, its component and the data the
// editor shows for it until real data arrives. Only the editor uses it.
package c.b0.e.s0;

import android.content.ComponentName;

import c.b0.e.s0.h.a;

public class b_2 {
    private final String name;
    private final ComponentName componentName;
    private final a previewData;

    public b_2(String name, ComponentName componentName, a previewData) {
        this.name = name;
        this.componentName = componentName;
        this.previewData = previewData;
    }

    public String getName() {
        return name;
    }

    public ComponentName getComponentName() {
        return componentName;
    }

    /** The data the editor previews for this source; null when it gives none. */
    public a getPreviewData() {
        return previewData;
    }

    @Override
    public String toString() {
        return "ComplicationDataSourceInfo(" + name + ", " + componentName + ")";
    }
}
