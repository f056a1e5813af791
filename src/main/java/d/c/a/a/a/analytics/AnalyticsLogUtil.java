/*
 * Wraps analytics logging in static state. initialize stores the application and name, then starts
 * one background task. That task runs setConfiguration and, when a key map is given, posts the map
 * to a main-looper handler, which seeds the setting-status preferences and marks the class
 * initialized. pendingTracker holds the task until awaitTracker waits on it and clears it. Event
 * and screen-view logs go straight to g_2.a() once nothing is pending; otherwise they are queued
 * on the handler and retried every second until initialized. initialize must run first, because
 * later steps read application.
 */
package d.c.a.a.a.analytics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.log.Logger;
import app.resource.VersionNameUtil;
import app.display.DisplayMode;
import d.c.b.a.a.b_2;
import d.c.b.a.a.e_2;
import d.c.b.a.a.f_2;
import d.c.b.a.a.g_2;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AnalyticsLogUtil {

    /**
     * Set by initialize; both setConfiguration and the preference setup dereference it.
     */
    public static Application application;
    /**
     * Stays null until initializeSettingStatusPref opens the preferences; both put methods check
     * for that case.
     */
    public static SharedPreferences sharedPreferences;
    public static String TAG = "SamsungAnalyticsLogUtil";
    public static String wfName;
    /**
     * Future of the configuration task; while it is non-null, logs are queued rather than sent.
     */
    public static Future<?> pendingTracker;
    /**
     * Set true after the preferences are seeded, or directly by the background task when no key
     * map is given; the handler checks it before sending queued logs.
     */
    public static boolean initialized;

    /**
     * Flag to indicate that settingStatus initialized.
     *
     * @return initialized
     */
    public static boolean isInitialized() {
        return initialized;
    }

    public static g_2 getTracker() {
        return awaitTracker();
    }


    public static void initSettingStatus(Map statusKeysWithDefaultValue) {
        initializeSettingStatusPref(statusKeysWithDefaultValue);
    }

    /**
     * Each call submits to a new single-thread executor and overwrites pendingTracker. The key map
     * is passed to the main-thread handler as message 2 instead of being processed on the worker
     * thread.
     */
    public static synchronized void initSettingStatusAsync(Map<String, String> statusKeysWithDefaultValue) {
        pendingTracker = Executors.newSingleThreadExecutor().submit(() -> {
            setConfiguration();
            if (statusKeysWithDefaultValue != null) {
                Message msg = AnalyticsLogUtil.handler.obtainMessage(2, statusKeysWithDefaultValue);
                AnalyticsLogUtil.handler.sendMessage(msg);
            } else {
                initialized = true;
            }
        });
    }

    /**
     * Blocks the caller until the configuration task finishes, then clears pendingTracker so later
     * calls and isTrackerReady skip the wait. A failed or interrupted task is only printed and is
     * still cleared.
     */
    public static synchronized g_2 awaitTracker() {
        if (pendingTracker != null) {
            try {
                pendingTracker.get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }

            pendingTracker = null;
        }

        return g_2.a();
    }

    /**
     * Init analytic logs.
     *
     * @param context                     {@link Application}
     * @param statusKeysWithDefaultValues Preference key list
     * @param WFName                      watch face name
     */
    public static void initialize(final Application context, final Map<String, String> statusKeysWithDefaultValues, final String WFName) {
        Logger.debug(TAG, "init: settingStatusKeysWithDefaultValues = [" + (statusKeysWithDefaultValues == null ? "null" : statusKeysWithDefaultValues.toString()) + "], wfName = [" + WFName + "]");
        application = context;
        wfName = WFName;

        initSettingStatusAsync(statusKeysWithDefaultValues);
    }

    /**
     * Init Setting Status initializeSettingStatus.
     *
     * @param statusKeysWithDefaultValue setting status log key list
     */
    public static void initializeSettingStatusPref(Map<String, String> statusKeysWithDefaultValue) {
        // Once setup has succeeded, later calls do nothing.
        if (initialized) {
            return;
        }
        // The map must be non-null, since size() is called before the try.
        Logger.debug(TAG, "initializeSettingStatusPref: start => statusKeysWithDefaultValue size = [" + statusKeysWithDefaultValue.size() + "], wfName = [" + wfName + "]");
        try {
            sharedPreferences = application.getSharedPreferences("watch_face_sa_setting_status_shared_pref", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            // Keeps any stored value and uses the default only for missing keys. For example, with
            // defaults {color=red}, a stored color=blue stays blue, while an absent color becomes
            // red.
            statusKeysWithDefaultValue.forEach((key, value) -> editor.putString(key, sharedPreferences.getString(key, value)));
            editor.apply();

            // Waits for configuration before the key set is handed on through c.
            final g_2 tracker = awaitTracker();
            f_2 logData = new f_2();
            logData.b("watch_face_sa_setting_status_shared_pref", statusKeysWithDefaultValue.keySet());

            tracker.c(logData.c());
            // Reached only if every step above succeeded; an exception leaves initialized false,
            // so logs queued as message 1 stay queued.
            initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized boolean isTrackerReady() {
        return pendingTracker == null;
    }

    /**
     * Sends an event log; only in normal display mode or when no mode is given.
     */
    public static boolean sendEventLog(String eventName, String screenID, String complicationName, DisplayMode displayMode ) {
        // A null mode counts as normal here, unlike insertScreenView, where isNormalMode(null) is
        // false.
        if (displayMode != null && displayMode != DisplayMode.NORMAL) {
            return false;
        }

        Logger.debug(TAG, "sendEventLog - screenId: [" + screenID + "], eventId:  [" + eventName + "], complicationName: [" + complicationName + "], wfName: [" + wfName + "]");

        try {
            d.c.b.a.a.c_2 logData = new d.c.b.a.a.c_2();
            logData.h(screenID);
            logData.g(eventName);
            // The detail map is added only when a complication name is given.
            if (complicationName != null) {
                logData.f(EventUtil.createDetailMap(complicationName));
            }

            // While configuration is pending, the built log is queued as message 1 instead of
            // blocking the caller.
            if (isTrackerReady()) {
                awaitTracker().d(logData.a());
            } else {
                handler.sendMessage(handler.obtainMessage(1, logData.a()));
            }

            // True means the log was sent or queued, not that it was delivered.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Runs on the main looper. Message 1 carries a built log map; message 2 carries the key map
     * from initSettingStatusAsync.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                {
                    if (isInitialized()) {
                        getTracker().d((Map) msg.obj);
                    } else {
                        // Reposts a fresh copy because the looper recycles the original after
                        // handleMessage returns; it retries every 1000 ms until initialized.
                        this.sendMessageDelayed(this.obtainMessage(msg.what, msg.obj), 1000);
                    }
                    break;
                }

                case 2: {
                    initSettingStatus((Map) msg.obj);
                    break;
                }
            }
        }
    };

    /**
     * Sends a screen view log in normal display mode.
     */
    public static boolean insertScreenView(String screenId, DisplayMode displayMode) {
        // A null or any non-normal mode returns false without logging.
        if (!EventUtil.isNormalMode(displayMode)) {
            return false;
        }

        Logger.debug(TAG, "insertScreenView - screenId: [" + screenId + "]");

        try {
            e_2 screenView = new e_2();
            screenView.f(screenId);

            if (isTrackerReady()) {
                awaitTracker().d(screenView.a());
            } else {
                handler.sendMessage(handler.obtainMessage(1, screenView.a()));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Set app configuration.
     */
    public static void setConfiguration() {
        Logger.debug(TAG, "setConfiguration: start, wfName = [" + wfName + "]");
        try {
            Application context = application;
            b_2 configuration = new b_2();
            configuration.l("YOUR_TRACKING_ID");
            configuration.n(VersionNameUtil.getVersionNameOrDefault(application.getApplicationContext(), "1.0.0.0"));
            configuration.a();
            g_2.e(context, configuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a setting status value in the setting status preferences.
     */
    public static void putSettingStatusValue(String settingKey, String settingValue) {
        Logger.debug(TAG, "updateSettingStatusLogValue - settingKey: [" + settingKey + "], settingValue: [" + settingValue + "], wfName: [" + wfName + "]");
        // If initializeSettingStatusPref has not yet opened the preferences, the value is dropped
        // and only an error is logged.
        if (sharedPreferences == null) {
            Logger.error(TAG, "updateSettingStatusLogValue: mSharedPreferences is null! wfName = [" + wfName + "]");
            return;
        }

        try {
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(settingKey, settingValue);
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so the call returns before the write finishes.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a setting status value only in normal display mode.
     */
    public static boolean putSettingStatusValueIfNormal(String settingKey, String settingValue, DisplayMode displayMode) {
        // Unlike putSettingStatusValue, this reports each skipped or failed write with a false
        // result: a non-normal mode, preferences not yet opened, or an exception while editing.
        if (!EventUtil.isNormalMode(displayMode)) {
            return false;
        }

        Logger.debug(TAG, "updateSettingStatusLogValue: settingKey: [" + settingKey + "], settingValue: [" + settingValue + "], wfName: [" + wfName + "]");
        if (sharedPreferences == null) {
            Logger.error(TAG, "updateSettingStatusLogValue: mSharedPreferences is null!");
            return false;
        }

        try {
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(settingKey, settingValue);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
