// Stand-in for the Wear watch face library's UserStyleSchema (androidx.wear.watchface.style.UserStyleSchema,
// minified as c.b0.e.w0.g_2): every user style setting of a face.
package c.b0.e.w0;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    private final List<h> userStyleSettings;

    public g_2(List<? extends h> userStyleSettings) {
        this.userStyleSettings = new ArrayList<>(userStyleSettings);
    }
}
