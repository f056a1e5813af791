/*
 * Receives c.b0.e.l values. CanvasWatchFaceRenderer forwards them to onLayoutChanged on the main
 * thread.
 */
package app.resources2;

import c.b0.e.l;

public interface ComplicationUpdateListener {
    void updateComplicationData(l complicationListener);
}
