// Stand-in for the Wear watch face library's CanvasComplicationFactory
// (androidx.wear.watchface.CanvasComplicationFactory, minified as c.b0.e.m): makes the CanvasComplication
// of a complication slot. The engine calls it once per slot, before the watch face is created.
package c.b0.e;

public interface m {
    l create(p0 watchState, l.InvalidateCallback invalidateCallback);
}
