/*
 * Transfers an id, a byte array of image data and its width and height through a Parcel as a
 * size-prefixed record. The data array sits between the id and the dimensions, so its length
 * prefix decides where width is found.
 */
package com.google.android.clockwork.ambient.offload.types;

import android.os.Parcel;
import android.os.Parcelable;

public class PngResource implements Parcelable {
    public int id;
    public byte[] data;
    public int width;
    public int height;

    public static final Creator<PngResource> CREATOR = new Creator<PngResource>() {
        public PngResource createFromParcel(Parcel in) {
            PngResource result = new PngResource();
            result.readFromParcel(in);
            return result;
        }

        public PngResource[] newArray(int size) {
            return new PngResource[size];
        }
    };

    public final void readFromParcel(Parcel in) {
        int start = in.dataPosition();
        int size = in.readInt();
        if (size < 0) {
            return;
        }
        try {
            id = in.readInt();
            if (in.dataPosition() - start >= size) {
                return;
            }
            // A null data array comes back as null; an empty one comes back as a zero-length
            // array.
            data = in.createByteArray();
            if (in.dataPosition() - start >= size) {
                return;
            }
            width = in.readInt();
            if (in.dataPosition() - start >= size) {
                return;
            }
            height = in.readInt();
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
     * For a 12-byte data array the record is 4 header + 4 id + 4 array length + 12 data + 4 width
     * + 4 height = 32 bytes, the value patched in at start.
     */
    public final void writeToParcel(Parcel out, int flags) {
        int start = out.dataPosition();
        out.writeInt(0);
        out.writeInt(id);
        out.writeByteArray(data);
        out.writeInt(width);
        out.writeInt(height);
        int end = out.dataPosition();
        out.setDataPosition(start);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }
}
