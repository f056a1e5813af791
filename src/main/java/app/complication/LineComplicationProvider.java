/*
 * Describes the line complications to the complication framework. initDescriptors builds a static
 * array of fifteen provider descriptors once, keyed by the same strings that LineComplicationItem
 * switches on. createNoneIntent makes sure that array exists, then hands it to ComplicationIntents
 * together with the empty provider's name and icon on a new Intent. buildComplications takes that
 * Intent's extras and attaches them to the single empty complication it builds for the given
 * bounds.
 */
package app.complication;

import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Icon;
import android.os.Bundle;

import app.resource.ComplicationDataSource;
import app.resources.strings.ComplicationIntents;
import app.resources.strings.ComplicationNameKey;
import app.resources.strings.ComplicationProviderInfo;
import app.resources.strings.ComplicationTypes;
import app.resources.strings.ProviderRegistry;

import complication.circle.MipmapRes;

import c.b0.e.o;
import c.b0.e.s0.e_2;
import c.b0.e.s0.g_2;
import c.b0.e.s0.h.c_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Provides the line complication descriptors and the empty complication.
 */

public class LineComplicationProvider {
    /**
     * Read as fractions of the face: on a 360 by 360 face they give x 90 to 270 and y about 278 to
     * 310. That is a 180 by 32 rectangle, the same as LineComplicationItem's SIZE.
     */
    private static final RectF LEFT_COMPLICATION_BOUNDS =
            new RectF(
                    0.25f,
                    0.7722222f,
                    0.75f,
                    0.8611111f);

    /**
     * Null until initDescriptors runs; from then on the same array is shared by every caller and
     * every Context.
     */
    public static ComplicationProviderInfo[] descriptors;

    /**
     * Returns a list holding the single empty complication.
     */
    public static List<o> buildComplications(
            Context context,
            RectF bounds) {
        // Extras of the none complication intent
        Intent emptyIntent = createNoneIntent(context);
        // createNoneIntent builds the descriptors first, so these extras are whatever its
        // ComplicationIntents calls stored for the provider list and the empty provider. Each call
        // to buildComplications makes a new Intent and Bundle, while the descriptors inside are
        // reused.
        Bundle noneBundle = emptyIntent.getExtras();

        // Builder for the empty complication
        o.a emptyComplicationBuilder = o.d(
                501,
                new ComplicationDataSource(),
                Collections.singletonList(c_2.EMPTY),
                new g_2(-1),
                new e_2(bounds));

        emptyComplicationBuilder.c(c_2.EMPTY);
        // Attaches the extras taken from the none intent, so the empty complication carries
        // whatever createNoneIntent put into the intent.
        emptyComplicationBuilder.b(noneBundle);

        // Arrays.asList over one element returns a fixed-size list: callers may read or replace
        // that element, but adding or removing throws UnsupportedOperationException.
        return Arrays.asList(
                emptyComplicationBuilder.a());
    }

    /**
     * Can be called on its own, because it builds the descriptors when needed; each call returns a
     * new Intent with no action or component set.
     */
    public static Intent createNoneIntent(Context context) {
        // Must come before putPrivateProviders, which is handed the descriptors field; on the
        // first call that field would otherwise still be null.
        initDescriptors(context);
        Intent intent = new Intent();
        ComplicationIntents.putPrivateProviders(context, intent, descriptors);


        // The empty entry's name uses the none string and the app's own package, the same package
        // that every descriptor passes as its last common argument.
        ComplicationIntents.setEmptyProviderString(intent,
                StringResources.compl_name_none,
                context.getPackageName());
        // Icon.createWithResource records only the package and resource id, so the drawable is
        // resolved later by whatever loads the icon.
        ComplicationIntents.setEmptyProviderIcon(intent,
                Icon.createWithResource(context, DrawableIds.ic_none));

        // The Intent is new on every call, but the descriptors it was given are the shared static
        // array.
        return intent;
    }

