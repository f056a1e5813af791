/*
 * Sends a sprite's width and height through a Parcel as a size-prefixed record of three ints.
 * Reading stops early once the recorded size is reached and then jumps to the record's end.
 */
package com.google.android.clockwork.ambient.offload.types;

import android.os.Parcel;
import android.os.Parcelable;

public class FixedSizeSprite implements Parcelable {
    public char width;
    public char height;

    public static final Creator<FixedSizeSprite> CREATOR = new Creator<FixedSizeSprite>() {
        public FixedSizeSprite createFromParcel(Parcel in) {
            FixedSizeSprite result = new FixedSizeSprite();
            result.readFromParcel(in);
            return result;
        }

        public FixedSizeSprite[] newArray(int size) {
            return new FixedSizeSprite[size];
        }
    };

    public final void readFromParcel(Parcel in) {
        int start = in.dataPosition();
        int size = in.readInt();
        if (size < 0) {
            return;
        }
        try {
            // The char was written as a full int; the cast back to char keeps the low 16 bits,
            // which loses nothing for values this class wrote.
            width = (char) in.readInt();
            if (in.dataPosition() - start >= size) {
                return;
            }
            height = (char) in.readInt();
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
        out.writeInt(width);
        out.writeInt(height);
        // With both fields written, end - start is 12: four bytes of size header plus two ints.
        int end = out.dataPosition();
        out.setDataPosition(start);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }
}
