/*
 * Maps each complication kind to the intent a tap on it starts. The map is built once when the
 * class loads and kept in one EnumMap. A kind is launched in one of four ways: its app's launcher
 * entry found by package, a fixed action or component, the weather detail action, or a health deep
 * link built from the kind's lowercased name. getIntent is the only way to read the table, and it
 * returns null for a kind that never got an entry.
 */
package app.complication2;

import android.content.ComponentName;
import android.content.Intent;

import app.complication.bitmap.WeatherDeepLink;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * The complication kinds that items report through setComplication, and the intent that a tap on
 * each kind starts. Kinds without an entry (NONE, time, chronograph hands, moon phase, ...) have
 * no catalog intent; their items launch something else or nothing.
 */
public class ComplicationCatalog {

    /**
     * ALTIMETER, BAROMETER, BIXBY, DAY_COUNTER, MESSAGE, PPT_CONTROLLER and VOICE_MEMO also get no
     * entry, so getIntent returns null for them. The names of the tracker and exercise constants
     * feed lowerName, so renaming one changes the deep-link text it sends.
     */
    public enum ComplicationType {
        NONE,
        // apps
        ALARM,
        ALTIMETER,
        BAROMETER,
        BATTERY,
        BIXBY,
        CALENDAR,
        CALL_HISTORY,
        COMPASS,
        DAY_COUNTER,
        MEDIA_CONTROLLER,
        MESSAGE,
        MOON_PHASE,
        PPT_CONTROLLER,
        RECENT_ACTIVITY,
        REMINDER,
        STOPWATCH,
        TIME,
        TIMER,
        VOICE_MEMO,
        WORLD_CLOCK,
        CHRONOGRAPH_HOUR,
        CHRONOGRAPH_MIN,
        CHRONOGRAPH_SEC,
        // weather
        WEATHER,
        AIR_QUALITY,
        CHANCE_OF_RAIN,
        FEELS_LIKE_TEMP,
        SUNSET_SUNRISE,
        UV_INDEX,
        WIND,
        // health trackers
        BLOOD_OXYGEN,
        BLOOD_PRESSURE,
        BODY_COMPOSITION,
        BREATHE,
        DAILY_ACTIVITY,
        ECG,
        FLOORS,
        FOOD,
        HEART_RATE,
        OXYGEN_SATURATION,
        SLEEP,
        STEPS,
        STRESS,
        TOGETHER,
        WATER,
        WOMENS_HEALTH,
        // health exercises
        EXERCISE_BIKE,
        EXERCISE_CIRCUIT_TRAINING,
        EXERCISE_CYCLING,
        EXERCISE_ELLIPTICAL,
        EXERCISE_HIKING,
        EXERCISE_RUNNING,
        EXERCISE_RUNNING_COACH,
        EXERCISE_SWIMMING,
        EXERCISE_SWIMMING_OUTDOOR,
        EXERCISE_TREADMILL,
        EXERCISE_WALKING,
        EXERCISE_WORKOUT,
        OTHER_WORKOUT,
        WEIGHT_MACHINES,
    }

    private static final String WEATHER_DETAIL_ACTION = "com.samsung.android.weather.intent.action.DETAIL";
    private static final String WEATHER_PACKAGE = "com.samsung.android.watch.weather";

    /**
     * Only the static block fills this map, and nothing changes it afterwards, so each kind holds
     * one Intent object for the life of the process.
     */
    private static final Map<ComplicationType, Intent> intentMap = new EnumMap<>(ComplicationType.class);

