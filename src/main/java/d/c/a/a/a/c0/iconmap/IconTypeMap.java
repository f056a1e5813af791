/*
 * Maps complication name strings to ComplicationType values, and findType looks a name up. Several
 * names are aliases that share one type, and three names resolve to NONE.
 */
package d.c.a.a.a.c0.iconmap;

import app.complication2.ComplicationCatalog.ComplicationType;

import java.util.HashMap;
import java.util.Map;

public class IconTypeMap {

  /**
   * Double-brace initialisation builds an anonymous HashMap subclass filled once, when the class
   * loads, with 67 entries. Keys match exactly, so case and underscores matter. The field is
   * public and mutable, so a put through it changes what findType returns.
   */
  public static final Map<String, ComplicationType> typesByName = new HashMap<String, ComplicationType>(){{
    put("circle_alarm", ComplicationType.ALARM);
    put("circle_altimeter", ComplicationType.ALTIMETER);
    put("circle_barometer", ComplicationType.BAROMETER);
    // Both battery layouts resolve to the same BATTERY type.
    put("circle_battery", ComplicationType.BATTERY);
    put("circle_battery_bottom", ComplicationType.BATTERY);
    put("circle_bike", ComplicationType.EXERCISE_BIKE);
    put("circle_bixby", ComplicationType.BIXBY);
    put("circle_blood_oxygen", ComplicationType.BLOOD_OXYGEN);
    put("circle_blood_pressure", ComplicationType.BLOOD_PRESSURE);
    put("circle_body_composition", ComplicationType.BODY_COMPOSITION);
    put("circle_breathe", ComplicationType.BREATHE);
    put("circle_calendar", ComplicationType.CALENDAR);
    put("circle_call_history", ComplicationType.CALL_HISTORY);
    put("circle_chance_of_rain", ComplicationType.CHANCE_OF_RAIN);
    // circle_none, none and circle_photo all give NONE, which is a real result, unlike an unknown
    // name.
    put("circle_none", ComplicationType.NONE);
    put("circle_circuit_training", ComplicationType.EXERCISE_CIRCUIT_TRAINING);
    put("circle_compass", ComplicationType.COMPASS);
    put("circle_cycling", ComplicationType.EXERCISE_CYCLING);
    put("circle_daily", ComplicationType.DAILY_ACTIVITY);
    // The date name shares CALENDAR with circle_calendar.
    put("circle_date", ComplicationType.CALENDAR);
    put("circle_d_day", ComplicationType.DAY_COUNTER);
    put("circle_ecg", ComplicationType.ECG);
    put("circle_elliptical", ComplicationType.EXERCISE_ELLIPTICAL);
    put("circle_exercise_running", ComplicationType.EXERCISE_RUNNING);
    // circle_exerciselist and circle_other_workout both give OTHER_WORKOUT.
    put("circle_exerciselist", ComplicationType.OTHER_WORKOUT);
    put("circle_feel_like_temp", ComplicationType.FEELS_LIKE_TEMP);
    put("circle_finedust", ComplicationType.AIR_QUALITY);
    put("circle_food", ComplicationType.FOOD);
    put("circle_hiking", ComplicationType.EXERCISE_HIKING);
    put("circle_hour", ComplicationType.CHRONOGRAPH_HOUR);
    put("circle_hr", ComplicationType.HEART_RATE);
    put("circle_media_controller", ComplicationType.MEDIA_CONTROLLER);
    put("circle_messages", ComplicationType.MESSAGE);
    put("circle_min", ComplicationType.CHRONOGRAPH_MIN);
    put("circle_moonphase", ComplicationType.MOON_PHASE);
    put("none", ComplicationType.NONE);
    put("circle_other_workout", ComplicationType.OTHER_WORKOUT);
    put("circle_photo", ComplicationType.NONE);
    put("circle_pptcontroller", ComplicationType.PPT_CONTROLLER);
    // The mixed-case key must be matched as written; "circle_recentapp" would not be found, while
    // circle_recent_apps gives the same type.
    put("circle_recentApp", ComplicationType.RECENT_ACTIVITY);
    put("circle_recent_apps", ComplicationType.RECENT_ACTIVITY);
    put("circle_reminder", ComplicationType.REMINDER);
    // circle_running and circle_exercise_running are aliases for EXERCISE_RUNNING.
    put("circle_running", ComplicationType.EXERCISE_RUNNING);
    put("circle_running_coach", ComplicationType.EXERCISE_RUNNING_COACH);
    put("circle_sec", ComplicationType.CHRONOGRAPH_SEC);
    put("circle_sleep", ComplicationType.SLEEP);
    put("circle_steps", ComplicationType.STEPS);
    put("circle_stopwatch", ComplicationType.STOPWATCH);
    put("circle_stress", ComplicationType.STRESS);
    put("circle_sunrise", ComplicationType.SUNSET_SUNRISE);
    put("circle_swimming", ComplicationType.EXERCISE_SWIMMING);
    put("circle_swimming_outside", ComplicationType.EXERCISE_SWIMMING_OUTDOOR);
    put("circle_time", ComplicationType.TIME);
    put("circle_timer", ComplicationType.TIMER);
    put("circle_together", ComplicationType.TOGETHER);
    put("circle_treadmill", ComplicationType.EXERCISE_TREADMILL);
    // circle_finedust and circle_ultra_finedust both give AIR_QUALITY.
    put("circle_ultra_finedust", ComplicationType.AIR_QUALITY);
    put("circle_uv_index", ComplicationType.UV_INDEX);
    put("circle_voicememo", ComplicationType.VOICE_MEMO);
    put("circle_walking", ComplicationType.EXERCISE_WALKING);
    put("circle_water", ComplicationType.WATER);
    put("circle_weather", ComplicationType.WEATHER);
    put("circle_weight_machine", ComplicationType.WEIGHT_MACHINES);
    put("circle_wind", ComplicationType.WIND);
    put("circle_women_health", ComplicationType.WOMENS_HEALTH);
    put("circle_workout", ComplicationType.EXERCISE_WORKOUT);
    put("circle_worldclock", ComplicationType.WORLD_CLOCK);
  }};

  /**
   * Returns null for any name that is not a key, including null itself, since no null key is
   * stored; callers must tell this apart from the NONE entries.
   */
  public static ComplicationType findType(String name) {
    return typesByName.get(name);
  }
}
