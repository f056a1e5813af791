/*
 * Resolves and launches the target of a complication tap. getLaunchIntent chooses the intent: a
 * message provider's intent for MESSAGE, otherwise the caller's intent or the catalog default.
 * getLaunchPendingIntent and launchComplicationIntent compare the resolved action with the
 * caller's per-item action; a match means a broadcast to the item's receiver, otherwise an
 * activity is started. When no activity is found, the complication type selects an app-install
 * popup naming the package expected to handle it. The remaining helpers start specific targets
 * after context, permission, pairing or installation checks.
 */
package app.complication2;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.samsung.android.watch.watchface.dialog.GalaxyStoreAppInstallPopup;

import app.log.Logger;
import app.model.CallLogsModel;
import app.model.DataManager;
import app.model.ModelType;
import app.model.WeatherModel;
import app.resource.MessageIntentProvider;
import app.resource.PackageInstallChecker;
import app.resources.strings.PairAndDetachMode;

public class ComplicationIntentManager {

    //-----------------------------Public Methods-----------------------------//
    public static PendingIntent getLaunchPendingIntent(ComplicationCatalog.ComplicationType complication, int itemID, Context context, Intent intent, String action) {
        // With no complication and no explicit intent there is nothing to wrap, so null is
        // returned.
        if (complication == ComplicationCatalog.ComplicationType.NONE && intent == null) {
            Logger.error(TAG, "getComplicationLaunchPendingIntent: complication is none and launchIntent is null!");
            return null;
        }
        if (context == null) {
            Logger.error(TAG, "getComplicationLaunchPendingIntent: context is null!");
            return null;
        }

        Intent target_intent = getLaunchIntent(context, complication, intent);
        if (target_intent == null) {
            Logger.error(TAG, "getComplicationLaunchPendingIntent: complication = [" + complication.toString() + "], intent is null!");
            return null;
        }

        // A matching action yields a broadcast PendingIntent for the item's receiver. The item
        // position is the request code, so different positions get separate immutable
        // PendingIntents.
        if (target_intent.getAction() != null && target_intent.getAction().equals(action)) {
            Logger.info(TAG, "get broadcast pending intent");
            return PendingIntent.getBroadcast(context, itemID, target_intent, PendingIntent.FLAG_IMMUTABLE);
        }
        return PendingIntent.getActivity(context, itemID, target_intent, PendingIntent.FLAG_IMMUTABLE);
    }

    private static String TAG = "ComplicationBaseIntentManager";
    public static Intent getLaunchIntent(Context context, ComplicationCatalog.ComplicationType complication, Intent intent) {
        if (context == null) {
            Logger.error(TAG, "context null!");
            return null;
        }
        // MESSAGE always uses a fresh provider's intent and ignores any intent passed in.
        if (complication == ComplicationCatalog.ComplicationType.MESSAGE) {
            MessageIntentProvider message_provider = new MessageIntentProvider(context);
            return message_provider.getLaunchIntent();
	    }

        // A caller-supplied intent takes priority over the catalog default for the type.
        Intent launch_intent = null != intent ? intent : ComplicationCatalog.getIntent(complication);
        Logger.debug("ComplicationBaseIntentManager", "getLaunchIntent: complication = [" + complication + "], intent = [" + launch_intent + "]");
        if (null != launch_intent) {
            if (null == launch_intent.getExtras()) {
                Logger.debug(TAG, "getLaunchIntent: intent extra does not exist!");
            } else {
                Logger.debug(TAG, "getLaunchIntent: intent extra = [" + launch_intent.getExtras().toString() + "]");
            }
        } else {
            Logger.error(TAG, "getLaunchIntent: intent does not exist!");
        }

        return launch_intent;
    }