    static {
        // These launcher intents find the app by package alone. ECG and BLOOD_PRESSURE name the
        // same package, but each gets its own Intent object.
        intentMap.put(ComplicationType.ALARM, launcher("com.samsung.android.watch.alarm"));
        intentMap.put(ComplicationType.CALENDAR, launcher("com.samsung.android.calendar"));
        intentMap.put(ComplicationType.REMINDER, launcher("com.samsung.android.app.reminder"));
        intentMap.put(ComplicationType.TIMER, launcher("com.samsung.android.watch.timer"));
        intentMap.put(ComplicationType.STOPWATCH, launcher("com.samsung.android.watch.stopwatch"));
        intentMap.put(ComplicationType.WORLD_CLOCK, launcher("com.samsung.android.watch.worldclock"));
        intentMap.put(ComplicationType.COMPASS, launcher("com.samsung.android.watch.compass"));
        intentMap.put(ComplicationType.MEDIA_CONTROLLER, launcher("com.samsung.android.mediacontroller"));
        intentMap.put(ComplicationType.RECENT_ACTIVITY, launcher("com.samsung.android.watch.watchface.complication.basic.recentapps"));
        intentMap.put(ComplicationType.ECG, launcher("com.samsung.android.shealthmonitor"));
        intentMap.put(ComplicationType.BLOOD_PRESSURE, launcher("com.samsung.android.shealthmonitor"));
        // Battery names an action inside a package and call history names an exact activity, so
        // both open a particular screen instead of the app's start page.
        intentMap.put(ComplicationType.BATTERY, new Intent()
                .setAction("com.samsung.android.watch.ACTION_BATTERY")
                .setPackage("com.samsung.android.batterysavingsettings")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        intentMap.put(ComplicationType.CALL_HISTORY, new Intent()
                .setComponent(new ComponentName("com.samsung.android.dialer", "com.samsung.android.dialer.CallLogListActivity"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        // Every weather kind opens the weather app's detail screen; isWeatherComplication tells
        // them apart by this action.
        ComplicationType[] weatherTypes = {ComplicationType.WEATHER, ComplicationType.AIR_QUALITY,
                ComplicationType.CHANCE_OF_RAIN, ComplicationType.FEELS_LIKE_TEMP,
                ComplicationType.SUNSET_SUNRISE, ComplicationType.UV_INDEX, ComplicationType.WIND};
        for (ComplicationType type : weatherTypes) {
            intentMap.put(type, new Intent(WEATHER_DETAIL_ACTION)
                    .setPackage(WEATHER_PACKAGE)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        // Health trackers open their page through the health app's deep link.
        intentMap.put(ComplicationType.STEPS, WeatherDeepLink.buildIntent("tracker.pedometer", "main", null));
        // STEPS uses "pedometer" rather than its own name, which is why it stays outside the
        // tracker loop. DAILY_ACTIVITY is spelled out as "tracker.daily_activity", the same text
        // the loop would give.
        intentMap.put(ComplicationType.DAILY_ACTIVITY, WeatherDeepLink.buildIntent("tracker.daily_activity", "main", null));
        ComplicationType[] trackers = {ComplicationType.BLOOD_OXYGEN, ComplicationType.BODY_COMPOSITION,
                ComplicationType.BREATHE, ComplicationType.FLOORS, ComplicationType.FOOD,
                ComplicationType.HEART_RATE, ComplicationType.OXYGEN_SATURATION, ComplicationType.SLEEP,
                ComplicationType.STRESS, ComplicationType.TOGETHER, ComplicationType.WATER,
                ComplicationType.WOMENS_HEALTH};
        // The page name is "tracker." plus the lowercased constant; for example, HEART_RATE gives
        // "tracker.heart_rate" and WOMENS_HEALTH gives "tracker.womens_health".
        for (ComplicationType type : trackers) {
            intentMap.put(type, WeatherDeepLink.buildIntent("tracker." + lowerName(type), "main", null));
        }

        // Exercises open the exercise page with the exercise type, e.g. EXERCISE_RUNNING as
        // "running".
        ComplicationType[] exercises = {ComplicationType.EXERCISE_BIKE, ComplicationType.EXERCISE_CIRCUIT_TRAINING,
                ComplicationType.EXERCISE_CYCLING, ComplicationType.EXERCISE_ELLIPTICAL,
                ComplicationType.EXERCISE_HIKING, ComplicationType.EXERCISE_RUNNING,
                ComplicationType.EXERCISE_RUNNING_COACH, ComplicationType.EXERCISE_SWIMMING,
                ComplicationType.EXERCISE_SWIMMING_OUTDOOR, ComplicationType.EXERCISE_TREADMILL,
                ComplicationType.EXERCISE_WALKING, ComplicationType.EXERCISE_WORKOUT,
                ComplicationType.OTHER_WORKOUT, ComplicationType.WEIGHT_MACHINES};
        for (ComplicationType type : exercises) {
            // OTHER_WORKOUT and WEIGHT_MACHINES have no "exercise_" text, so they pass through
            // whole as "other_workout" and "weight_machines". EXERCISE_SWIMMING_OUTDOOR becomes
            // "swimming_outdoor".
            intentMap.put(type, WeatherDeepLink.buildIntent("exercise", "main", lowerName(type).replace("exercise_", "")));
        }
    }

    /**
     * The tap intent of the kind, or null when the kind has none.
     */
    public static Intent getIntent(ComplicationType type) {
        // Returns the stored object itself, so a caller that adds extras or flags to it changes
        // what every later tap on that kind starts.
        return intentMap.get(type);
    }

    private static Intent launcher(String packageName) {
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an activity,
        // such as the face's service. Without the flag, starting it from such a context fails.
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private static String lowerName(ComplicationType type) {
        return type.name().toLowerCase(Locale.ROOT);
    }
}
