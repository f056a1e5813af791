/*
 * Holds a metric name with a float scale and offset, and moves them through a Parcel as a record
 * whose first int is its total length in bytes. Reading stops once that length is used up, leaving
 * later fields unchanged, and then jumps to the record's end.
 */
package com.google.android.clockwork.ambient.offload.types;

import android.os.Parcel;
import android.os.Parcelable;

public class LinearMetricMapping implements Parcelable {
    public String metricName;
    public float scale;
    public float offset;

    public static final Creator<LinearMetricMapping> CREATOR = new Creator<LinearMetricMapping>() {
        public LinearMetricMapping createFromParcel(Parcel in) {
            LinearMetricMapping result = new LinearMetricMapping();
            result.readFromParcel(in);
            return result;
        }

        public LinearMetricMapping[] newArray(int size) {
            return new LinearMetricMapping[size];
        }
    };

    public final void readFromParcel(Parcel in) {
        int start = in.dataPosition();
        int size = in.readInt();
        if (size < 0) {
            return;
        }
        try {
            metricName = in.readString();
            if (in.dataPosition() - start >= size) {
                return;
            }
            // scale is read before offset because the writer emits them in that order. Swapping
            // either side would silently exchange the two values, since both are plain floats.
            scale = in.readFloat();
            if (in.dataPosition() - start >= size) {
                return;
            }
            offset = in.readFloat();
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
        out.writeFloat(scale);
        out.writeFloat(offset);
        int end = out.dataPosition();
        out.setDataPosition(start);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }
}
