/*
 * Holds the chosen world clock city for one named model, stores it in shared preferences keyed by
 * that name, and keeps it in step with an external world clock service and activity. onCreate
 * loads the stored city and builds a Messenger on the main thread. The request methods bind a
 * service and send a message with that Messenger as the reply target. The handler applies each
 * reply to city, notifies listeners with a WORLDCLOCK_CITYINFO update, and unbinds. A broadcast
 * receiver, registered only while change notification is requested, accepts city choices sent back
 * by the activity that createLaunchIntent opens. The static lastModelName field makes sure only
 * the instance that launched the activity applies them.
 */
package app.model;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.resources2.StringIds;
import app.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class WorldClockModel extends DataModel {

    private static final String TAG = "ModelWorldClock";

    /**
     * Shared by the handler, the receiver and the getters. applyBundle changes it in place, which
     * is why getCity hands out a copy.
     */
    private City city;
    /**
     * Placed as replyTo in every outgoing request. Its Handler runs on the main looper, so replies
     * are handled on the main thread.
     */
    private Messenger messenger;
    /**
     * The current service binding, or null when there is none; bindComplicationService keeps at
     * most one at a time.
     */
    private ServiceConnection serviceConnection;
    private IBinder binder;

    /**
     * Preferences for this model only, because the file name ends with getName(); two models with
     * different names keep separate cities. The field is null until onCreate runs.
     */
    SharedPreferences prefs = null;

    // Name of the model that last launched the world clock activity;
    // only that model applies the city sent back by the activity.
    private static String lastModelName = "";

    /**
     * Makes sure the receiver is registered at most once and is unregistered only if it was
     * registered.
     */
    private boolean mRegistered = false;

    public WorldClockModel(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onCreate() {
        Logger.info(TAG, "create");

        prefs = context.getSharedPreferences(
                "watch_face_model_world_clock_shared_pref-" + getName(), Context.MODE_PRIVATE);
        city = loadCity();

        // The callback returns true for the two reply codes it handles and false for any other
        // code, which leaves that message to the Handler's own handleMessage.
        messenger = new Messenger(new Handler(Looper.getMainLooper(), msg -> {
            int messageWhat = msg.what;
            // reply to a timezone request
            if (messageWhat == 200) {
                Bundle data = msg.getData();
                // Only arg2 equal to 1 applies the bundle. Any other value leaves city unchanged,
                // but the service is still unbound.
                int isDataSet = msg.arg2;
                if (isDataSet == 1) {
                    applyBundle(data);
                    notifyListeners(
                            new UpdateMessage(DataField.WORLDCLOCK_CITYINFO),
                            new DynamicValue(city),
                            false);
                }
                // Each binding serves exactly one request, so it is released after the reply
                // whether or not any data was applied.
                unbindComplicationService();
                return true;
            // reply to a city info request
            } else if (messageWhat == 400) {
                Bundle bundle = msg.getData();
                int deleteYN = msg.arg2;
                int cityId = bundle.getInt("city_id");

                // The reply is applied only when arg2 is 1 and the returned city_id matches the
                // current one. For example, with current id 44 a reply carrying id 44 is applied,
                // while a reply for id 12 is ignored.
                if (deleteYN == 1 && cityId == City.getId(city)) {
                    applyBundle(bundle);
                    notifyListeners(
                            new UpdateMessage(DataField.WORLDCLOCK_CITYINFO),
                            new DynamicValue(city),
                            false);
                }
                unbindComplicationService();
                return true;
            }
            return false;
        }));
    }

    @Override
    public void onAmbientChanged(boolean ambientMode) {

    }

    @Override
    public void onVisible() {
        Logger.info(TAG, "onResume");
    }

    @Override
    public void onInvisible() {
        Logger.info(TAG, "onPause");
    }

    @Override
    public void onDestroy() {
        Logger.info(TAG, "destroy");

        super.onDestroy();
    }

    @Override
    public void onChangeNotifyStarted() {
        // The receiver's lifetime follows change notification: it is registered when notification
        // starts and removed when it stops.
        registerReceiver();
    }

    @Override
    public void onChangeNotifyStopped() {
        unregisterReceiver();
    }

    @Override
    public void onDataSourceAdded(DataField newType) {

    }

    @Override
    public void onDataSourceRemoved(DataField removedType) {

    }

    private City loadCity() {
        // Starts from a built-in London city with id 44, GMT offset 0.0 and zone Europe/London,
        // then overwrites each field from preferences. Every preference default equals the
        // built-in value, so preferences with nothing saved produce the built-in city.
        City city = new City(44, context.getString(StringIds.city_name_london),
                "UK", 0.0f,
                "Europe/London");

        City.setId(city, prefs.getInt("city_id", 44));
        City.setName(city, prefs.getString("city_name",
                context.getString(StringIds.city_name_london)));
        City.setCountry(city, prefs.getString("city_country_name", "UK"));
        City.setGmt(city, prefs.getFloat("city_gmt", 0.0f));
        City.setTimezonePath(city, prefs.getString("city_time_zone_path", "Europe/London"));

        // Asks the service for fresh data on the stored id. The call returns at once unless change
        // notification is already requested.
        requestUpdateCityInfo(context);

        return city;
    }

    public City getCity() {
        // Returns a copy, so callers cannot change the model's city, and the copy does not follow
        // later updates.
        return new City(city);
    }

    /**
     * Plain value holder for a city. Its fields are changed only through the static setters, each
     * of which returns the value it stored.
     */
    public static class City {

        private int id;
        private String name;
        private String country;
        private float gmt;
        private String timezonePath;

        public City(City city) {
            this.id = city.id;
            this.name = city.name;
            this.country = city.country;
            this.gmt = city.gmt;
            this.timezonePath = city.timezonePath;
        }

        public City(int id, String name, String country, float gmt, String timezonePath) {
            this.id = id;
            this.name = name;
            this.country = country;
            this.gmt = gmt;
            this.timezonePath = timezonePath;
        }

        /**
         * @return -1 if got error when getting data. city id from service if all goes well.
         */
        public static int getId(City city) {
            return city.id;
        }

        public static int setId(City city, int id) {
            city.id = id;
            return id;
        }

        public static String getName(City city) {
            return city.name;
        }

        public static String setName(City city, String name) {
            city.name = name;
            return name;
        }

        public static String getCountry(City city) {
            return city.country;
        }

        public static String setCountry(City city, String country) {
            city.country = country;
            return country;
        }

        public static float getGmt(City city) {
            return city.gmt;
        }

        public static float setGmt(City city, float gmt) {
            city.gmt = gmt;
            return gmt;
        }

        public static String getTimezonePath(City city) {
            return city.timezonePath;
        }

        public static String setTimezonePath(City city, String timezonePath) {
            city.timezonePath = timezonePath;
            return timezonePath;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }

            if (!(o instanceof City)) {
                return false;
            }

            City city = (City) o;

            // The GMT offsets count as equal if they differ by at most 1e-9. The three strings are
            // compared with this object's equals, which throws if any of them is null on this
            // side.
            return id == city.id
                    && name.equals(city.name)
                    && country.equals(city.country)
                    && Math.abs(gmt - city.gmt) <= 0.000000001d
                    && timezonePath.equals(city.timezonePath);
        }

        @Override
        public int hashCode() {
            // All five fields are hashed, with gmt taken exactly and not with the tolerance that
            // equals uses.
            return Objects.hash(id, name, country, gmt, timezonePath);
        }

        public String getCountryName() {
            return country;
        }

        public float getGmtOffset() {
            return gmt;
        }

        public int getCityId() {
            return id;
        }

        public String getCityName() {
            return name;
        }

        public String getTimezone() {
            return timezonePath;
        }

        @Override
        public String toString() {
            return "ID: [" + id + "]"
                    + ", Name: [" + name + "]"
                    + ", Country Name: [" + country + "]"
                    + ", GMT: [" + gmt + "]"
                    + ", Time Zone Path: [" + timezonePath + "]";
        }
    }

    /**
     * Formats the city name followed by the current time in the city's timezone, for example
     * "London 14:05" when is24Hours is true, or "London 02:05 PM" otherwise. The default locale is
     * used, and an unknown zone id makes TimeZone fall back to GMT.
     */
    public String getScreenReaderDescription(boolean is24Hours) {
        SimpleDateFormat dateFormat;
        if (is24Hours) {
            dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        } else {
            dateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        }

        dateFormat.setTimeZone(TimeZone.getTimeZone(City.getTimezonePath(city)));
        String description =
                City.getName(city) + " "
                        + dateFormat.format(new Date());
        Logger.info(TAG, "getScreenReaderDescription : " + description);
        return description;
    }

    public Intent createLaunchIntent() {
        // The name is stored in a static field that all instances share, so a later launch from
        // another model makes this instance ignore the returned city.
        lastModelName = getName();
        Logger.info(TAG, "set modelNameLaunchesActivity:" + lastModelName);
        Intent intent;
        // A non-negative id opens the city detail view for that id. The value -1, which
        // applyBundle stores when a bundle lacks city_id, falls back to the timezone view keyed by
        // timezone path.
        if (City.getId(city) >= 0) {
            intent = new Intent("com.samsung.android.watch.worldclock.ACTION_WATCH_FACE_COMPLICATION_DETAIL_VIEW_CITY");
            intent.putExtra("city_id", City.getId(city));
        } else {
            intent = new Intent("com.samsung.android.watch.worldclock.ACTION_WATCH_FACE_COMPLICATION_DETAIL_VIEW_TIMEZONE");
            intent.putExtra("timezone_path", city.getTimezone());
        }
        intent.setPackage("com.samsung.android.watch.worldclock");
        // NEW_TASK allows the activity to be started from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    /**
     * Handles the city chosen in the world clock activity, plus two actions that refresh city info
     * or request a timezone lookup. Only the first action is added to the filter in
     * registerReceiver.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug(TAG, "broadcast received");
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            Logger.info(TAG, "action:" + action);

            if ("com.samsung.android.watch.ACTION_CITY_ITEM_TO_WATCH_FACE_COMPLICATION".equals(action)) {
                Logger.info(TAG, "name:" + getName()
                        + " modelNameLaunchesActivity:" + lastModelName);

                // Every registered instance receives the broadcast, but only the one whose name
                // matches the last launch applies it.
                if (!getName().equals(lastModelName)) {
                    return;
                }
                // The extras are read with the same keys applyBundle uses, so any missing key
                // clears the matching field.
                applyIntentExtras(intent);
                Logger.debugLazy(TAG, () -> "CityUpdater: "
                        + "City id: " + city.getCityId()
                        + ", City Name: " + city.getCityName()
                        + ", City Country Name: " + city.getCountryName()
                        + ", City gmt: " + city.getGmtOffset()
                        + ", City timezone path: " + city.getTimezone());

                // Saved so that loadCity returns this city after a restart; listeners are then
                // notified with the updated city.
                saveCityPrefs(city);

                notifyListeners(
                        new UpdateMessage(DataField.WORLDCLOCK_CITYINFO),
                        new DynamicValue(city),
                        false);
            } else if ("com.samsung.android.watch.watchface.ACTION_DEBUG_UPDATE_CITY_INFO".equals(action)) {
                refreshCityInfo(WorldClockModel.this.context);
            } else if ("com.samsung.android.watch.watchface.ACTION_DEBUG_SET_TIMEZONE".equals(action)) {
                String timezonePath = intent.getStringExtra("timezone");
                if (timezonePath != null) {
                    // A missing timezone extra means no request is sent.
                    requestTimezoneUpdate(WorldClockModel.this.context, timezonePath);
                }
            }
        }

        private void applyIntentExtras(Intent intent) {
            Bundle bundle = intent.getExtras();
            applyBundle(bundle);
        }
    };

    private void registerReceiver() {
        Logger.info(TAG, "registerReceiver: isRegistered ["
                + mRegistered + "], mName ["
                + name + "], isChangeNotifyRequested ["
                + isChangeNotifyRequested() + "])");

        // Registers only when not yet registered and only while change notification is requested.
        // The flag is set before the registration call.
        if (!mRegistered && isChangeNotifyRequested()) {
            Logger.info(TAG, "registerReceiver()");

            mRegistered = true;

            IntentFilter filter = new IntentFilter();
            // Priority 100 decides this receiver's place when the action arrives as an ordered
            // broadcast.
            filter.setPriority(100);
            filter.addAction("com.samsung.android.watch.ACTION_CITY_ITEM_TO_WATCH_FACE_COMPLICATION");
            context.registerReceiver(receiver, filter);

            // The city is requested from the service again on each registration, so notification
            // always starts with a refresh.
            refreshCityInfo(context);
        }
    }

    public void refreshCityInfo(Context context) {
        requestUpdateCityInfo(context);
    }

    private void unregisterReceiver() {
        try {
            // Returns early if the receiver is not registered. Any exception from unregistering is
            // printed and not rethrown.
            if (!mRegistered) {
                return;
            }
            Logger.info(TAG, "unregisterReceiver");
            mRegistered = false;
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyBundle(Bundle bundle) {
        // Every field is overwritten, so a key missing from the bundle clears its field: id
        // becomes -1, the strings become null and gmt becomes 0.0.
        City.setId(city, bundle.getInt("city_id", -1));
        City.setName(city, bundle.getString("city"));
        City.setCountry(city, bundle.getString("country"));
        City.setGmt(city, bundle.getFloat("city_gmt", 0.0f));
        City.setTimezonePath(city, bundle.getString("timezone_path"));
    }

    private void bindComplicationService(Context context, int messageWhat, Bundle data) {
        // Releases any earlier binding first, so at most one binding is held at a time.
        unbindComplicationService();
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                // Once connected, sends one message carrying the requested code, arg1 and arg2 of
                // 0, the given bundle, and this model's messenger as replyTo. The reply reaches
                // the handler built in onCreate.
                binder = service;
                Messenger mService = new Messenger(service);
                Message msg = Message.obtain(null, messageWhat, 0, 0);
                msg.replyTo = messenger;
                msg.setData(data);
                try {
                    mService.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                clearConnection();
            }

            @Override
            public void onBindingDied(ComponentName name) {
                clearConnection();
            }

            @Override
            public void onNullBinding(ComponentName name) {
                clearConnection();
            }

            // Shared cleanup for disconnect, binding death and a null binding. It unbinds, then
            // clears both fields.
            private void clearConnection() {
                unbindComplicationService();
                binder = null;
                serviceConnection = null;
            }
        };
        try {
            Logger.debugLazy(TAG, () -> "Binding with service: "
                    + "com.samsung.android.watch.watchface.complicationhelper"
                    + " Class: "
                    + "com.samsung.android.watch.watchface.complicationhelper.WorldClockComplicationDataService");

            Intent intent = new Intent();
            intent.setComponent(new ComponentName(
                    "com.samsung.android.watch.watchface.complicationhelper",
                    "com.samsung.android.watch.watchface.complicationhelper.WorldClockComplicationDataService"));

            // If the first service cannot be bound, the world clock app's own provider service is
            // tried with the same connection. If both attempts fail, only a warning is logged and
            // no reply arrives.
            if (!context.bindService(
                    intent,
                    serviceConnection,
                    Context.BIND_AUTO_CREATE)) {
                Logger.warn(TAG, "retry with service:"
                        + "com.samsung.android.watch.worldclock");

                Logger.debugLazy(TAG, () -> "Binding with service: "
                        + "com.samsung.android.watch.worldclock"
                        + " Class: "
                        + "com.samsung.android.watch.worldclock.service.WorldClockComplicationProviderService");

                intent.setComponent(new ComponentName(
                        "com.samsung.android.watch.worldclock",
                        "com.samsung.android.watch.worldclock.service.WorldClockComplicationProviderService"));

                if (!context.bindService(
                        intent,
                        serviceConnection,
                        Context.BIND_AUTO_CREATE)) {
                    Logger.warn(TAG, "failed to bind " + "com.samsung.android.watch.worldclock" + "!!");
                }
            }
        } catch (Exception e) {
            // Exceptions thrown by bindService, such as a SecurityException, are logged and not
            // rethrown.
            Logger.error(TAG, "Failed to bind service: " + e.getMessage());
        }
    }

    private void unbindComplicationService() {
        // Does nothing when no connection is held. Both fields are cleared even when unbindService
        // throws IllegalArgumentException for a connection that is not registered.
        if (context != null && serviceConnection != null) {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                Logger.warn(TAG, "failed unbinding service : "
                        + e.getMessage());
            }
            serviceConnection = null;
            binder = null;
        }
    }

    public void requestTimezoneUpdate(Context context, String timezonePath) {
        // Nothing is sent unless change notification is requested.
        if (!isChangeNotifyRequested()) {
            return;
        }

        Bundle data = new Bundle();
        data.putString("timezone_path", timezonePath);

        // Code 200 matches the handler's branch that applies the bundle when arg2 is 1.
        bindComplicationService(context, 200, data);
    }

    void requestUpdateCityInfo(Context context) {
        if (!isChangeNotifyRequested()) {
            return;
        }

        Logger.info(TAG, "requestUpdateCityInfo()");

        Bundle data = new Bundle();
        data.putInt("city_id", City.getId(city));

        // Code 400 matches the handler's branch that accepts only a reply for this same city_id.
        bindComplicationService(context, 400, data);
    }

    private void saveCityPrefs(City city) {
        // Uses the same keys that loadCity reads. apply commits in memory at once and writes to
        // disk asynchronously.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("city_id", City.getId(city));
        editor.putString("city_name", City.getName(city));
        editor.putString("city_country_name", City.getCountry(city));
        editor.putFloat("city_gmt", City.getGmt(city));
        editor.putString("city_time_zone_path", City.getTimezonePath(city));
        editor.apply();
    }
}
