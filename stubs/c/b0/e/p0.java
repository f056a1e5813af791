// Stand-in for the Wear watch face library's WatchState (androidx.wear.watchface.WatchState, minified
// as c.b0.e.p0): what the watch tells one watch face instance about itself. Whether the instance is
// headless (h), whether it is visible (i) and ambient (f), and its instance id, which the system may
// change while the face runs. The engine (x.EngineWrapper) is the only writer; it does so on the
// main thread.
package c.b0.e;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class p0 {
    private final boolean headless;
    private final MutableLiveData<String> watchFaceInstanceId;
    private final MutableLiveData<Boolean> visible = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> ambient = new MutableLiveData<>(false);

    public p0(boolean headless, String watchFaceInstanceId) {
        this.headless = headless;
        this.watchFaceInstanceId = new MutableLiveData<>(watchFaceInstanceId);
    }

    public boolean h() {
        return headless;
    }

    /** Whether the face is visible; starts false. */
    public LiveData<Boolean> i() {
        return visible;
    }

    /** Whether the watch is in ambient mode; starts false. */
    public LiveData<Boolean> f() {
        return ambient;
    }

    public LiveData<String> getWatchFaceInstanceId() {
        return watchFaceInstanceId;
    }

    // Observers are told only of real changes.
    void setVisible(boolean isVisible) {
        if (visible.getValue() != isVisible) {
            visible.setValue(isVisible);
        }
    }

    void setAmbient(boolean isAmbient) {
        if (ambient.getValue() != isAmbient) {
            ambient.setValue(isAmbient);
        }
    }

    void setWatchFaceInstanceId(String id) {
        if (!id.equals(watchFaceInstanceId.getValue())) {
            watchFaceInstanceId.setValue(id);
        }
    }
}
