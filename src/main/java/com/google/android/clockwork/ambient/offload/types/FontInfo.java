/*
 * Serializes a font family name with an optional FontMetrics into a Parcel record whose first int
 * holds its total byte length. The metrics slot is a presence flag followed, when set, by the
 * nested FontMetrics record, which carries its own size header.
 */
package com.google.android.clockwork.ambient.offload.types;

import android.os.Parcel;
import android.os.Parcelable;

public class FontInfo implements Parcelable {
    public String familyName;
    public FontMetrics metrics;

    public static final Creator<FontInfo> CREATOR = new Creator<FontInfo>() {
        public FontInfo createFromParcel(Parcel in) {
            FontInfo result = new FontInfo();
            result.readFromParcel(in);
            return result;
        }

        public FontInfo[] newArray(int size) {
            return new FontInfo[size];
        }
    };

    public final void readFromParcel(Parcel in) {
        int start = in.dataPosition();
        int size = in.readInt();
        if (size < 0) {
            return;
        }
        try {
            familyName = in.readString();
            if (in.dataPosition() - start >= size) {
                return;
            }
            // A nonzero flag means a FontMetrics record follows; zero leaves metrics null,
            // matching the 1/0 marker written by writeToParcel.
            if (in.readInt() != 0) {
                metrics = FontMetrics.CREATOR.createFromParcel(in);
            } else {
                metrics = null;
            }
            if (in.dataPosition() - start >= size) {
                return;
            }
        } finally {
            // Skips any bytes beyond the fields read here, so a record from a writer with extra
            // trailing fields still leaves the parcel positioned at the next record.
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
        out.writeString(familyName);
        if (metrics != null) {
            out.writeInt(1);
            metrics.writeToParcel(out, 0);
        } else {
            out.writeInt(0);
        }
        int end = out.dataPosition();
        out.setDataPosition(start);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }
}
