package app.resource;

import android.graphics.Canvas;
import android.graphics.Rect;

import c.b0.e.a0;
import c.b0.e.l;
import c.b0.e.m;
import c.b0.e.p0;

import java.time.ZonedDateTime;

/**
 * Canvas complication factory of the slots that the face draws with its own items (the gauge 701
 * and the line 501). The complication it makes keeps the data its slot receives and draws
 * nothing.
 */
public class ComplicationDataSource implements m {
    @Override
    public l create(p0 watchState, l.InvalidateCallback invalidateCallback) {
        return new DataHolder();
    }

    public static class DataHolder implements l {
        private c.b0.e.s0.h.a data = new c.b0.e.s0.h.f_2();

        @Override
        public void a(Canvas canvas, Rect bounds, ZonedDateTime zonedDateTime, a0 renderParameters, int complicationSlotId) {
        }

        @Override
        public void d(c.b0.e.s0.h.a complicationData, boolean loadDrawablesAsynchronous) {
            data = complicationData;
        }

        @Override
        public c.b0.e.s0.h.a e() {
            return data;
        }
    }
}
