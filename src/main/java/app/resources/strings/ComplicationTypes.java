/*
 * Builds, once at class load, a table from each ComplicationCategory to the ComponentName of the
 * provider service behind it, and answers lookups by package or class name. The static block fills
 * the table three ways: explicit entries for other apps and weather, health() for the health app's
 * services, and a loop that derives system provider names from the enum constant names. Every
 * getter goes through getComponentName, so each returns null for a category the table lacks. The
 * public map is written only during class initialisation.
 */
package app.resources.strings;

import android.content.ComponentName;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * Lookup from each complication category to the component of the outside app that supplies its
 * data: the health app's trackers and exercises, the weather app, the clock apps, and the system's
 * own providers (SYSTEM_ and LEGACY_ entries, which the chooser hides because this face has
 * private ones for them). Same shape as {@link ProviderRegistry}, keyed by category.
 */
public class ComplicationTypes {

    /**
     * Constant order matters: the static block treats every constant at or after DATE as a system
     * provider. A new category from another app must go above DATE; one added below it gets a
     * generated system class name instead.
     */
    public enum ComplicationCategory {
        // other apps
        ALARMS,
        ALTIMETER,
        BAROMETER,
        BIXBY,
        CALENDAR,
        CALL_HISTORY,
        MEDIA_CONTROLLER,
        MESSAGES,
        RECENT_APPS,
        REMINDER,
        STOPWATCH,
        TIMER,
        WORLDCLOCK,
        // weather
        CHANCE_OF_RAIN,
        FEEL_LIKE_TEMP,
        SUNRISE_SUNSET,
        UV_INDEX,
        WEATHER,
        // health
        BIA,
        BLOOD_OXYGEN,
        BREATHE,
        DAILY_ACTIVITY,
        FOOD,
        HEART_RATE,
        SLEEP,
        STEPS,
        STRESS,
        TOGETHER,
        WATER,
        WOMENS_HEALTH,
        CIRCUIT_TRAINING,
        CYCLING,
        ELLIPTICAL_TRAINER,
        EXERCISE_BIKE,
        HIKING,
        OTHER_WORKOUT,
        RUNNING,
        RUNNING_COACH,
        SWIMMING_OUTDOOR,
        SWIMMING_POOL,
        TREADMILL,
        WALKING,
        WEIGHT_MACHINE,
        WORK_OUT,
        // system providers
        DATE,
        DATE_AND_WEATHER,
        DAY_AND_DATE,
        DAY_OF_WEEK,
        SYSTEM_STEPS,
        SYSTEM_SUNRISE_SUNSET,
        SYSTEM_WORLDCLOCK,
        TIME_AND_DATE,
        UNREAD_NOTIFICATION_COUNT,
        WATCH_BATTERY,
        LEGACY_DATE,
        LEGACY_DAY_AND_DATE,
        LEGACY_DAY_OF_WEEK,
        LEGACY_SYSTEM_STEPS,
        LEGACY_SYSTEM_SUNRISE_SUNSET,
        LEGACY_SYSTEM_WORLDCLOCK,
        LEGACY_TIME_AND_DATE,
        LEGACY_UNREAD_NOTIFICATION_COUNT,
        LEGACY_WATCH_BATTERY,
    }

    /**
     * Serves both as the package and as the prefix of every class name that health() builds;
     * SYSTEM plays the same double role in the loop below.
     */
    private static final String HEALTH = "com.samsung.android.wear.shealth";
    private static final String WEATHER = "com.samsung.android.watch.weather";
    private static final String SYSTEM = "com.google.android.wearable.app";

    /**
     * Must stay above the static block: static initialisers run in text order, so moving the block
     * above this field would make put() write into a null map at class load.
     */
    public static final Map<ComplicationCategory, ComponentName> providerComponents =
            new EnumMap<>(ComplicationCategory.class);

