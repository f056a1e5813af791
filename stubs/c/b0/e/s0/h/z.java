// Stand-in for the Wear watch face library's SmallImageType
// (androidx.wear.watchface.complications.data.SmallImageType, minified as c.b0.e.s0.h.z): an icon, or a
// photo that fills the space.
package c.b0.e.s0.h;

public enum z {
    ICON,
    PHOTO
}
