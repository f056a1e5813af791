// Stand-in for the companion helper app's provider
// (content://com.samsung.android.watch.watchface.companionhelper.stylizertutorial.provider):
// alarm, timer, reminder, media_controller, pressure_unit, altitude_unit and
// reduce_ticking_movement rows as OutsideProvider keeps them, plus the media controller's calls:
// playMedia and pauseMedia set the playing state of the media row, and requestMediaInfo has the
// helper announce the current media row again.
package outside;

import android.net.Uri;
import android.os.Bundle;

import java.util.List;
import java.util.Map;

public class CompanionHelperProvider extends OutsideProvider {

    private static final Uri MEDIA_URI = Uri.parse("content://com.samsung.android.watch.watchface.companionhelper.stylizertutorial.provider/media_controller");
    // media_controller "status" values: 3 playing, 2 paused
    private static final int STATUS_PLAYING = 3;
    private static final int STATUS_PAUSED = 2;

    public CompanionHelperProvider() {
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        switch (method) {
            case "playMedia":
                setMediaStatus(STATUS_PLAYING);
                break;
            case "pauseMedia":
                setMediaStatus(STATUS_PAUSED);
                break;
            case "requestMediaInfo":
                changed(MEDIA_URI);
                break;
        }
        return super.call(method, arg, extras);
    }

    private void setMediaStatus(int status) {
        synchronized (this) {
            List<Map<String, Object>> rows = rowsOf(MEDIA_URI);
            if (rows == null || rows.isEmpty()) {
                return;
            }
            for (Map<String, Object> row : rows) {
                row.put("status", status);
            }
        }
        changed(MEDIA_URI);
    }
}
