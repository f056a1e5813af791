/*
 * Maps SpO2 continuous-sensor data kinds and parameter sources to int codes. DataType caches
 * values() once, so getArray returns the same array on every call. Its codes run one above their
 * positions, for example DATA_NORMAL has value 1 at index 0.
 */
package com.samsung.android.hardware.sensormanager;

public class SemSpo2ContinuousSensorParam {
    public enum DataType {
        DATA_NORMAL(1),
        ALGO_VERSION(2),
        FLUSH(3);

        public final int value;
        public static final DataType[] array = values();

        private DataType(int value) {
            this.value = value;
        }

        public static DataType[] getArray() {
            return array;
        }

        public int getValue() {
            return this.value;
        }
    }

    public enum ParameterSource {
        EXTERNAL(1),
        INTERNAL(2);

        public final int value;

        private ParameterSource(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
}
