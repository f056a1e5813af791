/*
 * Serializes five integer font measurements into a Parcel record prefixed with its byte length.
 * FontInfo embeds this record after a presence flag and reads it back through CREATOR.
 */
package com.google.android.clockwork.ambient.offload.types;

import android.os.Parcel;
import android.os.Parcelable;

public class FontMetrics implements Parcelable {
    public int ascent;
    public int descent;
    public int top;
    public int bottom;
    public int leading;

    public static final Creator<FontMetrics> CREATOR = new Creator<FontMetrics>() {
        public FontMetrics createFromParcel(Parcel in) {
            FontMetrics result = new FontMetrics();
            result.readFromParcel(in);
            return result;
        }

        public FontMetrics[] newArray(int size) {
            return new FontMetrics[size];
        }
    };

    /**
     * Reads the length header first; a negative length returns right after it without touching any
     * field or moving past the record. Each later check stops reading once the consumed bytes
     * reach the header, so fields missing from a shorter record keep their current values, which
     * are 0 for an instance from CREATOR.
     */
    public final void readFromParcel(Parcel in) {
        int start = in.dataPosition();
        int size = in.readInt();
        if (size < 0) {
            return;
        }
        try {
            ascent = in.readInt();
            if (in.dataPosition() - start >= size) {
                return;
            }
            descent = in.readInt();
            if (in.dataPosition() - start >= size) {
                return;
            }
            top = in.readInt();
            if (in.dataPosition() - start >= size) {
                return;
            }
            bottom = in.readInt();
            if (in.dataPosition() - start >= size) {
                return;
            }
            leading = in.readInt();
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
        out.writeInt(ascent);
        out.writeInt(descent);
        out.writeInt(top);
        out.writeInt(bottom);
        out.writeInt(leading);
        // Five ints plus the header give end - start = 24. That value is patched into the
        // placeholder at start, and the position is then restored to end so later writes append
        // after this record.
        int end = out.dataPosition();
        out.setDataPosition(start);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }
}
