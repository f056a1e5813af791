/*
 * Builds stress-sensor commands as an EnumSet stored in a Bundle under "cmd", with their values,
 * and sends them through the base class under attribute id 32. Each call adds its command and
 * resends the whole Bundle, including earlier values. setHistogram and setTune refuse arrays
 * longer than HISTOGRAM_SIZE or TUNE_SIZE and return false without changing anything. Shorter
 * arrays are accepted.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemStressSensorAttribute extends SemSensorAttribute {

    /**
     * Upper bounds only: a 44-element histogram passes and a 45-element one is refused. Empty
     * arrays pass as well.
     */
    public static final int HISTOGRAM_SIZE = 44;
    public static final int TUNE_SIZE = 35;

    public enum Cmd {
        SET_OPERATION_MODE,
        FLUSH,
        SET_BASE_HR,
        SET_HISTOGRAM,
        SET_TUNE;
    }

    /**
     * Commands accumulate across calls and are never removed here.
     */
    public EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
    public Bundle mAttribute = null;

    public SemStressSensorAttribute(Parcel in) {
        super(in);
    }

    public boolean flush() {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.FLUSH);
        mAttribute.putSerializable("cmd", mCmd);

        super.setAttribute(32, mAttribute);

        return true;
    }

    /**
     * Stored as a long under "base_hr" with no range check.
     */
    public boolean setBaseHr(long base_hr) {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.SET_BASE_HR);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putLong("base_hr", base_hr);

        super.setAttribute(32, mAttribute);

        return true;
    }

    public boolean setHistogram(long histogram[]) {
        // A null array throws here rather than returning false.
        if (histogram.length > HISTOGRAM_SIZE) {
            return false;
        }

        if (mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.SET_HISTOGRAM);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putLongArray("histogram", histogram);

        super.setAttribute(32, mAttribute);

        return true;
    }

    public boolean setOperationMode(SemStressSensorParam.OperationMode operation_mode) {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.SET_OPERATION_MODE);
        mAttribute.putSerializable("cmd", mCmd);
        // The enum itself is stored as a Serializable under "mode", not as an int code.
        mAttribute.putSerializable("mode", operation_mode);

        super.setAttribute(32, mAttribute);

        return true;
    }

    /**
     * A tune of 35 elements or fewer is stored whole under "tune"; a longer one returns false.
     */
    public boolean setTune(int tune[]) {
        if (tune.length > TUNE_SIZE) {
            return false;
        }

        if (mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.SET_TUNE);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putIntArray("tune", tune);

        super.setAttribute(32, mAttribute);

        return true;
    }

    public SemStressSensorAttribute() {
    }

    public static final Parcelable.Creator<SemStressSensorAttribute> CREATOR =
            new Parcelable.Creator<SemStressSensorAttribute>() {
                public SemStressSensorAttribute createFromParcel(Parcel in) {
                    return new SemStressSensorAttribute(in);
                }

                public SemStressSensorAttribute[] newArray(int size) {
                    return new SemStressSensorAttribute[size];
                }
            };
}