    public static boolean isWeatherComplication(ComplicationCatalog.ComplicationType complication) {
        boolean ret = false;
        // Only the catalog intent is checked: the type counts as weather when its action equals
        // the fixed detail action, and a missing intent or action gives false.
        Intent intent = ComplicationCatalog.getIntent(complication);
        if (intent == null) {
            Logger.error(TAG, "isWeatherComplication: intentMap.get(complication) is null!");
            return false;
        } else if (intent.getAction() == null) {
            Logger.error(TAG, "isWeatherComplication: intentMap.get(complication).getAction() is null!");
            return false;
        }

        ret = intent.getAction().equals("com.samsung.android.weather.intent.action.DETAIL");
        Logger.debug(TAG, "isWeatherComplication: ret = [" + ret + "]");
        return ret;
    }

    public static void launchComplication(Context context, ComplicationCatalog.ComplicationType complication) {
        // No caller intent is passed, so the message or catalog intent for the type is launched.
        launchComplicationIntent(context, complication, null, "");
    }

    public static void launchComplicationIntent(Context context, ComplicationCatalog.ComplicationType complication, Intent intent, String action) {
        // Returns without any launch when the type is NONE and no intent was given.
        if (complication == ComplicationCatalog.ComplicationType.NONE && intent == null) {
            Logger.error(TAG, "nothing to launch!");
            return;
        }

        Intent targetIntent = getLaunchIntent(context, complication, intent);
        if (targetIntent == null) {
            Logger.error(TAG, "intent null!");
            return;
        }

        try {
            // The action comparison mirrors getLaunchPendingIntent, so a tap and its PendingIntent
            // reach the same target.
            if (null != targetIntent.getAction() && targetIntent.getAction().equals(action)) {
                Logger.info(TAG, "send to tap action receiver!");
                context.sendBroadcast(targetIntent);
            } else {
                context.startActivity(targetIntent);
            }
        } catch (ActivityNotFoundException notFoundException) {
            // A missing activity is mapped by type to an install popup for the app expected to
            // provide it; types not listed are only logged.
            switch (complication) {
                case ECG:
                case BLOOD_PRESSURE:
                    GalaxyStoreAppInstallPopup.launch(context, StringRes.app_name_samsung_health_monitor, "com.samsung.android.shealthmonitor");
                    break;
                case BREATHE:
                case EXERCISE_BIKE:
                case EXERCISE_CIRCUIT_TRAINING:
                case EXERCISE_CYCLING:
                case EXERCISE_ELLIPTICAL:
                case EXERCISE_HIKING:
                case EXERCISE_SWIMMING:
                case EXERCISE_SWIMMING_OUTDOOR:
                case EXERCISE_TREADMILL:
                case EXERCISE_RUNNING:
                case EXERCISE_RUNNING_COACH:
                case EXERCISE_WALKING:
                case EXERCISE_WORKOUT:
                case DAILY_ACTIVITY:
                case STEPS:
                case FLOORS:
                case STRESS:
                case WOMENS_HEALTH:
                case HEART_RATE:
                case SLEEP:
                case OTHER_WORKOUT:
                case WEIGHT_MACHINES:
                case TOGETHER:
                case BODY_COMPOSITION:
                case WATER:
                case FOOD:
                case OXYGEN_SATURATION:
                case BLOOD_OXYGEN:
                    GalaxyStoreAppInstallPopup.launch(context, StringRes.app_name_samsung_health, "com.samsung.android.wear.shealth");
                    break;
                case CALENDAR:
                    GalaxyStoreAppInstallPopup.launch(context, StringRes.app_name_calendar, "com.samsung.android.calendar");
                    break;
                case ALARM:
                    GalaxyStoreAppInstallPopup.launch(context, StringRes.app_name_alarm, "com.samsung.android.watch.alarm");
                    break;
                case WORLD_CLOCK:
                    GalaxyStoreAppInstallPopup.launch(context, StringRes.app_name_worldclock, "com.samsung.android.watch.worldclock");
                    break;
                case REMINDER:
                    GalaxyStoreAppInstallPopup.launch(context, StringRes.app_name_reminder, "com.samsung.android.app.reminder");
                    break;
                case TIMER:
                    GalaxyStoreAppInstallPopup.launch(context, StringRes.app_name_timer, "com.samsung.android.watch.timer");
                    break;
                case STOPWATCH:
                    GalaxyStoreAppInstallPopup.launch(context, StringRes.app_name_stopwatch, "com.samsung.android.watch.stopwatch");
                    break;
                case COMPASS:
                    GalaxyStoreAppInstallPopup.launch(context, StringRes.app_name_compass, "com.samsung.android.watch.compass");
                    break;
                default:
                    Logger.error(TAG, "launchComplicationIntent for complication: " + complication + ", exception: " + notFoundException.getMessage());
                    break;
            }
        } catch (Exception ex) {
            Logger.error(TAG, "launchComplicationIntent for complication: " + complication + ", exception: " + ex.getMessage());
        }
    }

