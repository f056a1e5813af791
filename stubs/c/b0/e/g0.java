// Stand-in for the Wear watch face library's TapEvent (androidx.wear.watchface.TapEvent, minified as
// c.b0.e.g0): where on the screen a tap landed, in pixels.
package c.b0.e;

public class g0 {
    private final int x;
    private final int y;

    public g0(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int a() {
        return x;
    }

    public int b() {
        return y;
    }
}