    static {
        // Each put stores one ComponentName, and a later put for the same category would replace
        // the earlier one; every category here is put exactly once.
        put(ComplicationCategory.ALARMS, "com.samsung.android.watch.alarm", "com.samsung.android.watch.alarm.complication.AlarmComplicationProviderService");
        put(ComplicationCategory.ALTIMETER, "com.samsung.android.watch.compass", "com.samsung.android.watch.compass.complication.AltimeterComplicationProviderService");
        put(ComplicationCategory.BAROMETER, "com.samsung.android.watch.compass", "com.samsung.android.watch.compass.complication.BarometerComplicationProviderService");
        put(ComplicationCategory.BIXBY, "com.samsung.android.bixby.agent", "com.samsung.android.bixby.agent.complication.BixbyComplicationProviderService");
        put(ComplicationCategory.CALENDAR, "com.samsung.android.calendar", "com.samsung.android.calendar.complication.CalendarComplicationProviderService");
        put(ComplicationCategory.CALL_HISTORY, "com.samsung.android.dialer", "com.samsung.android.dialer.complication.CallHistoryComplicationProviderService");
        put(ComplicationCategory.MEDIA_CONTROLLER, "com.samsung.android.mediacontroller", "com.samsung.android.mediacontroller.complication.MediaControllerComplicationProviderService");
        put(ComplicationCategory.MESSAGES, "com.samsung.android.messaging", "com.samsung.android.messaging.complication.MessagesComplicationProviderService");
        put(ComplicationCategory.RECENT_APPS, "com.samsung.android.watch.watchface.complication.basic.recentapps", "com.samsung.android.watch.watchface.complication.basic.recentapps.RecentAppsProvider");
        put(ComplicationCategory.REMINDER, "com.samsung.android.app.reminder", "com.samsung.android.app.reminder.complication.ReminderComplicationProviderService");
        put(ComplicationCategory.STOPWATCH, "com.samsung.android.watch.stopwatch", "com.samsung.android.watch.stopwatch.complication.StopwatchComplicationProviderService");
        put(ComplicationCategory.TIMER, "com.samsung.android.watch.timer", "com.samsung.android.watch.timer.complication.TimerComplicationProviderService");
        put(ComplicationCategory.WORLDCLOCK, "com.samsung.android.watch.worldclock", "com.samsung.android.watch.worldclock.service.WorldClockComplicationProviderService");

        // Weather providers follow ProviderRegistry's weather entries.
        put(ComplicationCategory.CHANCE_OF_RAIN, WEATHER, "com.samsung.android.watch.watchface.complication.weather.ChanceOfRainProvider");
        put(ComplicationCategory.FEEL_LIKE_TEMP, WEATHER, "com.samsung.android.watch.watchface.complication.weather.FeelsLikeTemperatureProvider");
        put(ComplicationCategory.SUNRISE_SUNSET, WEATHER, "com.samsung.android.watch.watchface.complication.weather.SunriseSunsetProvider");
        put(ComplicationCategory.UV_INDEX, WEATHER, "com.samsung.android.watch.watchface.complication.weather.UvIndexProvider");
        put(ComplicationCategory.WEATHER, WEATHER, "com.samsung.android.watch.watchface.complication.weather.WeatherProvider");

        // Health services are named <name>.<Name>ComplicationProviderService, the form
        // PairAndDetachMode filters by (food, womenhealth, together, sleep).
        health(ComplicationCategory.BIA, "bia", "Bia");
        // Example: BLOOD_OXYGEN gives package HEALTH and class
        // HEALTH.complications.spo2.Spo2ComplicationProviderService.
        health(ComplicationCategory.BLOOD_OXYGEN, "spo2", "Spo2");
        health(ComplicationCategory.BREATHE, "breathe", "Breathe");
        health(ComplicationCategory.DAILY_ACTIVITY, "dailyactivity", "DailyActivity");
        health(ComplicationCategory.FOOD, "food", "Food");
        health(ComplicationCategory.HEART_RATE, "heartrate", "HeartRate");
        health(ComplicationCategory.SLEEP, "sleep", "Sleep");
        health(ComplicationCategory.STEPS, "steps", "Steps");
        health(ComplicationCategory.STRESS, "stress", "Stress");
        health(ComplicationCategory.TOGETHER, "together", "Together");
        health(ComplicationCategory.WATER, "water", "Water");
        health(ComplicationCategory.WOMENS_HEALTH, "womenhealth", "WomenHealth");
        // The fourteen exercise entries share the exercise sub-package and differ only in the
        // service name, so CYCLING gives
        // HEALTH.complications.exercise.CyclingComplicationProviderService.
        health(ComplicationCategory.CIRCUIT_TRAINING, "exercise", "CircuitTraining");
        health(ComplicationCategory.CYCLING, "exercise", "Cycling");
        health(ComplicationCategory.ELLIPTICAL_TRAINER, "exercise", "EllipticalTrainer");
        health(ComplicationCategory.EXERCISE_BIKE, "exercise", "ExerciseBike");
        health(ComplicationCategory.HIKING, "exercise", "Hiking");
        health(ComplicationCategory.OTHER_WORKOUT, "exercise", "OtherWorkout");
        health(ComplicationCategory.RUNNING, "exercise", "Running");
        health(ComplicationCategory.RUNNING_COACH, "exercise", "RunningCoach");
        health(ComplicationCategory.SWIMMING_OUTDOOR, "exercise", "SwimmingOutdoor");
        health(ComplicationCategory.SWIMMING_POOL, "exercise", "SwimmingPool");
        health(ComplicationCategory.TREADMILL, "exercise", "Treadmill");
        health(ComplicationCategory.WALKING, "exercise", "Walking");
        health(ComplicationCategory.WEIGHT_MACHINE, "exercise", "WeightMachine");
        // The class prefix comes from the third argument, not from the constant name, so WORK_OUT
        // maps to WorkoutComplicationProviderService.
        health(ComplicationCategory.WORK_OUT, "exercise", "Workout");

        // The system's providers, current and legacy.
        for (ComplicationCategory category : ComplicationCategory.values()) {
            // An ordinal test, not a name test: it picks DATE and the 18 constants after it, 10
            // current and 9 legacy providers.
            if (category.ordinal() >= ComplicationCategory.DATE.ordinal()) {
                // replace strips the text anywhere in the name, not only at the start, so
                // LEGACY_SYSTEM_STEPS and SYSTEM_STEPS both reduce to STEPS.
                String name = category.name().replace("LEGACY_", "").replace("SYSTEM_", "");
                // The two then differ only here: LEGACY_SYSTEM_STEPS maps to
                // SYSTEM.complications.legacy.StepsProviderService, and SYSTEM_STEPS to
                // SYSTEM.complications.StepsProviderService.
                String kind = category.name().startsWith("LEGACY_") ? "legacy." : "";
                put(category, SYSTEM, SYSTEM + ".complications." + kind + camel(name) + "ProviderService");
            }
        }
    }

