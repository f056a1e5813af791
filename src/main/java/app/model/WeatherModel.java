/*
 * Reads weather data from a content provider on a background thread and publishes each changed
 * field to the model's listeners. WeatherFetchTask runs on a single-thread executor. It reads
 * settings, current conditions, life indices and the hourly and daily forecasts into a fresh
 * WeatherData, then posts that snapshot to WeatherHandler. The handler's applyWeatherData compares
 * it with the held copy and notifies listeners field by field. Fetches are started by lifecycle
 * callbacks, a sync broadcast and a permission-result broadcast, and are deferred while the model
 * is invisible or the system is not ready. The static providerType decides which provider URIs and
 * permission every read uses, and the fetch task may switch it.
 */
package app.model;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.icu.text.SimpleDateFormat;
import android.icu.util.TimeZone;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.watch.watchface.dialog.PermissionRequestActivity;

import app.resources2.StringIds;
import app.resources2.TextIds;
import app.log.Logger;
import app.resource.SystemReadyMonitor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Holds one WeatherData snapshot that applyWeatherData updates field by field on the handler's
 * thread. Every getter and description builder reads from that snapshot, so callers see a new
 * fetch only after its handler message has been applied.
 */
public class WeatherModel extends DataModel {

    /**
     * Sentinel for unset numeric fields. It is boxed, so comparing it with an int or float operand
     * unboxes it to 999, and float fields initialised from it hold 999.0.
     */
    public static final Integer NO_VALUE = 999;

    /**
     * Each constant supplies a base content URI and the read permission that goes with it. The
     * shared getters append fixed path suffixes to the base, so the settings URI of either
     * constant is its base followed by "/settings".
     */
    public enum ProviderType {
        DEFAULT {
            private static final String DEFAULT_PROVIDER_PERMISSION = "com.samsung.android.watch.weather.provider.permission.READ_CONTENT";
            private static final String DEFAULT_WEATHER_PROVIDER_URI = "content://com.samsung.android.watch.weather.provider";

            @Override
            public String getProviderUri() {
                return DEFAULT_WEATHER_PROVIDER_URI;
            }

            @Override
            public String getPermission() {
                return DEFAULT_PROVIDER_PERMISSION;
            }
        },
        /**
         * Selected by WeatherFetchTask after a SecurityException, when the app's own manifest
         * requests this constant's permission.
         */
        DANGEROUS {
            private static final String DANGEROUS_PROVIDER_PERMISSION = "com.samsung.android.watch.weather.provider.permission.READ_DANGEROUS_PROVIDER";
            private static final String DANGEROUS_WEATHER_PROVIDER_URI = "content://com.samsung.android.watch.weather.provider.level.dangerous";

            @Override
            public String getProviderUri() {
                return DANGEROUS_WEATHER_PROVIDER_URI;
            }

            @Override
            public String getPermission() {
                return DANGEROUS_PROVIDER_PERMISSION;
            }
        };

        public static final String DAILY_WEATHER_INFO_POSTFIX = "/weatherinfo_daily";
        public static final String HOURLY_WEATHER_INFO_POSTFIX = "/weatherinfo_hour";
        public static final String LIFE_WEATHER_INFO_POSTFIX = "/weatherinfo_life";
        public static final String WEATHER_INFO_POSTFIX = "/weatherinfo";
        public static final String WEATHER_SETTING_POSTFIX = "/settings";

        /**
         * Implemented by each constant. All five derived URI getters build on it, so changing
         * providerType redirects every query at once.
         */
        public abstract String getProviderUri();

        public abstract String getPermission();

        public String getDailyUri() {
            return getProviderUri() + DAILY_WEATHER_INFO_POSTFIX;
        }

        public String getHourlyUri() {
            return getProviderUri() + HOURLY_WEATHER_INFO_POSTFIX;
        }

        public String getWeatherUri() {
            return getProviderUri() + WEATHER_INFO_POSTFIX;
        }

        public String getLifeIndexUri() {
            return getProviderUri() + LIFE_WEATHER_INFO_POSTFIX;
        }

        public String getSettingsUri() {
            return getProviderUri() + WEATHER_SETTING_POSTFIX;
        }
    }

    /**
     * Static and shared by every instance. WeatherFetchTask rewrites it from the executor thread.
     * Each read method, requestPermission and both isPermissionGranted variants consult it at call
     * time, so a switch affects every later query.
     */
    public static ProviderType providerType = ProviderType.DEFAULT;

    /**
     * Temperature scale code that selects Fahrenheit output in convertTemperature and mph in
     * getSpeedUnit. Any other scale value, NO_VALUE included, means plain rounding without
     * conversion.
     */
    private static final int TEMP_UNIT_F = 0;

    /**
     * Static initialisers run in textual order, so this map is created here and filled by the
     * static block at the end of the class. applyWeatherData reads its entry for 121 as the KOR
     * base.
     */
    public static final HashMap<Integer, Integer> koreanLevelValues = new HashMap<>();

    /**
     * Level code to value table for JPN-prefixed providers, built with an anonymous subclass
     * initialiser. applyWeatherData reads the entry for 193, which is 75, as the aqi and dust
     * base.
     */
    public static final HashMap<Integer, Integer> japanLevelValues = new HashMap<Integer, Integer>() {{
        put(191, 25);
        put(192, 50);
        put(193, 75);
    }};

    /**
     * Level table for the three codes accepted by isChinaProvider. Its entry for 136, which is
     * 100, becomes the aqi and dust base in applyWeatherData.
     */
    public static final HashMap<Integer, Integer> chinaLevelValues = new HashMap<Integer, Integer>() {{
        put(131, 16);
        put(132, 33);
        put(133, 50);
        put(134, 67);
        put(135, 83);
        put(136, 100);
    }};

    /**
     * Level code to value table for the 111 to 116 codes, which getLifeIndexString and
     * LifeIndexLevel.fromIconNumber also recognise.
     */
    public static final HashMap<Integer, Integer> defaultLevelValues = new HashMap<Integer, Integer>() {{
        put(111, 16);
        put(112, 33);
        put(113, 50);
        put(114, 67);
        put(115, 83);
        put(116, 100);
    }};

    /**
     * The snapshot that getters read. applyWeatherData either copies changed fields into it or,
     * when the state drops to 0, replaces it with a fresh instance.
     */
    public WeatherData weatherData = new WeatherData();

    /**
     * Collapses provider level codes onto a 0 to 5 scale. MIN and MAX share their values with
     * LEVEL_0 and LEVEL_5, but fromIconNumber never returns them.
     */
    public enum LifeIndexLevel {
        LEVEL_0(0),
        LEVEL_1(1),
        LEVEL_2(2),
        LEVEL_3(3),
        LEVEL_4(4),
        LEVEL_5(5),
        MIN(0),
        MAX(5),
        UNKNOWN(-1);

        public int level = 0;

        LifeIndexLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }

