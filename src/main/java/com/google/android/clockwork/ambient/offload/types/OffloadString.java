/*
 * Carries a name, an array of value strings and a text string through a Parcel as a
 * length-prefixed record, which CREATOR reads back into a new instance.
 */
package com.google.android.clockwork.ambient.offload.types;

import android.os.Parcel;
import android.os.Parcelable;

public class OffloadString implements Parcelable {
    public String name;
    public String[] values;
    public String text;

    public static final Creator<OffloadString> CREATOR = new Creator<OffloadString>() {
        public OffloadString createFromParcel(Parcel in) {
            OffloadString result = new OffloadString();
            result.readFromParcel(in);
            return result;
        }

        public OffloadString[] newArray(int size) {
            return new OffloadString[size];
        }
    };

    public final void readFromParcel(Parcel in) {
        int start = in.dataPosition();
        int size = in.readInt();
        if (size < 0) {
            return;
        }
        try {
            name = in.readString();
            if (in.dataPosition() - start >= size) {
                return;
            }
            // values sits between two plain strings, so the whole array, with its count and each
            // element in turn, must be consumed before text can be read.
            values = in.createStringArray();
            if (in.dataPosition() - start >= size) {
                return;
            }
            text = in.readString();
            if (in.dataPosition() - start >= size) {
                return;
            }
        } finally {
            // Jumping to start + size keeps the parcel aligned for whatever follows, whether this
            // record held fewer fields than read here or more.
            in.setDataPosition(start + size);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel out, int flags) {
        int start = out.dataPosition();
        out.writeInt(0);
        out.writeString(name);
        out.writeStringArray(values);
        out.writeString(text);
        int end = out.dataPosition();
        out.setDataPosition(start);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }
}
