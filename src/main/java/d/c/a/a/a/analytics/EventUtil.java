/*
 * Helpers for the analytics logger: a display-mode check and a single-entry detail map.
 */
package d.c.a.a.a.analytics;

import app.display.DisplayMode;

import java.util.HashMap;
import java.util.Map;

public final class EventUtil {
    /**
     * A null mode yields false.
     */
    public static boolean isNormalMode(DisplayMode displayMode) {
        return displayMode == DisplayMode.NORMAL;
    }

    public static Map<String, String> createDetailMap(String detail) {
        final Map<String, String> details = new HashMap<>();
        details.put ("det", detail);
        return details;
    }
}
