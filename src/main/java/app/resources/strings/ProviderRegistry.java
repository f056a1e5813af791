/*
 * Maps each ComplicationType to the ComponentName of the provider that serves it, and answers
 * lookups for the whole component or for its package or class half. The map is filled once, in the
 * static initializer, when the class is first used. Every lookup goes through getProviderComponent
 * and reads this one shared table. All 24 enum constants get an entry, so on an unchanged map no
 * constant yields null. The map is public and mutable, though, so any code can put or remove
 * entries.
 */
package app.resources.strings;

import android.content.ComponentName;

import java.util.HashMap;
import java.util.Map;

public class ProviderRegistry {
   /**
    * Static initializers run in textual order, so this map exists before the block below fills it.
    */
   public static final Map<ComplicationType, ComponentName> providerComponents = new HashMap();

   /**
    * Returns null for a type with no entry, including a null type, since a HashMap lookup accepts
    * a null key.
    */
   public static ComponentName getProviderComponent(ComplicationType type) {
      return providerComponents.get(type);
   }

   public static String getProviderClassName(ComplicationType type) {
      ComponentName componentName = getProviderComponent(type);
      // The null check turns an absent entry into a null result instead of a NullPointerException;
      // for ECG this yields the fully qualified ECGProvider class name.
      return componentName != null ? componentName.getClassName() : null;
   }

   public static String getProviderPackageName(ComplicationType type) {
      ComponentName componentName = getProviderComponent(type);
      return componentName != null ? componentName.getPackageName() : null;
   }

   /**
    * Returns the package half, while getType returns the class half. For BATTERY, getProvider
    * gives the package and getType gives the fully qualified BatteryProvider class.
    */
   public static String getProvider(ComplicationType type) {
      return getProviderPackageName(type);
   }

   public static String getType(ComplicationType type) {
      return getProviderClassName(type);
   }

