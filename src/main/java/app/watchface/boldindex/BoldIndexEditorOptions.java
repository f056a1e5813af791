/*
 * Holds the editor's current hand and dial choices as two observable index values and resolves
 * them against two fixed style tables. The constructor sets hand 1 and dial 0 before anything
 * reads them. getHandStyle and getDialStyle look up the current value on each call, and an
 * out-of-range index is logged and replaced instead of throwing.
 */
package app.watchface.boldindex;

import app.log.Logger;
import app.resource.LiveValue;

public class BoldIndexEditorOptions {
    // Current selected hands index
    public LiveValue.MutableValue<Integer> handIndex = new LiveValue.MutableValue<>();
    // Current selected dial index
    public LiveValue.MutableValue<Integer> dialIndex = new LiveValue.MutableValue<>();

    /**
     * Static and final, so every instance shares these tables; each style's position in the array
     * equals its index.
     */
    public static final HandStyle[] handStyles = new HandStyle[] {
        new HandStyle(0, "hands_1"),
        new HandStyle(1, "hands_2")
    };

    public static final DialStyle[] dialStyles = new DialStyle[] {
        new DialStyle(0, "indexes_1", true),
        new DialStyle(1, "indexes_2", false)
    };

    public BoldIndexEditorOptions() {
        handIndex.setValue(1);
        dialIndex.setValue(0);
    }

    public LiveValue.MutableValue<Integer> getDialIndexHolder() {
        return dialIndex;
    }

    public DialStyle getDialStyle() {
        return getDialStyleAt(dialIndex.getValue());
    }

    public DialStyle getDialStyleAt(int index) {
        // A bad dial index falls back to 0, the first dial.
        if(index < 0 || index >= dialStyles.length) {
            Logger.error("BoldIndexEditorOptions", "wrong dial index: " + index);
            index = 0;
        }

        return dialStyles[index];
    }

    public LiveValue.MutableValue<Integer> getHandIndexHolder() {
        return handIndex;
    }

    public HandStyle getHandStyle() {
        return getHandStyleAt(handIndex.getValue());
    }

    public HandStyle getHandStyleAt(int index) {
        // A bad hand index falls back to 1, not 0, which matches the constructor's default; e.g.
        // index 2 yields hands_2.
        if(index < 0 || index >= handStyles.length) {
            Logger.error("BoldIndexEditorOptions", "wrong hand style index: " + index);
            index = 1;
        }

        return handStyles[index];
    }

    public static class HandStyle {
        public int index;
        public String resourceName;

        public HandStyle(int index, String resourceName) {
            this.index = index;
            this.resourceName = resourceName;
        }
    }

    public static class DialStyle {
        public int index;
        public boolean hasMarkers;

        public DialStyle(int index, String resourceName, boolean hasMarkers) {
            this.index = index;
            this.hasMarkers = hasMarkers;
        }

    }
}
