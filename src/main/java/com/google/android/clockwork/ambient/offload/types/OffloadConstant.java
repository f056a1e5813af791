/*
 * Carries a named constant with a byte type tag and three value slots (float, int and string)
 * through a Parcel as one length-prefixed record. Every slot is written and read whatever the tag
 * holds, so the record layout does not depend on the tag. Reading stops once the header's length
 * is consumed.
 */
package com.google.android.clockwork.ambient.offload.types;

import android.os.Parcel;
import android.os.Parcelable;

public class OffloadConstant implements Parcelable {
    public String name;
    public byte type;
    public float floatValue;
    public int intValue;
    public String stringValue;

    public static final Creator<OffloadConstant> CREATOR = new Creator<OffloadConstant>() {
        public OffloadConstant createFromParcel(Parcel in) {
            OffloadConstant result = new OffloadConstant();
            result.readFromParcel(in);
            return result;
        }

        public OffloadConstant[] newArray(int size) {
            return new OffloadConstant[size];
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
            // Parcel stores a byte in a full 4-byte int slot, so the position check after it sees
            // the same four-byte step as after an int.
            type = in.readByte();
            if (in.dataPosition() - start >= size) {
                return;
            }
            floatValue = in.readFloat();
            if (in.dataPosition() - start >= size) {
                return;
            }
            intValue = in.readInt();
            if (in.dataPosition() - start >= size) {
                return;
            }
            stringValue = in.readString();
            if (in.dataPosition() - start >= size) {
                return;
            }
        } finally {
            // Positions the parcel at start + size even when fewer fields were read, so a shorter
            // or longer record from another writer still leaves the next record aligned.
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
        out.writeByte(type);
        out.writeFloat(floatValue);
        out.writeInt(intValue);
        out.writeString(stringValue);
        int end = out.dataPosition();
        out.setDataPosition(start);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }
}
