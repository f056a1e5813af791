// Stand-in for the Wear watch face library's ComplicationSlotsManager
// (androidx.wear.watchface.ComplicationSlotsManager, minified as c.b0.e.q): the complication slots of a
// watch face, by id, and the listeners told when a slot is tapped.
package c.b0.e;

import android.app.PendingIntent;
import android.graphics.Rect;
import android.util.Log;

import c.b0.e.w0.a;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class q {
    private static final String TAG = "ComplicationSlotsManager";

    /** Stand-in for ComplicationSlotsManager.TapCallback: told the id of a tapped slot. */
    public interface b_2 {
        void a(int complicationSlotId);
    }

    private final Map<Integer, o> complicationSlots = new LinkedHashMap<>();
    private final a currentUserStyleRepository;
    private final List<b_2> tapCallbacks = new ArrayList<>();

    public q(Collection<o> complicationSlots, a currentUserStyleRepository) {
        for (o slot : complicationSlots) {
            this.complicationSlots.put(slot.getId(), slot);
        }
        this.currentUserStyleRepository = currentUserStyleRepository;
    }

    /** Adds a listener told of every slot tap (addTapListener). */
    public void b(b_2 tapCallback) {
        tapCallbacks.add(tapCallback);
    }

    /** The slots by id, in the order they were given. */
    public Map<Integer, o> getComplicationSlots() {
        return Collections.unmodifiableMap(complicationSlots);
    }

    void createRenderers(p0 watchState, l.InvalidateCallback invalidateCallback) {
        for (o slot : complicationSlots.values()) {
            slot.createRenderer(watchState, invalidateCallback);
        }
    }

    void onRendererCreated(b0 renderer) {
        for (o slot : complicationSlots.values()) {
            slot.getRenderer().b(renderer);
        }
    }

    /** Hands every slot's current data to its CanvasComplication. */
    void loadAllData() {
        for (o slot : complicationSlots.values()) {
            slot.getRenderer().d(slot.getComplicationData(), false);
        }
    }

    /** The first slot, in the given order, whose tap filter takes the point; null if none does. */
    o findSlotAt(Rect screenBounds, int x, int y) {
        for (o slot : complicationSlots.values()) {
            if (slot.hitTest(screenBounds, x, y)) {
                return slot;
            }
        }
        return null;
    }

    /** A tap on a slot: runs the tap action of its data, if any, then tells the listeners. */
    void onSlotTapped(o slot) {
        PendingIntent tapAction = slot.getComplicationData().g();
        if (tapAction != null) {
            try {
                tapAction.send();
            } catch (PendingIntent.CanceledException e) {
                Log.w(TAG, "tap action of slot " + slot.getId() + " was cancelled", e);
            }
        }
        for (b_2 callback : new ArrayList<>(tapCallbacks)) {
            callback.a(slot.getId());
        }
    }
}
