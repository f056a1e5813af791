// Stand-in for the vendor sensor API's SemSensorEvent (com.samsung.android.hardware.sensormanager):
// an event of one vendor sensor type.
package com.samsung.android.hardware.sensormanager;

public class SemSensorEvent {
    private final int type;

    public SemSensorEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
