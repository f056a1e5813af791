// Stand-in for the Wear watch face library's EditorSession (androidx.wear.watchface.editor.EditorSession
// with its ListenableFuture variant, minified as c.b0.e.v0.o): the editor activity's link to the watch
// face instance it edits. c(activity) makes the session for the activity (ready once the main looper
// runs) and closes it when the activity is destroyed. The session gives the instance id (p), the
// complication slots' state (x), their preview data (E) and data sources (H), opens the data source
// chooser for a slot (h), and on close reports whether the changes are to be kept (q).
//
// The watch's side is played by whoever starts the editor (the watch, or a start class):
//   o.setComplicationSlotsManager(engine.getComplicationSlotsManager()); // the face's slots; else none
//   o.setComplicationDataSourceChooser((slotId, extras) -> new e_2(slotId, info, resultExtras));
//   o.setOnClosedListener((session, commit) -> ...);                      // told when a session closes
// The chooser is another program: with none set, or when it answers null, the user backed out.
package c.b0.e.v0;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

import c.b0.e.q;
import c.b0.e.r0.WatchFaceId;
import c.b0.e.r0.a;
import c.b0.e.s0.b_2;
import c.b0.e.s0.h.f_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class o {
    /** The data source chooser: answers which data source the user picked for a slot, or null. */
    public interface ComplicationDataSourceChooser {
        e_2 choose(int complicationSlotId, Bundle extras);
    }

    /** Told when a session closes, with whether its changes are to be kept. */
    public interface OnClosedListener {
        void onClosed(o session, boolean commitChanges);
    }

    private static q complicationSlotsManager;
    private static ComplicationDataSourceChooser chooser;
    private static OnClosedListener onClosedListener;

    public static void setComplicationSlotsManager(q manager) {
        complicationSlotsManager = manager;
    }

    public static void setComplicationDataSourceChooser(ComplicationDataSourceChooser dataSourceChooser) {
        chooser = dataSourceChooser;
    }

    public static void setOnClosedListener(OnClosedListener listener) {
        onClosedListener = listener;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final WatchFaceId watchFaceId;
    private final MutableLiveData<Map<Integer, a>> complicationSlotsState;
    private final MutableLiveData<Map<Integer, c.b0.e.s0.h.a>> complicationsPreviewData;
    private final MutableLiveData<Map<Integer, b_2>> complicationsDataSourceInfo;
    private final Map<Integer, e_2> chosenDataSources = new LinkedHashMap<>();
    private boolean commitChangesOnClose = true;
    private boolean closed = false;

    private o(WatchFaceId watchFaceId, q slots) {
        this.watchFaceId = watchFaceId;
        Map<Integer, a> states = new LinkedHashMap<>();
        Map<Integer, c.b0.e.s0.h.a> previewData = new LinkedHashMap<>();
        Map<Integer, b_2> dataSources = new LinkedHashMap<>();
        if (slots != null) {
            for (c.b0.e.o slot : slots.getComplicationSlots().values()) {
                states.put(slot.getId(), new a(slot.getConfigExtras()));
                c.b0.e.s0.h.a data = slot.getComplicationData();
                previewData.put(slot.getId(), data);
                if (data.e() != null) {
                    dataSources.put(slot.getId(), new b_2(null, data.e(), data));
                }
            }
        }
        complicationSlotsState = new MutableLiveData<>(Collections.unmodifiableMap(states));
        complicationsPreviewData = new MutableLiveData<>(Collections.unmodifiableMap(previewData));
        complicationsDataSourceInfo = new MutableLiveData<>(Collections.unmodifiableMap(dataSources));
    }

    /** Makes the session for an editor activity started by the watch (createOnWatchEditorSession). */
    public static ListenableFuture<o> c(ComponentActivity activity) {
        SessionFuture<o> future = new SessionFuture<>();
        final o session = new o(j.a(activity.getIntent()).f(), complicationSlotsManager);
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                session.close();
            }
        });
        session.mainHandler.post(() -> future.complete(session));
        return future;
    }

    /** The id of the instance being edited. */
    public WatchFaceId p() {
        return watchFaceId;
    }

    /** Whether close keeps the changes (setCommitChangesOnClose); true until told otherwise. */
    public void q(boolean commitChanges) {
        commitChangesOnClose = commitChanges;
    }

    /** The state of each complication slot, by slot id. */
    public LiveData<Map<Integer, a>> x() {
        return complicationSlotsState;
    }

    /** The data each complication slot previews, by slot id. */
    public LiveData<Map<Integer, c.b0.e.s0.h.a>> E() {
        return complicationsPreviewData;
    }

    /** The other apps' data sources the slots use, by slot id. */
    public LiveData<Map<Integer, b_2>> H() {
        return complicationsDataSourceInfo;
    }

    /**
     * Opens the data source chooser for a slot (openComplicationDataSourceChooser) with the slot's
     * extras. The answer comes on the main looper; the preview data and data sources of the slot
     * follow it before the future completes. A null answer changes nothing.
     */
    public ListenableFuture<e_2> h(int complicationSlotId) {
        SessionFuture<e_2> future = new SessionFuture<>();
        mainHandler.post(() -> {
            a state = complicationSlotsState.getValue().get(complicationSlotId);
            Bundle extras = state != null ? state.b() : new Bundle();
            e_2 chosen = chooser != null ? chooser.choose(complicationSlotId, extras) : null;
            if (chosen != null) {
                onDataSourceChosen(chosen);
            }
            future.complete(chosen);
        });
        return future;
    }

    /** What was picked for each slot in this session, by slot id. */
    public Map<Integer, e_2> getChosenDataSources() {
        return Collections.unmodifiableMap(chosenDataSources);
    }

    /** Ends the session once; the listener learns whether its changes are kept. */
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (onClosedListener != null) {
            onClosedListener.onClosed(this, commitChangesOnClose);
        }
    }

    private void onDataSourceChosen(e_2 chosen) {
        int slotId = chosen.b();
        chosenDataSources.put(slotId, chosen);
        b_2 info = chosen.getComplicationDataSourceInfo();
        Map<Integer, b_2> dataSources = new LinkedHashMap<>(complicationsDataSourceInfo.getValue());
        Map<Integer, c.b0.e.s0.h.a> previewData = new LinkedHashMap<>(complicationsPreviewData.getValue());
        if (info != null) {
            dataSources.put(slotId, info);
            previewData.put(slotId, info.getPreviewData() != null ? info.getPreviewData() : new f_2());
        } else {
            dataSources.remove(slotId);
            previewData.put(slotId, new f_2());
        }
        complicationsDataSourceInfo.setValue(Collections.unmodifiableMap(dataSources));
        complicationsPreviewData.setValue(Collections.unmodifiableMap(previewData));
    }

    /** A future the session completes itself. */
    private static final class SessionFuture<V> extends AbstractFuture<V> {
        void complete(V value) {
            set(value);
        }
    }

    @Override
    public String toString() {
        return "EditorSession(" + watchFaceId + ")";
    }
}
