/*
 * Builds SpO2 continuous-sensor commands as an EnumSet stored in a Bundle under "cmd" and sends it
 * through the base class under attribute id 36. Each call adds its command and resends the whole
 * Bundle, so commands from earlier calls on the same instance go out again. setParameterValues
 * adds parameter arrays and a mode int, and refuses arrays of unequal length.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemSpo2ContinuousSensorAttribute extends SemSensorAttribute {

    public enum Cmd {
        VERSION,
        PARAMETER_VALUES,
        INTERNAL_PARAMETER,
        FLUSH
    }

    /**
     * Accumulates commands across calls; nothing here removes one.
     */
    public EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
    public Bundle mAttribute = null;

    public SemSpo2ContinuousSensorAttribute(Parcel in) {
        super(in);
    }

    public boolean flush() {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.FLUSH);
        mAttribute.putSerializable("cmd", mCmd);

        super.setAttribute(36, mAttribute);

        return true;
    }

    /**
     * Only queues a VERSION command; the method itself returns no version and always gives true.
     */
    public boolean getVersion() {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.VERSION);
        mAttribute.putSerializable("cmd", mCmd);

        super.setAttribute(36, mAttribute);

        return true;
    }

    /**
     * index and values must be the same length, for example {2, 5} with {10} returns false. Null
     * arrays throw on the length check. A later call replaces the stored arrays and mode.
     */
    public boolean setParameterValues(int index[], int values[], int internal_external) {
        if (index.length != values.length) {
            return false;
        }
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.PARAMETER_VALUES);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putIntArray("param_index", index);
        mAttribute.putIntArray("param_values", values);
        mAttribute.putInt("param_mode", internal_external);

        super.setAttribute(36, mAttribute);

        return true;
    }

    public SemSpo2ContinuousSensorAttribute() {
    }

    public static final Parcelable.Creator<SemSpo2ContinuousSensorAttribute> CREATOR =
            new Parcelable.Creator<SemSpo2ContinuousSensorAttribute>() {
                public SemSpo2ContinuousSensorAttribute createFromParcel(Parcel in) {
                    return new SemSpo2ContinuousSensorAttribute(in);
                }

                public SemSpo2ContinuousSensorAttribute[] newArray(int size) {
                    return new SemSpo2ContinuousSensorAttribute[size];
                }
            };
}
