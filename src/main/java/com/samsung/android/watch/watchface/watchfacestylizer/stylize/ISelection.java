package com.samsung.android.watch.watchface.watchfacestylizer.stylize;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import app.obtalia.selection.CandidateItem;

import java.util.ArrayList;

public interface ISelection {

    /**
     * Position and size in dp, parcelled as four ints.
     */
    public static class DpInfo implements Parcelable {
        public static final Creator<DpInfo> CREATOR = new Creator<DpInfo>() {
            @Override
            public DpInfo createFromParcel(Parcel in) {
                return new DpInfo(in);
            }

            @Override
            public DpInfo[] newArray(int size) {
                return new DpInfo[size];
            }
        };
        public int dpHeight;
        public int dpWidth;
        public int dpX;
        public int dpY;

        /**
         * Reads x, y, width, height; writeToParcel must keep the same order.
         */
        public DpInfo(Parcel in) {
            this.dpX = in.readInt();
            this.dpY = in.readInt();
            this.dpWidth = in.readInt();
            this.dpHeight = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.dpX);
            dest.writeInt(this.dpY);
            dest.writeInt(this.dpWidth);
            dest.writeInt(this.dpHeight);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * The implementations shown return the first candidate whose id equals the argument, or null
     * when none matches.
     */
    CandidateItem findCandidate(String str);

    ArrayList<CandidateItem> getCandidates();

    Rect getBounds();

    DpInfo getDpInfo();

    int getIndex();

    String getName();

    boolean isEnabled();

    void setIndex(int index);

    /**
     * The editor's names for the selected index and the id (getIndex, setIndex and getName).
     */
    default int getSelectedCandidate() {
        return getIndex();
    }

    default void setSelectedCandidate(int index) {
        setIndex(index);
    }

    default String getId() {
        return getName();
    }

    /**
     * Whether the bounds keep their size on the preview and only move. Bounds given in face
     * coordinates scale with the preview, so by default they do not.
     */
    default boolean keepAreaSize() {
        return false;
    }
}
