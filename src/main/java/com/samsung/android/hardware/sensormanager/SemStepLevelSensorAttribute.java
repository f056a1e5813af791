/*
 * Builds step-level commands as an EnumSet stored in a Bundle under "cmd", with each command's
 * value, and sends it through the base class under attribute id 9. Commands accumulate on an
 * instance, so later calls resend earlier commands and their stored values. Durations are passed
 * through without range checks, and every method returns true.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemStepLevelSensorAttribute extends SemSensorAttribute {

    public enum Cmd {
        FLUSH,
        POWER_WALK_DURATION,
        POWER_RUN_DURATION,
        HP_TIMER_CONTROL,
        HP_TIMER_DURATION;
    }

    /**
     * Grows across calls; the whole set is resent each time.
     */
    public EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
    public Bundle mAttribute = null;

    public SemStepLevelSensorAttribute(Parcel in) {
        super(in);
    }

    public boolean flush() {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.FLUSH);
        mAttribute.putSerializable("cmd", mCmd);

        super.setAttribute(9, mAttribute);

        return true;
    }

    /**
     * Encodes the flag as 1 for true and 2 for false under "hpt_control", so 0 is never sent.
     */
    public boolean setHealthyPaceTimerControl(boolean control) {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.HP_TIMER_CONTROL);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putInt("hpt_control", control ? 1 : 2);

        super.setAttribute(9, mAttribute);

        return true;
    }

    /**
     * The duration is stored under "hpt_duration" as given; a second call overwrites the first
     * value.
     */
    public boolean setHealthyPaceTimerDuration(int duration) {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.HP_TIMER_DURATION);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putInt("hpt_duration", duration);

        super.setAttribute(9, mAttribute);

        return true;
    }

    /**
     * The duration is stored under "power_run_duration" unchecked, including negatives.
     */
    public boolean setPowerRunDuration(int duration) {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.POWER_RUN_DURATION);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putInt("power_run_duration", duration);

        super.setAttribute(9, mAttribute);

        return true;
    }

    /**
     * The duration is stored under "power_walk_duration" unchecked and stays in the Bundle for
     * later sends.
     */
    public boolean setPowerWalkDuration(int duration) {
        if (mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.POWER_WALK_DURATION);
        mAttribute.putSerializable("cmd", mCmd);
        mAttribute.putInt("power_walk_duration", duration);

        super.setAttribute(9, mAttribute);

        return true;
    }

    public SemStepLevelSensorAttribute() {
    }

    public static final Parcelable.Creator<SemStepLevelSensorAttribute> CREATOR =
            new Parcelable.Creator<SemStepLevelSensorAttribute>() {
                public SemStepLevelSensorAttribute createFromParcel(Parcel in) {
                    return new SemStepLevelSensorAttribute(in);
                }

                public SemStepLevelSensorAttribute[] newArray(int size) {
                    return new SemStepLevelSensorAttribute[size];
                }
            };
}
