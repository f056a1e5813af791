/*
 * Contract for deciding whether a tap event should be dropped; true means filtered.
 */
package app.tap.filter;

public interface TapFilter {
    boolean filter(int event, int x, int y, long timeMs);
}
