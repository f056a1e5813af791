// Stand-in for the Wear watch face library's WatchFaceId (androidx.wear.watchface.client.WatchFaceId):
// the id the watch gives one watch face instance. The code reaches it only through the editor request
// (c.b0.e.v0.j.f) and the editor session (c.b0.e.v0.o.p), so it keeps a readable name; a() is its id.
package c.b0.e.r0;

public class WatchFaceId {
    private final String id;

    public WatchFaceId(String id) {
        this.id = id;
    }

    public String a() {
        return id;
    }

    @Override
    public String toString() {
        return "WatchFaceId(" + id + ")";
    }
}
