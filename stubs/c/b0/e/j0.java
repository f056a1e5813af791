// Stand-in for the Wear watch face library's WatchFace (androidx.wear.watchface.WatchFace, minified
// as c.b0.e.j0): what the service's I(...) hands back, the renderer that draws the face and the
// listener that receives the taps on it.
package c.b0.e;

public class j0 {
    /**
     * Stand-in for WatchFace.TapListener: told of every tap (type x.TAP_TYPE_*), with the
     * complication slot under it, or null when the tap is outside every slot.
     */
    public interface g_2 {
        void g(int tapType, g0 tapEvent, o complicationSlot);
    }

    /** 0 digital, 1 analog. */
    private final int watchFaceType;
    private final b0 renderer;
    private g_2 tapListener;

    public j0(int watchFaceType, b0 renderer) {
        this.watchFaceType = watchFaceType;
        this.renderer = renderer;
    }

    /** Sets the tap listener. */
    public j0 o(g_2 listener) {
        this.tapListener = listener;
        return this;
    }

    public b0 getRenderer() {
        return renderer;
    }

    g_2 getTapListener() {
        return tapListener;
    }
}
