/*
 * Serializes a metric name, its unit and an array of label strings into a Parcel record that
 * begins with its own byte length.
 */
package com.google.android.clockwork.ambient.offload.types;

import android.os.Parcel;
import android.os.Parcelable;

public class OffloadMetric implements Parcelable {
    public String name;
    public String unit;
    public String[] labels;

    public static final Creator<OffloadMetric> CREATOR = new Creator<OffloadMetric>() {
        public OffloadMetric createFromParcel(Parcel in) {
            OffloadMetric result = new OffloadMetric();
            result.readFromParcel(in);
            return result;
        }

        public OffloadMetric[] newArray(int size) {
            return new OffloadMetric[size];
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
            unit = in.readString();
            if (in.dataPosition() - start >= size) {
                return;
            }
            // createStringArray yields null for a null array from writeStringArray. labels is also
            // the last field, so a record ending after unit leaves it null when the instance comes
            // from CREATOR.
            labels = in.createStringArray();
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
     * The order name, unit, labels must match readFromParcel exactly, because the reader has no
     * field tags and finds each value by position alone.
     */
    public final void writeToParcel(Parcel out, int flags) {
        int start = out.dataPosition();
        out.writeInt(0);
        out.writeString(name);
        out.writeString(unit);
        out.writeStringArray(labels);
        int end = out.dataPosition();
        out.setDataPosition(start);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }
}