    /**
     * EnumMap.get returns null for a category without an entry instead of throwing.
     */
    public static ComponentName getComponentName(ComplicationCategory category) {
        return providerComponents.get(category);
    }

    /**
     * Null when the category has no component, like the class name getter.
     */
    public static String getProviderPackageName(ComplicationCategory category) {
        ComponentName componentName = getComponentName(category);
        return componentName != null ? componentName.getPackageName() : null;
    }

    public static String getProviderClassName(ComplicationCategory category) {
        ComponentName componentName = getComponentName(category);
        return componentName != null ? componentName.getClassName() : null;
    }

    /**
     * Alias of getProviderPackageName: returns the package string, not a ComponentName.
     */
    public static String getProvider(ComplicationCategory category) {
        return getProviderPackageName(category);
    }

    /**
     * Returns the provider's fully qualified class name through getProviderClassName, so it is
     * null for the same categories.
     */
    public static String getType(ComplicationCategory category) {
        return getProviderClassName(category);
    }

    /**
     * Called only during class initialisation, so the map is complete before any getter runs; the
     * JVM's class-init lock holds other threads until then.
     */
    private static void put(ComplicationCategory category, String packageName, String className) {
        providerComponents.put(category, new ComponentName(packageName, className));
    }

    /**
     * name picks the sub-package and serviceName the class prefix. They are separate arguments
     * because the exercise entries share one sub-package.
     */
    private static void health(ComplicationCategory category, String name, String serviceName) {
        put(category, HEALTH, HEALTH + ".complications." + name + "." + serviceName + "ComplicationProviderService");
    }

    // UNREAD_NOTIFICATION_COUNT -> UnreadNotificationCount
    private static String camel(String name) {
        StringBuilder builder = new StringBuilder();
        // Every underscore-separated part must be non-empty: charAt(0) throws on the empty part
        // that a leading or doubled underscore gives. Locale.ROOT keeps lower-casing independent
        // of the device locale.
        for (String part : name.toLowerCase(Locale.ROOT).split("_")) {
            // The first letter is upper-cased and the rest stays lower-case, so DAY_OF_WEEK gives
            // DayOfWeek.
            builder.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return builder.toString();
    }
}
