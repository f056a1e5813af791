/*
 * Lists the kinds of complication data, each bound to a pair of DataField values that the
 * constructor stores in mFrom and mTo. Standard kinds pair a base field with a matching end field,
 * while NONE and every preview kind use NONE for both.
 */
package app.model;

/**
 * <p>Types of complication data.</p>
 */
public enum ModelType {
  NONE(DataField.NONE, DataField.NONE),
  ALARM(DataField.ALARM, DataField.ALARM_MAX),
  ALTIMETER(DataField.ALTIMETER, DataField.ALTIMETER_MAX),
  CALENDAR(DataField.CALENDAR, DataField.CALENDAR_MAX),
  BATTERY(DataField.BATTERY, DataField.BATTERY_MAX),
  DEVICE(DataField.DEVICE, DataField.DEVICE_MAX),
  HEALTH(DataField.HEALTH, DataField.HEALTH_MAX),
  LANGUAGE(DataField.LANGUAGE, DataField.LANGUAGE_MAX),
  MOONPHASE(DataField.MOONPHASE, DataField.MOONPHASE_MAX),
  WORLDCLOCK(DataField.WORLDCLOCK, DataField.WORLDCLOCK_MAX),
  SENSOR(DataField.SENSOR, DataField.SENSOR_MAX),
  /**
   * TIME is the only standard kind whose pair does not use its own base and end names, running
   * from MILLISECOND to AMPM_SHORT_STRING2.
   */
  TIME(DataField.MILLISECOND, DataField.AMPM_SHORT_STRING2),
  WEATHER(DataField.WEATHER, DataField.WEATHER_MAX),
  DAYCOUNT(DataField.DAYCOUNT,DataField.DAYCOUNT_MAX),
  MONOGRAM(DataField.MONOGRAM,DataField.MONOGRAM_MAX),
  REMINDERS(DataField.REMINDERS, DataField.REMINDERS_MAX),
  STOPWATCH(DataField.STOPWATCH, DataField.STOPWATCH_MAX),
  TIMER(DataField.TIMER, DataField.TIMER_MAX),
  MEDIACONTROLLER(DataField.MEDIACONTROLLER, DataField.MEDIACONTROLLER_MAX),
  NOTIFICATION(DataField.NOTIFICATION, DataField.NOTIFICATION_MAX),
  TACHYMETER(DataField.TACHYMETER, DataField.TACHYMETER_MAX),
  CALLLOGS(DataField.CALLLOGS, DataField.CALLLOGS_MAX),
  COMPLICATION(DataField.COMPLICATION, DataField.COMPLICATION_MAX),

  // preview complication data
  PREVIEW_ALARM(DataField.NONE, DataField.NONE),
  /**
   * Every preview kind carries NONE at both ends, so code that reads only mFrom and mTo cannot
   * tell them apart from NONE.
   */
  PREVIEW_ALTIMETER(DataField.NONE, DataField.NONE),
  PREVIEW_CALENDAR(DataField.NONE, DataField.NONE),
  PREVIEW_BATTERY(DataField.NONE, DataField.NONE),
  PREVIEW_HEALTH(DataField.NONE, DataField.NONE),
  PREVIEW_MOONPHASE(DataField.NONE, DataField.NONE),
  PREVIEW_SENSOR(DataField.NONE, DataField.NONE),
  PREVIEW_TIME(DataField.NONE, DataField.NONE),
  PREVIEW_WEATHER(DataField.NONE, DataField.NONE),
  PREVIEW_DAYCOUNT(DataField.NONE, DataField.NONE),
  PREVIEW_MONOGRAM(DataField.NONE, DataField.NONE),
  PREVIEW_REMINDERS(DataField.NONE, DataField.NONE),
  PREVIEW_STOPWATCH(DataField.NONE, DataField.NONE),
  PREVIEW_TIMER(DataField.NONE, DataField.NONE),
  PREVIEW_NOTIFICATION(DataField.NONE, DataField.NONE),
  PREVIEW_CALLLOGS(DataField.NONE, DataField.NONE),

  ;
  public static final String TAG = "ModelType";
  /**
   * Start and end fields, assigned only by the constructor in the shown code.
   */
  public DataField mFrom;
  public DataField mTo;

  ModelType(DataField from, DataField to) {
    mFrom = from;
    mTo = to;
  }
}
