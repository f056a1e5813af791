/*
 * Builds descriptions of the complication providers this package offers under circle_ slot ids,
 * and turns a list of those ids into a one-element preview list together with a chooser intent.
 * Each factory method creates one ComplicationProviderInfo from a slot id, a provider and type
 * looked up in ComplicationTypes or ProviderRegistry, two strings, two icons and the Context's
 * package name. populateProviders fills the shared static providers map once, keyed by slot id.
 * createPreviewWithSlots first fills that map, then merges the default slotIds with added and
 * deleted ids and looks each id up in the map. It then wraps the results in an intent that also
 * lists the complicationTypes categories. The map must be filled before resolveProviders runs, or
 * every lookup yields null.
 */
package complication.circle;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Icon;
import android.os.Bundle;

import app.log.Logger;
import app.resources.strings.ComplicationIntents;
import app.resources.strings.ComplicationNameKey;
import app.resources.strings.ComplicationProviderInfo;
import app.resources.strings.ComplicationTypes;
import app.resources.strings.ComplicationTypes.ComplicationCategory;
import app.resources.strings.ProviderRegistry;
import app.resources.strings.ProviderRegistry.ComplicationType;

import c.b0.e.o;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static members, so every caller shares one provider map and nothing is created per
 * instance. The factories can be called directly, but the preview path reaches them only through
 * populateProviders.
 */
public class ComplicationSlotsManager {
    /**
     * Maps a slot id to its provider description. It starts empty and gains entries only inside
     * populateProviders, which puts 56 keys in one call: the 52 defaults, the circle_recent_apps
     * alias and the three chronograph ids. That method returns early once the map is non-empty, so
     * entries are not rebuilt, even when a later call passes a different Context.
     */
    public static HashMap<String, ComplicationProviderInfo> providers = new HashMap<>();
    /**
     * Twenty-two categories. createChooserIntent turns each one into a ComponentName, in this
     * array's order, and hands the result to ComplicationIntents.putHiddenProviders. They are not
     * slot ids and are never looked up in the providers map.
     */
    public static final ComplicationTypes.ComplicationCategory[] complicationTypes = new ComplicationTypes.ComplicationCategory[]{
            ComplicationCategory.ALTIMETER,
            ComplicationCategory.CALENDAR,
            ComplicationCategory.CALL_HISTORY,
            ComplicationCategory.DATE_AND_WEATHER,
            ComplicationCategory.DATE,
            ComplicationCategory.DAY_AND_DATE,
            ComplicationCategory.DAY_OF_WEEK,
            ComplicationCategory.SYSTEM_STEPS,
            ComplicationCategory.SYSTEM_SUNRISE_SUNSET,
            ComplicationCategory.SYSTEM_WORLDCLOCK,
            ComplicationCategory.TIME_AND_DATE,
            ComplicationCategory.UNREAD_NOTIFICATION_COUNT,
            ComplicationCategory.WATCH_BATTERY,
            ComplicationCategory.LEGACY_DATE,
            ComplicationCategory.LEGACY_DAY_AND_DATE,
            ComplicationCategory.LEGACY_DAY_OF_WEEK,
            ComplicationCategory.LEGACY_SYSTEM_STEPS,
            ComplicationCategory.LEGACY_SYSTEM_SUNRISE_SUNSET,
            ComplicationCategory.LEGACY_SYSTEM_WORLDCLOCK,
            ComplicationCategory.LEGACY_TIME_AND_DATE,
            ComplicationCategory.LEGACY_UNREAD_NOTIFICATION_COUNT,
            ComplicationCategory.LEGACY_WATCH_BATTERY
    };
    /**
     * Default slot order, 52 ids, copied into every slot list by applySlotOverrides before
     * additions and deletions. Each id here has a matching key in populateProviders, so resolving
     * the defaults alone gives no null entries. The chronograph ids circle_hour, circle_min and
     * circle_sec and the circle_recent_apps alias are not listed, so they reach a preview only
     * when passed as added slots.
     */
    public static final String[] slotIds = {
            "circle_alarm",
            "circle_battery",
            "circle_bixby",
            "circle_calendar",
            "circle_compass",
            "circle_barometer",
            "circle_media_controller",
            "circle_messages",
            "circle_moonphase",
            "circle_call_history",
            "circle_recentApp",
            "circle_reminder",
            "circle_blood_oxygen",
            "circle_blood_pressure",
            "circle_body_composition",
            "circle_breathe",
            "circle_circuit_training",
            "circle_food",
            "circle_cycling",
            "circle_daily",
            "circle_ecg",
            "circle_elliptical",
            "circle_bike",
            "circle_hr",
            "circle_hiking",
            "circle_other_workout",
            "circle_running",
            "circle_running_coach",
            "circle_sleep",
            "circle_steps",
            "circle_stress",
            "circle_swimming_outside",
            "circle_swimming",
            "circle_together",
            "circle_treadmill",
            "circle_walking",
            "circle_water",
            "circle_weight_machine",
            "circle_women_health",
            "circle_workout",
            "circle_stopwatch",
            "circle_time",
            "circle_timer",
            "circle_chance_of_rain",
            "circle_feel_like_temp",
            "circle_finedust",
            "circle_sunrise",
            "circle_ultra_finedust",
            "circle_uv_index",
            "circle_wind",
            "circle_weather",
            "circle_worldclock"
    };

