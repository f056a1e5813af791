/*
 * Sends a flush command for the sweat-loss sensor: an EnumSet holding FLUSH, stored in a Bundle
 * under "cmd" and passed to the base class under attribute id 39.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemSweatLossSensorAttribute extends SemSensorAttribute {
    public enum Cmd {
        FLUSH,
    }

    /**
     * Only FLUSH can be added, so the set holds at most one command.
     */
    public EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
    public Bundle mAttribute = null;

    public SemSweatLossSensorAttribute(Parcel in) {
        super(in);
    }

    /**
     * Creates the Bundle on first use, resends the same set on repeated calls and always returns
     * true.
     */
    public boolean flush() {
        if(mAttribute == null) {
            mAttribute = new Bundle();
        }

        mCmd.add(Cmd.FLUSH);
        mAttribute.putSerializable("cmd", mCmd);

        super.setAttribute(39, mAttribute);

        return true;
    }

    public SemSweatLossSensorAttribute() {
    }

    public static final Parcelable.Creator<SemSweatLossSensorAttribute> CREATOR =
            new Parcelable.Creator<SemSweatLossSensorAttribute>() {
                public SemSweatLossSensorAttribute createFromParcel(Parcel in) {
                    return new SemSweatLossSensorAttribute(in);
                }

                public SemSweatLossSensorAttribute[] newArray(int size) {
                    return new SemSweatLossSensorAttribute[size];
                }
            };
}
