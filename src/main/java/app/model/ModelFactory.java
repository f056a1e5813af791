/*
 * Maps each ModelType to one concrete DataModel subclass, builds it with the caller's context and
 * name, and runs create on it before returning it. destroyModel is the matching teardown: it logs
 * the model's name and calls destroy on it. Construction, the create call and logging happen here,
 * so a caller gets back a model that is already created, or null when the type has no case.
 */
package app.model;

import android.content.Context;

import com.samsung.android.watch.watchface.data.ModelHealth;

import app.log.Logger;

public class ModelFactory {

    /**
     * Builds the model for a complication type and runs create on it before returning. The
     * switch has no default case, so a type not listed here returns null and nothing is created.
     */
    public static DataModel createModel(ModelType type, Context context, String name) {
        // The log line comes before the switch, so a type with no case is still recorded here even
        // though null is returned.
        Logger.info("ModelFactory", "type[" + type + "] name[" + name + "]");
        // Stays null when no case matches, which is what the null check after the switch relies
        // on.
        DataModel model = null;
        // Switching on an enum reads its ordinal, so a null type throws NullPointerException here
        // rather than returning null.
        switch (type) {
            case PREVIEW_MOONPHASE:
                model = new PreviewMoonphaseModel(context, name);
                break;
            case PREVIEW_WEATHER:
                model = new WeatherPreviewModel(context, name);
                break;
            case PREVIEW_BATTERY:
                model = new BatteryPreviewModel(context, name);
                break;
            case PREVIEW_ALARM:
                model = new AlarmPreviewModel(context, name);
                break;
            case PREVIEW_ALTIMETER:
                model = new AltitudePreviewModel(context, name);
                break;
            case PREVIEW_HEALTH:
                model = new PreviewHealthModel(context, name);
                break;
            case PREVIEW_STOPWATCH:
                model = new StopwatchPreviewModel(context, name);
                break;
            case PREVIEW_TIMER:
                model = new TimerPreviewModel(context, name);
                break;
            case PREVIEW_DAYCOUNT:
                model = new DayCounterPreviewModel(context, name);
                break;
            case PREVIEW_MONOGRAM:
                model = new PreviewMonogramModel(context, name);
                break;
            // These three preview types are not built from classes sharing their names: call logs
            // use ItemCountPreviewModel, calendar uses EmptyPreviewModel and notification uses
            // BlankPreviewModel.
            case PREVIEW_CALLLOGS:
                model = new ItemCountPreviewModel(context, name);
                break;
            case PREVIEW_CALENDAR:
                model = new EmptyPreviewModel(context, name);
                break;
            case PREVIEW_NOTIFICATION:
                model = new BlankPreviewModel(context, name);
                break;
            case PREVIEW_TIME:
                model = new TimePreviewModel(context, name);
                break;
            case PREVIEW_SENSOR:
                model = new SensorPreviewModel(context, name);
                break;
            case BATTERY:
                model = new BatteryModel(context, name);
                break;
            case HEALTH:
                // HEALTH is the only case built from the imported watchface data package; every
                // other case uses a class from this package.
                model = new ModelHealth(context, name);
                break;
            case ALARM:
                model = new AlarmModel(context, name);
                break;
            case ALTIMETER:
                model = new AltimeterModel(context, name);
                break;
            case DAYCOUNT:
                model = new DayCounterModel(context, name);
                break;
            case CALENDAR:
                model = new CalendarModel(context, name);
                break;
            case CALLLOGS:
                model = new CallLogsModel(context, name);
                break;
            case NOTIFICATION:
                model = new NotificationModel(context, name);
                break;
            case STOPWATCH:
                model = new StopwatchModel(context, name);
                break;
            case TIME:
                model = new TimeModel(context, name);
                break;
            case TIMER:
                model = new ModelTimer(context, name);
                break;
            case DEVICE:
                model = new DeviceInfoModel(context, name);
                break;
            case MONOGRAM:
                model = new ModelMonogram(context, name);
                break;
            case LANGUAGE:
                model = new LanguageModel(context, name);
                break;
            case MOONPHASE:
                model = new MoonphaseModel(context, name);
                break;
            case TACHYMETER:
                model = new TachymeterModel(context, name);
                break;
            case SENSOR:
                model = new ModelSensor(context, name);
                break;
            case MEDIACONTROLLER:
                model = new ModelMediaController(context, name);
                break;
            case REMINDERS:
                model = new ReminderModel(context, name);
                break;
            // The order of cases has no effect on the result, so PREVIEW_REMINDERS can sit next to
            // REMINDERS instead of with the other preview types.
            case PREVIEW_REMINDERS:
                model = new ReminderPreviewModel(context, name);
                break;
            case WORLDCLOCK:
                model = new WorldClockModel(context, name);
                break;
            case WEATHER:
                model = new WeatherModel(context, name);
                break;
        }
        // create runs only for a model that was actually built. Callers must handle the
        // null result.
        if (model != null) {
            model.create();
        }
        return model;
    }

    /**
     * The model must not be null, since its name is read before destroy. The type is used
     * only in the log line.
     */
    public static void destroyModel(ModelType t, DataModel model) {
        Logger.info("ModelFactory", "destroyModel: type[" + t + "] name[" + model.getName() + "]");
        // Which teardown runs depends on the model's own class, not on the type argument, so a
        // mismatched type changes only the log text.
        model.destroy();
    }
}
