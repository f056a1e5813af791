/*
 * Describes a selection built through SelectionBuilder from an id, a name and a candidate list,
 * with optional bounds, which the constructor copies field by field. getName returns the id, so
 * ISelection.getId does too, while the name field is only stored and parceled. Every field,
 * candidates included, goes into the parcel, so a restored selection can still look candidates up,
 * unlike ListStyleSelection.
 */
package com.samsung.android.watch.watchface.watchfacestylizer.stylize;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import app.obtalia.selection.CandidateItem;

import java.util.ArrayList;
import java.util.Iterator;

public class PrivSelection implements ISelection, Parcelable {
    public static final Creator<PrivSelection> CREATOR = new Creator<PrivSelection>() {
        @Override
        public PrivSelection createFromParcel(Parcel parcel) {
            return new PrivSelection(parcel);
        }

        @Override
        public PrivSelection[] newArray(int size) {
            return new PrivSelection[size];
        }
    };
    /**
     * The null default never survives, because both constructors assign a list.
     */
    public ArrayList<CandidateItem> candidates = null;
    public Rect bounds;
    public DpInfo dpInfo;
    public int index;
    public String id;
    public String name;
    public boolean enabled;
    public String tag;

    public static class SelectionBuilder {
        public ArrayList<CandidateItem> candidates;
        /**
         * enabled and dpInfo have no setters; enabled stays false and dpInfo stays null unless the
         * public fields are assigned.
         */
        public boolean enabled;
        public DpInfo dpInfo;
        public final String id;
        public final String name;
        public Rect bounds = null;
        public String tag = "";

        /**
         * The candidates are copied into the builder's own list, so later changes to the caller's
         * list do not reach it; candidates must not be null.
         */
        public SelectionBuilder(String id, String name, ArrayList<? extends CandidateItem> candidates) {
            this.candidates = new ArrayList<>();
            this.id = id;
            this.name = name;
            this.candidates.addAll(candidates);
        }

        public static String getKey(SelectionBuilder builder) {
            return builder.id;
        }

        public static String getFallbackName(SelectionBuilder builder) {
            return builder.name;
        }

        public static String getLabel(SelectionBuilder builder) {
            return builder.tag;
        }

        public static ArrayList getCandidates(SelectionBuilder builder) {
            return builder.candidates;
        }

        public static Rect getBounds(SelectionBuilder builder) {
            return builder.bounds;
        }

        /**
         * Returns the enabled flag, which becomes the selection's isEnabled result.
         */
        public static boolean isLocked(SelectionBuilder builder) {
            return builder.enabled;
        }

        public static DpInfo getDpInfo(SelectionBuilder builder) {
            return builder.dpInfo;
        }

        public SelectionBuilder setBounds(Rect bounds) {
            this.bounds = bounds;
            return this;
        }

        /**
         * The selection takes the builder's list itself, so selections built from one builder
         * share candidates and a change through one reaches the others.
         */
        public PrivSelection build() {
            return new PrivSelection(this);
        }
    }

    @Override
    public String getName() {
        return this.id;
    }

    @Override
    public ArrayList<CandidateItem> getCandidates() {
        return this.candidates;
    }

    @Override
    public DpInfo getDpInfo() {
        return this.dpInfo;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public Rect getBounds() {
        return this.bounds;
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    public PrivSelection(SelectionBuilder builder) {
        this.id = SelectionBuilder.getKey(builder);
        this.name = SelectionBuilder.getFallbackName(builder);
        this.tag = SelectionBuilder.getLabel(builder);
        this.candidates = SelectionBuilder.getCandidates(builder);
        this.bounds = SelectionBuilder.getBounds(builder);
        this.enabled = SelectionBuilder.isLocked(builder);
        this.dpInfo = SelectionBuilder.getDpInfo(builder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CandidateItem findCandidate(String id) {
        CandidateItem foundItem = null;
        // Same lookup as ListStyleSelection: the first candidate with a non-null id equal to the
        // argument, else null, including for a null argument.
        Iterator iterator = this.candidates.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            CandidateItem item = (CandidateItem) iterator.next();
            if (item.getId() != null && item.getId().equals(id)) {
                foundItem = item;
                break;
            }
        }
        return foundItem;
    }

    /**
     * Write order is id, name, tag, bounds, dpInfo, index, enabled, candidates, and it must match
     * the parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.tag);
        // A null bounds or dpInfo is written as a null marker and read back as null.
        parcel.writeParcelable(this.bounds, flags);
        parcel.writeParcelable(this.dpInfo, flags);
        parcel.writeInt(this.index);
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(this.enabled ? 1 : 0);
        // writeList writes each candidate through Parcel's value writing, so every candidate must
        // be a type Parcel supports, such as the Parcelable candidate classes here.
        parcel.writeList(this.candidates);
    }

    public PrivSelection(Parcel parcel) {
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.tag = parcel.readString();
        this.bounds = parcel.readParcelable(Rect.class.getClassLoader());
        this.dpInfo = (DpInfo) parcel.readParcelable(DpInfo.class.getClassLoader());
        this.index = parcel.readInt();
        this.enabled = parcel.readInt() != 0;
        this.candidates = new ArrayList<>();
        // CandidateItem's class loader is used to find each candidate class; a PrivCandidate read
        // back this way has an empty resIds list and no source, so its loadBitmap returns null.
        parcel.readList(this.candidates, CandidateItem.class.getClassLoader());
    }
}
