// Stand-in for the vendor sensor API's SemSensorAttribute (com.samsung.android.hardware.sensormanager),
// the base of the Sem*SensorAttribute classes: it keeps the attribute id and bundle a subclass sets.
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;

public class SemSensorAttribute {
    private int attributeType;
    private Bundle attribute;

    public SemSensorAttribute() {
    }

    public SemSensorAttribute(Parcel parcel) {
    }

    public boolean setAttribute(int type, Bundle attribute) {
        this.attributeType = type;
        this.attribute = attribute;
        return true;
    }
}
