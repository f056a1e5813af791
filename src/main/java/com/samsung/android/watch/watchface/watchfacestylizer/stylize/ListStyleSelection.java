/*
 * Holds a list-style setting as an editor selection: the name comes from the style field, the
 * candidates and selected index are held directly, and isEnabled reports false for every instance.
 * A parcel carries only the index and bounds.
 */
package com.samsung.android.watch.watchface.watchfacestylizer.stylize;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import c.b0.e.w0.h;

import app.obtalia.selection.CandidateItem;

import java.util.ArrayList;
import java.util.Iterator;

public class ListStyleSelection implements ISelection, Parcelable {
    public static final Creator<ListStyleSelection> CREATOR = new Creator<ListStyleSelection>() {
        @Override
        public ListStyleSelection createFromParcel(Parcel parcel) {
            return new ListStyleSelection(parcel);
        }

        @Override
        public ListStyleSelection[] newArray(int size) {
            return new ListStyleSelection[size];
        }
    };
    public ArrayList<CandidateItem> candidates;
    public DpInfo dpInfo;
    public Rect bounds;
    /**
     * Selected position in candidates; setIndex stores it without a range check, so callers must
     * keep it within the list.
     */
    public int index;
    public h.g_2 style;

    @Override
    public String getName() {
        return this.style.k().toString();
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
        // Constant, whatever the candidates' own isEnabled values are.
        return false;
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

    /**
     * Only the index and bounds are restored; candidates, style and dpInfo stay null, so findCandidate
     * and getName cannot be used on the result.
     */
    public ListStyleSelection(Parcel parcel) {
        this.index = parcel.readInt();
        // Rect's class loader lets the parcel rebuild the Rect that writeParcelable wrote.
        this.bounds = parcel.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Scans in list order and returns the first candidate whose id is non-null and equal to the
     * argument; a null argument or no match returns null.
     */
    @Override
    public CandidateItem findCandidate(String id) {
        CandidateItem foundItem = null;
        // candidates must be non-null here, or iterator() throws.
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
     * The index goes first, then the bounds; the parcel constructor reads both in that order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.index);
        parcel.writeParcelable(this.bounds, flags);
    }
}
