// Stand-in for the Wear watch face library's helper that turns the watch face id of an editor request
// into the id of the instance it edits (minified as c.b0.e.o0, d). A request without an id edits the
// interactive instance the watch starts by default (x.DEFAULT_INSTANCE_ID), so the editor and the
// running face share one instance folder.
package c.b0.e;

public final class o0 {
    private o0() {
    }

    public static String d(String watchFaceId) {
        if (watchFaceId == null || watchFaceId.isEmpty()) {
            return x.DEFAULT_INSTANCE_ID;
        }
        return watchFaceId;
    }
}
