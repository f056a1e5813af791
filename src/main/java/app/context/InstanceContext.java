package app.context;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import c.b0.e.p0;

import app.display.DisplayMode;
import app.resource.DumpWriter;

import java.io.File;

/**
 * Context of one face instance: the service (or the editor activity, or the companion listener)
 * it runs in, together with the instance's id, its render target, its live state and its logger.
 * An instance made from the watch face library's WatchState is headless or interactive as the
 * WatchState says, and follows the id the WatchState reports while it observes it; the editor and
 * the companion make one with a fixed id.
 */
public class InstanceContext extends ContextWrapper {
    public final DisplayMode instanceType;
    public final p0 watchState;
    public final InstanceState state = new InstanceState();
    public final InstanceLogger logger;
    public final MutableLiveData<String> instanceIdHolder;
    public final Observer<String> watchStateIdObserver;
    public boolean observing = false;

    public InstanceContext(Context base, p0 watchState) {
        this(base, watchState, watchState.getWatchFaceInstanceId().getValue(),
                watchState.h() ? DisplayMode.ANDROIDX_HEADLESS : DisplayMode.NORMAL);
    }

    public InstanceContext(Context base, String instanceId, DisplayMode instanceType) {
        this(base, null, instanceId, instanceType);
    }

    private InstanceContext(Context base, p0 watchState, String instanceId, DisplayMode instanceType) {
        super(base);
        this.watchState = watchState;
        this.instanceType = instanceType;
        this.logger = new InstanceLogger(instanceType.name());
        this.instanceIdHolder = new MutableLiveData<>(instanceId);
        this.watchStateIdObserver = (String id) -> instanceIdHolder.setValue(id);
    }

    public InstanceState getState() {
        return state;
    }

    public InstanceLogger getLogger() {
        return logger;
    }

    public String getInstanceId() {
        return instanceIdHolder.getValue();
    }

    public LiveData<String> getInstanceIdHolder() {
        return instanceIdHolder;
    }

    /**
     * The instance's own folder under the files directory, named by its id; made when missing.
     */
    public String getInstanceDir() {
        File dir = new File(getFilesDir(), getInstanceId());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /**
     * Starts following the id the WatchState reports; an instance with a fixed id has nothing to
     * follow. Runs on the main thread.
     */
    public void startObserving() {
        if (watchState != null && !observing) {
            observing = true;
            watchState.getWatchFaceInstanceId().observeForever(watchStateIdObserver);
        }
    }

    public void stopObserving() {
        if (observing) {
            observing = false;
            watchState.getWatchFaceInstanceId().removeObserver(watchStateIdObserver);
        }
    }

    public void dump(DumpWriter writer) {
        writer.println("InstanceContext:");
        writer.increaseIndent();
        writer.println("instanceId:" + getInstanceId() + " type:" + instanceType + " observing:" + observing);
        writer.decreaseIndent();
    }
}
