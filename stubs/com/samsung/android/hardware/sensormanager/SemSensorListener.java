// Stand-in for the vendor sensor API's SemSensorListener (com.samsung.android.hardware.sensormanager).
package com.samsung.android.hardware.sensormanager;

public interface SemSensorListener {
    void onEventChanged(SemSensorEvent event);

    void onStatusChanged(int sensorType, String moduleValue);
}
