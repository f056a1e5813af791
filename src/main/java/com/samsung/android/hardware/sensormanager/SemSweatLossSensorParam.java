/*
 * Maps sweat-loss accuracy flags and event kinds to int codes. Each enum caches values() in
 * declaration order for getArray. For EventType the code equals the array index. For ValidFlag it
 * does not: LOW_ACCURACY has value -1 at index 0.
 */
package com.samsung.android.hardware.sensormanager;

public class SemSweatLossSensorParam {
    public enum ValidFlag
    {
        /**
         * Code -1 sits at array index 0, so a value cannot be used directly as an index into
         * getArray.
         */
        LOW_ACCURACY(-1),
        HIGH_ACCURACY(0);

        public final int value;
        public static final ValidFlag[] array = values();

        ValidFlag(int value) {
            this.value = value;
        }

        public static ValidFlag[] getArray() {
            return array;
        }

        public int getValue() {
            return this.value;
        }
    }

    public enum EventType
    {
        /**
         * Values match declaration order, so getArray()[1] is FLUSH_END.
         */
        NORMAL(0),
        FLUSH_END(1);

        public final int value;
        public static final EventType[] array = values();

        EventType(int value) {
            this.value = value;
        }

        public static EventType[] getArray() {
            return array;
        }

        public int getValue() {
            return this.value;
        }
    }
}
