// Stand-in for the vendor sensor API's SemActivityTrackerSensorParam (com.samsung.android.hardware.sensormanager):
// only the Activity type that SemActivityTrackerSensorAttribute names; no caller names a constant.
package com.samsung.android.hardware.sensormanager;

public class SemActivityTrackerSensorParam {
    public enum Activity {
    }
}
