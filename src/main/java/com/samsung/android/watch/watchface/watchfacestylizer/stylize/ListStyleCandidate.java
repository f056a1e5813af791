/*
 * Exposes a list-style entry as a candidate item: id, name and bitmap come from calls on the style
 * field, while enabled and label are plain fields. Only enabled and label go into a parcel, so a
 * restored candidate has a null style until one is assigned.
 */
package com.samsung.android.watch.watchface.watchfacestylizer.stylize;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import c.b0.e.w0.h;

import app.obtalia.selection.CandidateItem;

public class ListStyleCandidate implements CandidateItem, Parcelable {
    public static final Creator<ListStyleCandidate> CREATOR = new Creator<ListStyleCandidate>() {
        @Override
        public ListStyleCandidate createFromParcel(Parcel parcel) {
            return new ListStyleCandidate(parcel);
        }

        @Override
        public ListStyleCandidate[] newArray(int size) {
            return new ListStyleCandidate[size];
        }
    };
    public Boolean enabled;
    public String label;
    public h.g_2.b_2 style;

    public ListStyleCandidate(Parcel parcel) {
        // Enabled is a three-state byte: 0 restores null, 1 restores true and any other value
        // restores false, matching the 0, 1 and 2 that writeToParcel writes.
        byte readByte = parcel.readByte();
        Boolean bool = null;
        if (readByte == 0) {
            bool = null;
        } else if (readByte == 1) {
            bool = Boolean.valueOf(true);
        } else {
            bool = Boolean.valueOf(false);
        }
        this.enabled = bool;
        this.label = parcel.readString();
    }

    @Override
    public String getId() {
        return this.style.c().toString();
    }

    @Override
    public boolean isEnabled() {
        // Unboxing throws if enabled is null, which the parcel format allows.
        return this.enabled.booleanValue();
    }

    @Override
    public String getName() {
        return this.style.g().toString();
    }

    @Override
    public Bitmap loadBitmap(Context context) {
        // Decodes the resource whose id style.h() returns, making a new bitmap on each call.
        return BitmapFactory.decodeResource(context.getResources(), this.style.h().getResId());
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        byte b;
        Boolean bool = this.enabled;
        if (bool == null) {
            b = 0;
        } else {
            b = bool.booleanValue() ? (byte) 1 : 2;
        }
        parcel.writeByte(b);
        parcel.writeString(this.label);
    }
}