    public static void startBixby(Context context) {
        Logger.info(TAG, "Complication bixby starts.");

        if (context == null) {
            Logger.error(TAG, "context null!");
            return;
        }
        // Builds a fixed content URI; ContentResolver.call runs the named provider method with no
        // extras, and its result is ignored.
        Uri uri = Uri.parse("content" + "://" + "com.samsung.android.watch.watchface.companionhelper.stylizertutorial.provider" + "/" + "bixby_action");
        context.getContentResolver().call(uri, "bixby_launch", null, null);
    }

    public static void startCalendar(Context context) {
        Logger.info(TAG, "Complication Calendar starts.");
        // Nothing is launched while the phone is detached.
        if (PairAndDetachMode.isPhoneDetached(context)) {
            Logger.error(TAG, "Phone is detached.");
            return;
        }

        ComplicationIntentManager.launchComplication(context, ComplicationCatalog.ComplicationType.CALENDAR);
    }

    public static void startCallHistory(Context context) {
        Logger.info(TAG, "Complication Call History starts.");

        if (context == null) {
            Logger.error(TAG, "context null!");
            return;
        }

        // The call-log model comes from the shared DataManager and is cast to its concrete type.
        CallLogsModel model = (CallLogsModel)DataManager.getInstance().getModel(ModelType.CALLLOGS);
        if (!model.hasReadPermission()) {
            Logger.info(TAG, "Permission request activity starts.");
            // Without read permission, the model's permission intent is started instead of the
            // call list.
            context.startActivity(model.createPermissionIntent());
        } else {
            // An explicit component is started with FLAG_ACTIVITY_NEW_TASK, which lets a
            // non-activity context start it.
            context.startActivity(new Intent()
                .setComponent(new ComponentName("com.samsung.android.dialer", "com.samsung.android.dialer.CallLogListActivity"))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); }
    }

    public static void startWeatherActivity(ComplicationCatalog.ComplicationType complication, Context context) {
        // The model is fetched before the context check and is used only after the package has
        // been confirmed installed.
        WeatherModel model = (WeatherModel)DataManager.getInstance().getModel(ModelType.WEATHER);
        if (context == null) {
            Logger.error(TAG, "context null!");
            return;
        } else if (!PackageInstallChecker.isPackageInstalled(context, "com.samsung.android.watch.weather")) {
            GalaxyStoreAppInstallPopup.launch(context, StringRes.app_name_weather, "com.samsung.android.watch.weather");
        } else {
            boolean isPermitted = model.isPermissionGranted();
            Logger.info(TAG, "startWeatherActivity: isPermitted = [" + isPermitted + "]");
            if (!isPermitted) {
                model.requestPermission();
                return;
            }

            Intent intent = ComplicationCatalog.getIntent(complication);
            if (intent == null) {
                Logger.error(TAG, "null intent for complication: " + complication);
                return;
            }
            // Starts the catalog intent exactly as stored, with no flags added here.
            context.startActivity(intent);
        }
    }
}
