/*
 * Moves three arrays, two of chars and one of ints, through a Parcel inside a length-prefixed
 * record. Write and read orders must match: leftChars, rightChars, then kerningValues.
 */
package com.google.android.clockwork.ambient.offload.types;

import android.os.Parcel;
import android.os.Parcelable;

public class KerningInfo implements Parcelable {
    public char[] leftChars;
    public char[] rightChars;
    public int[] kerningValues;

    public static final Creator<KerningInfo> CREATOR = new Creator<KerningInfo>() {
        public KerningInfo createFromParcel(Parcel in) {
            KerningInfo result = new KerningInfo();
            result.readFromParcel(in);
            return result;
        }

        public KerningInfo[] newArray(int size) {
            return new KerningInfo[size];
        }
    };

    public final void readFromParcel(Parcel in) {
        int start = in.dataPosition();
        int size = in.readInt();
        if (size < 0) {
            return;
        }
        try {
            // createCharArray returns null when the writer stored a null array, so each of the
            // three fields may come back null on its own.
            leftChars = in.createCharArray();
            if (in.dataPosition() - start >= size) {
                return;
            }
            rightChars = in.createCharArray();
            if (in.dataPosition() - start >= size) {
                return;
            }
            kerningValues = in.createIntArray();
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

    /**
     * Offsets are taken relative to where this record starts, so the record can sit at any
     * position in a larger parcel. The size written at start counts the header itself.
     */
    public final void writeToParcel(Parcel out, int flags) {
        int start = out.dataPosition();
        out.writeInt(0);
        out.writeCharArray(leftChars);
        out.writeCharArray(rightChars);
        out.writeIntArray(kerningValues);
        int end = out.dataPosition();
        out.setDataPosition(start);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }
}
