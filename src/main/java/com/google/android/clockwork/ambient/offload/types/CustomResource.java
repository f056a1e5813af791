/*
 * Carries an int type and an array of KeyValuePair entries across a Parcel as one length-prefixed
 * record. writeToParcel emits a size header followed by the fields. readFromParcel uses that
 * header to stop early on a shorter record and to skip past a longer one. The CREATOR builds an
 * empty instance and fills it through readFromParcel.
 */
package com.google.android.clockwork.ambient.offload.types;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomResource implements Parcelable {
    public int type;
    public KeyValuePair[] pairs;

    public static final Creator<CustomResource> CREATOR = new Creator<CustomResource>() {
        public CustomResource createFromParcel(Parcel in) {
            CustomResource result = new CustomResource();
            result.readFromParcel(in);
            return result;
        }

        public CustomResource[] newArray(int size) {
            return new CustomResource[size];
        }
    };

    public final void readFromParcel(Parcel in) {
        int start = in.dataPosition();
        int size = in.readInt();
        if (size < 0) {
            return;
        }
        try {
            type = in.readInt();
            if (in.dataPosition() - start >= size) {
                return;
            }
            // Each element is read by KeyValuePair.CREATOR, which consumes its own size-prefixed
            // record, so nested entries stay aligned with one another.
            pairs = in.createTypedArray(KeyValuePair.CREATOR);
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
        out.writeInt(type);
        out.writeTypedArray(pairs, 0);
        int end = out.dataPosition();
        out.setDataPosition(start);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }
}
