/*
 * Describes a candidate built through CandidateBuilder, which gathers an id, a fallback name, an
 * enabled flag, a tag, image resource ids and an optional name source before build() hands them to
 * the constructor. getName prefers the source's id to the fallback name, and loadBitmap layers the
 * resource images into one bitmap. A parcel keeps id, fallback name, enabled and tag only, so a
 * restored candidate has an empty resIds list and no source.
 */
package com.samsung.android.watch.watchface.watchfacestylizer.stylize;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

import app.obtalia.selection.CandidateItem;

import java.util.ArrayList;

public class PrivCandidate implements CandidateItem, Parcelable {
    public static final Creator<PrivCandidate> CREATOR = new Creator<PrivCandidate>() {
        @Override
        public PrivCandidate createFromParcel(Parcel parcel) {
            return new PrivCandidate(parcel);
        }

        @Override
        public PrivCandidate[] newArray(int size) {
            return new PrivCandidate[size];
        }
    };
    public final String fallbackName;
    public final String id;
    public final Boolean enabled;
    public final String tag;
    /**
     * Starts empty so a parcel-built candidate has a list; the builder constructor replaces it
     * with the builder's own list, not a copy.
     */
    public ArrayList<Integer> resIds = new ArrayList<>();
    public Candidate source;

    public static class CandidateBuilder {
        public final String id;
        public final String fallbackName;
        public Candidate source;
        /**
         * Defaults to false, so a candidate built without setEnabled reports disabled;
         * setEnabled(null) makes isEnabled throw on unboxing.
         */
        public Boolean enabled = Boolean.valueOf(false);
        public String tag = "";
        public ArrayList<Integer> resIds = new ArrayList<>();

        public CandidateBuilder(String id, String fallbackName) {
            this.id = id;
            this.fallbackName = fallbackName;
        }

        public static String getKey(CandidateBuilder builder) {
            return builder.id;
        }

        public static String getFallbackName(CandidateBuilder builder) {
            return builder.fallbackName;
        }

        public static Boolean getEnabled(CandidateBuilder builder) {
            return builder.enabled;
        }

        public static String getLabel(CandidateBuilder builder) {
            return builder.tag;
        }

        public static ArrayList getResourceIds(CandidateBuilder builder) {
            return builder.resIds;
        }

        /**
         * No builder method sets source; it stays null unless the public field is assigned.
         */
        public static Candidate getNameProvider(CandidateBuilder builder) {
            return builder.source;
        }

        /**
         * Candidates built from one builder share its resIds list, so adding ids after build()
         * also changes earlier candidates.
         */
        public PrivCandidate build() {
            return new PrivCandidate(this);
        }

        public CandidateBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public CandidateBuilder setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Appends in call order, which is the drawing order: addResourceIds(a, b) then
         * addResourceIds(c) puts a at the bottom and c on top.
         */
        public CandidateBuilder addResourceIds(int... resIds) {
            for (int resId : resIds) {
                this.resIds.add(Integer.valueOf(resId));
            }
            return this;
        }
    }

    public interface Candidate {
        String getId();
    }

    public PrivCandidate(CandidateBuilder builder) {
        this.id = CandidateBuilder.getKey(builder);
        this.fallbackName = CandidateBuilder.getFallbackName(builder);
        this.enabled = CandidateBuilder.getEnabled(builder);
        this.tag = CandidateBuilder.getLabel(builder);
        this.resIds = CandidateBuilder.getResourceIds(builder);
        this.source = CandidateBuilder.getNameProvider(builder);
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled.booleanValue();
    }

    @Override
    public String getName() {
        // A source, when present, wins even if its id is null.
        Candidate candidate = this.source;
        if (candidate != null) {
            return candidate.getId();
        }
        return this.fallbackName;
    }

    @Override
    public Bitmap loadBitmap(Context context) {
        Bitmap merged;
        // With two or more ids, the first image fixes the size and config, and each later one is
        // drawn unscaled at the top-left, so any part outside the first image's bounds is cut off.
        if (this.resIds.size() > 1) {
            // Layer the remaining resources over the first one
            Bitmap base = BitmapFactory.decodeResource(context.getResources(), ((Integer) this.resIds.get(0)).intValue());
            // A new bitmap is drawn into because a Canvas needs a mutable bitmap and decoded
            // resources are immutable by default.
            merged = Bitmap.createBitmap(base.getWidth(), base.getHeight(), base.getConfig());
            Canvas drawCanvas = new Canvas(merged);
            drawCanvas.drawBitmap(base, new Matrix(), null);
            for (int i = 1; i < this.resIds.size(); i++) {
                Bitmap upper = BitmapFactory.decodeResource(context.getResources(), ((Integer) this.resIds.get(i)).intValue());
                drawCanvas.drawBitmap(upper, 0.0f, 0.0f, null);
            }
        } else if (this.resIds.size() == 1) {
            merged = BitmapFactory.decodeResource(context.getResources(), ((Integer) this.resIds.get(0)).intValue());
        } else {
            // An empty list yields null.
            merged = null;
        }
        return merged;
    }

    @Override
    public String getLabel() {
        return this.tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        byte b;
        parcel.writeString(this.id);
        parcel.writeString(this.fallbackName);
        Boolean bool = this.enabled;
        if (bool == null) {
            b = 0;
        } else {
            b = bool.booleanValue() ? (byte) 1 : 2;
        }
        parcel.writeByte(b);
        parcel.writeString(this.tag);
    }

    public PrivCandidate(Parcel parcel) {
        this.id = parcel.readString();
        this.fallbackName = parcel.readString();
        boolean z = true;
        // 0 restores null, 1 restores true and any other byte restores false, the mapping that
        // writeToParcel's 0, 1 and 2 rely on.
        byte enabledByte = parcel.readByte();
        Boolean bool = null;
        if (!(enabledByte != 0)) {
            this.enabled = null;
        } else {
            if (enabledByte != 1) {
                z = false;
            }
            bool = Boolean.valueOf(z);
            this.enabled = bool;
        }
        this.tag = parcel.readString();
    }
}
