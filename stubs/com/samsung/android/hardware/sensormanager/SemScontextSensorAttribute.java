// Stand-in for the vendor sensor API's SemScontextSensorAttribute (com.samsung.android.hardware.sensormanager),
// the attribute SemSensorSimulator sends to switch the sensor hub's simulation on and off.
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;

public class SemScontextSensorAttribute extends SemSensorAttribute {
    private final Bundle attribute = new Bundle();

    public boolean setSingleToMultiClient() {
        attribute.putBoolean("single_to_multi_client", true);
        return setAttribute(0, attribute);
    }

    public boolean requestSimulation(int type, int index) {
        attribute.putInt("simulation_type", type);
        attribute.putInt("simulation_index", index);
        return setAttribute(0, attribute);
    }

    public boolean setSimulationMode(boolean on) {
        attribute.putBoolean("simulation_mode", on);
        return setAttribute(0, attribute);
    }
}
