/*
 * Holds VO2 sensor commands in one Bundle that grows over time and sends it to the base attribute
 * store. Each setter creates the Bundle on first use and adds its command to the shared EnumSet.
 * It stores that set under "cmd" with its own values and passes the whole Bundle to setAttribute
 * under key 33. Commands are never removed, so each later call sends every command and value set
 * so far.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemVo2SensorAttribute extends SemSensorAttribute {
    /**
     * Accumulates every command requested on this instance; it is re-stored under "cmd" on each
     * call.
     */
    public EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
    /**
     * Created on the first setter call and reused afterwards, so keys from earlier calls stay in
     * it.
     */
    public Bundle mAttribute = null;

    public enum Cmd {
        PREV_INFO, TUNE, FLUSH, MODE;
    }

    public boolean setOperationMode(SemVo2SensorParam.OperationMode mode) {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.MODE);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putSerializable("mode", mode);
        super.setAttribute(33, this.mAttribute);
        return true;
    }

    public boolean setPrevInfo(float vo2max, long timestamp, int age) {
        // Ages outside 0 to 100 inclusive return false before the Bundle or command set is
        // touched, e.g. age 101 changes nothing.
        if (age < 0 || age > 100) {
            return false;
        }
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.PREV_INFO);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putFloat("prev_vo2max", vo2max);
        // The long timestamp is narrowed to int here, so this overload stores it under the same
        // key and type as the int overload.
        this.mAttribute.putInt("prev_timestamp", (int) timestamp);
        this.mAttribute.putInt("prev_weight", age);
        super.setAttribute(33, this.mAttribute);
        return true;
    }

    /**
     * Same as the long overload except that the timestamp is stored without a cast.
     */
    public boolean setPrevInfo(float vo2max, int timestamp, int age) {
        if (age < 0 || age > 100) {
            return false;
        }
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.PREV_INFO);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putFloat("prev_vo2max", vo2max);
        this.mAttribute.putInt("prev_timestamp", timestamp);
        this.mAttribute.putInt("prev_weight", age);
        super.setAttribute(33, this.mAttribute);
        return true;
    }

    public boolean setTuneValue(int ampThres, int weight) {
        // Accepts 0 to 101 inclusive; for example 102 or -1 returns false and leaves the state
        // unchanged.
        if (ampThres > 101 || ampThres < 0) {
            return false;
        }
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.TUNE);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putInt("tune_index", ampThres);
        this.mAttribute.putInt("tune_value", weight);
        super.setAttribute(33, this.mAttribute);
        return true;
    }

    /**
     * Adds only the FLUSH command; any earlier commands and values in the Bundle are sent again
     * with it.
     */
    public boolean flush() {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.FLUSH);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        super.setAttribute(33, this.mAttribute);
        return true;
    }

    public SemVo2SensorAttribute() {
    }

    /**
     * Rebuilds through the superclass from a Parcel, so mCmd starts empty and mAttribute starts
     * null here.
     */
    public SemVo2SensorAttribute(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<SemVo2SensorAttribute> CREATOR = new Parcelable.Creator<SemVo2SensorAttribute>() {
        @Override
        public SemVo2SensorAttribute createFromParcel(Parcel in) {
            return new SemVo2SensorAttribute(in);
        }

        @Override
        public SemVo2SensorAttribute[] newArray(int size) {
            return new SemVo2SensorAttribute[size];
        }
    };
}
