package com.samsung.android.watch.watchface.data;

import java.util.Objects;

/**
 * A value over a span of time, such as a sleep session: from and to are epoch milliseconds.
 */
public class RangedLongValue implements Comparable<RangedLongValue> {
    public long from;
    public long to;
    public float value;

    public RangedLongValue(long from, long to, float value) {
        this.from = from;
        this.to = to;
        this.value = value;
    }

    public long getStart() {
        return this.from;
    }

    public long getEnd() {
        return this.to;
    }

    /**
     * Orders by start alone, ascending, as RangedFloatValue does.
     */
    @Override
    public int compareTo(RangedLongValue other) {
        return Long.compare(getStart(), other.getStart());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RangedLongValue)) {
            return false;
        }
        RangedLongValue rlv = (RangedLongValue) obj;
        return this.from == rlv.from && this.to == rlv.to && this.value == rlv.value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.from, this.to, this.value);
    }

    @Override
    public String toString() {
        return "RangedLongValue{from=" + this.from + ", to=" + this.to + ", value=" + this.value + '}';
    }
}
