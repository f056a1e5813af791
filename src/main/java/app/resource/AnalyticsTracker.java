package app.resource;

import app.display.DisplayMode;
import d.c.a.a.a.analytics.AnalyticsLogUtil;

/**
 * Screen view logs for the moments a user sees the app: the face turning visible, and the style
 * editor coming to the front. Logs go through AnalyticsLogUtil, which queues them until the
 * tracker is set up.
 */
public class AnalyticsTracker {
    /**
     * The face's screen id, the one the face logs when its items are created.
     */
    public static final String SCREEN_WATCH_FACE = "WF213";
    /**
     * The style editor's screen id.
     */
    public static final String SCREEN_EDITOR = "WF213_editor";

    /**
     * Called when the live face (normal display mode) becomes visible.
     */
    public static void trackVisible() {
        AnalyticsLogUtil.insertScreenView(SCREEN_WATCH_FACE, DisplayMode.NORMAL);
    }

    /**
     * Called when the style editor activity resumes.
     */
    public static void onActivityResumed() {
        AnalyticsLogUtil.insertScreenView(SCREEN_EDITOR, DisplayMode.NORMAL);
    }
}
