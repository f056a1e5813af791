// Stand-in for the Wear watch face library's EditorRequest (androidx.wear.watchface.editor.EditorRequest,
// minified as c.b0.e.v0.j): what the watch asks of the editor activity it starts. Here that is the id
// of the watch face instance to edit, which the watch (or a start class standing in for it) puts in
// the intent under EXTRA_WATCH_FACE_ID; without it the id is null.
package c.b0.e.v0;

import android.content.Intent;

import c.b0.e.r0.WatchFaceId;

public class j {
    public static final String EXTRA_WATCH_FACE_ID = "watchFaceId";

    private final WatchFaceId watchFaceId;

    public j(WatchFaceId watchFaceId) {
        this.watchFaceId = watchFaceId;
    }

    /** The request carried by the intent that started the editor (createFromIntent). */
    public static j a(Intent intent) {
        return new j(new WatchFaceId(intent.getStringExtra(EXTRA_WATCH_FACE_ID)));
    }

    public WatchFaceId f() {
        return watchFaceId;
    }
}