    /**
     * Creates the circle_alarm entry. Every factory here builds a fresh ComplicationProviderInfo
     * and fresh Icon objects on each call, so two calls never share an instance. Provider and type
     * are both looked up with the ALARMS category.
     */
    public static ComplicationProviderInfo createAlarmComplication(Context context) {
        // Argument order shared by all factories in this class: slot id, provider, type, a name
        // string, an app name string, an edit_list icon, a second icon, null, and the given
        // Context's package name. Ten factories also append a ComplicationNameKey value as a
        // trailing argument.
        return new ComplicationProviderInfo(
                "circle_alarm",
                ComplicationTypes.getProvider(ComplicationCategory.ALARMS),
                ComplicationTypes.getType(ComplicationCategory.ALARMS),
                StringResources.compl_name_alarms,
                StringResources.app_name_alarm,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_alarms),
                Icon.createWithResource(context, MipmapRes.alarm_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_weather entry. The chance-of-rain, UV index, wind, fine dust, ultra fine
     * dust, feels-like and sunrise factories reuse the weather app name string and launcher icon
     * set here.
     */
    public static ComplicationProviderInfo createWeatherComplication(Context context) {

        return new ComplicationProviderInfo(
                "circle_weather",
                ComplicationTypes.getProvider(ComplicationCategory.WEATHER),
                ComplicationTypes.getType(ComplicationCategory.WEATHER),
                StringResources.compl_name_weather,
                StringResources.app_name_weather,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_weather),
                Icon.createWithResource(context, MipmapRes.weather_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_chance_of_rain entry. Provider and type come from ComplicationTypes under
     * CHANCE_OF_RAIN, and no name key is appended.
     */
    public static ComplicationProviderInfo createChanceOfRainComplication(Context context) {
        return new ComplicationProviderInfo(
                "circle_chance_of_rain",
                ComplicationTypes.getProvider(ComplicationCategory.CHANCE_OF_RAIN),
                ComplicationTypes.getType(ComplicationCategory.CHANCE_OF_RAIN),
                StringResources.compl_name_chance_of_rain,
                StringResources.app_name_weather,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_chace_of_rain),
                Icon.createWithResource(context, MipmapRes.weather_launcher_icon),
                null,
                context.getPackageName()
        );
    }

    /**
     * Creates the circle_uv_index entry. Provider and type come from ComplicationTypes under
     * UV_INDEX, no name key is appended, and the weather app name and icon are used.
     */
    public static ComplicationProviderInfo createUvIndexComplication(Context context) {

        return new ComplicationProviderInfo(
                "circle_uv_index",
                ComplicationTypes.getProvider(ComplicationCategory.UV_INDEX),
                ComplicationTypes.getType(ComplicationCategory.UV_INDEX),
                StringResources.compl_name_uv_index,
                StringResources.app_name_weather,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_uv_index),
                Icon.createWithResource(context, MipmapRes.weather_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_wind entry. Unlike the chance-of-rain and UV factories, it resolves
     * provider and type through ProviderRegistry with ComplicationType.WIND rather than through
     * ComplicationTypes.
     */
    public static ComplicationProviderInfo createWindComplication(Context context) {

        return new ComplicationProviderInfo(
                "circle_wind",
                ProviderRegistry.getProvider(ComplicationType.WIND),
                ProviderRegistry.getType(ComplicationType.WIND),
                StringResources.compl_name_wind,
                StringResources.app_name_weather,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_windy),
                Icon.createWithResource(context, MipmapRes.weather_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_finedust entry, resolved through ProviderRegistry. It is one of the ten
     * factories that append a ComplicationNameKey value after the package name, here FINEDUST.
     */
    public static ComplicationProviderInfo createFineDustComplication(Context context) {


        return new ComplicationProviderInfo(
                "circle_finedust",
                ProviderRegistry.getProvider(ComplicationType.FINEDUST),
                ProviderRegistry.getType(ComplicationType.FINEDUST),
                StringResources.compl_name_fine_dust,
                StringResources.app_name_weather,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_finedust),
                Icon.createWithResource(context, MipmapRes.weather_launcher_icon),
                null,
                context.getPackageName(),
                ComplicationNameKey.FINEDUST.getValue()
        );
    }

    /**
     * Creates the circle_ultra_finedust entry, built like the fine dust factory: same registry and
     * the same weather app name and icon, with the ULTRA_FINEDUST name key appended.
     */
    public static ComplicationProviderInfo createUltraFineDustComplication(Context context) {

        return new ComplicationProviderInfo(
                "circle_ultra_finedust",
                ProviderRegistry.getProvider(ComplicationType.ULTRA_FINEDUST),
                ProviderRegistry.getType(ComplicationType.ULTRA_FINEDUST),
                StringResources.compl_name_ultra_fine_dust,
                StringResources.app_name_weather,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_ultra_finedust),
                Icon.createWithResource(context, MipmapRes.weather_launcher_icon),
                null,
                context.getPackageName(),
                ComplicationNameKey.ULTRA_FINEDUST.getValue()
        );
    }

    /**
     * Creates the circle_feel_like_temp entry from ComplicationTypes. The appended key is
     * ComplicationNameKey.FEELING_TEMPERATURE, not a key named after the FEEL_LIKE_TEMP category.
     */
    public static ComplicationProviderInfo createFeelLikeTempComplication(Context context) {
        return new ComplicationProviderInfo(
                "circle_feel_like_temp",
                ComplicationTypes.getProvider(ComplicationCategory.FEEL_LIKE_TEMP),
                ComplicationTypes.getType(ComplicationCategory.FEEL_LIKE_TEMP),
                StringResources.compl_name_feels_like_temp,
                StringResources.app_name_weather,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_feel_like_temp),
                Icon.createWithResource(context, MipmapRes.weather_launcher_icon),
                null,
                context.getPackageName(), ComplicationNameKey.FEELING_TEMPERATURE.getValue()

        );
    }

    /**
     * Creates the circle_sunrise entry, mapped to the SUNRISE_SUNSET category, so the slot id and
     * the category name differ. No name key is appended.
     */
    public static ComplicationProviderInfo createSunriseComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_sunrise",
                ComplicationTypes.getProvider(ComplicationCategory.SUNRISE_SUNSET),
                ComplicationTypes.getType(ComplicationCategory.SUNRISE_SUNSET),
                StringResources.compl_name_sunrise_sunset,
                StringResources.app_name_weather,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_sunset),
                Icon.createWithResource(context, MipmapRes.weather_launcher_icon),
                null,
                context.getPackageName()
        );
    }

    /**
     * Creates the circle_moonphase entry through ProviderRegistry. It passes the same moon phase
     * drawable in both icon positions instead of a mipmap launcher icon.
     */
    public static ComplicationProviderInfo createMoonPhaseComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_moonphase",
                ProviderRegistry.getProvider(ComplicationType.MOONPHASE),
                ProviderRegistry.getType(ComplicationType.MOONPHASE),
                StringResources.compl_name_moon_phase,
                StringResources.app_name_moonphase,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_moonphase),
                Icon.createWithResource(context, DrawableIds.edit_list_ic_moonphase),
                null,
                context.getPackageName()
        );
    }

    /**
     * Creates the circle_worldclock entry under the WORLDCLOCK category of ComplicationTypes, with
     * its own app name string and launcher icon.
     */
    public static ComplicationProviderInfo createWorldClockComplication(Context context) {
        return new ComplicationProviderInfo(
                "circle_worldclock",
                ComplicationTypes.getProvider(ComplicationCategory.WORLDCLOCK),
                ComplicationTypes.getType(ComplicationCategory.WORLDCLOCK),
                StringResources.compl_name_world_clock,
                StringResources.app_name_worldclock,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_worldclock),
                Icon.createWithResource(context, MipmapRes.worldclock_launcher_icon),
                null,
                context.getPackageName()
        );
    }

    /**
     * Creates the circle_timer entry under the TIMER category, with the timer app name and its
     * launcher icon.
     */
    public static ComplicationProviderInfo createTimerComplication(Context context) {

        return new ComplicationProviderInfo(

                "circle_timer",
                ComplicationTypes.getProvider(ComplicationCategory.TIMER),
                ComplicationTypes.getType(ComplicationCategory.TIMER),
                StringResources.compl_name_timer,
                StringResources.app_name_timer,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_timer),
                Icon.createWithResource(context, MipmapRes.timer_launcher_icon),
                null,
                context.getPackageName()
        );
    }

    /**
     * Creates the circle_stopwatch entry under the STOPWATCH category, with the stopwatch app name
     * and its launcher icon.
     */
    public static ComplicationProviderInfo createStopwatchComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_stopwatch",
                ComplicationTypes.getProvider(ComplicationCategory.STOPWATCH),
                ComplicationTypes.getType(ComplicationCategory.STOPWATCH),
                StringResources.compl_name_stopwatch,
                StringResources.app_name_stopwatch,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_stopwatch),
                Icon.createWithResource(context, MipmapRes.stopwatch_launcher_icon),
                null,
                context.getPackageName()
        );
    }

    /**
     * Creates the circle_time entry through ProviderRegistry. Its second icon is the drawable
     * ic_time rather than a mipmap launcher icon.
     */
    public static ComplicationProviderInfo createTimeComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_time",
                ProviderRegistry.getProvider(ComplicationType.TIME),
                ProviderRegistry.getType(ComplicationType.TIME),
                StringResources.compl_name_time,
                StringResources.app_name_time,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_time),
                Icon.createWithResource(context, DrawableIds.ic_time),
                null,
                context.getPackageName()
        );
    }

    /**
     * Creates the circle_battery entry through ProviderRegistry. Like the time entry, its second
     * icon is a drawable, ic_battery, not a launcher mipmap.
     */
    public static ComplicationProviderInfo createBatteryComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_battery",
                ProviderRegistry.getProvider(ComplicationType.BATTERY),
                ProviderRegistry.getType(ComplicationType.BATTERY),
                StringResources.compl_name_battery,
                StringResources.app_name_battery,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_battery),
                Icon.createWithResource(context, DrawableIds.ic_battery),
                null,
                context.getPackageName()
        );
    }


    /**
     * Creates the circle_recentApp entry. populateProviders calls this factory twice, once for
     * circle_recentApp and once for circle_recent_apps. Both keys therefore resolve to separate
     * objects, and both objects carry the id circle_recentApp.
     */
    public static ComplicationProviderInfo createRecentAppsComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_recentApp",
                ComplicationTypes.getProvider(ComplicationCategory.RECENT_APPS),
                ComplicationTypes.getType(ComplicationCategory.RECENT_APPS),
                StringResources.compl_name_recent_apps,
                StringResources.app_name_recentapps,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_recent_apps),
                Icon.createWithResource(context, MipmapRes.recent_launcher_icon),
                null,
                context.getPackageName()
        );
    }

    /**
     * Creates the circle_compass entry through ProviderRegistry. It passes app_name_compass as
     * both name strings and uses app_icon_watchface as the second icon.
     */
    public static ComplicationProviderInfo createCompassComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_compass",
                ProviderRegistry.getProvider(ComplicationType.COMPASS),
                ProviderRegistry.getType(ComplicationType.COMPASS),
                StringResources.app_name_compass,
                StringResources.app_name_compass,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_compass),
                Icon.createWithResource(context, DrawableIds.app_icon_watchface),
                null,
                context.getPackageName()
        );
    }

    /**
     * Creates an entry from ComplicationTypes whose second icon is app_icon_watchface, as in the
     * compass entry, with the matching name key appended as the trailing argument.
     */
    public static ComplicationProviderInfo createBixbyComplication(Context context) {

        return new ComplicationProviderInfo(
                "circle_bixby",
                ComplicationTypes.getProvider(ComplicationCategory.BIXBY),
                ComplicationTypes.getType(ComplicationCategory.BIXBY),
                StringResources.compl_name_bixby,
                StringResources.app_name_bixby,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_bixby),
                Icon.createWithResource(context, DrawableIds.app_icon_watchface),
                null,
                context.getPackageName(), ComplicationNameKey.BIXBY.getValue()
        );
    }

    /**
     * Creates the circle_calendar entry through ProviderRegistry with
     * ComplicationType.CALENDAR_DATE. The CALENDAR value in the complicationTypes array belongs to
     * a different enum and is not used here.
     */
    public static ComplicationProviderInfo createCalendarComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_calendar",
                ProviderRegistry.getProvider(ComplicationType.CALENDAR_DATE),
                ProviderRegistry.getType(ComplicationType.CALENDAR_DATE),
                StringResources.compl_name_calendar,
                StringResources.app_name_calendar,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_calendar),
                Icon.createWithResource(context, MipmapRes.calendar_launcher_icon),
                null,
                context.getPackageName()
        );
    }


    /**
     * Creates the circle_barometer entry from ComplicationTypes. Like the moon phase entry, it
     * repeats one drawable in both icon positions.
     */
    public static ComplicationProviderInfo createBarometerComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_barometer",
                ComplicationTypes.getProvider(ComplicationCategory.BAROMETER),
                ComplicationTypes.getType(ComplicationCategory.BAROMETER),
                StringResources.compl_name_barometer,
                StringResources.app_name_compass,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_barometer),
                Icon.createWithResource(context, DrawableIds.edit_list_ic_barometer),
                null,
                context.getPackageName()
        );
    }

    /**
     * Creates the circle_call_history entry from ProviderRegistry's PHONE type. app_name_phone
     * fills both name string positions.
     */
    public static ComplicationProviderInfo createCallHistoryComplication(Context context) {

        return new ComplicationProviderInfo(

                "circle_call_history",
                ProviderRegistry.getProvider(ComplicationType.PHONE),
                ProviderRegistry.getType(ComplicationType.PHONE),
                StringResources.app_name_phone,
                StringResources.app_name_phone,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_phone),
                Icon.createWithResource(context, MipmapRes.phone_launcher_icon),
                null,
                context.getPackageName()
        );

    }

    /**
     * Creates the circle_reminder entry under the REMINDER category, with the reminder app name
     * and launcher icon.
     */
    public static ComplicationProviderInfo createReminderComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_reminder",
                ComplicationTypes.getProvider(ComplicationCategory.REMINDER),
                ComplicationTypes.getType(ComplicationCategory.REMINDER),
                StringResources.compl_name_reminders,
                StringResources.app_name_reminder,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_reminders),
                Icon.createWithResource(context, MipmapRes.reminder_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_water entry. This factory and the blood oxygen, food, heart rate, stress,
     * sleep, steps, exercise, breathe, together, body composition, daily, women's health and
     * weight machine factories share one health app name string and launcher icon. Only the
     * category, the name string and the list icon vary between them.
     */
    public static ComplicationProviderInfo createWaterComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_water",
                ComplicationTypes.getProvider(ComplicationCategory.WATER),
                ComplicationTypes.getType(ComplicationCategory.WATER),
                StringResources.compl_name_water,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_water),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName()

        );

    }

    /**
     * Creates the circle_messages entry with the MESSAGES name key appended, plus the messages app
     * name and launcher icon.
     */
    public static ComplicationProviderInfo createMessagesComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_messages",
                ComplicationTypes.getProvider(ComplicationCategory.MESSAGES),
                ComplicationTypes.getType(ComplicationCategory.MESSAGES),
                StringResources.compl_name_messages,
                StringResources.app_name_message,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_messages),
                Icon.createWithResource(context, MipmapRes.messages_launcher_icon),
                null,
                context.getPackageName(), ComplicationNameKey.MESSAGES.getValue()
        );
    }

    /**
     * Creates the circle_media_controller entry under the MEDIA_CONTROLLER category, with no name
     * key.
     */
    public static ComplicationProviderInfo createMediaControllerComplication(Context context) {

        return new ComplicationProviderInfo(

                "circle_media_controller",
                ComplicationTypes.getProvider(ComplicationCategory.MEDIA_CONTROLLER),
                ComplicationTypes.getType(ComplicationCategory.MEDIA_CONTROLLER),
                StringResources.compl_name_media_controller,
                StringResources.app_name_media_controller,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_media_controller),
                Icon.createWithResource(context, MipmapRes.media_controller_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_blood_pressure entry through ProviderRegistry. This factory and the ECG
     * factory use a separate monitor app name and launcher icon, and both append a name key, here
     * BP.
     */
    public static ComplicationProviderInfo createBloodPressureComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_blood_pressure",
                ProviderRegistry.getProvider(ComplicationType.BLOOD_PRESSURE),
                ProviderRegistry.getType(ComplicationType.BLOOD_PRESSURE),
                StringResources.compl_name_blood_pressure,
                StringResources.app_name_samsung_health_monitor,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_blood_presure),
                Icon.createWithResource(context, MipmapRes.health_monitor_launcher_icon),
                null,
                context.getPackageName(), ComplicationNameKey.BP.getValue()
        );
    }

    /**
     * Creates the circle_blood_oxygen entry from ComplicationTypes and appends the SPO2 name key.
     * Unlike blood pressure, it uses the shared health app name and icon.
     */
    public static ComplicationProviderInfo createBloodOxygenComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_blood_oxygen",
                ComplicationTypes.getProvider(ComplicationCategory.BLOOD_OXYGEN),
                ComplicationTypes.getType(ComplicationCategory.BLOOD_OXYGEN),
                StringResources.compl_name_blood_oxygen,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_blood_oxygen),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName(), ComplicationNameKey.SPO2.getValue()
        );
    }

    /**
     * Creates the circle_food entry for the FOOD category. Its name string is compl_name_consumed,
     * so that resource is the one to change for its label.
     */
    public static ComplicationProviderInfo createFoodComplication(Context context) {

        return new ComplicationProviderInfo(

                "circle_food",
                ComplicationTypes.getProvider(ComplicationCategory.FOOD),
                ComplicationTypes.getType(ComplicationCategory.FOOD),
                StringResources.compl_name_consumed,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_comsumed),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName()

        );

    }

    /**
     * Creates the circle_hr entry for the HEART_RATE category, with no name key.
     */
    public static ComplicationProviderInfo createHeartRateComplication(Context context) {

        return new ComplicationProviderInfo(

                "circle_hr",
                ComplicationTypes.getProvider(ComplicationCategory.HEART_RATE),
                ComplicationTypes.getType(ComplicationCategory.HEART_RATE),
                StringResources.compl_name_heart_rate,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_heart_rate),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName()

        );

    }

    /**
     * Creates the circle_ecg entry through ProviderRegistry. It appends the ECG name key and uses
     * the monitor app's name and icon, like the blood pressure factory.
     */
    public static ComplicationProviderInfo createEcgComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_ecg",
                ProviderRegistry.getProvider(ComplicationType.ECG),
                ProviderRegistry.getType(ComplicationType.ECG),
                StringResources.compl_name_ecg,
                StringResources.app_name_samsung_health_monitor,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_ecg),
                Icon.createWithResource(context, MipmapRes.health_monitor_launcher_icon),
                null,
                context.getPackageName(), ComplicationNameKey.ECG.getValue()
        );
    }

    /**
     * Creates the circle_stress entry from ComplicationTypes with the STRESS name key appended.
     */
    public static ComplicationProviderInfo createStressComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_stress",
                ComplicationTypes.getProvider(ComplicationCategory.STRESS),
                ComplicationTypes.getType(ComplicationCategory.STRESS),
                StringResources.compl_name_stress,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_stress),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName(), ComplicationNameKey.STRESS.getValue()
        );

    }

    /**
     * Creates the circle_sleep entry under the SLEEP category, with no name key.
     */
    public static ComplicationProviderInfo createSleepComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_sleep",
                ComplicationTypes.getProvider(ComplicationCategory.SLEEP),
                ComplicationTypes.getType(ComplicationCategory.SLEEP),
                StringResources.compl_name_sleep,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_sleep),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_steps entry under STEPS. The complicationTypes array lists SYSTEM_STEPS
     * and LEGACY_SYSTEM_STEPS, which are different category values from this one.
     */
    public static ComplicationProviderInfo createStepsComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_steps",
                ComplicationTypes.getProvider(ComplicationCategory.STEPS),
                ComplicationTypes.getType(ComplicationCategory.STEPS),
                StringResources.compl_name_steps,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_steps),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_swimming_outside entry. The id says outside while the category is
     * SWIMMING_OUTDOOR, and the map key in populateProviders follows the id.
     */
    public static ComplicationProviderInfo createSwimmingOutdoorComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_swimming_outside",
                ComplicationTypes.getProvider(ComplicationCategory.SWIMMING_OUTDOOR),
                ComplicationTypes.getType(ComplicationCategory.SWIMMING_OUTDOOR),
                StringResources.compl_name_swimming_outdoor,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_exercise_swimming_outdoor),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_swimming entry for the SWIMMING_POOL category. The id carries no pool
     * suffix.
     */
    public static ComplicationProviderInfo createSwimmingPoolComplication(Context context) {

        return new ComplicationProviderInfo(

                "circle_swimming",
                ComplicationTypes.getProvider(ComplicationCategory.SWIMMING_POOL),
                ComplicationTypes.getType(ComplicationCategory.SWIMMING_POOL),
                StringResources.compl_name_swimming_pool,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_exercise_swimming_pool),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_hiking entry under the HIKING category, with an exercise list icon.
     */
    public static ComplicationProviderInfo createHikingComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_hiking",
                ComplicationTypes.getProvider(ComplicationCategory.HIKING),
                ComplicationTypes.getType(ComplicationCategory.HIKING),
                StringResources.compl_name_hiking,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_exercise_hiking),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_running entry under the RUNNING category.
     */
    public static ComplicationProviderInfo createRunningComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_running",
                ComplicationTypes.getProvider(ComplicationCategory.RUNNING),
                ComplicationTypes.getType(ComplicationCategory.RUNNING),
                StringResources.compl_name_running,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_exercise_running),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_treadmill entry under the TREADMILL category.
     */
    public static ComplicationProviderInfo createTreadmillComplication(Context context) {

        return new ComplicationProviderInfo(

                "circle_treadmill",
                ComplicationTypes.getProvider(ComplicationCategory.TREADMILL),
                ComplicationTypes.getType(ComplicationCategory.TREADMILL),
                StringResources.compl_name_treadmill,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_exercise_treadmill),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_running_coach entry for the RUNNING_COACH category, with its own list
     * icon.
     */
    public static ComplicationProviderInfo createRunningCoachComplication(Context context) {

        return new ComplicationProviderInfo(

                "circle_running_coach",
                ComplicationTypes.getProvider(ComplicationCategory.RUNNING_COACH),
                ComplicationTypes.getType(ComplicationCategory.RUNNING_COACH),
                StringResources.compl_name_running,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_exercise_running_coach),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_walking entry under the WALKING category.
     */
    public static ComplicationProviderInfo createWalkingComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_walking",
                ComplicationTypes.getProvider(ComplicationCategory.WALKING),
                ComplicationTypes.getType(ComplicationCategory.WALKING),
                StringResources.compl_name_walking,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_exercise_walking),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_cycling entry under the CYCLING category.
     */
    public static ComplicationProviderInfo createCyclingComplication(Context context) {

        return new ComplicationProviderInfo(

                "circle_cycling",
                ComplicationTypes.getProvider(ComplicationCategory.CYCLING),
                ComplicationTypes.getType(ComplicationCategory.CYCLING),
                StringResources.compl_name_cycling,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_exercise_cycling),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_bike entry for EXERCISE_BIKE, which is a separate slot and category from
     * circle_cycling.
     */
    public static ComplicationProviderInfo createBikeComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_bike",
                ComplicationTypes.getProvider(ComplicationCategory.EXERCISE_BIKE),
                ComplicationTypes.getType(ComplicationCategory.EXERCISE_BIKE),
                StringResources.compl_name_exercise_bike,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_exercise_bike),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_elliptical entry for the ELLIPTICAL_TRAINER category.
     */
    public static ComplicationProviderInfo createEllipticalComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_elliptical",
                ComplicationTypes.getProvider(ComplicationCategory.ELLIPTICAL_TRAINER),
                ComplicationTypes.getType(ComplicationCategory.ELLIPTICAL_TRAINER),
                StringResources.compl_name_elliptical_trainer,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_exercise_elliptical_trainer),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_circuit_training entry for the CIRCUIT_TRAINING category.
     */
    public static ComplicationProviderInfo createCircuitTrainingComplication(Context context) {

        return new ComplicationProviderInfo(

                "circle_circuit_training",
                ComplicationTypes.getProvider(ComplicationCategory.CIRCUIT_TRAINING),
                ComplicationTypes.getType(ComplicationCategory.CIRCUIT_TRAINING),
                StringResources.compl_name_circuit_training,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_exercise_circuit_training),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_workout entry for the WORK_OUT category.
     */
    public static ComplicationProviderInfo createWorkoutComplication(Context context) {

        return new ComplicationProviderInfo(

                "circle_workout",
                ComplicationTypes.getProvider(ComplicationCategory.WORK_OUT),
                ComplicationTypes.getType(ComplicationCategory.WORK_OUT),
                StringResources.compl_name_work_out,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_exercise_workout),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_other_workout entry for the OTHER_WORKOUT category.
     */
    public static ComplicationProviderInfo createOtherWorkoutComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_other_workout",
                ComplicationTypes.getProvider(ComplicationCategory.OTHER_WORKOUT),
                ComplicationTypes.getType(ComplicationCategory.OTHER_WORKOUT),
                StringResources.compl_name_other_workout,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_exercise_other_workout),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_breathe entry for the BREATHE category.
     */
    public static ComplicationProviderInfo createBreatheComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_breathe",
                ComplicationTypes.getProvider(ComplicationCategory.BREATHE),
                ComplicationTypes.getType(ComplicationCategory.BREATHE),
                StringResources.compl_name_breathe,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_breathe),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_together entry for the TOGETHER category.
     */
    public static ComplicationProviderInfo createTogetherComplication(Context context) {

        return new ComplicationProviderInfo(

                "circle_together",
                ComplicationTypes.getProvider(ComplicationCategory.TOGETHER),
                ComplicationTypes.getType(ComplicationCategory.TOGETHER),
                StringResources.compl_name_together,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_together),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_body_composition entry. Both its category and its appended name key are
     * BIA, although the slot id spells out body composition.
     */
    public static ComplicationProviderInfo createBodyCompositionComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_body_composition",
                ComplicationTypes.getProvider(ComplicationCategory.BIA),
                ComplicationTypes.getType(ComplicationCategory.BIA),
                StringResources.compl_name_body_composition,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_body_composition),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName(), ComplicationNameKey.BIA.getValue()
        );

    }

    /**
     * Creates the circle_daily entry for the DAILY_ACTIVITY category.
     */
    public static ComplicationProviderInfo createDailyActivityComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_daily",
                ComplicationTypes.getProvider(ComplicationCategory.DAILY_ACTIVITY),
                ComplicationTypes.getType(ComplicationCategory.DAILY_ACTIVITY),
                StringResources.compl_name_daily_activity,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_daily_activity),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_women_health entry for the WOMENS_HEALTH category. Note the different
     * spelling of the id and the category.
     */
    public static ComplicationProviderInfo createWomensHealthComplication(Context context) {
        return new ComplicationProviderInfo(

                "circle_women_health",
                ComplicationTypes.getProvider(ComplicationCategory.WOMENS_HEALTH),
                ComplicationTypes.getType(ComplicationCategory.WOMENS_HEALTH),
                StringResources.compl_name_womens_health,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_womens_health),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_weight_machine entry for the WEIGHT_MACHINE category.
     */
    public static ComplicationProviderInfo createWeightMachineComplication(Context context) {

        return new ComplicationProviderInfo(

                "circle_weight_machine",
                ComplicationTypes.getProvider(ComplicationCategory.WEIGHT_MACHINE),
                ComplicationTypes.getType(ComplicationCategory.WEIGHT_MACHINE),
                StringResources.compl_name_weight_machine,
                StringResources.app_name_samsung_health,
                Icon.createWithResource(context, DrawableIds.edit_list_ic_exercise_weight_machines),
                Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                null,
                context.getPackageName()

        );
    }

    /**
     * Creates the circle_sec entry for the chronograph second type through ProviderRegistry. The
     * second, minute and hour factories share app_name_chronograph and use
     * setting_list_chronograph_bg as their second icon. None of the three ids is in slotIds.
     */
    public static ComplicationProviderInfo createSecondComplication(Context context) {

        return new ComplicationProviderInfo(
                "circle_sec",
                ProviderRegistry.getProvider(ComplicationType.CHRONOGRAPH_SECOND),
                ProviderRegistry.getType(ComplicationType.CHRONOGRAPH_SECOND),
                StringResources.compl_name_second,
                StringResources.app_name_chronograph,
                Icon.createWithResource(context, DrawableIds.edit_list_chronograph_sec),
                Icon.createWithResource(context, DrawableIds.setting_list_chronograph_bg),
                null,
                context.getPackageName()
        );
    }

    /**
     * Creates the circle_min entry for the chronograph minute type. It is built the same way as
     * the second and hour entries.
     */
    public static ComplicationProviderInfo createMinuteComplication(Context context) {

        return new ComplicationProviderInfo(
                "circle_min",
                ProviderRegistry.getProvider(ComplicationType.CHRONOGRAPH_MINUTE),
                ProviderRegistry.getType(ComplicationType.CHRONOGRAPH_MINUTE),
                StringResources.compl_name_minute,
                StringResources.app_name_chronograph,
                Icon.createWithResource(context, DrawableIds.edit_list_chronograph_min),
                Icon.createWithResource(context, DrawableIds.setting_list_chronograph_bg),
                null,
                context.getPackageName());
    }

    /**
     * Creates the circle_hour entry for the chronograph hour type. It is built the same way as the
     * second and minute entries.
     */
    public static ComplicationProviderInfo createHourComplication(Context context) {

        return new ComplicationProviderInfo(
                "circle_hour",
                ProviderRegistry.getProvider(ComplicationType.CHRONOGRAPH_HOUR),
                ProviderRegistry.getType(ComplicationType.CHRONOGRAPH_HOUR),
                StringResources.compl_name_hour,
                StringResources.app_name_chronograph,
                Icon.createWithResource(context, DrawableIds.edit_list_chronograph_hr),
                Icon.createWithResource(context, DrawableIds.setting_list_chronograph_bg),
                null,
                context.getPackageName()
        );
    }

    /**
     * Fills the shared map once. The method is synchronized on the class, so two threads cannot
     * both see an empty map and insert together. Only the Context from the first call that finds
     * the map empty supplies the package name and icons.
     */
    public static synchronized void populateProviders(Context applicationContext) {
        // A non-empty map means an earlier call already ran its puts under the same lock, so this
        // call returns without rebuilding. If a factory throws midway, the entries already put
        // stay, and later calls return here.
        if (!providers.isEmpty()) return;

        // Each key equals the id its factory passes as the first argument, except the
        // circle_recent_apps alias below.
        providers.put("circle_alarm", createAlarmComplication(applicationContext));
        providers.put("circle_battery", createBatteryComplication(applicationContext));
        providers.put("circle_bixby", createBixbyComplication(applicationContext));
        providers.put("circle_calendar", createCalendarComplication(applicationContext));
        providers.put("circle_compass", createCompassComplication(applicationContext));
        providers.put("circle_barometer", createBarometerComplication(applicationContext));
        providers.put("circle_media_controller", createMediaControllerComplication(applicationContext));
        providers.put("circle_messages", createMessagesComplication(applicationContext));
        providers.put("circle_moonphase", createMoonPhaseComplication(applicationContext));
        providers.put("circle_call_history", createCallHistoryComplication(applicationContext));
        providers.put("circle_recentApp", createRecentAppsComplication(applicationContext));
        // Alias key that holds a second, separate recent apps object whose id is still
        // circle_recentApp. A slot list using either spelling therefore resolves to an entry.
        providers.put("circle_recent_apps", createRecentAppsComplication(applicationContext));
        providers.put("circle_reminder", createReminderComplication(applicationContext));
        providers.put("circle_blood_oxygen", createBloodOxygenComplication(applicationContext));
        providers.put("circle_blood_pressure", createBloodPressureComplication(applicationContext));
        providers.put("circle_body_composition", createBodyCompositionComplication(applicationContext));
        providers.put("circle_breathe", createBreatheComplication(applicationContext));
        providers.put("circle_circuit_training", createCircuitTrainingComplication(applicationContext));
        providers.put("circle_food", createFoodComplication(applicationContext));
        providers.put("circle_cycling", createCyclingComplication(applicationContext));
        providers.put("circle_daily", createDailyActivityComplication(applicationContext));
        providers.put("circle_ecg", createEcgComplication(applicationContext));
        providers.put("circle_elliptical", createEllipticalComplication(applicationContext));
        providers.put("circle_bike", createBikeComplication(applicationContext));
        providers.put("circle_hr", createHeartRateComplication(applicationContext));
        providers.put("circle_hiking", createHikingComplication(applicationContext));
        providers.put("circle_other_workout", createOtherWorkoutComplication(applicationContext));
        providers.put("circle_running", createRunningComplication(applicationContext));
        providers.put("circle_running_coach", createRunningCoachComplication(applicationContext));
        providers.put("circle_sleep", createSleepComplication(applicationContext));
        providers.put("circle_steps", createStepsComplication(applicationContext));
        providers.put("circle_stress", createStressComplication(applicationContext));
        providers.put("circle_swimming_outside", createSwimmingOutdoorComplication(applicationContext));
        providers.put("circle_swimming", createSwimmingPoolComplication(applicationContext));
        providers.put("circle_together", createTogetherComplication(applicationContext));
        providers.put("circle_treadmill", createTreadmillComplication(applicationContext));
        providers.put("circle_walking", createWalkingComplication(applicationContext));
        providers.put("circle_water", createWaterComplication(applicationContext));
        providers.put("circle_weight_machine", createWeightMachineComplication(applicationContext));
        providers.put("circle_women_health", createWomensHealthComplication(applicationContext));
        providers.put("circle_workout", createWorkoutComplication(applicationContext));
        providers.put("circle_stopwatch", createStopwatchComplication(applicationContext));
        providers.put("circle_time", createTimeComplication(applicationContext));
        providers.put("circle_timer", createTimerComplication(applicationContext));
        providers.put("circle_chance_of_rain", createChanceOfRainComplication(applicationContext));
        providers.put("circle_feel_like_temp", createFeelLikeTempComplication(applicationContext));
        providers.put("circle_finedust", createFineDustComplication(applicationContext));
        providers.put("circle_sunrise", createSunriseComplication(applicationContext));
        providers.put("circle_ultra_finedust", createUltraFineDustComplication(applicationContext));
        providers.put("circle_uv_index", createUvIndexComplication(applicationContext));
        providers.put("circle_wind", createWindComplication(applicationContext));
        providers.put("circle_weather", createWeatherComplication(applicationContext));
        providers.put("circle_worldclock", createWorldClockComplication(applicationContext));

        // Chronograph
        providers.put("circle_hour", createHourComplication(applicationContext));
        // Slot lists must use the short forms circle_min and circle_sec exactly, because HashMap
        // lookup matches the full string.
        providers.put("circle_min", createMinuteComplication(applicationContext));
        providers.put("circle_sec", createSecondComplication(applicationContext));
    }

    /**
     * Fills resolvedProviders position by position, so output index i matches slot index i. The
     * array must hold at least slotIds.size() elements or an ArrayIndexOutOfBoundsException is
     * thrown, and any extra trailing positions keep their old values. The slotIds parameter hides
     * the static field of the same name, so the loop reads only the caller's list.
     */
    public static void resolveProviders(ComplicationProviderInfo[] resolvedProviders, ArrayList<String> slotIds) {
        // Logs once per call, before the loop, whatever the list size.
        Logger.info("CircleComplicationSlotsManager", "initializePrivateComplicationProviders");
        for (int i = 0; i < slotIds.size(); i++) {
            // An id with no map entry, or any id when populateProviders has not run, yields null.
            // For [circle_alarm, circle_hour] the array becomes [alarm info, hour info]; for an
            // unknown id such as circle_foo, that position gets null.
            resolvedProviders[i] = providers.get(slotIds.get(i));
        }
    }

    // Starts from the default slot ids, appends missing added ones, then removes deleted ones.
    public static void applySlotOverrides(
            ArrayList<String> slots,
            String[] addedSlots,
            String[] deletedSlots) {

        // Appends rather than replaces, so the caller must pass an empty list to get only the
        // defaults plus overrides; createPreviewWithSlots passes a new one.
        slots.addAll(Arrays.asList(slotIds));

        // A null array skips its step, which is how createPreview gets the defaults alone.
        if (addedSlots != null) {
            for (String s : addedSlots) {
                // The contains check keeps the list free of duplicates. An id already among the
                // defaults, or repeated within addedSlots, is present once, and new ids go at the
                // end in the order given.
                if (!slots.contains(s)) slots.add(s);
            }
        }

        // Deletions run after additions, so an id named in both arrays ends up absent.
        if (deletedSlots != null) {
            for (String s : deletedSlots) {
                // ArrayList.remove(Object) drops the first equal element and does nothing for an
                // absent id. Since the list has no duplicates, this removes the id entirely.
                // Example: added {circle_hour} and deleted {circle_alarm} give 52 ids, starting at
                // circle_battery and ending with circle_hour.
                slots.remove(s);
            }
        }
    }

    /**
     * Builds the preview with only the 52 default slots, by forwarding null for both override
     * arrays.
     */
    public static List<o> createPreview(
            Context context,
            RectF previewBounds,
            int previewId) {
        return createPreviewWithSlots(context, null, null, previewBounds, previewId);
    }

    /**
     * Builds a new Intent carrying the resolved providers, a label and icon for choosing none, and
     * one component per complicationTypes entry. resolvedProviders is passed on unchanged, so null
     * positions from unknown ids reach ComplicationIntents.putPrivateProviders as they are.
     */
    public static Intent createChooserIntent(Context context, ComplicationProviderInfo[] resolvedProviders) {
        // Sized to complicationTypes, 22 entries, with one component per category in array order.
        ComponentName[] complicationComponents = new ComponentName[complicationTypes.length];

        for (int i = 0; i < complicationTypes.length; i++) {
            complicationComponents[i] = ComplicationTypes.getComponentName(complicationTypes[i]);
        }

        Intent chooserIntent = new Intent();
        ComplicationIntents.putPrivateProviders(
                context,
                chooserIntent,
                resolvedProviders);
        // The none label is passed as compl_name_none together with this package's name, and the
        // icon on the next line uses the ic_none drawable.
        ComplicationIntents.setEmptyProviderString(chooserIntent, StringResources.compl_name_none, context.getPackageName());
        ComplicationIntents.setEmptyProviderIcon(chooserIntent, Icon.createWithResource(context, DrawableIds.ic_none));

        // Receives the array filled by the loop above, one ComponentName per category.
        ComplicationIntents.putHiddenProviders(chooserIntent, complicationComponents);
        return chooserIntent;
    }

    /**
     * Returns a one-element list for previewId. The steps run in a fixed order: the map is filled
     * first so lookups succeed, then the slot list is merged, and the providers array is sized
     * from the merged list. Last, the chooser intent is built from those providers, and its extras
     * are handed to the builder.
     */
    public static List<o> createPreviewWithSlots(
            Context context,
            String[] addedSlots,
            String[] deletedSlots,
            RectF previewBounds,
            int previewId) {
        // Must come before resolveProviders. The context given here is used by populateProviders
        // only on the first call.
        populateProviders(context);

        ArrayList<String> slots = new ArrayList<>();
        applySlotOverrides(slots, addedSlots, deletedSlots);

        // Sized exactly to the merged list, so resolveProviders fills every position: 52 for the
        // defaults alone, 53 after one new added id.
        ComplicationProviderInfo[] resolvedProviders = new ComplicationProviderInfo[slots.size()];
        resolveProviders(resolvedProviders, slots);

        Intent chooserIntent = createChooserIntent(context, resolvedProviders);
        // Read after every ComplicationIntents call has run, so whatever they stored on the intent
        // is included; the Intent itself is not passed on. Intent.getExtras returns null when no
        // extras were stored, and that null would be passed along.
        Bundle chooserExtras = chooserIntent.getExtras();

        // Arguments are the preview id, a ComplicationViewFactory for the same context and id, a
        // list of three c_2 values (MONOCHROMATIC_IMAGE, SHORT_TEXT and SMALL_IMAGE), a g_2 built
        // from -1, and an e_2 wrapping previewBounds.
        o.a builder =
                o.d(
                        previewId,
                        new ComplicationViewFactory(context, previewId),
                        Arrays.asList(
                                c.b0.e.s0.h.c_2.MONOCHROMATIC_IMAGE,
                                c.b0.e.s0.h.c_2.SHORT_TEXT,
                                c.b0.e.s0.h.c_2.SMALL_IMAGE),
                        new c.b0.e.s0.g_2(-1),
                        new c.b0.e.s0.e_2(previewBounds));

        // Receives c_2.EMPTY, which is given separately from the three values listed above.
        builder.c(c.b0.e.s0.h.c_2.EMPTY);
        // Receives the Bundle taken from the chooser intent.
        builder.b(chooserExtras);

        // Wraps the single value from builder.a() in the fixed-size list that Arrays.asList
        // returns, so callers cannot add or remove elements.
        return Arrays.asList(builder.a());
    }
}
