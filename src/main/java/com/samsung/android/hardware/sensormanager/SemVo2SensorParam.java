/*
 * Defines integer codes for VO2 sensor status flags, operation modes and event types. Each enum
 * keeps its code in a final value field. The two flag enums also cache values() in a static array.
 */
package com.samsung.android.hardware.sensormanager;

public class SemVo2SensorParam {

    /**
     * NORMAL, INVALID_HR and INVALID_SPEED are single bits 1, 2 and 4, so they can be combined and
     * tested with a mask.
     */
    public enum Vo2Flag {
        NOT_READY(0),
        NORMAL(1 << 0),
        INVALID_HR(1 << 1),
        INVALID_SPEED(1 << 2);

        /**
         * Filled once from values(), so getArray returns this same array instead of a fresh copy
         * on each call.
         */
        public final static Vo2Flag[] array = values();
        public final int value;

        public int getValue() {
            return this.value;
        }

        public static Vo2Flag[] getArray() {
            return array;
        }

        Vo2Flag(int value) {
            this.value = value;
        }
    }

    public enum Vo2MaxFlag {
        NOT_READY(0),
        NORMAL(1 << 0),
        HR_SPEED_NOT_STABLE(1 << 1),
        CACULATING_VO2MAX(1 << 2),
        LOW_SPEED(1 << 3),
        LOW_PERCENT_OF_MAX_HR(1 << 4),
        NOT_ENOUGH_TIME(1 << 5),
        LOW_QUALITY(1 << 6),
        NOT_STABLE_SPEED(1 << 7),
        /**
         * 240 sets bits 4 through 7 and 255 sets bits 0 through 7, so a mask test against those
         * single-bit flags also matches these two codes.
         */
        WEAR_OFF(240),
        CHECKING_VERSION(255);

        public final static Vo2MaxFlag[] array = values();
        public final int value;

        public int getValue() {
            return this.value;
        }

        public static Vo2MaxFlag[] getArray() {
            return array;
        }

        Vo2MaxFlag(int value) {
            this.value = value;
        }
    }

    /**
     * Passed by setOperationMode, which stores the enum itself in the Bundle under "mode".
     */
    public enum OperationMode {
        RAW_DATA(0),
        VO2_MAX(1);
        
        public final int value;

        public int getValue() {
            return this.value;
        }

        private OperationMode(int value) {
            this.value = value;
        }
    }

    public enum EventType {
        NORMAL(0),
        FLUSH_END(1),
        RAW_DATA(2);
        
        public final int value;

        public int getValue() {
            return this.value;
        }

        private EventType(int value) {
            this.value = value;
        }
    }
}
