/*
 * Maps complication identifiers to localized display names. initNames fills a static HashMap once,
 * resolving every name from string resources through the first Context it receives. lookupName
 * then searches that map, optionally after normalizeKey lowercases the id and strips everything up
 * to its first underscore, and returns the literal "unknown" when nothing matches.
 * getComplicationName is the normalizing entry point. Initialization and lookup both hold the
 * class lock.
 */
package app.resources.strings;

import android.content.Context;

import com.samsung.android.watch.watchface.boldindex.R;

import java.util.HashMap;
import java.util.Map;

public class ComplicationNameMap {
    /**
     * Null until the first initNames call; after that it is shared by all callers, and its names
     * are resolved only at that first fill.
     */
    public static Map<String, String> complicationNames;

    /**
     * Always normalizes: an id "Prefix_Steps" becomes "steps" and yields the steps name.
     */
    public static synchronized String getComplicationName(Context context, String id) {
        return lookupName(context, id, true);
    }

    /**
     * Static synchronized already holds the class lock; the inner block takes the same lock again,
     * which Java's reentrant monitors allow without blocking.
     */
    public static synchronized String lookupName(Context context, String key, boolean convertKey) {
        synchronized (ComplicationNameMap.class) {
            // Must run first because the map is null until filled; on later calls it returns at
            // once and the given context is not used for names.
            initNames(context);
            String searchKey = null;
            if (convertKey) {
                searchKey = normalizeKey(key);
            } else {
                // With convertKey false the key must match exactly, including case; this is the
                // only way a mixed-case key such as "recentApp" can match, since normalizeKey
                // lowercases.
                searchKey = key;
            }
            // A null key, which normalizeKey returns for null input, and any missing key both give
            // the fixed, non-localized string "unknown".
            if (searchKey == null || !complicationNames.containsKey(searchKey)) {
                return "unknown";
            }
            return complicationNames.get(searchKey);
        }
    }

    // Lowercases the key and drops everything up to the first underscore
    public static String normalizeKey(String key) {
        String tempKey;
        // Null is returned unchanged so lookupName can map it to "unknown".
        if (key == null) {
            return key;
        }

        tempKey = key.toLowerCase();
        // Only the first underscore counts: "A_Air_Quality" becomes "air_quality", while "Steps"
        // with no underscore becomes "steps".
        int idx = tempKey.indexOf('_');
        if(idx >= 0){
            return tempKey.substring(idx+1);
        }else{
            return tempKey;
        }
    }