        /**
         * Maps a provider code to a level. Unlisted codes, NO_VALUE included, give UNKNOWN, whose
         * level -1 the dust descriptions treat as no data. For example, 122 gives LEVEL_2, 192
         * gives LEVEL_3 and 193 gives LEVEL_5.
         */
        public static LifeIndexLevel fromIconNumber(int iconNumber) {
            LifeIndexLevel lifeIndexLevel;
            switch (iconNumber) {
                case 111:
                case 125:
                case 131:
                case 191:
                    lifeIndexLevel = LEVEL_0;
                    break;
                case 112:
                case 124:
                case 132:
                    lifeIndexLevel = LEVEL_1;
                    break;
                case 113:
                case 122:
                case 133:
                    lifeIndexLevel = LEVEL_2;
                    break;
                case 114:
                case 121:
                case 134:
                    lifeIndexLevel = LEVEL_3;
                    break;
                case 115:
                case 135:
                    lifeIndexLevel = LEVEL_4;
                    break;
                case 116:
                case 136:
                case 193:
                    lifeIndexLevel = LEVEL_5;
                    break;
                case 192:
                    lifeIndexLevel = LEVEL_3;
                    break;
                default:
                    lifeIndexLevel = UNKNOWN;
            }
            return lifeIndexLevel;
        }
    }

    /**
     * Outcome of each read method. Only the result of readSettings steers WeatherFetchTask; there
     * NOT_ALLOWED, which comes from a SecurityException, triggers provider selection and at most
     * one retry.
     */
    public enum ResultCode {
        ERROR_NONE(0), EMPTY_RESULT(1), NOT_ALLOWED(2), ERROR(3);

        public int result = 0;

        ResultCode(int result) {
            this.result = result;
        }
    }

    /**
     * Unit labels. toString returns the label, so getSpeedUnit and formatWindSpeed store and
     * compare labels rather than constant names, and NONE yields an empty string.
     */
    public enum SpeedUnit {
        KMPH("km/h"),
        MPH("mph"),
        MPS("m/s"),
        NONE("");

        public String unit;

        SpeedUnit(String unit) {
            this.unit = unit;
        }

        @Override
        public String toString() {
            return unit;
        }
    }

    /**
     * Created in onCreate and shut down in onDestroy. With a single worker thread, fetches run one
     * at a time in submission order.
     */
    public ExecutorService executor3;

    /**
     * Created during field initialisation with the no-argument Handler constructor, so it binds to
     * the looper of the thread that constructs the model. handleMessage, and with it
     * applyWeatherData, runs on that thread.
     */
    private WeatherHandler handler = new WeatherHandler(this);
    /**
     * Non-null while a fetch is queued or running. startWeatherUpdate skips new requests until
     * applyWeatherData clears it.
     */
    public WeatherFetchTask updateRunnable = null;

    private SystemReadyMonitor setupWizard = null;
    public boolean receiverRegistered = false;
    /**
     * Set when an update is requested while the model is invisible. onVisible consumes it and
     * starts one fetch.
     */
    private boolean updatePending = false;

    /**
     * Reacts only to the sync action. A visible model sends message 2 so the fetch is started from
     * the handler; an invisible one defers the fetch until onVisible.
     */
    public BroadcastReceiver weatherSyncReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context c, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.samsung.android.watch.weather.action.WEATHER_DATA_SYNC")) {
                Logger.error("ModelWeather", "onReceive()");
                if (isVisible()) {
                    handler.sendEmptyMessage(2);
                } else {
                    updatePending = true;
                }
            }
        }
    };

    /**
     * Keeps requestPermission from registering the result receiver twice. It is cleared when the
     * result arrives.
     */
    private boolean permissionRequested = false;

    /**
     * Local broadcast receiver for the permission screen's result. It starts a fetch without
     * inspecting the result, because the fetch task checks the grant again itself. Afterwards it
     * unregisters itself if requestPermission registered it.
     */
    private final BroadcastReceiver permissionResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("PERMISSION_REQUEST_ACTIVITY_RESULT_BROADCAST".equals(action)) {
                startWeatherUpdate(true);
                if (permissionRequested) {
                    permissionRequested = false;
                    LocalBroadcastManager.getInstance(WeatherModel.this.context).unregisterReceiver(permissionResultReceiver);
                }
            }
        }
    };

    public WeatherModel(Context context, String modelId) {
        super(context, modelId);
    }

    /**
     * Plain holder that the read methods fill on the worker thread before it is handed to the
     * handler. The constructor marks every optional field unset with NO_VALUE or an empty string
     * and sets state to -1, so fields that no query reached stay recognisably unset.
     */
    public static class WeatherData {
        /**
         * -1 until readCurrentWeather sets it. It becomes 1 when a row exists and 0 otherwise, and
         * it stays -1 when the current-weather query is never made or throws.
         */
        private int state;

        private String cpType;
        private int temperatureUnit;

        private String weatherKey;
        private String cityName;
        /**
         * Unlike most numeric fields, this timestamp and updateTimestamp keep Java's default 0
         * when unset, because the constructor does not assign them.
         */
        private long forecastTimestamp;
        private long updateTimestamp;
        private String timezone;
        private int iconNumber;
        /**
         * The provider's converted code, which getWeatherIconName understands and
         * getIconNumberValue returns. iconNumber is copied by applyWeatherData but never published
         * to listeners.
         */
        private int convertedIconNumber;

        /**
         * The four current temperatures are stored exactly as read and converted by their getters
         * on every call. Forecast temperatures, by contrast, are converted while they are being
         * read.
         */
        private float currentTemperature;
        private float feelsLikeTemperature;
        private float highTemperature;
        private float lowTemperature;

        private String weatherText;

        private long sunriseTimestamp;
        private long sunsetTimestamp;

        private String url;

        /**
         * Start as empty lists rather than null, so applyWeatherData and the clone getters also
         * work on a snapshot whose forecast queries returned nothing.
         */
        private ArrayList<HourlyForecast> hourlyForecasts;
        private ArrayList<DailyForecast> dailyForecasts;

        /**
         * Rain chances rounded by readLifeIndex from rows of the matching type. They stay NO_VALUE
         * when no such row arrives.
         */
        private int dayChance;
        private int nightChance;

        /**
         * uvValue is the rounded index value. uvLevel keeps the provider's code for KOR and
         * JPN-prefixed providers and holds a copy of uvValue for all other providers.
         */
        private int uvValue;
        private int uvLevel;
        private int uvLevelMin;
        private int uvLevelMax;
        private String uvString;

        private int aqiValue;
        private int aqiValueMin;
        /**
         * Scale base for air quality. Only applyWeatherData sets it, from the provider's level
         * table, and only when the provider code changes.
         */
        private int aqiBase;
        private int aqiLevel;
        private int aqiLevelMin;
        private int aqiLevelMax;
        private String aqiString;

        private int fineDustValue;
        private int fineDustValueMin;
        private int fineDustBase;
        private int fineDustLevel;
        private int fineDustLevelMin;
        private int fineDustLevelMax;
        private String fineDustString;

        private int ultraFineDustValue;
        private int ultraFineDustValueMin;
        private int ultraFineDustBase;
        private int ultraFineDustLevel;
        private int ultraFineDustLevelMin;
        private int ultraFineDustLevelMax;
        private String ultraFineDustString;

        /**
         * Wind speed as a raw float from the life-index row. windSpeedUnit is the label chosen by
         * getSpeedUnit for the provider and scale.
         */
        private float windSpeed;
        private String windDirection;
        private String windSpeedUnit;

        /**
         * Private, so snapshots can only be created inside WeatherModel. Every field that a query
         * can miss starts at a sentinel value.
         */
        private WeatherData() {
            state = -1;

            cpType = "";
            temperatureUnit = WeatherModel.NO_VALUE;

            weatherKey = "";
            cityName = "";
            timezone = "";

            iconNumber = WeatherModel.NO_VALUE;
            convertedIconNumber = WeatherModel.NO_VALUE;

            currentTemperature = WeatherModel.NO_VALUE;
            feelsLikeTemperature = WeatherModel.NO_VALUE;
            highTemperature = WeatherModel.NO_VALUE;
            lowTemperature = WeatherModel.NO_VALUE;

            weatherText = "";

            sunriseTimestamp = WeatherModel.NO_VALUE;
            sunsetTimestamp = WeatherModel.NO_VALUE;

            url = "";

            hourlyForecasts = new ArrayList<>();
            dailyForecasts = new ArrayList<>();

            dayChance = WeatherModel.NO_VALUE;
            nightChance = WeatherModel.NO_VALUE;

            uvValue = WeatherModel.NO_VALUE;
            uvLevel = WeatherModel.NO_VALUE;
            uvLevelMin = WeatherModel.NO_VALUE;
            uvLevelMax = WeatherModel.NO_VALUE;
            uvString = "";

            aqiValue = WeatherModel.NO_VALUE;
            aqiValueMin = WeatherModel.NO_VALUE;
            aqiBase = WeatherModel.NO_VALUE;
            aqiLevel = WeatherModel.NO_VALUE;
            aqiLevelMin = WeatherModel.NO_VALUE;
            aqiLevelMax = WeatherModel.NO_VALUE;
            aqiString = "";

            fineDustValue = WeatherModel.NO_VALUE;
            fineDustValueMin = WeatherModel.NO_VALUE;
            fineDustBase = WeatherModel.NO_VALUE;
            fineDustLevel = WeatherModel.NO_VALUE;
            fineDustLevelMin = WeatherModel.NO_VALUE;
            fineDustLevelMax = WeatherModel.NO_VALUE;
            fineDustString = "";

            ultraFineDustValue = WeatherModel.NO_VALUE;
            ultraFineDustValueMin = WeatherModel.NO_VALUE;
            ultraFineDustBase = WeatherModel.NO_VALUE;
            ultraFineDustLevel = WeatherModel.NO_VALUE;
            ultraFineDustLevelMin = WeatherModel.NO_VALUE;
            ultraFineDustLevelMax = WeatherModel.NO_VALUE;
            ultraFineDustString = "";

            windSpeed = WeatherModel.NO_VALUE;
            windDirection = "";
            windSpeedUnit = "";

        }
    }

    /**
     * Static, holding the model through a weak reference, so pending messages do not keep the
     * model alive. Once the model has been collected, messages are dropped.
     */
    public static class WeatherHandler extends Handler {
        public final WeakReference<WeatherModel> activityRef;

        public WeatherHandler(WeatherModel model) {
            activityRef = new WeakReference<>(model);
        }

        @Override
        public void handleMessage(Message msg) {
            WeatherModel model = activityRef.get();
            if (model == null)
                return;

            // What 1 carries a WeatherData from the fetch task. What 2 starts a fetch and is sent
            // by the sync receiver and the readiness paths.
            switch (msg.what) {
                case 1:
                    model.applyWeatherData((WeatherData) msg.obj);
                    break;
                case 2:
                    model.startWeatherUpdate(true);
                    break;
            }
        }
    }

    /**
     * Runs on the executor and builds a fresh snapshot for each attempt. Every run that completes
     * posts exactly one message 1, because the retry pass skips posting on its first iteration.
     */
    public static class WeatherFetchTask implements Runnable {

        public Context context;
        public WeatherHandler handler;

        public WeatherFetchTask(Context context, WeatherHandler handler) {
            this.context = context;
            this.handler = handler;
        }

        @Override
        public void run() {
            Logger.info("ModelWeather", "Begin fetching weather data!!");

            // Starts false, so the first NOT_ALLOWED with the permission granted flips it to true
            // and retries. A second NOT_ALLOWED flips it back and delivers the empty attempt,
            // which caps retries at one.
            boolean needRetry = false;
            do {
                ContentResolver resolver = context.getContentResolver();
                WeatherData weatherData = new WeatherData();
                // Settings are read first because cpType and temperatureUnit steer the life-index
                // text, the wind unit and the forecast temperature conversion below.
                ResultCode result = readSettings(resolver, weatherData);

                // A SecurityException means the current provider refused access. The new provider
                // is chosen by whether the manifest requests the DANGEROUS permission, not by
                // which permission is granted.
                if (result == ResultCode.NOT_ALLOWED) {
                    if (hasRequestedPermission(context, ProviderType.DANGEROUS.getPermission())) {
                        providerType = ProviderType.DANGEROUS;
                    } else {
                        providerType = ProviderType.DEFAULT;
                    }

                    boolean permissionGranted = isPermissionGranted(context);
                    Logger.info("ModelWeather", String.format(Locale.getDefault(), "SecurityException occurred!! set %s and isPermissionGranted = %s",
                            providerType == ProviderType.DEFAULT ? "DEFAULT" : "DANGEROUS", (permissionGranted ? "true" : "false")));

                    if (permissionGranted) {
                        // retry once with the newly selected provider, without delivering this attempt
                        needRetry = !needRetry;
                        if (needRetry) {
                            continue;
                        }
                    } else {
                        // Without the grant, retrying cannot succeed, so the attempt is delivered
                        // as is: settings fields unset and state still -1.
                        needRetry = false;
                    }
                } else {
                    // Current weather must come before the other three reads because it fills
                    // weatherKey, their selection argument. The results of these four reads are
                    // not checked, so a failed read only leaves its fields unset.
                    readCurrentWeather(resolver, weatherData);
                    readLifeIndex(context, resolver, weatherData);
                    readHourlyForecast(resolver, weatherData);
                    readDailyForecast(resolver, weatherData);
                    needRetry = false;
                }

                Logger.info("ModelWeather", "End fetching weather data!!");

                // The snapshot travels in obj. Each loop pass creates a new WeatherData, so this
                // thread never touches a posted snapshot again.
                Message msg = handler.obtainMessage(1, weatherData);
                handler.sendMessage(msg);
            } while (needRetry);

            Logger.info("ModelWeather", "Send weather data to main thread!!");
        }
    }

    /**
     * Reads only the first settings row; a missing column keeps its default, and a null or empty
     * cursor gives EMPTY_RESULT. try-with-resources closes the cursor on every path and skips the
     * close when the query returned null.
     */
    private static ResultCode readSettings(ContentResolver resolver, WeatherData weatherData) {
        Uri uri = Uri.parse(providerType.getSettingsUri());

        if (resolver == null) {
            return ResultCode.ERROR;
        }

        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (null != cursor && cursor.moveToFirst()) {

                int index = cursor.getColumnIndex("COL_SETTING_INITIAL_CP_TYPE"); //cp type
                if (index >= 0) {
                    weatherData.cpType = cursor.getString(index);
                    Logger.error("ModelWeather","WEATHER_CP_TYPE[" + weatherData.cpType + "]");
                }

                index = cursor.getColumnIndex("COL_SETTING_TEMP_SCALE");
                if (index >= 0) {
                    weatherData.temperatureUnit = cursor.getInt(index);
                    Logger.info("ModelWeather", "WEATHER_TEMPERATURE_UNIT[" + weatherData.temperatureUnit + "]");
                }
                return ResultCode.ERROR_NONE;
            }

            return ResultCode.EMPTY_RESULT;
        } catch (SQLiteException | IllegalArgumentException | SecurityException e) {
            Logger.error("ModelWeather",e.getLocalizedMessage());
            if (e instanceof SecurityException) {
                return ResultCode.NOT_ALLOWED;
            } else {
                return ResultCode.ERROR;
            }
        }
    }

    /**
     * Reads the first row into the snapshot and records in state whether a row existed. Every
     * column is optional and keeps its constructor default when absent.
     */
    private static ResultCode readCurrentWeather(ContentResolver resolver, WeatherData weatherData) {
        Uri uri = Uri.parse(providerType.getWeatherUri());

        if (resolver == null) {
            return ResultCode.ERROR;
        }

        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            // state is written before the early return, so an empty result still reaches
            // applyWeatherData as state 0, which resets the held snapshot.
            boolean validState = cursor != null && cursor.moveToFirst();
            weatherData.state = validState ? 1 : 0;
            Logger.error("ModelWeather","WEATHER_STATE[" + weatherData.state + "]");
            if (!validState) {
                return ResultCode.EMPTY_RESULT;
            }

            int index = cursor.getColumnIndex("COL_WEATHER_KEY"); //weather key
            if (index >= 0) {
                weatherData.weatherKey = cursor.getString(index);
                Logger.secureInfo("ModelWeather", "WEATHER_KEY[" + weatherData.weatherKey + "]");
            }

            index = cursor.getColumnIndex("COL_WEATHER_NAME"); //city name
            if (index >= 0) {
                weatherData.cityName = cursor.getString(index);
                Logger.secureInfo("ModelWeather", "WEATHER_CITY_NAME[" + weatherData.cityName + "]");
            }

            index = cursor.getColumnIndex("COL_WEATHER_TIME"); //forecast timestamp
            if (index >= 0) {
                weatherData.forecastTimestamp = cursor.getLong(index);
                Logger.info("ModelWeather", "WEATHER_FORECAST_TIMESTAMP[" + weatherData.forecastTimestamp + "]");
            }

            index = cursor.getColumnIndex("COL_WEATHER_UPDATE_TIME"); //update timestamp
            if (index >= 0) {
                weatherData.updateTimestamp = cursor.getLong(index);
                Logger.info("ModelWeather", "WEATHER_UPDATE_TIMESTAMP[" + weatherData.updateTimestamp + "]");
            }

            index = cursor.getColumnIndex("COL_WEATHER_TIMEZONE"); //timezone
            if (index >= 0) {
                weatherData.timezone = cursor.getString(index);
                Logger.secureInfo("ModelWeather", "WEATHER_TIMEZONE[" + weatherData.timezone + "]");
            }

            index = cursor.getColumnIndex("COL_WEATHER_ICON_NUM");
            if (index >= 0) {
                weatherData.iconNumber = cursor.getInt(index);
                Logger.info("ModelWeather", "WEATHER_ICON_NUMBER[" + weatherData.iconNumber + "]");
            }

            index = cursor.getColumnIndex("COL_WEATHER_CONVERTED_ICON_NUM");
            if (index >= 0) {
                weatherData.convertedIconNumber = cursor.getInt(index);
                Logger.error("ModelWeather", "WEATHER_CONVERTED_ICON_NUMBER[" + weatherData.convertedIconNumber + "]");
            }

            index = cursor.getColumnIndex("COL_WEATHER_CURRENT_TEMP");
            if (index >= 0) {
                weatherData.currentTemperature = cursor.getFloat(index);
                Logger.info("ModelWeather", "WEATHER_CURRENT_TEMPERATURE[" + weatherData.currentTemperature + "]");
            }

            index = cursor.getColumnIndex("COL_WEATHER_FEELSLIKE_TEMP");
            if (index >= 0) {
                weatherData.feelsLikeTemperature = cursor.getFloat(index);
                Logger.info("ModelWeather", "WEATHER_FEELSLIKE_TEMPERATURE[" + weatherData.feelsLikeTemperature + "]");
            }

            index = cursor.getColumnIndex("COL_WEATHER_HIGH_TEMP");
            if (index >= 0) {
                weatherData.highTemperature = cursor.getFloat(index);
                Logger.info("ModelWeather", "WEATHER_HIGH_TEMPERATURE[" + weatherData.highTemperature + "]");
            }

            index = cursor.getColumnIndex("COL_WEATHER_LOW_TEMP");
            if (index >= 0) {
                weatherData.lowTemperature = cursor.getFloat(index);
                Logger.info("ModelWeather", "WEATHER_LOW_TEMPERATURE[" + weatherData.lowTemperature + "]");
            }

            index = cursor.getColumnIndex("COL_WEATHER_WEATHER_TEXT");
            if (index >= 0) {
                weatherData.weatherText = cursor.getString(index);
                Logger.info("ModelWeather", "WEATHER_WEATHER_TEXT[" + weatherData.weatherText + "]");
            }

            // A stored 0 means no time. It becomes NO_VALUE, so formatSunrise prints the no-info
            // text instead of formatting the start of the epoch; sunset below follows the same
            // rule.
            index = cursor.getColumnIndex("COL_WEATHER_SUNRISE_TIME");
            if (index >= 0) {
                long sunrise = cursor.getLong(index);
                if (sunrise == 0) {
                    weatherData.sunriseTimestamp = WeatherModel.NO_VALUE;
                } else {
                    weatherData.sunriseTimestamp = cursor.getLong(index);
                }
                Logger.info("ModelWeather", "WEATHER_SUNRISE_TIMESTAMP[" + weatherData.sunriseTimestamp + "]");
            }

            index = cursor.getColumnIndex("COL_WEATHER_SUNSET_TIME");
            if (index >= 0) {
                long sunset = cursor.getLong(index);
                if (sunset == 0) {
                    weatherData.sunsetTimestamp = WeatherModel.NO_VALUE;
                } else {
                    weatherData.sunsetTimestamp = cursor.getLong(index);
                }
                Logger.info("ModelWeather", "WEATHER_SUNSET_TIMESTAMP[" + weatherData.sunsetTimestamp + "]");
            }

            index = cursor.getColumnIndex("COL_WEATHER_URL");
            if (index >= 0) {
                weatherData.url = cursor.getString(index);
                Logger.secureInfo("ModelWeather", "WEATHER_URL[" + weatherData.url + "]");
            }

            return ResultCode.ERROR_NONE;
        } catch (SQLiteException | IllegalArgumentException | SecurityException e) {
            Logger.error("ModelWeather",e.getLocalizedMessage());
            if (e instanceof SecurityException) {
                return ResultCode.NOT_ALLOWED;
            } else {
                return ResultCode.ERROR;
            }
        }
    }

    /**
     * Compares times of day by taking each timestamp modulo 86,400,000 ms. It returns 1 for day, 2
     * for night and 3 when any input is 0. NO_VALUE is not 0, so an unset 999 sunrise passes that
     * check and counts as 999 ms into the day.
     */
    public static int isDaytime(long calendarTime, long calendarSunriseTime, long calendarSunsetTime) {
        final int DAYTIME = 1;
        final int NIGHTTIME = 2;
        final int DAY_NIGHT_UNSPEC = 3;

        if (0 == calendarTime || 0 == calendarSunriseTime || 0 == calendarSunsetTime) {
            return DAY_NIGHT_UNSPEC;
        }

        // Example: with a sunrise remainder of 21,600,000, a sunset remainder of 64,800,000 and a
        // current remainder of 43,200,000, now lies after sunrise and not after sunset, so 1 is
        // returned.
        long curTimePassed = calendarTime % (60*60*24*1000);
        long sunriseTimePassed = calendarSunriseTime % (60*60*24*1000);
        long sunsetTimePassed = calendarSunsetTime % (60*60*24*1000);

        if (sunriseTimePassed < sunsetTimePassed) {
            if (sunriseTimePassed < curTimePassed && curTimePassed <= sunsetTimePassed) {
                return DAYTIME;
            } else {
                return NIGHTTIME;
            }
        } else {
            if (sunsetTimePassed < curTimePassed && curTimePassed <= sunriseTimePassed) {
                return NIGHTTIME;
            } else {
                return DAYTIME;
            }
        }
    }

    /**
     * Maps a converted icon code to an icon base name. Only codes 0, 1 and the fallback depend on
     * isDay. Unknown codes log an error and fall back to partlysunny by day or mostlyclear by
     * night.
     */
    public static String getWeatherIconName(boolean isDay, int convertedIconNumber){
        String name = "partlysunny";
        switch (convertedIconNumber) {
            case 0:
                name = isDay ? "sunny" : "clear";
                break;
            case 1:
                name = isDay ? "partlysunny" : "mostlyclear";
                break;
            case 2:
                name = "cloudy";
                break;
            case 3:
                name = "fog";
                break;
            case 4:
            case 21:
                name = "rain";
                break;
            case 5:
            case 6:
                name = "shower";
                break;
            case 7:
                name = "partlysunnywithshower";
                break;
            case 8:
                name = "thunderstorm";
                break;
            case 9:
                name = "partlysunnywiththundershower";
                break;
            case 10:
            case 11:
                name = "flurries";
                break;
            case 12:
                name = "partlysunnywithlightsnow";
                break;
            case 13:
            case 14:
                name = "snow";
                break;
            case 15:
                name = "rainandsnowmixed";
                break;
            case 16:
                name = "ice";
                break;
            case 17:
                name = "hot";
                break;
            case 18:
                name = "cold";
                break;
            case 19:
                name = "windy";
                break;
            case 20:
                name = "rainwiththunder";
                break;
            case 22:
                name = "sandstorm";
                break;
            case 23:
                name = "hurricane";
                break;
            default:
                Logger.error("ModelWeather", "getWeatherIconName: unknown convertedIconNumber [" + convertedIconNumber + "]");
                name = isDay ? "partlysunny" : "mostlyclear";
            break;
        }
        Logger.info("ModelWeather", "getWeatherIconName: convertedIconNumber [" + convertedIconNumber + "] name[" + name + "]");
        return name;
    }

    /**
     * Chooses a label by provider code. TWC and ACC give mph when the scale is TEMP_UNIT_F and
     * km/h otherwise. KOR and JPN-prefixed codes give m/s. The China codes and any other code give
     * an empty label.
     */
    public static String getSpeedUnit(Context context, WeatherData weatherData) {
        String provider = weatherData.cpType;
        String speedUnit = "";

        if (provider.equals("TWC") || provider.equals("ACC")) {
            if (weatherData.temperatureUnit == TEMP_UNIT_F) {
                speedUnit = SpeedUnit.MPH.toString();
            } else {
                speedUnit = SpeedUnit.KMPH.toString();
            }
        } else if (provider.equals("KOR")) {
            speedUnit = SpeedUnit.MPS.toString();
        } else if (isChinaProvider(weatherData)) {
            speedUnit = SpeedUnit.NONE.toString();
        } else if (!provider.isEmpty() && provider.toUpperCase().startsWith("JPN")) {
            speedUnit = SpeedUnit.MPS.toString();
        } else {
            speedUnit = SpeedUnit.NONE.toString();
        }

        return speedUnit;
    }

    /**
     * Picks the stored level code for the requested field and turns it into a localized string for
     * the provider. Every branch accepts 111 to 116. KOR adds 121, 122, 124 and 125, the China
     * codes add 131 to 136, and JPN-prefixed codes add 191 to 193. Any other code yields an empty
     * string, which readLifeIndex treats as the cue to use the provider's own text.
     */
    public static String getLifeIndexString(Context context, WeatherData weatherData, DataField sourceType) {
        String provider = weatherData.cpType;
        String validValue = "";
        int indexValue = WeatherModel.NO_VALUE;

        if (sourceType == DataField.WEATHER_UV_STRING) {
            indexValue = weatherData.uvLevel;
        } else if (sourceType == DataField.WEATHER_AQI_STRING) {
            indexValue = weatherData.aqiLevel;
        } else if (sourceType == DataField.WEATHER_FINEDUST_STRING) {
            indexValue = weatherData.fineDustLevel;
        } else if (sourceType == DataField.WEATHER_ULTRA_FINEDUST_STRING) {
            indexValue = weatherData.ultraFineDustLevel;
        } else {
            // Any other field yields an empty string at once. toString on a null sourceType would
            // throw, so callers pass one of the four string fields.
            Logger.error("ModelWeather", "wrong sourceType[" + sourceType.toString() + "]");
            return validValue;
        }

        Logger.error("ModelWeather","cp = " + provider + ", level = " + indexValue);

        if (provider.equals("TWC")) {
            if (indexValue == 111) {
                validValue = context.getString(StringIds.weather_very_low);
            } else if (indexValue == 112) {
                validValue = context.getString(StringIds.weather_low);
            } else if (indexValue == 113) {
                validValue = context.getString(StringIds.weather_moderate);
            } else if (indexValue == 114) {
                validValue = context.getString(StringIds.weather_high);
            } else if (indexValue == 115) {
                validValue = context.getString(StringIds.weather_very_high);
            } else if (indexValue == 116) {
                validValue = context.getString(StringIds.weather_extreme);
            }
        } else if (provider.equals("ACC")) {
            if (indexValue == 111) {
                validValue = context.getString(StringIds.weather_very_low);
            } else if (indexValue == 112) {
                validValue = context.getString(StringIds.weather_low);
            } else if (indexValue == 113) {
                validValue = context.getString(StringIds.weather_moderate);
            } else if (indexValue == 114) {
                validValue = context.getString(StringIds.weather_high);
            } else if (indexValue == 115) {
                validValue = context.getString(StringIds.weather_very_high);
            } else if (indexValue == 116) {
                validValue = context.getString(StringIds.weather_extreme);
            }
        } else if (provider.equals("KOR")) {
            if (indexValue == 111) {
                validValue = context.getString(StringIds.weather_very_low);
            } else if (indexValue == 112) {
                validValue = context.getString(StringIds.weather_low_kor);
            } else if (indexValue == 113) {
                validValue = context.getString(StringIds.weather_normal_kor);
            } else if (indexValue == 114) {
                validValue = context.getString(StringIds.weather_high_kor);
            } else if (indexValue == 115) {
                validValue = context.getString(StringIds.weather_very_high_kor);
            } else if (indexValue == 116) {
                validValue = context.getString(StringIds.weather_extreme_kor);
            } else if (indexValue == 121) {
                validValue = context.getString(StringIds.weather_very_bad_kor);
            } else if (indexValue == 122) {
                validValue = context.getString(StringIds.weather_bad_kor);
            } else if (indexValue == 124) {
                validValue = context.getString(StringIds.weather_normal_kor);
            } else if (indexValue == 125) {
                validValue = context.getString(StringIds.weather_good_kor);
            }
        } else if (isChinaProvider(weatherData)) {
            if (indexValue == 111) {
                validValue = context.getString(StringIds.weather_very_low);
            } else if (indexValue == 112) {
                validValue = context.getString(StringIds.weather_low);
            } else if (indexValue == 113) {
                validValue = context.getString(StringIds.weather_moderate);
            } else if (indexValue == 114) {
                validValue = context.getString(StringIds.weather_high);
            } else if (indexValue == 115) {
                validValue = context.getString(StringIds.weather_very_high);
            } else if (indexValue == 116) {
                validValue = context.getString(StringIds.weather_extreme);
            } else if (indexValue == 131) {
                validValue = context.getString(StringIds.weather_good_chn);
            } else if (indexValue == 132) {
                validValue = context.getString(StringIds.weather_normal_chn);
            } else if (indexValue == 133) {
                validValue = context.getString(StringIds.weather_unhealthyforsensitive_chn);
            } else if (indexValue == 134) {
                validValue = context.getString(StringIds.weather_unhealthy_chn);
            } else if (indexValue == 135) {
                validValue = context.getString(StringIds.weather_very_unhealthy_chn);
            } else if (indexValue == 136) {
                validValue = context.getString(StringIds.weather_hazardous_chn);
            }
        } else if (!provider.isEmpty() && provider.toUpperCase().startsWith("JPN")) {
            if (indexValue == 111) {
                validValue = context.getString(StringIds.weather_very_low);
            } else if (indexValue == 112) {
                validValue = context.getString(StringIds.weather_low);
            } else if (indexValue == 113) {
                validValue = context.getString(StringIds.weather_moderate);
            } else if (indexValue == 114) {
                validValue = context.getString(StringIds.weather_high);
            } else if (indexValue == 115) {
                validValue = context.getString(StringIds.weather_very_high);
            } else if (indexValue == 116) {
                validValue = context.getString(StringIds.weather_extreme);
            } else if (indexValue == 191) {
                validValue = context.getString(StringIds.weather_little_jpn);
            } else if (indexValue == 192) {
                validValue = context.getString(StringIds.weather_much_jpn);
            } else if (indexValue == 193) {
                validValue = context.getString(StringIds.weather_very_much_jpn);
            }
        } else {
            if (indexValue == 111) {
                validValue = context.getString(StringIds.weather_very_low);
            } else if (indexValue == 112) {
                validValue = context.getString(StringIds.weather_low);
            } else if (indexValue == 113) {
                validValue = context.getString(StringIds.weather_moderate);
            } else if (indexValue == 114) {
                validValue = context.getString(StringIds.weather_high);
            } else if (indexValue == 115) {
                validValue = context.getString(StringIds.weather_very_high);
            } else if (indexValue == 116) {
                validValue = context.getString(StringIds.weather_extreme);
            }
        }

        return validValue;
    }

    /**
     * Formats a speed for the given label. km/h rounds, mph divides by 1.609 and rounds, and any
     * other label truncates toward zero. For example, 16.09 with mph gives "10", 12.5 with km/h
     * gives "13" and 3.7 with m/s gives "3".
     */
    public static String formatWindSpeed(float windSpeed, String speedUnit) {
        String speedString = "";

        if (SpeedUnit.KMPH.toString().equals(speedUnit)) {
            speedString = Integer.toString(Math.round(windSpeed));
        } else if (SpeedUnit.MPH.toString().equals(speedUnit)) {
            speedString = Integer.toString((int) Math.round(windSpeed / 1.609));
        } else {
            speedString = Integer.toString((int) windSpeed);
        }

        return speedString;
    }

    /**
     * Checks the permissions this app's manifest requests, not the ones granted. A null list or
     * any exception, such as a missing package, gives false.
     */
    public static boolean hasRequestedPermission(Context context, String permissionName) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);

            if (info.requestedPermissions != null) {
                for (String infoPermission : info.requestedPermissions) {
                    if (infoPermission.equals(permissionName)) {
                        return true;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Checks the grant for whichever provider providerType names at call time, so the answer
     * changes when the fetch task switches provider.
     */
    public static boolean isPermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, providerType.getPermission()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads every row that matches weatherKey into new HourlyForecast objects. Temperatures are
     * converted here with the snapshot's temperatureUnit, which readSettings must already have
     * set. Fields whose columns are missing keep Java's 0 or null, not NO_VALUE.
     */
    private static ResultCode readHourlyForecast(ContentResolver resolver, WeatherData weatherData) {
        Uri uri = Uri.parse(providerType.getHourlyUri());

        if (resolver == null) {
            return ResultCode.ERROR;
        }

        ArrayList<HourlyForecast> forecastInfos = new ArrayList<>();

        try (Cursor cursor = resolver.query(uri, null, "COL_WEATHER_KEY=", new String[]{weatherData.weatherKey}, null)) {
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = 0;
                    do {
                        HourlyForecast forecastInfo = new HourlyForecast();

                        index = cursor.getColumnIndex("COL_HOURLY_TIME");
                        if (index >= 0) {
                            forecastInfo.timestamp = cursor.getLong(index);
                        }

                        index = cursor.getColumnIndex("COL_HOURLY_CURRENT_TEMP");
                        if (index >= 0) {
                            float hourlyTemperature = cursor.getFloat(index);
                            // Example: with TEMP_UNIT_F a stored 20.4 becomes round(36.72) + 32 =
                            // 69. With any other unit it becomes 20.
                            forecastInfo.currentTemperature = convertTemperature(hourlyTemperature, weatherData.temperatureUnit);
                        }

                        index = cursor.getColumnIndex("COL_HOURLY_CONVERTED_ICON_NUM");
                        if (index >= 0) {
                            forecastInfo.iconNumber = cursor.getInt(index);
                        }

                        index = cursor.getColumnIndex("COL_HOURLY_IS_DAY_OR_NIGHT");
                        if (index >= 0) {
                            forecastInfo.dayOrNight = cursor.getInt(index);
                        }

                        index = cursor.getColumnIndex("COL_HOURLY_WEATHER_TEXT");
                        if (index >= 0) {
                            forecastInfo.weatherText = cursor.getString(index);
                        }

                        index = cursor.getColumnIndex("COL_HOURLY_RAIN_PROBABILITY");
                        if (index >= 0) {
                            forecastInfo.rainProbability = cursor.getInt(index);
                        }

                        index = cursor.getColumnIndex("COL_HOURLY_URL");
                        if (index >= 0) {
                            forecastInfo.weatherUrl = cursor.getString(index);
                        }

                        forecastInfos.add(forecastInfo);
                    } while (cursor.moveToNext());

                    // Assigned only after the loop, so a throw partway through leaves the
                    // snapshot's list empty rather than partial.
                    weatherData.hourlyForecasts = forecastInfos;

                    Logger.error("ModelWeather","WEATHER_HOURLY_FORECAST_UPDATED");
                    for (HourlyForecast forecastInfo : weatherData.hourlyForecasts) {
                        Logger.info("ModelWeather", "   " + forecastInfo.toString());
                    }

                    return ResultCode.ERROR_NONE;
                }
            }

            return ResultCode.EMPTY_RESULT;
        } catch (SQLiteException | IllegalArgumentException | SecurityException e) {
            Logger.error("ModelWeather",e.getLocalizedMessage());
            if (e instanceof SecurityException) {
                return ResultCode.NOT_ALLOWED;
            } else {
                return ResultCode.ERROR;
            }
        }
    }

    /**
     * Follows the hourly read. Every matching row becomes a DailyForecast, high and low are
     * converted at read time, and the list is replaced only when at least one row exists.
     */
    private static ResultCode readDailyForecast(ContentResolver resolver, WeatherData weatherData) {
        Uri uri = Uri.parse(providerType.getDailyUri());

        if (resolver == null) {
            return ResultCode.ERROR;
        }

        ArrayList<DailyForecast> forecastInfos = new ArrayList<>();

        try (final Cursor cursor = resolver.query(uri, null, "COL_WEATHER_KEY=", new String[]{weatherData.weatherKey}, null)) {
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index;
                    do {
                        DailyForecast forecastInfo = new DailyForecast();

                        index = cursor.getColumnIndex("COL_DAILY_TIME");
                        if (index >= 0) {
                            forecastInfo.timestamp = cursor.getLong(index);
                        }

                        index = cursor.getColumnIndex("COL_DAILY_CONVERTED_ICON_NUM");
                        if (index >= 0) {
                            forecastInfo.iconNumber = cursor.getInt(index);
                        }

                        index = cursor.getColumnIndex("COL_DAILY_HIGH_TEMP");
                        if (index >= 0) {
                            forecastInfo.highTemperature = convertTemperature(cursor.getFloat(index), weatherData.temperatureUnit);
                        }

                        index = cursor.getColumnIndex("COL_DAILY_LOW_TEMP");
                        if (index >= 0) {
                            forecastInfo.lowTemperature = convertTemperature(cursor.getFloat(index), weatherData.temperatureUnit);
                        }

                        index = cursor.getColumnIndex("COL_DAILY_WEATHER_TEXT");
                        if (index >= 0) {
                            forecastInfo.weatherText = cursor.getString(index);
                        }

                        index = cursor.getColumnIndex("COL_DAILY_PROBABILITY");
                        if (index >= 0) {
                            forecastInfo.rainProbability = cursor.getInt(index);
                        }

                        index = cursor.getColumnIndex("COL_DAILY_URL");
                        if (index >= 0) {
                            forecastInfo.weatherUrl = cursor.getString(index);
                        }

                        forecastInfos.add(forecastInfo);
                    } while (cursor.moveToNext());

                    weatherData.dailyForecasts = forecastInfos;

                    Logger.info("ModelWeather", "WEATHER_DAILY_FORECAST_UPDATED");
                    for (DailyForecast forecastInfo : weatherData.dailyForecasts) {
                        Logger.info("ModelWeather", "   " + forecastInfo.toString());
                    }

                    return ResultCode.ERROR_NONE;
                }
            }

            return ResultCode.EMPTY_RESULT;
        } catch (SQLiteException | IllegalArgumentException | SecurityException e) {
            Logger.error("ModelWeather",e.getLocalizedMessage());
            if (e instanceof SecurityException) {
                return ResultCode.NOT_ALLOWED;
            } else {
                return ResultCode.ERROR;
            }
        }
    }

    /**
     * Each row holds one index, told apart by its type column. Handled types fill their fields and
     * others are only logged. getColumnIndexOrThrow raises IllegalArgumentException for a missing
     * column; that ends the loop with ERROR, but fields already filled stay in the snapshot, which
     * is still delivered.
     */
    private static ResultCode readLifeIndex(Context context, ContentResolver resolver, WeatherData weatherData) {
        Uri uri = Uri.parse(providerType.getLifeIndexUri());

        if (resolver == null) {
            return ResultCode.ERROR;
        }

        try (Cursor cursor = resolver.query(uri, null, "COL_WEATHER_KEY=", new String[]{weatherData.weatherKey}, null)) {
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    do {
                        // Types 0 and 46 fill the day and night rain chances, 1 fills UV, 16 and
                        // 17 fill the two dust indices, 18 fills wind and 26 fills air quality.
                        int type = cursor.getInt(cursor.getColumnIndexOrThrow("COL_LIFE_INDEX_TYPE"));

                        switch(type) {
                            case 0:
                                // Float values are rounded half up to int, so a stored 37.5
                                // becomes 38.
                                weatherData.dayChance = Math.round(cursor.getFloat(cursor.getColumnIndexOrThrow("COL_LIFE_INDEX_VALUE")));
                                Logger.info("ModelWeather", "WEATHER_DAY_CHANCE_OF_RAIN[" + weatherData.dayChance + "]");
                                break;
                            case 1:
                                weatherData.uvValue = Math.round(cursor.getFloat(cursor.getColumnIndexOrThrow("COL_LIFE_INDEX_VALUE")));
                                weatherData.uvLevel = cursor.getInt(cursor.getColumnIndexOrThrow("COL_LIFE_INDEX_LEVEL"));
                                // The string is resolved while uvLevel still holds the provider's
                                // code. Moving this call after the overwrite below would pass
                                // getLifeIndexString the index value instead of a code.
                                weatherData.uvString = getLifeIndexString(context, weatherData, DataField.WEATHER_UV_STRING);
                                // only KOR and JPN providers keep the level code; others use the value as level
                                if (!weatherData.cpType.equals("KOR") && !weatherData.cpType.toUpperCase().startsWith("JPN")) {
                                    weatherData.uvLevel = weatherData.uvValue;
                                }

                                // An empty string means getLifeIndexString has no entry for this
                                // provider and code, so the provider's own text column is used
                                // instead.
                                if (weatherData.uvString.isEmpty()) {
                                    weatherData.uvString = cursor.getString(cursor.getColumnIndexOrThrow("COL_LIFE_INDEX_TEXT"));
                                }

                                Logger.info("ModelWeather", "WEATHER_UV_VALUE[" + weatherData.uvValue + "]");
                                Logger.info("ModelWeather", "WEATHER_UV_LEVEL[" + weatherData.uvLevel + "]");
                                Logger.info("ModelWeather", "WEATHER_UV_STRING[" + weatherData.uvString + "]");
                                break;
                            case 16:
                                weatherData.fineDustValue = Math.round(cursor.getFloat(cursor.getColumnIndexOrThrow("COL_LIFE_INDEX_VALUE")));
                                // The dust levels keep the provider code for every provider.
                                // getFineDustLevel later maps that code through LifeIndexLevel.
                                weatherData.fineDustLevel = cursor.getInt(cursor.getColumnIndexOrThrow("COL_LIFE_INDEX_LEVEL"));
                                weatherData.fineDustString = getLifeIndexString(context, weatherData, DataField.WEATHER_FINEDUST_STRING);
                                if (weatherData.fineDustString.isEmpty()) {
                                    weatherData.fineDustString = cursor.getString(cursor.getColumnIndexOrThrow("COL_LIFE_INDEX_TEXT"));
                                }

                                Logger.info("ModelWeather", "WEATHER_FINEDUST_VALUE[" + weatherData.fineDustValue + "]");
                                Logger.info("ModelWeather", "WEATHER_FINEDUST_LEVEL[" + weatherData.fineDustLevel + "]");
                                Logger.info("ModelWeather", "WEATHER_FINEDUST_STRING[" + weatherData.fineDustString + "]");
                                break;
                            case 17:
                                weatherData.ultraFineDustValue = Math.round(cursor.getFloat(cursor.getColumnIndexOrThrow("COL_LIFE_INDEX_VALUE")));
                                weatherData.ultraFineDustLevel = cursor.getInt(cursor.getColumnIndexOrThrow("COL_LIFE_INDEX_LEVEL"));
                                weatherData.ultraFineDustString = getLifeIndexString(context, weatherData, DataField.WEATHER_ULTRA_FINEDUST_STRING);
                                if (weatherData.ultraFineDustString.isEmpty()) {
                                    weatherData.ultraFineDustString = cursor.getString(cursor.getColumnIndexOrThrow("COL_LIFE_INDEX_TEXT"));
                                }

                                Logger.info("ModelWeather", "WEATHER_ULTRA_FINEDUST_VALUE[" + weatherData.ultraFineDustValue + "]");
                                Logger.info("ModelWeather", "WEATHER_ULTRA_FINEDUST_LEVEL[" + weatherData.ultraFineDustLevel + "]");
                                Logger.info("ModelWeather", "WEATHER_ULTRA_FINEDUST_STRING[" + weatherData.ultraFineDustString + "]");
                                break;
                            case 18:
                                // Wind keeps the raw float, and the direction comes from the text
                                // column. The unit label depends on cpType, which readSettings set
                                // earlier in the same snapshot.
                                weatherData.windSpeed = cursor.getFloat(cursor.getColumnIndexOrThrow("COL_LIFE_INDEX_VALUE"));
                                weatherData.windDirection = cursor.getString(cursor.getColumnIndexOrThrow("COL_LIFE_INDEX_TEXT"));
                                weatherData.windSpeedUnit = getSpeedUnit(context, weatherData);

                                Logger.info("ModelWeather", "WEATHER_WIND_SPEED_VALUE[" + weatherData.windSpeed + "]");
                                Logger.info("ModelWeather", "WEATHER_WIND_DIRECTION_STRING[" + weatherData.windDirection + "]");
                                Logger.info("ModelWeather", "WEATHER_WIND_SPEED_UNIT[" + weatherData.windSpeedUnit + "]");
                                break;
                            case 26:
                                weatherData.aqiValue = Math.round(cursor.getFloat(cursor.getColumnIndexOrThrow("COL_LIFE_INDEX_VALUE")));
                                weatherData.aqiLevel = cursor.getInt(cursor.getColumnIndexOrThrow("COL_LIFE_INDEX_LEVEL"));
                                weatherData.aqiString = getLifeIndexString(context, weatherData, DataField.WEATHER_AQI_STRING);

                                // only KOR and JPN providers keep the level code; others use the value as level
                                if (!weatherData.cpType.equals("KOR") && !weatherData.cpType.toUpperCase().startsWith("JPN")) {
                                    weatherData.aqiLevel = weatherData.aqiValue;
                                }

                                if (weatherData.aqiString.isEmpty()) {
                                    weatherData.aqiString = cursor.getString(cursor.getColumnIndexOrThrow("COL_LIFE_INDEX_TEXT"));
                                }

                                Logger.info("ModelWeather", "WEATHER_AQI_VALUE[" + weatherData.aqiValue + "]");
                                Logger.info("ModelWeather", "WEATHER_AQI_LEVEL[" + weatherData.aqiLevel + "]");
                                Logger.info("ModelWeather", "WEATHER_AQI_STRING[" + weatherData.aqiString + "]");
                                break;
                            case 46:
                                // Rounded like the day chance. The screen-reader text chooses
                                // between the two chances with isDaytime.
                                weatherData.nightChance = Math.round(
                                                cursor.getFloat(cursor.getColumnIndexOrThrow("COL_LIFE_INDEX_VALUE")));
                                Logger.info("ModelWeather", "WEATHER_NIGHT_CHANCE_OF_RAIN[" + weatherData.nightChance
                                                + "]");
                                break;
                            default:
                                Logger.error("ModelWeather", "unhandled type[" + type +"]");
                                break;
                        }
                    } while (cursor.moveToNext());
                    return ResultCode.ERROR_NONE;
                }
            }

            return ResultCode.EMPTY_RESULT;
        } catch (SQLiteException | IllegalArgumentException | SecurityException e) {
            Logger.error("ModelWeather",e.getLocalizedMessage());
            if (e instanceof SecurityException) {
                return ResultCode.NOT_ALLOWED;
            } else {
                return ResultCode.ERROR;
            }
        }
    }

    /**
     * Converts with the held snapshot's unit, so the result follows the most recently applied
     * settings rather than those in force at fetch time.
     */
    public final float convertTemperatureForUnit(float value) {
        return convertTemperature(value, this.getTemperatureUnit());
    }

    /**
     * Returns NO_VALUE unchanged, so sentinels survive conversion. TEMP_UNIT_F applies the
     * Celsius-to-Fahrenheit formula, rounding value times 9/5 before adding 32, so 21.3 gives 38 +
     * 32 = 70. Any other unit just rounds, so 21.3 gives 21.
     */
    public static float convertTemperature(float value, int targetTempUnit) {
        if (value == WeatherModel.NO_VALUE) {
            return WeatherModel.NO_VALUE;
        } else {
            return targetTempUnit != TEMP_UNIT_F ? Math.round(value) : Math.round(value * 9.0F / 5.0F) + 32;
        }
    }

    /**
     * Matches the three codes exactly and case-sensitively, unlike the JPN checks, which
     * upper-case the code and test a prefix.
     */
    public static boolean isChinaProvider(WeatherData weatherData) {
        return weatherData.cpType.equals("HUA") || weatherData.cpType.equals("CMA") || weatherData.cpType.equals("WCN");
    }

    /**
     * Shifts an epoch time by the zone's offset at that instant, so the result's remainder modulo
     * a day is the local time of day that isDaytime expects. For example, a zone nine hours ahead
     * adds 32,400,000 ms.
     */
    public static long toLocalTime(long weatherTime, String timezone) {
        return weatherTime + TimeZone.getTimeZone(timezone).getOffset(weatherTime);
    }

    public static void setProviderType(ProviderType type) {
        providerType = type;
    }

    /**
     * Runs on the handler thread for each message 1. It clears updateRunnable so the next request
     * can queue a fetch, then handles state transitions. Next it compares each field with the new
     * snapshot, copies changed values and collects their notifications in a map flushed at the
     * end. WEATHER_STATE and WEATHER_CP_TYPE are sent immediately instead.
     */
    private void applyWeatherData(WeatherData newData) {
        updateRunnable = null;
        Logger.info("ModelWeather", "Received WeatherData!! set weatherUpdateRunnable null!!");

        boolean stateChanged = false;
        // A change to any non-zero state marks the state for republishing, including the -1 of a
        // refused fetch. A change to 0 resets the snapshot instead.
        if (weatherData.state != newData.state) {
            weatherData.state = newData.state;
            if (weatherData.state != 0) {
                stateChanged = true;
            } else {
                // no weather available: reset everything and publish the defaults
                weatherData = new WeatherData();
                // The fresh snapshot starts at -1, so the state is copied back before getState is
                // published.
                weatherData.state = newData.state;
                notifyListeners(new UpdateMessage(DataField.WEATHER_STATE), new DynamicValue(getState()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_CP_TYPE), new DynamicValue(getCpType()), false);
                notifyListeners(new UpdateMessage(DataField.WEATER_KEY), new DynamicValue(getWeatherKey()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_TEMPERATURE_UNIT), new DynamicValue(getTemperatureUnit()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_CITY_NAME), new DynamicValue(getCityName()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_FORECAST_TIMESTAMP), new DynamicValue(getForecastTimestamp()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_UPDATE_TIMESTAMP), new DynamicValue(getUpdateTimestamp()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_TIMEZONE), new DynamicValue(getTimezone()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_ICON_NUMBER), new DynamicValue(getIconNumberValue()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_CURRENT_TEMPERATURE), new DynamicValue(getCurrentTemperature()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_FEELSLIKE_TEMPERATURE), new DynamicValue(getFeelsLikeTemperature()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_HIGH_TEMPERATURE), new DynamicValue(getHighTemperature()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_LOW_TEMPERATURE), new DynamicValue(getLowTemperature()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_WEATHER_TEXT), new DynamicValue(getWeatherText()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_SUNRISE_TIMESTAMP), new DynamicValue(getSunriseTime()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_SUNSET_TIMESTAMP), new DynamicValue(getSunsetTime()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_URL), new DynamicValue(getUrl()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_HOURLY_FORECAST_UPDATED), new DynamicValue(getHourlyForecasts()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_DAILY_FORECAST_UPDATED), new DynamicValue(getDailyForecasts()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_DAY_CHANCE_OF_RAIN), new DynamicValue(getDayChance()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_NIGHT_CHANCE_OF_RAIN), new DynamicValue(getNightChance()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_UV_VALUE), new DynamicValue(getUvValue()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_UV_LEVEL), new DynamicValue(getUvLevel()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_UV_STRING), new DynamicValue(getUvString()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_AQI_VALUE), new DynamicValue(getAqiValue()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_AQI_LEVEL), new DynamicValue(getAqiLevel()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_AQI_STRING), new DynamicValue(getAqiString()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_FINEDUST_VALUE), new DynamicValue(getFineDustValue()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_FINEDUST_LEVEL), new DynamicValue(getFineDustLevel()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_FINEDUST_STRING), new DynamicValue(getFineDustString()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_ULTRA_FINEDUST_VALUE), new DynamicValue(getUltraFineDustValue()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_ULTRA_FINEDUST_LEVEL), new DynamicValue(getUltraFineDustLevel()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_ULTRA_FINEDUST_STRING), new DynamicValue(getUltraFineDustString()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_WIND_SPEED_VALUE), new DynamicValue(getWindSpeed()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_WIND_DIRECTION_STRING), new DynamicValue(getWindDirection()), false);
                notifyListeners(new UpdateMessage(DataField.WEATHER_WIND_SPEED_UNIT), new DynamicValue(getWindSpeedUnit()), false);
                // Cleared because the state was already published above. The comparisons below
                // still run against the reset snapshot, so settings fields from the new data, such
                // as cpType, are applied again.
                stateChanged = false;
            }
        }

        HashMap<UpdateMessage, DynamicValue> changes = new HashMap<>();
        // A new empty city name also forces a state notification, because getState reports 0 for
        // state 1 with an empty name.
        if (!weatherData.cityName.equals(newData.cityName)) {
            weatherData.cityName = newData.cityName;
            changes.put(new UpdateMessage(DataField.WEATHER_CITY_NAME), new DynamicValue(getCityName()));
            if (weatherData.cityName.isEmpty()) {
                stateChanged = true;
            }
        }
        if (stateChanged) {
            notifyListeners(new UpdateMessage(DataField.WEATHER_STATE), new DynamicValue(getState()), false);
        }
        // Ranges and bases are set only when the provider code changes, so they persist across
        // fetches from the same provider. TWC, ACC and unrecognised codes set only the UV range
        // and leave the dust and aqi bounds as they were.
        if (!weatherData.cpType.equals(newData.cpType)) {
            weatherData.cpType = newData.cpType;
            notifyListeners(new UpdateMessage(DataField.WEATHER_CP_TYPE), new DynamicValue(getCpType()), false);
            // level ranges depend on the provider
            if (weatherData.cpType.equals("TWC")) {
                weatherData.uvLevelMin = 0;
                weatherData.uvLevelMax = 10;
            } else if (weatherData.cpType.equals("ACC")) {
                weatherData.uvLevelMin = 0;
                weatherData.uvLevelMax = 10;
            } else if (weatherData.cpType.equals("KOR")) {
                weatherData.uvLevelMin = 111;
                weatherData.uvLevelMax = 116;
                weatherData.aqiValueMin = 0;
                weatherData.fineDustValueMin = 0;
                weatherData.ultraFineDustValueMin = 0;
                // With the table filled by the static initializer this gives 100, which becomes
                // the base for all three dust and aqi readings.
                int maxValue = koreanLevelValues.get(121).intValue();
                weatherData.aqiBase = maxValue;
                weatherData.fineDustBase = maxValue;
                weatherData.ultraFineDustBase = maxValue;
                weatherData.aqiLevelMin = 121;
                weatherData.fineDustLevelMin = 121;
                weatherData.ultraFineDustLevelMin = 121;
                weatherData.aqiLevelMax = 125;
                weatherData.fineDustLevelMax = 125;
                weatherData.ultraFineDustLevelMax = 125;
            } else if (!weatherData.cpType.equals("HUA") && !weatherData.cpType.equals("CMA") && !weatherData.cpType.equals("WCN")) {
                if (!weatherData.cpType.isEmpty() && weatherData.cpType.toUpperCase().startsWith("JPN")) {
                    weatherData.uvLevelMin = 111;
                    weatherData.uvLevelMax = 116;
                    weatherData.aqiValueMin = 0;
                    weatherData.fineDustValueMin = 0;
                    weatherData.ultraFineDustValueMin = 0;
                    int maxValue = japanLevelValues.get(193).intValue();
                    weatherData.aqiBase = maxValue;
                    weatherData.fineDustBase = maxValue;
                    weatherData.ultraFineDustBase = maxValue;
                    weatherData.aqiLevelMin = 191;
                    weatherData.fineDustLevelMin = 191;
                    weatherData.ultraFineDustLevelMin = 191;
                    weatherData.aqiLevelMax = 193;
                    weatherData.fineDustLevelMax = 193;
                    weatherData.ultraFineDustLevelMax = 193;
                } else {
                    weatherData.uvLevelMin = 0;
                    weatherData.uvLevelMax = 10;
                }
            } else {
                weatherData.uvLevelMin = 0;
                weatherData.uvLevelMax = 10;
                weatherData.aqiValueMin = 0;
                weatherData.fineDustValueMin = 0;
                weatherData.ultraFineDustValueMin = 0;
                int maxValue = chinaLevelValues.get(136).intValue();
                weatherData.aqiBase = maxValue;
                weatherData.fineDustBase = maxValue;
                weatherData.ultraFineDustBase = maxValue;
                weatherData.aqiLevelMin = 131;
                weatherData.fineDustLevelMin = 131;
                weatherData.ultraFineDustLevelMin = 131;
                weatherData.aqiLevelMax = 136;
                weatherData.fineDustLevelMax = 136;
                weatherData.ultraFineDustLevelMax = 136;
            }
            Logger.info("ModelWeather", "uv level range[" + weatherData.uvLevelMin + " ~ " + weatherData.uvLevelMax + "]");
            Logger.info("ModelWeather", "fine dust level range[" + weatherData.fineDustLevelMin + " ~ " + weatherData.fineDustLevelMax + "]");
            Logger.info("ModelWeather", "ultra fine dust level range[" + weatherData.ultraFineDustLevelMin + " ~ " + weatherData.ultraFineDustLevelMax + "]");
            Logger.info("ModelWeather", "air quality index level range[" + weatherData.aqiLevelMin + " ~ " + weatherData.aqiLevelMax + "]");
        }
        // A scale change republishes all four current temperatures, because their getters convert
        // the stored raw values with the new unit. Copying them here also makes the comparisons
        // below find them equal and skip them.
        if (weatherData.temperatureUnit != newData.temperatureUnit) {
            weatherData.temperatureUnit = newData.temperatureUnit;
            changes.put(new UpdateMessage(DataField.WEATHER_TEMPERATURE_UNIT), new DynamicValue(getTemperatureUnit()));
            weatherData.currentTemperature = newData.currentTemperature;
            changes.put(new UpdateMessage(DataField.WEATHER_CURRENT_TEMPERATURE), new DynamicValue(getCurrentTemperature()));
            weatherData.feelsLikeTemperature = newData.feelsLikeTemperature;
            changes.put(new UpdateMessage(DataField.WEATHER_FEELSLIKE_TEMPERATURE), new DynamicValue(getFeelsLikeTemperature()));
            weatherData.highTemperature = newData.highTemperature;
            changes.put(new UpdateMessage(DataField.WEATHER_HIGH_TEMPERATURE), new DynamicValue(getHighTemperature()));
            weatherData.lowTemperature = newData.lowTemperature;
            changes.put(new UpdateMessage(DataField.WEATHER_LOW_TEMPERATURE), new DynamicValue(getLowTemperature()));
        }
        if (weatherData.forecastTimestamp != newData.forecastTimestamp) {
            weatherData.forecastTimestamp = newData.forecastTimestamp;
            changes.put(new UpdateMessage(DataField.WEATHER_FORECAST_TIMESTAMP), new DynamicValue(getForecastTimestamp()));
        }
        if (weatherData.updateTimestamp != newData.updateTimestamp) {
            weatherData.updateTimestamp = newData.updateTimestamp;
            changes.put(new UpdateMessage(DataField.WEATHER_UPDATE_TIMESTAMP), new DynamicValue(getUpdateTimestamp()));
        }
        if (!weatherData.timezone.equals(newData.timezone)) {
            weatherData.timezone = newData.timezone;
            changes.put(new UpdateMessage(DataField.WEATHER_TIMEZONE), new DynamicValue(getTimezone()));
        }
        // The raw icon number is copied without a notification. Only the converted code is
        // published, as WEATHER_ICON_NUMBER.
        if (weatherData.iconNumber != newData.iconNumber) {
            weatherData.iconNumber = newData.iconNumber;
        }
        if (weatherData.convertedIconNumber != newData.convertedIconNumber) {
            weatherData.convertedIconNumber = newData.convertedIconNumber;
            changes.put(new UpdateMessage(DataField.WEATHER_ICON_NUMBER), new DynamicValue(getIconNumberValue()));
        }
        if (weatherData.currentTemperature != newData.currentTemperature) {
            weatherData.currentTemperature = newData.currentTemperature;
            changes.put(new UpdateMessage(DataField.WEATHER_CURRENT_TEMPERATURE), new DynamicValue(getCurrentTemperature()));
        }
        if (weatherData.feelsLikeTemperature != newData.feelsLikeTemperature) {
            weatherData.feelsLikeTemperature = newData.feelsLikeTemperature;
            changes.put(new UpdateMessage(DataField.WEATHER_FEELSLIKE_TEMPERATURE), new DynamicValue(getFeelsLikeTemperature()));
        }
        if (weatherData.highTemperature != newData.highTemperature) {
            weatherData.highTemperature = newData.highTemperature;
            changes.put(new UpdateMessage(DataField.WEATHER_HIGH_TEMPERATURE), new DynamicValue(getHighTemperature()));
        }
        if (weatherData.lowTemperature != newData.lowTemperature) {
            weatherData.lowTemperature = newData.lowTemperature;
            changes.put(new UpdateMessage(DataField.WEATHER_LOW_TEMPERATURE), new DynamicValue(getLowTemperature()));
        }
        if (!weatherData.weatherText.equals(newData.weatherText)) {
            weatherData.weatherText = newData.weatherText;
            changes.put(new UpdateMessage(DataField.WEATHER_WEATHER_TEXT), new DynamicValue(getWeatherText()));
        }
        if (weatherData.sunriseTimestamp != newData.sunriseTimestamp) {
            weatherData.sunriseTimestamp = newData.sunriseTimestamp;
            changes.put(new UpdateMessage(DataField.WEATHER_SUNRISE_TIMESTAMP), new DynamicValue(getSunriseTime()));
        }
        if (weatherData.sunsetTimestamp != newData.sunsetTimestamp) {
            weatherData.sunsetTimestamp = newData.sunsetTimestamp;
            changes.put(new UpdateMessage(DataField.WEATHER_SUNSET_TIMESTAMP), new DynamicValue(getSunsetTime()));
        }
        if (!weatherData.url.equals(newData.url)) {
            weatherData.url = newData.url;
            changes.put(new UpdateMessage(DataField.WEATHER_URL), new DynamicValue(getUrl()));
        }
        // HourlyForecast does not override equals, so containsAll compares references. Any
        // non-empty freshly read list therefore counts as changed, while an empty one passes and
        // the held list is kept. The daily check below works the same way.
        if (!weatherData.hourlyForecasts.containsAll(newData.hourlyForecasts)) {
            weatherData.hourlyForecasts = newData.hourlyForecasts;
            changes.put(new UpdateMessage(DataField.WEATHER_HOURLY_FORECAST_UPDATED), new DynamicValue(true));
        }
        if (!weatherData.dailyForecasts.containsAll(newData.dailyForecasts)) {
            weatherData.dailyForecasts = newData.dailyForecasts;
            changes.put(new UpdateMessage(DataField.WEATHER_DAILY_FORECAST_UPDATED), new DynamicValue(true));
        }
        if (weatherData.dayChance != newData.dayChance) {
            weatherData.dayChance = newData.dayChance;
            changes.put(new UpdateMessage(DataField.WEATHER_DAY_CHANCE_OF_RAIN), new DynamicValue(getDayChance()));
        }
        if (weatherData.nightChance != newData.nightChance) {
            weatherData.nightChance = newData.nightChance;
            changes.put(new UpdateMessage(DataField.WEATHER_NIGHT_CHANCE_OF_RAIN), new DynamicValue(getNightChance()));
        }
        if (weatherData.uvValue != newData.uvValue) {
            weatherData.uvValue = newData.uvValue;
            changes.put(new UpdateMessage(DataField.WEATHER_UV_VALUE), new DynamicValue(getUvValue()));
        }
        if (weatherData.uvLevel != newData.uvLevel) {
            weatherData.uvLevel = newData.uvLevel;
            changes.put(new UpdateMessage(DataField.WEATHER_UV_LEVEL), new DynamicValue(getUvLevel()));
        }
        // TextUtils.equals treats two nulls as equal, so strings that a column returned as null
        // compare without throwing.
        if (!TextUtils.equals(weatherData.uvString, newData.uvString)) {
            weatherData.uvString = newData.uvString;
            changes.put(new UpdateMessage(DataField.WEATHER_UV_STRING), new DynamicValue(getUvString()));
        }
        if (weatherData.aqiValue != newData.aqiValue) {
            weatherData.aqiValue = newData.aqiValue;
            changes.put(new UpdateMessage(DataField.WEATHER_AQI_VALUE), new DynamicValue(getAqiValue()));
        }
        if (weatherData.aqiLevel != newData.aqiLevel) {
            weatherData.aqiLevel = newData.aqiLevel;
            changes.put(new UpdateMessage(DataField.WEATHER_AQI_LEVEL), new DynamicValue(getAqiLevel()));
        }
        if (!TextUtils.equals(weatherData.aqiString, newData.aqiString)) {
            weatherData.aqiString = newData.aqiString;
            changes.put(new UpdateMessage(DataField.WEATHER_AQI_STRING), new DynamicValue(getAqiString()));
        }
        if (weatherData.fineDustValue != newData.fineDustValue) {
            weatherData.fineDustValue = newData.fineDustValue;
            changes.put(new UpdateMessage(DataField.WEATHER_FINEDUST_VALUE), new DynamicValue(getFineDustValue()));
        }
        if (weatherData.fineDustLevel != newData.fineDustLevel) {
            weatherData.fineDustLevel = newData.fineDustLevel;
            changes.put(new UpdateMessage(DataField.WEATHER_FINEDUST_LEVEL), new DynamicValue(getFineDustLevel()));
        }
        if (!TextUtils.equals(weatherData.fineDustString, newData.fineDustString)) {
            weatherData.fineDustString = newData.fineDustString;
            changes.put(new UpdateMessage(DataField.WEATHER_FINEDUST_STRING), new DynamicValue(getFineDustString()));
        }
        if (weatherData.ultraFineDustValue != newData.ultraFineDustValue) {
            weatherData.ultraFineDustValue = newData.ultraFineDustValue;
            changes.put(new UpdateMessage(DataField.WEATHER_ULTRA_FINEDUST_VALUE), new DynamicValue(getUltraFineDustValue()));
        }
        if (weatherData.ultraFineDustLevel != newData.ultraFineDustLevel) {
            weatherData.ultraFineDustLevel = newData.ultraFineDustLevel;
            changes.put(new UpdateMessage(DataField.WEATHER_ULTRA_FINEDUST_LEVEL), new DynamicValue(getUltraFineDustLevel()));
        }
        if (!TextUtils.equals(weatherData.ultraFineDustString, newData.ultraFineDustString)) {
            weatherData.ultraFineDustString = newData.ultraFineDustString;
            changes.put(new UpdateMessage(DataField.WEATHER_ULTRA_FINEDUST_STRING), new DynamicValue(getUltraFineDustString()));
        }
        if (weatherData.windSpeed != newData.windSpeed) {
            weatherData.windSpeed = newData.windSpeed;
            changes.put(new UpdateMessage(DataField.WEATHER_WIND_SPEED_VALUE), new DynamicValue(getWindSpeed()));
        }
        if (!TextUtils.equals(weatherData.windDirection, newData.windDirection)) {
            weatherData.windDirection = newData.windDirection;
            changes.put(new UpdateMessage(DataField.WEATHER_WIND_DIRECTION_STRING), new DynamicValue(getWindDirection()));
        }
        if (!TextUtils.equals(weatherData.windSpeedUnit, newData.windSpeedUnit)) {
            weatherData.windSpeedUnit = newData.windSpeedUnit;
            changes.put(new UpdateMessage(DataField.WEATHER_WIND_SPEED_UNIT), new DynamicValue(getWindSpeedUnit()));
        }
        // HashMap iteration order is unspecified, so listeners must not rely on the order in which
        // these batched fields arrive.
        changes.forEach((key, value) -> notifyListeners(key, value, false));
    }

    public String getCpType() {
        return weatherData.cpType;
    }

    /**
     * Reports 0 when a row exists but the city name is empty, so listeners see no weather in that
     * case. Otherwise it returns the stored -1, 0 or 1.
     */
    public int getState() {
        return (weatherData.state == 1 && weatherData.cityName.isEmpty()) ? 0 : weatherData.state;
    }

    public int getTemperatureUnit() {
        return weatherData.temperatureUnit;
    }

    public String getWeatherKey() {
        return weatherData.weatherKey;
    }

    public String getCityName() {
        return weatherData.cityName;
    }

    /**
     * Returns the converted icon code, the form that getWeatherIconName expects.
     */
    public int getIconNumberValue() {
        return weatherData.convertedIconNumber;
    }

    /**
     * Uses the instance isDaytime, which passes the raw current epoch time rather than a
     * zone-shifted one.
     */
    public String getIconName(int iconNum) {
        return getWeatherIconName(isDaytime(), iconNum);
    }

    /**
     * Converted on every call with the held unit. NO_VALUE stays 999.
     */
    public float getCurrentTemperature() {
        return convertTemperatureForUnit(weatherData.currentTemperature);
    }

    public float getFeelsLikeTemperature() {
        return convertTemperatureForUnit(weatherData.feelsLikeTemperature);
    }

    public float getLowTemperature() {
        return convertTemperatureForUnit(weatherData.lowTemperature);
    }

    public float getHighTemperature() {
        return convertTemperatureForUnit(weatherData.highTemperature);
    }

    public String getWeatherText() {
        return weatherData.weatherText;
    }

    /**
     * ArrayList.clone is shallow, so callers get their own list but share the HourlyForecast
     * objects with the snapshot.
     */
    public List<HourlyForecast> getHourlyForecasts() {
        return (ArrayList<HourlyForecast>) weatherData.hourlyForecasts.clone();
    }

    public List<DailyForecast> getDailyForecasts() {
        return (ArrayList<DailyForecast>) weatherData.dailyForecasts.clone();
    }

    public int getDayChance() {
        return weatherData.dayChance;
    }

    public int getNightChance() {
        return weatherData.nightChance;
    }

    public int getAqiValue() {
        return weatherData.aqiValue;
    }

    public int getFineDustValue(){
        return weatherData.fineDustValue;
    }

    /**
     * Returns a level from 0 to 5 through LifeIndexLevel, or -1 when the stored code is unknown or
     * still NO_VALUE.
     */
    public int getFineDustLevel() {
        return LifeIndexLevel.fromIconNumber(weatherData.fineDustLevel).getLevel();
    }

    public int getFineDustBase(){
        return weatherData.fineDustBase;
    }

    public String getFineDustString(){
        return weatherData.fineDustString;
    }

    public int getUltraFineDustValue() {
        return weatherData.ultraFineDustValue;
    }

    public int getUltraFineDustLevel() {
        return LifeIndexLevel.fromIconNumber(weatherData.ultraFineDustLevel).getLevel();
    }

    public int getUltraFineDustBase() {
        return weatherData.ultraFineDustBase;
    }

    public String getUltraFineDustString(){
        return weatherData.ultraFineDustString;
    }

    public float getWindSpeed() {
        return weatherData.windSpeed;
    }

    public String getWindSpeedUnit(){
        return weatherData.windSpeedUnit;
    }

    public String getWindDirection(){
        return weatherData.windDirection;
    }

    public String getUvString() {
        return weatherData.uvString;
    }

    public int getUvValue() {
        return weatherData.uvValue;
    }

    public int getUvLevel() {
        return weatherData.uvLevel;
    }

    public int getUvLevelMin() {
        return weatherData.uvLevelMin;
    }

    public int getUvLevelMax() {
        return weatherData.uvLevelMax;
    }

    public String getAqiString() {
        return weatherData.aqiString;
    }

    public int getAqiLevel() {
        return weatherData.aqiLevel;
    }

    public long getSunriseTime() {
        return weatherData.sunriseTimestamp;
    }

    public long getSunsetTime() {
        return weatherData.sunsetTimestamp;
    }

    public long getUpdateTimestamp() {
        return weatherData.updateTimestamp;
    }

    public long getForecastTimestamp() {
        return weatherData.forecastTimestamp;
    }

    public String getTimezone() {
        return weatherData.timezone;
    }

    public String getUrl() {
        return weatherData.url;
    }

    public boolean isChinaProvider() {
        return isChinaProvider(weatherData);
    }

    /**
     * Same check as the static variant, made with the model's context.
     */
    public boolean isPermissionGranted() {
        return ContextCompat.checkSelfPermission(context, providerType.getPermission()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the no-info text unless the icon, the current and feels-like temperatures, the day
     * or night rain chance and the wind speed are all set. Otherwise it joins current conditions,
     * feels-like, rain chance and wind; the first three parts each end in ". ".
     */
    public String getScreenReaderDescription() {
        // if there is no info available, tell the user about it
        if (getIconNumberValue() == NO_VALUE) {
            return context.getString(StringIds.weather_no_info);
        }
        // The float getters return 999.0 for an unset value, and the tolerance compares the result
        // with the sentinel.
        if (Math.abs(getCurrentTemperature() - NO_VALUE) < 0.000000001) {
            return context.getString(StringIds.weather_no_info);
        }

        if (Math.abs(getFeelsLikeTemperature() - NO_VALUE) < 0.000000001) {
            return context.getString(StringIds.weather_no_info);
        }

        if (isDaytime() ? getDayChance() == NO_VALUE : getNightChance() == NO_VALUE) {
            return context.getString(StringIds.weather_no_info);
        }

        if (Math.abs(getWindSpeed() - NO_VALUE) < 0.000000001) {
            return context.getString(StringIds.weather_no_info);
        }

        StringBuilder builder = new StringBuilder();
        // Passing null selects the current-conditions branch of the hourly and daily builders
        // rather than the per-hour lookup.
        builder.append(getScreenReaderHourlyDescription(null));
        builder.append(getFeelsLikeDescription());

        builder.append(getScreenReaderDailyDescription(null));
        builder.append(getWindDescription());

        return builder.toString();
    }

    /**
     * Joins the localized wind label, the direction, and the speed followed by its unit. The float
     * speed is appended with Java's default float-to-string formatting.
     */
    public String getWindDescription() {
        // if there is no info available, tell the user about it
        if (getWindSpeed() == NO_VALUE || getWindSpeedUnit().equals("") || getWindDirection().equals("")) {
            return context.getString(StringIds.weather_no_info);
        }

        return context.getString(StringIds.weather_name_wind) + ": "
                + getWindDirection() + " "
                + getWindSpeed() + getWindSpeedUnit();
    }

    public String getFeelsLikeDescription() {
        //feels like temperature
        int feelsLike = Math.round(getFeelsLikeTemperature());
        // The rounded value serves both to pick the plural form and as the format argument, so a
        // feels-like value of 21.6 selects the form for 22 and prints 22.
        if (Math.abs(feelsLike - NO_VALUE) < 0.000000001) {
            return context.getString(StringIds.weather_no_info);
        }

        StringBuilder builder = new StringBuilder();
        builder.append(context.getResources().getQuantityString(TextIds.weather_feels_like_pd_degrees, feelsLike, feelsLike));
        builder.append(". ");
        return builder.toString();
    }

    /**
     * Needs both a level and a non-empty UV string. The string is either the localized provider
     * text or the provider's own fallback text.
     */
    public String getUvDescription() {
        if (getUvLevel() == NO_VALUE || getUvString() == null || getUvString().isEmpty()) {
            return context.getString(StringIds.weather_no_info);
        }

        return context.getString(StringIds.weather_name_uv_index) + ", " + getUvString();
    }

    /**
     * LifeIndexLevel returns -1 for unknown codes, an unset 999 included, so that case prints the
     * name followed by the no-info sentence.
     */
    public String getFineDustDescription() {

        int level = getFineDustLevel();
        if (level == NO_VALUE || level == -1) {
            return context.getString(StringIds.weather_name_fine_dust) + ". " + context.getString(StringIds.weather_no_info) + ".";
        }
        return String.format(Locale.getDefault(), "%s. %s.", context.getString(StringIds.weather_name_fine_dust), getFineDustString());
    }

    public String getUltraFineDustDescription() {

        int level = getUltraFineDustLevel();
        if (level == NO_VALUE || level == -1) {
            return context.getString(StringIds.weather_name_ultra_fine_dust) + ". " + context.getString(StringIds.weather_no_info) + ".";
        }
        return String.format(Locale.getDefault(), "%s. %s.", context.getString(StringIds.weather_name_ultra_fine_dust), getUltraFineDustString());
    }

    /**
     * Formats the stored instant as 24-hour or 12-hour time in the default locale, then inserts it
     * into the name-and-data format with the sunrise label. withWeatherTimeZone is unboxed, so it
     * must not be null; when true, the city's zone replaces the device zone.
     */
    public String formatSunrise(boolean is24Hour, Boolean withWeatherTimeZone) {
        // if there is no info available, tell the user about it
        if (getSunriseTime() == NO_VALUE) {
            return context.getString(StringIds.weather_no_info) + ".";
        }

        SimpleDateFormat format = new SimpleDateFormat(
                is24Hour ? "HH:mm" : "hh:mm a", Locale.getDefault());

        if (withWeatherTimeZone) {
            format.setTimeZone(TimeZone.getTimeZone(weatherData.timezone));
        }

        return context.getString(StringIds.compl_data_format_name_data,
                context.getString(StringIds.weather_name_sunrise), format.format(new Date(getSunriseTime()))) + ".";
    }

    public String formatSunset(boolean is24Hour, Boolean withWeatherTimeZone) {
        // if there is no info available, tell the user about it
        if (getSunsetTime() == NO_VALUE) {
            return context.getString(StringIds.weather_no_info) + ".";
        }

        SimpleDateFormat format = new SimpleDateFormat(
                is24Hour ? "HH:mm" : "hh:mm a", Locale.getDefault());

        if (withWeatherTimeZone) {
            format.setTimeZone(TimeZone.getTimeZone(weatherData.timezone));
        }

        return context.getString(StringIds.compl_data_format_name_data,
                context.getString(StringIds.weather_name_sunset), format.format(new Date(getSunsetTime()))) + ".";
    }

    /**
     * Always formats in the device's default zone.
     */
    public String getSunriseText(boolean is24Hour) {
        return formatSunrise(is24Hour, false);
    }

    public String getSunsetText(boolean is24Hour) {
        return formatSunset(is24Hour, false);
    }

    /**
     * With no hours, it describes the current conditions. Otherwise, for each requested hour it
     * takes the forecast whose hour of day is nearest and appends an at-hour phrase with
     * temperature and text. Hours do not wrap around midnight, so 23 and a forecast at 0 count as
     * 23 apart.
     */
    public String getScreenReaderHourlyDescription(List<Integer> hours) {
        long minDiff;
        StringBuilder builder = new StringBuilder();

        if (hours == null || hours.isEmpty()) {
            if (getIconNumberValue() == NO_VALUE) {
                return context.getString(StringIds.weather_no_info);
            }
            if (Math.abs(getCurrentTemperature() - NO_VALUE) < 0.000000001) {
                return context.getString(StringIds.weather_no_info);
            }

            int temperature = Math.round(getCurrentTemperature());

            builder.append(context.getResources().getQuantityString(TextIds.weather_p1s_and_p2d_degrees,
                    temperature, getWeatherText(), temperature));
            builder.append(". ");

            return builder.toString();
        }

        boolean noUpdate = true;
        HourlyForecast currentHourlyForecastInfo = null;
        List<HourlyForecast> hourlyForecastInfoList = getHourlyForecasts();
        // currentHourlyForecastInfo is not reset between hours, so the null check below fires only
        // when the forecast list is empty.
        for (int hour : hours) {
            minDiff = Long.MAX_VALUE;

            // pick the forecast whose hour is closest to the requested one
            for (HourlyForecast forecastInfo : hourlyForecastInfoList) {
                Calendar calendar = GregorianCalendar.getInstance();
                calendar.setTimeInMillis(forecastInfo.timestamp);

                // Strict less-than keeps the earliest entry on ties. For hour 14 with forecasts at
                // 13 and 15 in that order, 13 wins.
                if (Math.abs(hour - calendar.get(Calendar.HOUR_OF_DAY)) < minDiff) {
                    minDiff = Math.abs(hour - calendar.get(Calendar.HOUR_OF_DAY));
                    currentHourlyForecastInfo = forecastInfo;
                }
            }

            if (currentHourlyForecastInfo == null) {
                noUpdate = false;
                Logger.error("ModelWeather", "getScreenReaderDescriptionWeather: currentHourlyForecastInfo is null!");
                break;
            }

            noUpdate = true;

            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTimeInMillis(currentHourlyForecastInfo.timestamp);

            int amPm = calendar.get(Calendar.AM_PM);

            int format;

            if (amPm == Calendar.AM) {
                format = StringIds.at_pd_am;
            } else {
                format = StringIds.at_pd_pm;
            }

            // Calendar.HOUR runs from 0 to 11, so noon and midnight come back as 0 and are spoken
            // as 12.
            int formatHour = calendar.get(Calendar.HOUR);
            if (formatHour == 0) {
                formatHour = 12;
            }
            builder.append(" ");
            builder.append(context.getString(format, formatHour));
            builder.append(", ");
            int temperature = Math.round(currentHourlyForecastInfo.currentTemperature);
            builder.append(context.getResources().getQuantityString(TextIds.weather_p1s_and_p2d_degrees, temperature,
                    currentHourlyForecastInfo.weatherText, temperature));
            builder.append(". ");
        }

        return noUpdate ? builder.toString() : context.getString(StringIds.weather_no_info);
    }

    /**
     * Mirrors the hourly builder but speaks rain chances. With no hours it uses the day or night
     * chance chosen by isDaytime; otherwise it uses the nearest hourly forecast's rain
     * probability.
     */
    public String getScreenReaderDailyDescription(List<Integer> hours) {
        long minDiff;
        int rainPercentage;
        StringBuilder builder = new StringBuilder();

        if (hours == null || hours.isEmpty()) {
            // The int chances are widened to float for the tolerance check, and NO_VALUE gives a
            // difference of exactly 0.
            if (isDaytime() ? Math.abs(getDayChance() - NO_VALUE) < 0.000000001
                    : Math.abs(getNightChance() - NO_VALUE) < 0.000000001) {
                return context.getString(StringIds.weather_no_info);
            }

            rainPercentage = isDaytime() ? getDayChance() : getNightChance();

            builder.append(context.getString(StringIds.weather_pd_percent_chance_of_rain, rainPercentage));
            builder.append(". ");

            return builder.toString();
        }

        boolean noUpdate = true;
        HourlyForecast currentHourlyForecastInfo = null;
        List<HourlyForecast> hourlyForecastInfoList = getHourlyForecasts();
        for (int hour : hours) {
            minDiff = Long.MAX_VALUE;

            // pick the forecast whose hour is closest to the requested one
            for (HourlyForecast forecastInfo : hourlyForecastInfoList) {
                Calendar calendar = GregorianCalendar.getInstance();
                calendar.setTimeInMillis(forecastInfo.timestamp);

                if (Math.abs(hour - calendar.get(Calendar.HOUR_OF_DAY)) < minDiff) {
                    minDiff = Math.abs(hour - calendar.get(Calendar.HOUR_OF_DAY));
                    currentHourlyForecastInfo = forecastInfo;
                }
            }

            if (currentHourlyForecastInfo == null) {
                noUpdate = false;
                Logger.error("ModelWeather", "getScreenReaderDescriptionWeather: currentHourlyForecastInfo is null!");
                break;
            }

            noUpdate = true;

            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTimeInMillis(currentHourlyForecastInfo.timestamp);

            int amPm = calendar.get(Calendar.AM_PM);

            int format;
            if (amPm == Calendar.AM) {
                format = StringIds.at_pd_am;
            } else {
                format = StringIds.at_pd_pm;
            }

            int formatHour = calendar.get(Calendar.HOUR);
            if (formatHour == 0) {
                formatHour = 12;
            }

            builder.append(" ");
            builder.append(context.getString(format, formatHour));
            builder.append(", ");
            // rainProbability is an int, so Math.round widens it to float and returns the same
            // value.
            rainPercentage = Math.round(currentHourlyForecastInfo.rainProbability);
            builder.append(context.getString(StringIds.weather_pd_percent_chance_of_rain, rainPercentage));
            builder.append(". ");
        }

        return noUpdate ? builder.toString() : context.getString(StringIds.weather_no_info);
    }

    /**
     * Fields are public and not initialised to NO_VALUE, so a missing column leaves 0 or null. The
     * class does not override equals, which affects the containsAll check in applyWeatherData.
     */
    public static class HourlyForecast {
        public long timestamp;
        public int iconNumber;
        public float currentTemperature;
        public int dayOrNight;
        public String weatherText;
        public int rainProbability;
        public String weatherUrl;

        public HourlyForecast() {
        }

        public HourlyForecast(long timestamp, int iconNumber, float currentTemperature, int dayOrNight, int rainProbability) {
            this.timestamp = timestamp;
            this.iconNumber = iconNumber;
            this.currentTemperature = currentTemperature;
            this.dayOrNight = dayOrNight;
            this.rainProbability = rainProbability;
        }

        /**
         * The URL is left out when Build.TYPE is "user".
         */
        @Override
        public String toString() {
            String output =  "HourlyForecastInfo{" +
                    "timestamp=" + timestamp +
                    ", currentTemperature=" + currentTemperature +
                    ", iconNumber=" + iconNumber +
                    ", dayOrNight=" + dayOrNight +
                    ", weatherText=" + weatherText +
                    ", rainProbability=" + rainProbability +
                    (Build.TYPE.equals("user") ? "" : ", weatherURL='" + weatherUrl + '\'') +
                    '}';

                    return output;
        }
    }

    /**
     * Same shape as HourlyForecast, with high and low in place of a current temperature.
     * Temperatures arrive already converted by readDailyForecast.
     */
    public static class DailyForecast {
        public long timestamp;
        public int iconNumber;
        public float highTemperature;
        public float lowTemperature;
        public String weatherText;
        public int rainProbability;
        public String weatherUrl;

        public DailyForecast() {
        }

        public DailyForecast(long timestamp, int iconNumber, float highTemperature, float lowTemperature, int rainProbability) {
            this.timestamp = timestamp;
            this.iconNumber = iconNumber;
            this.highTemperature = highTemperature;
            this.lowTemperature = lowTemperature;
            this.rainProbability = rainProbability;
        }

        @Override
        public String toString() {
            String output = "DailyForecastInfo{" +
                    "timestamp=" + timestamp +
                    ", iconNumber=" + iconNumber +
                    ", highTemperature=" + highTemperature +
                    ", lowTemperature=" + lowTemperature +
                    ", weatherText='" + weatherText + '\'' +
                    ", rainProbability=" + rainProbability +
                    (Build.TYPE.equals("user") ? "" : ", weatherURL='" + weatherUrl + '\'') +
                    '}';

            return output;
        }
    }

    /**
     * Creates the executor and the readiness monitor before any fetch can be requested. It then
     * requests or defers a fetch and registers the sync receiver; both steps do nothing until the
     * monitor is ready, and its callback repeats them when it becomes ready.
     */
    @Override
    public void onCreate() {
        Logger.info("ModelWeather", "create");

        // One core thread, one maximum thread and an unbounded deque, so tasks queue instead of
        // running in parallel. Core threads do not time out by default, so the 60-second
        // keep-alive does not apply to the worker.
        executor3 = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingDeque<>());

        setupWizard = new SystemReadyMonitor(context, new SystemReadyMonitor.SystemReadyCallback() {
            @Override
            public void onStateChanged() {
                // Runs on every readiness change, but only a ready state acts. The
                // receiverRegistered flag keeps repeat callbacks from registering twice.
                if (setupWizard.isReady()) {
                    if (isVisible()) {
                        handler.sendEmptyMessage(2);
                    } else {
                        updatePending = true;
                    }

                    registerReceiver();
                }
            }
        });
        setupWizard.start();

        if (isVisible()) {
            handler.sendEmptyMessage(2);
        } else {
            updatePending = true;
        }

        registerReceiver();
        // Logs the day or night state from the zone-shifted current time. The snapshot is still
        // fresh here, so sunrise and sunset are NO_VALUE and the timezone is empty.
        int checkDayOrNight = isDaytime(toLocalTime(System.currentTimeMillis(), getTimezone()), getSunriseTime(), getSunsetTime());
        Logger.info("ModelWeather", String.format("checkDayOrNight = [%s]",
                checkDayOrNight == 1 ? "DAY" : checkDayOrNight == 2 ? "NIGHT" : "UNSPECIFIED"));
    }

    /**
     * Stops the executor. startWeatherUpdate must not run after this, because a shut-down
     * ThreadPoolExecutor rejects new tasks by throwing.
     */
    @Override
    public void onDestroy() {
        Logger.info("ModelWeather", "destroy");

        executor3.shutdown();
        setupWizard.stop();

        unregisterReceiver();
    }

    /**
     * Asks the monitor for its state if it is not ready yet, then registers and fetches. Both
     * steps do nothing until the system is ready, and the monitor's callback catches up later.
     */
    @Override
    public void onChangeNotifyStarted() {
        if (!setupWizard.isReady()) {
            setupWizard.requestSetupWizardState();
        }

        registerReceiver();
        startWeatherUpdate(true);
    }

    /**
     * Removes only the sync receiver. The permission-result receiver unregisters itself when its
     * result arrives.
     */
    @Override
    public void onChangeNotifyStopped() {
        unregisterReceiver();
    }

    /**
     * Registers once, and only when notifications were requested and the system is ready. The flag
     * is set before registering, so repeat calls skip.
     */
    private void registerReceiver() {
        if (!receiverRegistered && isChangeNotifyRequested() && setupWizard.isReady()) {
            Logger.info("ModelWeather", "registerReceiver");
            receiverRegistered = true;

            IntentFilter filter = new IntentFilter();
            filter.addAction("com.samsung.android.watch.weather.action.WEATHER_DATA_SYNC");
            context.registerReceiver(weatherSyncReceiver, filter);
        }
    }

    /**
     * The flag makes repeated calls harmless. Exceptions from the platform call are printed and
     * swallowed.
     */
    public final void unregisterReceiver() {
        try {
            if (!receiverRegistered) {
                return;
            }

            Logger.info("ModelWeather", "unregisterReceiver");
            receiverRegistered = false;

            context.unregisterReceiver(weatherSyncReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Consumes a deferred update request once. The flag is cleared even if startWeatherUpdate then
     * declines because the system is not ready.
     */
    @Override
    public void onVisible() {
        if (!setupWizard.isReady()) {
            setupWizard.requestSetupWizardState();
        }

        if (updatePending) {
            updatePending = false;
            startWeatherUpdate(true);
        }
    }

    @Override
    public void onInvisible() {
        // nothing to do
    }

    @Override
    public void onAmbientChanged(boolean ambientEnabled) {
        // nothing to do
    }

    /**
     * Fetches regardless of visibility, unlike the broadcast path.
     */
    @Override
    public void onRefresh() {
        startWeatherUpdate(true);
    }

    @Override
    public void onDataSourceAdded(DataField source) {
        // nothing to do
    }

    @Override
    public void onDataSourceRemoved(DataField source) {
        // nothing to do
    }

    /**
     * Passes the raw epoch time, without the zone shift that onCreate applies through toLocalTime.
     */
    public boolean isDaytime() {
        return (isDaytime(System.currentTimeMillis(), getSunriseTime(), getSunsetTime()) == 1);
    }

    /**
     * Queues a fetch only when notifications are requested, the system is ready and no fetch is
     * outstanding. updateRunnable stays set until applyWeatherData runs, so a burst of triggers
     * collapses into one fetch.
     */
    private void startWeatherUpdate(boolean priority) {
        if (isChangeNotifyRequested() && setupWizard.isReady()) {
            boolean registerQueue = false;
            if (updateRunnable == null) {
                registerQueue = true;
            }

            if (registerQueue) {
                updateRunnable = new WeatherFetchTask(context, handler);
                executor3.execute(updateRunnable);
            } else {
                Logger.info("ModelWeather", "already requested to update!!");
            }
        } else {
            Logger.info("ModelWeather", "SetupWizard is not done yet!! request it later!!");
        }
    }

    /**
     * Registers the local result receiver once per pending request, then starts the permission
     * screen from a non-activity context, which is why FLAG_ACTIVITY_NEW_TASK is set. It asks for
     * the permission of the provider current at launch time.
     */
    public void requestPermission() {
        if (!permissionRequested) {
            permissionRequested = true;
            LocalBroadcastManager.getInstance(context).registerReceiver(permissionResultReceiver,
                    new IntentFilter("PERMISSION_REQUEST_ACTIVITY_RESULT_BROADCAST"));
        }

        Intent intent = new Intent(
                context, PermissionRequestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.putExtra("permissions", new String[]{providerType.getPermission()});
        context.startActivity(intent);
    }

    static {
        // Runs when the class initialises, after the field initialisers above, and fills the table
        // that applyWeatherData reads for KOR. 121 maps to 100 and 125 to 25.
        koreanLevelValues.put(125, 25);
        koreanLevelValues.put(124, 50);
        koreanLevelValues.put(122, 75);
        koreanLevelValues.put(121, 100);
    }
}
