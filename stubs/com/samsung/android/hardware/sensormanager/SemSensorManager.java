// Stand-in for the vendor sensor API's SemSensorManager (com.samsung.android.hardware.sensormanager),
// the "sem_sensor" system service. It keeps the listeners registered per sensor type; sendEvent
// hands an event, as the sensor hub would, to the listeners of its type. Only the types given to
// the constructor are available, and attributes are accepted for them.
package com.samsung.android.hardware.sensormanager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SemSensorManager {
    private final Set<Integer> availableTypes = new HashSet<>();
    private final Map<Integer, List<SemSensorListener>> listeners = new HashMap<>();

    public SemSensorManager(int... availableTypes) {
        for (int type : availableTypes) {
            this.availableTypes.add(type);
        }
    }

    public boolean isAvailable(int type) {
        return availableTypes.contains(type);
    }

    public synchronized boolean registerListener(SemSensorListener listener, int type) {
        if (!isAvailable(type)) {
            return false;
        }
        List<SemSensorListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
        return true;
    }

    public boolean registerListener(SemSensorListener listener, int type, SemSensorAttribute attribute) {
        boolean registered = registerListener(listener, type);
        if (registered) {
            setAttribute(listener, type, attribute);
        }
        return registered;
    }

    public synchronized void unregisterListener(SemSensorListener listener, int type) {
        List<SemSensorListener> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                listeners.remove(type);
            }
        }
    }

    public boolean setAttribute(SemSensorListener listener, int type, SemSensorAttribute attribute) {
        return isAvailable(type);
    }

    public void sendEvent(SemSensorEvent event) {
        List<SemSensorListener> targets;
        synchronized (this) {
            List<SemSensorListener> list = listeners.get(event.getType());
            if (list == null) {
                return;
            }
            targets = new ArrayList<>(list);
        }
        for (SemSensorListener listener : targets) {
            listener.onEventChanged(event);
        }
    }
}