   static {
      // Each ComponentName's package is the app hosting the provider, and it need not be a prefix
      // of the class name. The health and weather entries below name a class whose package path
      // differs from the package they give.
      providerComponents.put(ComplicationType.BATTERY, new ComponentName("com.samsung.android.watch.watchface.complication.basic.battery", "com.samsung.android.watch.watchface.complication.basic.battery.BatteryProvider"));
      providerComponents.put(ComplicationType.CALENDAR, new ComponentName("com.samsung.android.watch.watchface.complication.basic.calendar", "com.samsung.android.watch.watchface.complication.basic.calendar.CalendarProvider"));
      providerComponents.put(ComplicationType.CALENDAR_DATE, new ComponentName("com.samsung.android.watch.watchface.complication.basic.date", "com.samsung.android.watch.watchface.complication.basic.date.DateProvider"));
      providerComponents.put(ComplicationType.MOONPHASE, new ComponentName("com.samsung.android.watch.watchface.complication.basic.moonphase", "com.samsung.android.watch.watchface.complication.basic.moonphase.MoonPhaseProvider"));
      providerComponents.put(ComplicationType.PHONE, new ComponentName("com.samsung.android.watch.watchface.complication.basic.phone", "com.samsung.android.watch.watchface.complication.basic.phone.PhoneProvider"));
      providerComponents.put(ComplicationType.ACTIVITY_CALORIE, new ComponentName("com.samsung.android.wear.shealth", "com.samsung.android.watch.watchface.complication.shealth.DailyActivityCalories"));
      providerComponents.put(ComplicationType.BLOOD_PRESSURE, new ComponentName("com.samsung.android.shealthmonitor", "com.samsung.android.watch.watchface.complication.shealthmonitor.BloodPressureProvider"));
      // ECG shares its package with BLOOD_PRESSURE, and the three chronograph entries share one
      // package too. A package name alone therefore does not identify a type; the class name or
      // the whole ComponentName does.
      providerComponents.put(ComplicationType.ECG, new ComponentName("com.samsung.android.shealthmonitor", "com.samsung.android.watch.watchface.complication.shealthmonitor.ECGProvider"));
      providerComponents.put(ComplicationType.TIME, new ComponentName("com.samsung.android.watch.watchface.complication.clock.time", "com.samsung.android.watch.watchface.complication.clock.time.TimeProvider"));
      providerComponents.put(ComplicationType.CHRONOGRAPH_HOUR, new ComponentName("com.samsung.android.watch.watchface.complication.clock.chronograph", "com.samsung.android.watch.watchface.complication.clock.chronograph.HourProvider"));
      providerComponents.put(ComplicationType.CHRONOGRAPH_MINUTE, new ComponentName("com.samsung.android.watch.watchface.complication.clock.chronograph", "com.samsung.android.watch.watchface.complication.clock.chronograph.MinuteProvider"));
      providerComponents.put(ComplicationType.CHRONOGRAPH_SECOND, new ComponentName("com.samsung.android.watch.watchface.complication.clock.chronograph", "com.samsung.android.watch.watchface.complication.clock.chronograph.SecondProvider"));
      providerComponents.put(ComplicationType.FINEDUST, new ComponentName("com.samsung.android.watch.weather", "com.samsung.android.watch.watchface.complication.weather.FinedustProvider"));
      providerComponents.put(ComplicationType.ULTRA_FINEDUST, new ComponentName("com.samsung.android.watch.weather", "com.samsung.android.watch.watchface.complication.weather.UltraFinedustProvider"));
      providerComponents.put(ComplicationType.AIR_QUILITY, new ComponentName("com.samsung.android.watch.weather", "com.samsung.android.watch.watchface.complication.weather.AirQuilityProvider"));
      providerComponents.put(ComplicationType.DETAILED_WEATHER, new ComponentName("com.samsung.android.watch.weather", "com.samsung.android.watch.watchface.complication.weather.DetailedWeatherProvider"));
      providerComponents.put(ComplicationType.TEMPERATURE, new ComponentName("com.samsung.android.watch.weather", "com.samsung.android.watch.watchface.complication.weather.TemperatureProvider"));
      providerComponents.put(ComplicationType.WIND, new ComponentName("com.samsung.android.watch.weather", "com.samsung.android.watch.watchface.complication.weather.WindProvider"));
      providerComponents.put(ComplicationType.RECENT_APPS, new ComponentName("com.samsung.android.watch.watchface.complication.basic.recentapps", "com.samsung.android.watch.watchface.complication.basic.recentapps.RecentAppsProvider"));
      providerComponents.put(ComplicationType.COMPASS, new ComponentName("com.samsung.android.watch.watchface.complication.basic.compass", "com.samsung.android.watch.watchface.complication.basic.compass.CompassProvider"));
      providerComponents.put(ComplicationType.WEEKLY_STEPS, new ComponentName("com.samsung.android.wear.shealth", "com.samsung.android.watch.watchface.complication.shealth.WeeklyStepsProvider"));
      providerComponents.put(ComplicationType.HOURLY_STEPS, new ComponentName("com.samsung.android.wear.shealth", "com.samsung.android.watch.watchface.complication.shealth.HourlyStepsProvider"));
      providerComponents.put(ComplicationType.HOURLY_HEART_RATE, new ComponentName("com.samsung.android.wear.shealth", "com.samsung.android.watch.watchface.complication.shealth.HourlyHeartRateProvider"));
      providerComponents.put(ComplicationType.HOURLY_SLEEP, new ComponentName("com.samsung.android.wear.shealth", "com.samsung.android.watch.watchface.complication.shealth.HourlySleepProvider"));
   }

   /**
    * Declaration order here differs from the order entries are put above. The lookups in this
    * class go by key, and a HashMap keeps no order, so ordinals play no part in them.
    */
   public static enum ComplicationType {
      BATTERY,
      CALENDAR,
      CALENDAR_DATE,
      MOONPHASE,
      PHONE,
      ACTIVITY_CALORIE,
      BLOOD_PRESSURE,
      ECG,
      TIME,
      FINEDUST,
      ULTRA_FINEDUST,
      AIR_QUILITY,
      DETAILED_WEATHER,
      TEMPERATURE,
      RECENT_APPS,
      CHRONOGRAPH_HOUR,
      CHRONOGRAPH_MINUTE,
      CHRONOGRAPH_SECOND,
      COMPASS,
      WEEKLY_STEPS,
      HOURLY_STEPS,
      HOURLY_HEART_RATE,
      HOURLY_SLEEP,
      WIND;

      private ComplicationType() {
      }
   }
}
