// Stand-in for the Wear watch face library's WatchState (androidx.wear.watchface.WatchState, minified
// as c.b0.e.p0). Only the members app.context.InstanceContext uses: whether the instance is
// headless (h) and the watch face instance id, which the system may change while the face runs.
// The stand-in of the rest of the library, written later, adds to this class.
package c.b0.e;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class p0 {
    private final boolean headless;
    private final MutableLiveData<String> watchFaceInstanceId;

    public p0(boolean headless, String watchFaceInstanceId) {
        this.headless = headless;
        this.watchFaceInstanceId = new MutableLiveData<>(watchFaceInstanceId);
    }

    public boolean h() {
        return headless;
    }

    public LiveData<String> getWatchFaceInstanceId() {
        return watchFaceInstanceId;
    }
}