    /**
     * A static synchronized method locks the class object, so two threads arriving on first use
     * cannot both build the array, and the null check inside the lock makes every later call
     * return at once. Only the first call uses its Context: the icons and package names come from
     * that Context, and Contexts passed later are ignored.
     */
    public synchronized static void initDescriptors(Context context) {
        if (descriptors == null) {
            // Fifteen entries, one for each key in LineComplicationItem.createDelegate except none
            // and line_calendar. Battery, date, fine dust and ultra fine dust take their package
            // and class from ProviderRegistry, and the other eleven use ComplicationTypes. Each
            // entry passes two icons, null in eighth place and the app's package name. Blood
            // oxygen, feels-like temperature, fine dust and ultra fine dust also add a
            // ComplicationNameKey value as a tenth argument. The array runs from alarm to weather,
            // which is not the order of the switch.
            descriptors = new ComplicationProviderInfo[]{
                    new ComplicationProviderInfo(
                            "line_alarm",
                            ComplicationTypes.getProviderPackageName(ComplicationTypes.ComplicationCategory.ALARMS),
                            ComplicationTypes.getProviderClassName(ComplicationTypes.ComplicationCategory.ALARMS),
                            StringResources.compl_name_alarms,
                            StringResources.app_name_alarm,
                            Icon.createWithResource(context, DrawableIds.edit_list_ic_alarms),
                            Icon.createWithResource(context, MipmapRes.alarm_launcher_icon),
                            null,
                            context.getPackageName()),

                    new ComplicationProviderInfo(
                            "line_battery",
                            ProviderRegistry.getProviderPackageName(ProviderRegistry.ComplicationType.BATTERY),
                            ProviderRegistry.getProviderClassName(ProviderRegistry.ComplicationType.BATTERY),
                            StringResources.compl_name_battery,
                            StringResources.app_name_battery,
                            Icon.createWithResource(context, DrawableIds.edit_list_ic_battery),
                            Icon.createWithResource(context, DrawableIds.ic_battery),
                            null,
                            context.getPackageName()),
                    new ComplicationProviderInfo(
                            "line_date",
                            ProviderRegistry.getProviderPackageName(ProviderRegistry.ComplicationType.CALENDAR_DATE),
                            ProviderRegistry.getProviderClassName(ProviderRegistry.ComplicationType.CALENDAR_DATE),
                            StringResources.compl_name_calendar,
                            StringResources.app_name_calendar,
                            Icon.createWithResource(context, DrawableIds.edit_list_ic_calendar),
                            Icon.createWithResource(context, MipmapRes.calendar_launcher_icon),
                            null,
                            context.getPackageName()),
                    new ComplicationProviderInfo(
                            "line_reminder",
                            ComplicationTypes.getProviderPackageName(ComplicationTypes.ComplicationCategory.REMINDER),
                            ComplicationTypes.getProviderClassName(ComplicationTypes.ComplicationCategory.REMINDER),
                            StringResources.compl_name_reminders,
                            StringResources.app_name_reminder,
                            Icon.createWithResource(context, DrawableIds.edit_list_ic_reminders),
                            Icon.createWithResource(context, MipmapRes.reminder_launcher_icon),
                            null,
                            context.getPackageName()),
                    new ComplicationProviderInfo(
                            "line_blood_oxygen",
                            ComplicationTypes.getProviderPackageName(ComplicationTypes.ComplicationCategory.BLOOD_OXYGEN),
                            ComplicationTypes.getProviderClassName(ComplicationTypes.ComplicationCategory.BLOOD_OXYGEN),
                            StringResources.compl_name_blood_oxygen,
                            StringResources.app_name_samsung_health,
                            Icon.createWithResource(context, DrawableIds.edit_list_ic_blood_oxygen),
                            Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                            null,
                            context.getPackageName(),
                            ComplicationNameKey.SPO2.getValue()),
                    new ComplicationProviderInfo(
                            "line_hr",
                            ComplicationTypes.getProviderPackageName(ComplicationTypes.ComplicationCategory.HEART_RATE),
                            ComplicationTypes.getProviderClassName(ComplicationTypes.ComplicationCategory.HEART_RATE),
                            StringResources.compl_name_heart_rate,
                            StringResources.app_name_samsung_health,
                            Icon.createWithResource(context, DrawableIds.edit_list_ic_heart_rate),
                            Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                            null,
                            context.getPackageName()),

                    new ComplicationProviderInfo(
                            "line_sleep",
                            ComplicationTypes.getProviderPackageName(ComplicationTypes.ComplicationCategory.SLEEP),
                            ComplicationTypes.getProviderClassName(ComplicationTypes.ComplicationCategory.SLEEP),
                            StringResources.compl_name_sleep,
                            StringResources.app_name_samsung_health,
                            Icon.createWithResource(context, DrawableIds.edit_list_ic_sleep),
                            Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                            null,
                            context.getPackageName()),
                    new ComplicationProviderInfo(
                            "line_steps",
                            ComplicationTypes.getProviderPackageName(ComplicationTypes.ComplicationCategory.STEPS),
                            ComplicationTypes.getProviderClassName(ComplicationTypes.ComplicationCategory.STEPS),
                            StringResources.compl_name_steps,
                            StringResources.app_name_samsung_health,
                            Icon.createWithResource(context, DrawableIds.edit_list_ic_steps),
                            Icon.createWithResource(context, MipmapRes.samsung_health_launcher_icon),
                            null,
                            context.getPackageName()),
                    new ComplicationProviderInfo(
                            "line_timer",
                            ComplicationTypes.getProviderPackageName(ComplicationTypes.ComplicationCategory.TIMER),
                            ComplicationTypes.getProviderClassName(ComplicationTypes.ComplicationCategory.TIMER),
                            StringResources.compl_name_timer,
                            StringResources.app_name_timer,
                            Icon.createWithResource(context, DrawableIds.edit_list_ic_timer),
                            Icon.createWithResource(context, MipmapRes.timer_launcher_icon),
                            null,
                            context.getPackageName()),
                    new ComplicationProviderInfo(
                            "line_chance_of_rain",
                            ComplicationTypes.getProviderPackageName(ComplicationTypes.ComplicationCategory.CHANCE_OF_RAIN),
                            ComplicationTypes.getProviderClassName(ComplicationTypes.ComplicationCategory.CHANCE_OF_RAIN),
                            StringResources.compl_name_chance_of_rain,
                            StringResources.app_name_weather,
                            Icon.createWithResource(context, DrawableIds.edit_list_ic_chace_of_rain),
                            Icon.createWithResource(context, MipmapRes.weather_launcher_icon),
                            null,
                            context.getPackageName()),
                    new ComplicationProviderInfo(
                            "line_feel_like_temp",
                            ComplicationTypes.getProviderPackageName(ComplicationTypes.ComplicationCategory.FEEL_LIKE_TEMP),
                            ComplicationTypes.getProviderClassName(ComplicationTypes.ComplicationCategory.FEEL_LIKE_TEMP),
                            StringResources.compl_name_feels_like_temp,
                            StringResources.app_name_weather,
                            Icon.createWithResource(context, DrawableIds.edit_list_ic_feel_like_temp),
                            Icon.createWithResource(context, MipmapRes.weather_launcher_icon),
                            null,
                            context.getPackageName(),
                            ComplicationNameKey.FEELING_TEMPERATURE.getValue()),
                    new ComplicationProviderInfo(
                            "line_finedust",
                            ProviderRegistry.getProviderPackageName(ProviderRegistry.ComplicationType.FINEDUST),
                            ProviderRegistry.getProviderClassName(ProviderRegistry.ComplicationType.FINEDUST),
                            StringResources.compl_name_fine_dust,
                            StringResources.app_name_weather,
                            Icon.createWithResource(context, DrawableIds.edit_list_ic_finedust),
                            Icon.createWithResource(context, MipmapRes.weather_launcher_icon),
                            null,
                            context.getPackageName(),
                            ComplicationNameKey.FINEDUST.getValue()),
                    new ComplicationProviderInfo(
                            "line_sunrise",
                            ComplicationTypes.getProviderPackageName(ComplicationTypes.ComplicationCategory.SUNRISE_SUNSET),
                            ComplicationTypes.getProviderClassName(ComplicationTypes.ComplicationCategory.SUNRISE_SUNSET),
                            StringResources.compl_name_sunrise_sunset,
                            StringResources.app_name_weather,
                            Icon.createWithResource(context, DrawableIds.edit_list_ic_sunset),
                            Icon.createWithResource(context, MipmapRes.weather_launcher_icon),
                            null,
                            context.getPackageName()),
                    new ComplicationProviderInfo(
                            "line_ultra_finedust",
                            ProviderRegistry.getProviderPackageName(ProviderRegistry.ComplicationType.ULTRA_FINEDUST),
                            ProviderRegistry.getProviderClassName(ProviderRegistry.ComplicationType.ULTRA_FINEDUST),
                            StringResources.compl_name_ultra_fine_dust,
                            StringResources.app_name_weather,
                            Icon.createWithResource(context, DrawableIds.edit_list_ic_ultra_finedust),
                            Icon.createWithResource(context, MipmapRes.weather_launcher_icon),
                            null,
                            context.getPackageName(),
                            ComplicationNameKey.ULTRA_FINEDUST.getValue()),
                    new ComplicationProviderInfo(
                            "line_weather",
                            ComplicationTypes.getProviderPackageName(ComplicationTypes.ComplicationCategory.WEATHER),
                            ComplicationTypes.getProviderClassName(ComplicationTypes.ComplicationCategory.WEATHER),
                            StringResources.compl_name_weather,
                            StringResources.app_name_weather,
                            Icon.createWithResource(context, DrawableIds.edit_list_ic_weather),
                            Icon.createWithResource(context, MipmapRes.weather_launcher_icon),
                            null,
                            context.getPackageName())
            };

        }
    }
}
