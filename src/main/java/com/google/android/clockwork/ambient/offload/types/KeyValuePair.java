/*
 * Pairs a string key with a raw byte array and stores them in a Parcel as one size-prefixed
 * record. CustomResource writes arrays of these and reads them back through CREATOR. It relies on
 * each record's size header to find where the next element begins.
 */
package com.google.android.clockwork.ambient.offload.types;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyValuePair implements Parcelable {
    public String key;
    public byte[] value;

    public static final Creator<KeyValuePair> CREATOR = new Creator<KeyValuePair>() {
        public KeyValuePair createFromParcel(Parcel in) {
            KeyValuePair result = new KeyValuePair();
            result.readFromParcel(in);
            return result;
        }

        public KeyValuePair[] newArray(int size) {
            return new KeyValuePair[size];
        }
    };

    public final void readFromParcel(Parcel in) {
        int start = in.dataPosition();
        int size = in.readInt();
        if (size < 0) {
            return;
        }
        try {
            key = in.readString();
            if (in.dataPosition() - start >= size) {
                return;
            }
            // A null value written by writeByteArray comes back as null here, not as an empty
            // array.
            value = in.createByteArray();
            if (in.dataPosition() - start >= size) {
                return;
            }
        } finally {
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
        out.writeString(key);
        out.writeByteArray(value);
        int end = out.dataPosition();
        out.setDataPosition(start);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }
}
