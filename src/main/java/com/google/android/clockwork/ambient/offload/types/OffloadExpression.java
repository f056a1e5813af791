/*
 * Moves a name and an expression string through a Parcel as a size-prefixed record. The expression
 * travels as text only, and nothing here parses it.
 */
package com.google.android.clockwork.ambient.offload.types;

import android.os.Parcel;
import android.os.Parcelable;

public class OffloadExpression implements Parcelable {
    public String name;
    public String expression;

    public static final Creator<OffloadExpression> CREATOR = new Creator<OffloadExpression>() {
        public OffloadExpression createFromParcel(Parcel in) {
            OffloadExpression result = new OffloadExpression();
            result.readFromParcel(in);
            return result;
        }

        public OffloadExpression[] newArray(int size) {
            return new OffloadExpression[size];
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
            // If the record ends after name, expression keeps whatever value this instance already
            // held; through CREATOR that is null.
            if (in.dataPosition() - start >= size) {
                return;
            }
            expression = in.readString();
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
     * Writes a 0 placeholder and both strings, then seeks back to store end - start and returns to
     * end, leaving the parcel ready for the next record.
     */
    public final void writeToParcel(Parcel out, int flags) {
        int start = out.dataPosition();
        out.writeInt(0);
        out.writeString(name);
        out.writeString(expression);
        int end = out.dataPosition();
        out.setDataPosition(start);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }
}