    /**
     * The null check and the fill both run under the class lock, so concurrent first calls build
     * the map only once; every entry costs one getString call at that moment.
     */
    public static synchronized void initNames(Context context) {
        synchronized (ComplicationNameMap.class) {
            if (complicationNames == null) {
                // With normalization, keys containing an underscore are reached only when the
                // incoming id has a prefix before them, as in "x_air_quality"; keys without one
                // match either a bare or a prefixed id.
                complicationNames = new HashMap<>();

                // "2dots" and "compass" take their names from app_name strings rather than the
                // compl_name family.
                complicationNames.put("2dots", context.getString(R.string.app_name_two_dots));
                complicationNames.put("alarm", context.getString(R.string.compl_name_alarms));
                // Several keys are aliases sharing one string: air_condition and air_quality here,
                // and likewise call and call_history, heart and hr, music and media_controller,
                // and both spellings of world clock further down.
                complicationNames.put("air_condition", context.getString(R.string.compl_name_air_quality));
                complicationNames.put("air_quality", context.getString(R.string.compl_name_air_quality));
                complicationNames.put("altimeter", context.getString(R.string.compl_name_altimeter));
                complicationNames.put("barometer", context.getString(R.string.compl_name_barometer));
                complicationNames.put("battery", context.getString(R.string.compl_name_battery));
                complicationNames.put("bike", context.getString(R.string.compl_name_exercise_bike));
                complicationNames.put("bixby", context.getString(R.string.compl_name_bixby));
                complicationNames.put("blood_oxygen", context.getString(R.string.compl_name_blood_oxygen));
                complicationNames.put("blood_pressure", context.getString(R.string.compl_name_blood_pressure));
                complicationNames.put("body_composition", context.getString(R.string.compl_name_body_composition));
                complicationNames.put("breathe", context.getString(R.string.compl_name_breathe));
                complicationNames.put("calendar", context.getString(R.string.compl_name_calendar));
                complicationNames.put("call_history", context.getString(R.string.compl_name_call_history));
                complicationNames.put("call", context.getString(R.string.compl_name_call_history));
                complicationNames.put("calories", context.getString(R.string.compl_name_calories));
                // chance_of_rain, change_of_rain and rainfall all resolve to the chance-of-rain
                // name.
                complicationNames.put("chance_of_rain", context.getString(R.string.compl_name_chance_of_rain));
                complicationNames.put("change_of_rain", context.getString(R.string.compl_name_chance_of_rain));
                complicationNames.put("circuit_training", context.getString(R.string.compl_name_circuit_training));
                complicationNames.put("compass", context.getString(R.string.app_name_compass));
                complicationNames.put("cycling", context.getString(R.string.compl_name_cycling));
                complicationNames.put("d_day", context.getString(R.string.compl_name_day_counter));
                // daily and daily_activity both give the daily-activity name.
                complicationNames.put("daily", context.getString(R.string.compl_name_daily_activity));
                complicationNames.put("daily_activity", context.getString(R.string.compl_name_daily_activity));
                complicationNames.put("date", context.getString(R.string.compl_name_date));
                complicationNames.put("date_weather", context.getString(R.string.compl_name_date_and_weather));
                complicationNames.put("detail_weather", context.getString(R.string.compl_name_detailed_weather));
                complicationNames.put("ecg", context.getString(R.string.compl_name_ecg));
                complicationNames.put("elliptical", context.getString(R.string.compl_name_elliptical_trainer));
                // Each exercise_ key shares its string with the bare key of the same workout, such
                // as exercise_running and running; with convertKey true an id "exercise_running"
                // is stripped to "running" and lands on the bare entry anyway.
                complicationNames.put("exercise_breathe", context.getString(R.string.compl_name_breathe));
                complicationNames.put("exercise_cycling", context.getString(R.string.compl_name_cycling));
                complicationNames.put("exercise_elliptical", context.getString(R.string.compl_name_elliptical_trainer));
                complicationNames.put("exercise_bike", context.getString(R.string.compl_name_exercise_bike));
                complicationNames.put("exercise_hiking", context.getString(R.string.compl_name_hiking));
                complicationNames.put("exercise_other_workout", context.getString(R.string.compl_name_other_workout));
                complicationNames.put("exercise_running", context.getString(R.string.compl_name_running));
                complicationNames.put("exercise_swimming_outside", context.getString(R.string.compl_name_swimming_outdoor));
                complicationNames.put("exercise_swimming", context.getString(R.string.compl_name_swimming_pool));
                complicationNames.put("exercise_treadmill", context.getString(R.string.compl_name_treadmill));
                complicationNames.put("exercise_walking", context.getString(R.string.compl_name_walking));
                // The bare "exercise" key names the exercise list, not a single workout.
                complicationNames.put("exercise", context.getString(R.string.compl_name_exercise_list));
                complicationNames.put("feel_like_temp", context.getString(R.string.compl_name_feels_like_temp));
                complicationNames.put("finedust", context.getString(R.string.compl_name_fine_dust));
                complicationNames.put("food", context.getString(R.string.compl_name_food));
                complicationNames.put("floor", context.getString(R.string.compl_name_floor));
                complicationNames.put("heart", context.getString(R.string.compl_name_heart_rate));
                complicationNames.put("hiking", context.getString(R.string.compl_name_hiking));
                complicationNames.put("hour", context.getString(R.string.compl_name_hour));
                complicationNames.put("hr", context.getString(R.string.compl_name_heart_rate));
                complicationNames.put("media_controller", context.getString(R.string.compl_name_media_controller));
                complicationNames.put("messages", context.getString(R.string.compl_name_messages));
                complicationNames.put("min", context.getString(R.string.compl_name_minute));
                complicationNames.put("monogram", context.getString(R.string.compl_name_monogram));
                complicationNames.put("moonphase", context.getString(R.string.compl_name_moon_phase));
                complicationNames.put("music", context.getString(R.string.compl_name_media_controller));
                complicationNames.put("none", context.getString(R.string.compl_name_none));
                complicationNames.put("other_workout", context.getString(R.string.compl_name_other_workout));
                complicationNames.put("ppt_controller", context.getString(R.string.compl_name_ppt_controller));
                // ppt_controller and pptcontroller, like voice_memo and voicememo, accept the key
                // with or without the underscore.
                complicationNames.put("pptcontroller", context.getString(R.string.compl_name_ppt_controller));
                complicationNames.put("rainfall", context.getString(R.string.compl_name_chance_of_rain));
                complicationNames.put("recent", context.getString(R.string.compl_name_recent_apps));
                // Contains an uppercase letter, so it matches only through lookupName with
                // convertKey false.
                complicationNames.put("recentApp", context.getString(R.string.compl_name_recent_apps));
                complicationNames.put("reminder", context.getString(R.string.compl_name_reminders));
                complicationNames.put("running", context.getString(R.string.compl_name_running));
                complicationNames.put("running_coach", context.getString(R.string.compl_name_running_coach));
                complicationNames.put("sec", context.getString(R.string.compl_name_second));
                complicationNames.put("sleep", context.getString(R.string.compl_name_sleep));
                complicationNames.put("steps", context.getString(R.string.compl_name_steps));
                complicationNames.put("stopwatch", context.getString(R.string.compl_name_stopwatch));
                complicationNames.put("stress", context.getString(R.string.compl_name_stress));
                complicationNames.put("sunrise", context.getString(R.string.compl_name_sunrise));
                // Key order is sunset_sunrise while the name is the sunrise-sunset one; "sunrise"
                // alone maps to the separate sunrise name.
                complicationNames.put("sunset_sunrise", context.getString(R.string.compl_name_sunrise_sunset));
                complicationNames.put("swimming", context.getString(R.string.compl_name_swimming_pool));
                complicationNames.put("swimming_outside", context.getString(R.string.compl_name_swimming_outdoor));
                complicationNames.put("temperature", context.getString(R.string.compl_name_temperature));
                complicationNames.put("time", context.getString(R.string.compl_name_time));
                complicationNames.put("timer", context.getString(R.string.compl_name_timer));
                complicationNames.put("together", context.getString(R.string.compl_name_together));
                // detail_weather and total_weather share the detailed-weather name, and
                // weather_icon shares the plain weather name.
                complicationNames.put("total_weather", context.getString(R.string.compl_name_detailed_weather));
                complicationNames.put("treadmill", context.getString(R.string.compl_name_treadmill));
                complicationNames.put("ultra_finedust", context.getString(R.string.compl_name_ultra_fine_dust));
                complicationNames.put("uv_index", context.getString(R.string.compl_name_uv_index));
                complicationNames.put("voice_memo", context.getString(R.string.compl_name_voice_memo));
                complicationNames.put("voicememo", context.getString(R.string.compl_name_voice_memo));
                complicationNames.put("walking", context.getString(R.string.compl_name_walking));
                complicationNames.put("water", context.getString(R.string.compl_name_water));
                complicationNames.put("weather", context.getString(R.string.compl_name_weather));
                complicationNames.put("weather_icon", context.getString(R.string.compl_name_weather));
                // weather_temperature reuses the plain temperature name.
                complicationNames.put("weather_temperature", context.getString(R.string.compl_name_temperature));
                complicationNames.put("weekly_steps", context.getString(R.string.compl_name_weekly_steps));
                complicationNames.put("weight_machine", context.getString(R.string.compl_name_weight_machine));
                complicationNames.put("wind", context.getString(R.string.compl_name_wind));
                complicationNames.put("women_health", context.getString(R.string.compl_name_womens_health));
                complicationNames.put("workout", context.getString(R.string.compl_name_work_out));
                complicationNames.put("worldclock", context.getString(R.string.compl_name_world_clock));
                // A new key must be lowercase for normalized lookups to find it, and a repeated
                // put would replace the earlier entry.
                complicationNames.put("world_clock", context.getString(R.string.compl_name_world_clock));
            }
        }
    }
}
