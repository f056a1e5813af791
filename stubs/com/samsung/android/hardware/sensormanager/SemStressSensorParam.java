// Stand-in for the vendor sensor API's SemStressSensorParam (com.samsung.android.hardware.sensormanager):
// only the OperationMode type that SemStressSensorAttribute names; no caller names a constant.
package com.samsung.android.hardware.sensormanager;

public class SemStressSensorParam {
    public enum OperationMode {
    }
}
