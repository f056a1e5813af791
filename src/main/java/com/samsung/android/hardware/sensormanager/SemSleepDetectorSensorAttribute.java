/*
 * Builds sleep-detector commands as an EnumSet stored in a Bundle under "cmd", together with any
 * test settings, and sends it through the base class under attribute id 30. Each call adds its
 * command to the set and resends the whole Bundle, so earlier commands stay included. Only
 * setTestMode can refuse its input. It returns false and leaves the Bundle untouched when refused.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemSleepDetectorSensorAttribute extends SemSensorAttribute {

    /**
     * The accepted range for setTestMode is these three values, 1 to 3 inclusive.
     */
    public static final int TEST_STAGE = 1;
    public static final int TEST_EFFICIENCY = 2;
    public static final int TEST_ONSET_DELAY = 3;

    public enum Cmd {
        FLUSH,
        TEST_MODE,
        FORCE_WAKEUP,
    }

    /**
     * Keeps growing across calls on one instance; nothing here removes a command.
     */
    public EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
    public Bundle mAttribute = null;

    public SemSleepDetectorSensorAttribute(Parcel in) {
        super(in);
    }

    public boolean flush() {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.FLUSH);
        mAttribute.putSerializable("cmd", mCmd);

        super.setAttribute(30, mAttribute);

        return true;
    }

    /**
     * Always returns true and adds FORCE_WAKEUP alongside whatever was set before.
     */
    public boolean setForceWakeUp() {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.FORCE_WAKEUP);
        mAttribute.putSerializable("cmd", mCmd);

        super.setAttribute(30, mAttribute);

        return true;
    }

    /**
     * Set Test Mode for internal test. value range is [1 ~ 3]
     *
     * @param testType TEST_STAGE, TEST_EFFICIENCY, TEST_ONSET_DELAY
     * @param testFlag true or false
     */
    public boolean setTestMode(int testType, boolean testFlag) {
        // For example, 0 or 4 returns false before the Bundle is created or changed.
        if (testType < TEST_STAGE || testType > TEST_ONSET_DELAY) {
            return false;
        }
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.TEST_MODE);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putInt("test_type", testType);
        // Stored as char 1 for true and char 0 for false, rather than as a boolean.
        mAttribute.putChar("test_flag", testFlag ? (char)1 : (char)0); // test mode

        super.setAttribute(30, mAttribute);

        return true;
    }

    public SemSleepDetectorSensorAttribute() {
    }

    public static final Parcelable.Creator<SemSleepDetectorSensorAttribute> CREATOR =
            new Parcelable.Creator<SemSleepDetectorSensorAttribute>() {
                public SemSleepDetectorSensorAttribute createFromParcel(Parcel in) {
                    return new SemSleepDetectorSensorAttribute(in);
                }

                public SemSleepDetectorSensorAttribute[] newArray(int size) {
                    return new SemSleepDetectorSensorAttribute[size];
                }
            };
}
