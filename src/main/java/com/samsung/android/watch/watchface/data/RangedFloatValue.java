/*
 * Holds a float value paired with a from/to range; compareTo orders instances by from alone, while
 * equals and hashCode use from, to and value together, so two instances with the same from compare
 * as 0 yet may be unequal.
 */
package com.samsung.android.watch.watchface.data;

import java.util.Objects;

public class RangedFloatValue implements Comparable<RangedFloatValue> {
    public float from;
    public float to;
    public float value;

    @Override
    public int compareTo(RangedFloatValue rangedFloatValue) {
        // Ascending by from: this from 5 against an argument from 2 returns 1, and a NaN on either
        // side fails both tests and gives 0.
        if (rangedFloatValue.getFrom() < getFrom()) {
            return 1;
        }
        return rangedFloatValue.getFrom() > getFrom() ? -1 : 0;
    }

    public float getFrom() {
        return this.from;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RangedFloatValue)) {
            return false;
        }
        RangedFloatValue rfv = (RangedFloatValue) obj;
        return this.from == rfv.from && this.to == rfv.to && this.value == rfv.value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{Float.valueOf(this.from), Float.valueOf(this.to), Float.valueOf(this.value)});
    }

    @Override
    public String toString() {
        return "RangedFloatValue{from=" + this.from + ", to=" + this.to + ", value=" + this.value + '}';
    }
}
