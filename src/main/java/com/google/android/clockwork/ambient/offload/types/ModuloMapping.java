/*
 * Pairs a metric name with an int modulus and passes them through a Parcel as one size-prefixed
 * record, which CREATOR reads back into a fresh instance.
 */
package com.google.android.clockwork.ambient.offload.types;

import android.os.Parcel;
import android.os.Parcelable;

public class ModuloMapping implements Parcelable {
    public String metricName;
    public int modulus;

    public static final Creator<ModuloMapping> CREATOR = new Creator<ModuloMapping>() {
        public ModuloMapping createFromParcel(Parcel in) {
            ModuloMapping result = new ModuloMapping();
            result.readFromParcel(in);
            return result;
        }

        public ModuloMapping[] newArray(int size) {
            return new ModuloMapping[size];
        }
    };

    public final void readFromParcel(Parcel in) {
        int start = in.dataPosition();
        int size = in.readInt();
        // A negative size is treated as no record. The method returns before the try block, so the
        // finally that would reposition the parcel does not run.
        if (size < 0) {
            return;
        }
        try {
            metricName = in.readString();
            if (in.dataPosition() - start >= size) {
                return;
            }
            modulus = in.readInt();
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
        out.writeString(metricName);
        out.writeInt(modulus);
        // The header slot written as 0 is overwritten with end - start, the byte count from the
        // header through modulus.
        int end = out.dataPosition();
        out.setDataPosition(start);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }
}
