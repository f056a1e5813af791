// Stand-in for the Wear watch face library's EmptyComplicationData
// (androidx.wear.watchface.complications.data.EmptyComplicationData, minified as c.b0.e.s0.h.f_2): a slot
// that shows nothing.
package c.b0.e.s0.h;

public final class f_2 extends a {
    public f_2() {
        super(c_2.EMPTY, null, null);
    }
}
