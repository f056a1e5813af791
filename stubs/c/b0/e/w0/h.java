// Stand-in for the Wear watch face library's UserStyleSetting (androidx.wear.watchface.style.UserStyleSetting,
// minified as c.b0.e.w0.h): one thing the user may choose about the face, and the layers it changes.
// Two kinds: a custom value (d_2) and a list of options (g_2).
package c.b0.e.w0;

import android.graphics.drawable.Icon;

import java.util.ArrayList;
import java.util.List;

public abstract class h {
    private final List<j> affectedWatchFaceLayers;

    h(List<j> affectedWatchFaceLayers) {
        this.affectedWatchFaceLayers = new ArrayList<>(affectedWatchFaceLayers);
    }

    /** Stand-in for UserStyleSetting.CustomValueUserStyleSetting: a value the face keeps as bytes. */
    public static class d_2 extends h {
        private final byte[] defaultValue;

        public d_2(List<j> affectedWatchFaceLayers, byte[] defaultValue) {
            super(affectedWatchFaceLayers);
            this.defaultValue = defaultValue.clone();
        }
    }

    /** Stand-in for UserStyleSetting.ListUserStyleSetting: one option out of a list; k() is its name. */
    public static class g_2 extends h {
        /** Stand-in for ListUserStyleSetting.ListOption: its id (c), name (g) and icon (h). */
        public static class b_2 {
            private final String id;
            private final CharSequence displayName;
            private final Icon icon;

            public b_2(String id, CharSequence displayName, Icon icon) {
                this.id = id;
                this.displayName = displayName;
                this.icon = icon;
            }

            public String c() {
                return id;
            }

            public CharSequence g() {
                return displayName;
            }

            public Icon h() {
                return icon;
            }
        }

        private final CharSequence displayName;
        private final List<b_2> options;

        public g_2(CharSequence displayName, List<b_2> options, List<j> affectedWatchFaceLayers) {
            super(affectedWatchFaceLayers);
            this.displayName = displayName;
            this.options = new ArrayList<>(options);
        }

        public CharSequence k() {
            return displayName;
        }
    }
}
