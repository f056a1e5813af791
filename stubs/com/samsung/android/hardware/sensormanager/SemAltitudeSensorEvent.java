// Stand-in for the vendor sensor API's SemAltitudeSensorEvent (com.samsung.android.hardware.sensormanager):
// an altitude reading of the altitude sensor (type 18).
package com.samsung.android.hardware.sensormanager;

public class SemAltitudeSensorEvent extends SemSensorEvent {
    public static final int TYPE = 18;

    private final float altitude;

    public SemAltitudeSensorEvent(float altitude) {
        super(TYPE);
        this.altitude = altitude;
    }

    public float getAltitude() {
        return altitude;
    }
}
