/*
 * Enum whose constants each carry a fixed lowercase string key, readable through the public value
 * field or getValue.
 */
package app.resources.strings;

public enum ComplicationNameKey {
    FINEDUST("finedust"),
    ULTRA_FINEDUST("ultra_finedust"),
    FEELING_TEMPERATURE("feeling_temperature"),
    SUNRISE_SUNSET("sunrise_sunset"),
    MESSAGES("messages"),
    BP("bp"),
    ECG("ecg"),
    STRESS("stress"),
    SPO2("spo2"),
    BIA("bia"),
    BIXBY("bixby");


    public String value;

    ComplicationNameKey(String value){
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
