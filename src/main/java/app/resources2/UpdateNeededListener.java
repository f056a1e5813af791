/*
 * Redraw request callback. CanvasWatchFaceRenderer registers itself through setUpdateListener and
 * answers with r().
 */
package app.resources2;

public interface UpdateNeededListener {
    void onNeedToUpdate();
}
