// Stand-in for the Wear watch face library's WatchFaceLayer (androidx.wear.watchface.style.WatchFaceLayer,
// minified as c.b0.e.w0.j): the layers of a face that a user style setting may change.
package c.b0.e.w0;

public enum j {
    BASE,
    COMPLICATIONS,
    COMPLICATIONS_OVERLAY
}
