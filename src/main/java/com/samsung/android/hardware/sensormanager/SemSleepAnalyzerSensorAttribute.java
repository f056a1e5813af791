/*
 * Builds sleep-analyzer commands as an EnumSet stored in a Bundle under "cmd" and passes them to
 * the base class under attribute id 31. Commands accumulate: calling flush and then setForceWakeUp
 * sends {FLUSH, FORCE_WAKEUP}. CREATOR rebuilds instances through the Parcel constructor, which
 * hands the parcel only to the base class.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemSleepAnalyzerSensorAttribute extends SemSensorAttribute {

    public enum Cmd {
        FLUSH,
        FORCE_WAKEUP,
    }

    /**
     * Never cleared here, so each call resends every command added so far on this instance.
     */
    public EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
    public Bundle mAttribute = null;

    public SemSleepAnalyzerSensorAttribute(Parcel in) {
        super(in);
    }

    /**
     * Creates the Bundle on first use and always returns true.
     */
    public boolean flush() {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.FLUSH);
        mAttribute.putSerializable("cmd", mCmd);

        super.setAttribute(31, mAttribute);

        return true;
    }

    public boolean setForceWakeUp() {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.FORCE_WAKEUP);
        mAttribute.putSerializable("cmd", mCmd);

        super.setAttribute(31, mAttribute);

        return true;
    }

    public SemSleepAnalyzerSensorAttribute() {
    }

    public static final Parcelable.Creator<SemSleepAnalyzerSensorAttribute> CREATOR =
            new Parcelable.Creator<SemSleepAnalyzerSensorAttribute>() {
                public SemSleepAnalyzerSensorAttribute createFromParcel(Parcel in) {
                    return new SemSleepAnalyzerSensorAttribute(in);
                }

                public SemSleepAnalyzerSensorAttribute[] newArray(int size) {
                    return new SemSleepAnalyzerSensorAttribute[size];
                }
            };
}
