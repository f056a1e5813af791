// Stand-in for the Wear watch face library's ComplicationSlot (androidx.wear.watchface.ComplicationSlot,
// minified as c.b0.e.o): one place on the face that shows a complication. It has an id, bounds as
// fractions of the screen, the complication types it accepts, a default data source, the extras handed
// to the data source chooser, a tap filter, and the CanvasComplication its factory makes.
package c.b0.e;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

import c.b0.e.s0.e_2;
import c.b0.e.s0.g_2;
import c.b0.e.s0.h.c_2;
import c.b0.e.s0.h.f_2;

import java.util.Collections;
import java.util.List;

public class o {
    /** Stand-in for ComplicationSlot.Builder. */
    public static class a {
        private final int id;
        private final m canvasComplicationFactory;
        private final List<c_2> supportedTypes;
        private final g_2 defaultDataSourcePolicy;
        private final e_2 bounds;
        private final s tapFilter;
        private c_2 defaultDataSourceType = c_2.EMPTY;
        private Bundle configExtras = Bundle.EMPTY;

        a(int id, m canvasComplicationFactory, List<c_2> supportedTypes, g_2 defaultDataSourcePolicy,
                e_2 bounds, s tapFilter) {
            this.id = id;
            this.canvasComplicationFactory = canvasComplicationFactory;
            this.supportedTypes = supportedTypes;
            this.defaultDataSourcePolicy = defaultDataSourcePolicy;
            this.bounds = bounds;
            this.tapFilter = tapFilter;
        }

        /** Sets the type asked of the default data source. */
        public a c(c_2 type) {
            this.defaultDataSourceType = type;
            return this;
        }

        /** Sets the extras handed to the data source chooser. */
        public a b(Bundle extras) {
            this.configExtras = extras;
            return this;
        }

        /** Builds the slot. */
        public o a() {
            return new o(this);
        }
    }

    /** A tap hits a round-rect slot when it falls inside the slot's bounds on the screen. */
    private static final s ROUND_RECT_TAP_FILTER = (slot, screenBounds, x, y) -> slot.computeBounds(screenBounds).contains(x, y);

    /** Builder of a slot whose taps are decided by the given filter (an edge slot). */
    public static a c(int id, m canvasComplicationFactory, List<c_2> supportedTypes, g_2 defaultDataSourcePolicy,
            e_2 bounds, s tapFilter) {
        return new a(id, canvasComplicationFactory, supportedTypes, defaultDataSourcePolicy, bounds, tapFilter);
    }

    /** Builder of a round-rect slot: a tap inside its bounds hits it. */
    public static a d(int id, m canvasComplicationFactory, List<c_2> supportedTypes, g_2 defaultDataSourcePolicy,
            e_2 bounds) {
        return new a(id, canvasComplicationFactory, supportedTypes, defaultDataSourcePolicy, bounds, ROUND_RECT_TAP_FILTER);
    }

    private final int id;
    private final m canvasComplicationFactory;
    private final List<c_2> supportedTypes;
    private final g_2 defaultDataSourcePolicy;
    private final e_2 bounds;
    private final s tapFilter;
    private final c_2 defaultDataSourceType;
    private final Bundle configExtras;
    private l renderer;
    private c.b0.e.s0.h.a complicationData = new f_2();

    private o(a builder) {
        this.id = builder.id;
        this.canvasComplicationFactory = builder.canvasComplicationFactory;
        this.supportedTypes = builder.supportedTypes;
        this.defaultDataSourcePolicy = builder.defaultDataSourcePolicy;
        this.bounds = builder.bounds;
        this.tapFilter = builder.tapFilter;
        this.defaultDataSourceType = builder.defaultDataSourceType;
        this.configExtras = builder.configExtras;
    }

    public int getId() {
        return id;
    }

    public e_2 getBounds() {
        return bounds;
    }

    public List<c_2> getSupportedTypes() {
        return Collections.unmodifiableList(supportedTypes);
    }

    public g_2 getDefaultDataSourcePolicy() {
        return defaultDataSourcePolicy;
    }

    public c_2 getDefaultDataSourceType() {
        return defaultDataSourceType;
    }

    public Bundle getConfigExtras() {
        return configExtras;
    }

    /** The CanvasComplication made by the slot's factory; null until the engine has made it. */
    public l getRenderer() {
        return renderer;
    }

    public c.b0.e.s0.h.a getComplicationData() {
        return complicationData;
    }

    /** The slot's bounds in pixels on a screen of the given bounds. */
    public Rect computeBounds(Rect screenBounds) {
        RectF unit = bounds.getPerUnitBounds();
        int width = screenBounds.width();
        int height = screenBounds.height();
        return new Rect(
                screenBounds.left + Math.round(unit.left * width),
                screenBounds.top + Math.round(unit.top * height),
                screenBounds.left + Math.round(unit.right * width),
                screenBounds.top + Math.round(unit.bottom * height));
    }

    boolean hitTest(Rect screenBounds, int x, int y) {
        return tapFilter.a(this, screenBounds, x, y);
    }

    void createRenderer(p0 watchState, l.InvalidateCallback invalidateCallback) {
        renderer = canvasComplicationFactory.create(watchState, invalidateCallback);
    }

    void setComplicationData(c.b0.e.s0.h.a data) {
        complicationData = data;
    }
}
