// Stand-in for the Wear watch face library's ComplicationType
// (androidx.wear.watchface.complications.data.ComplicationType, minified as c.b0.e.s0.h.c_2): the kinds
// of complication data this face uses.
package c.b0.e.s0.h;

public enum c_2 {
    EMPTY,
    SHORT_TEXT,
    MONOCHROMATIC_IMAGE,
    SMALL_IMAGE,
    NO_PERMISSION
}
