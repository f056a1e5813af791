package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.samsung.android.watch.watchface.boldindex.BoldIndexWatchFaceService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import android.app.Application;
import android.content.pm.ProviderInfo;
import android.provider.Settings;

import com.samsung.android.hardware.sensormanager.SemAltitudeSensorEvent;
import com.samsung.android.hardware.sensormanager.SemSensorManager;

import outside.CallLogsProvider;
import outside.CompanionHelperProvider;
import outside.OutsideData;
import outside.OutsideProvider;
import outside.WeatherProvider;
import outside.WorldClockService;

import c.b0.e.x;

/**
 * Does the watch's part for the face: builds the service, takes an engine, gives it a surface backed
 * by a Bitmap, makes it visible and runs the main looper, so frames land in the Bitmap.
 */
public class WatchHost {
    public static final int SIZE = 360;

    /** A SurfaceHolder whose canvas draws into a Bitmap. */
    public static class BitmapHolder implements SurfaceHolder {
        public final Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        public int frames = 0;

        @Override public void addCallback(Callback callback) { }
        @Override public void removeCallback(Callback callback) { }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
        @Override public Canvas lockCanvas() { return lockHardwareCanvas(); }
        @Override public Canvas lockCanvas(Rect dirty) { return lockHardwareCanvas(); }

        @Override
        public Canvas lockHardwareCanvas() {
            bitmap.eraseColor(Color.BLACK);
            return new Canvas(bitmap);
        }

        @Override public void unlockCanvasAndPost(Canvas canvas) { frames++; }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, SIZE, SIZE); }
        @Override public Surface getSurface() { return null; }
    }

    public final BoldIndexWatchFaceService service;
    public final x.EngineWrapper engine;
    public final BitmapHolder holder = new BitmapHolder();
    /**
     * The data file whose "sensor:" readings the watch's sensors send once the face is visible, and
     * the watch (application) it was installed on.
     */
    private static String sensorData;
    private static Application sensorWatch;

    public WatchHost(boolean headless) {
        this(newService(), headless);
    }

    /**
     * Builds the face's service on a watch whose one clock reads the current time: Android's clock
     * (which android.icu's Calendar reads) is set to the time that the face's own code reads.
     */
    private static BoldIndexWatchFaceService newService() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        return Robolectric.buildService(BoldIndexWatchFaceService.class).create().get();
    }

    public WatchHost(BoldIndexWatchFaceService service, boolean headless) {
        this.service = service;
        engine = service.createEngine(headless ? "headlessInstance" : x.DEFAULT_INSTANCE_ID, headless);
        engine.onCreate(holder);
        engine.onSurfaceChanged(holder, 0, SIZE, SIZE);
        long end = System.currentTimeMillis() + 20000;
        while (!engine.isInitialized() && System.currentTimeMillis() < end) {
            idle(Duration.ofMillis(100));
            sleep(10);
        }
        if (!engine.isInitialized()) {
            throw new IllegalStateException("the watch face was not made in 20 s");
        }
        if (!headless) {
            engine.onVisibilityChanged(true);
        }
        idle(Duration.ofSeconds(1));
        if (!headless && sensorWatch == RuntimeEnvironment.getApplication()) {
            sendSensorReadings();
            idle(Duration.ofSeconds(1));
        }
    }

    /**
     * Registers the outside programs' stand-ins (weather, health, companion helper, ticking sound
     * setting, calendar, call log, world clock) and fills them from a data file; call
     * before the face starts.
     */
    public static void installOutside(String dataFile) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(WeatherProvider.class).create("com.samsung.android.watch.weather.provider");
        Robolectric.buildContentProvider(WeatherProvider.class).create("com.samsung.android.watch.weather.provider.level.dangerous");
        Robolectric.buildContentProvider(OutsideProvider.class).create("com.samsung.android.wear.shealth.healthdataprovider");
        Robolectric.buildContentProvider(CompanionHelperProvider.class).create("com.samsung.android.watch.watchface.companionhelper.stylizertutorial.provider");
        Robolectric.buildContentProvider(OutsideProvider.class).create("com.samsung.android.watch.watchface.fenvevan.setting.provider");
        Robolectric.buildContentProvider(OutsideProvider.class).create("com.samsung.android.calendar.watch");
        Robolectric.buildContentProvider(CallLogsProvider.class).create("logs");
        Robolectric.buildContentProvider(OutsideProvider.class).create("com.samsung.android.watch.worldclock");
        shadowOf(app).setComponentNameAndServiceForBindService(WorldClockService.COMPONENT, WorldClockService.binder(app));
        // Health and calendar find their provider through the package manager.
        for (String[] a : new String[][] {{"com.samsung.android.wear.shealth.healthdataprovider", "com.samsung.android.wear.shealth"},
                {"com.samsung.android.calendar.watch", "com.samsung.android.calendar"}}) {
            ProviderInfo info = new ProviderInfo();
            info.authority = a[0];
            info.packageName = a[1];
            info.name = OutsideProvider.class.getName();
            shadowOf(app.getPackageManager()).addOrUpdateProvider(info);
        }
        // The watch has booted and is set up; the user granted the call log.
        System.setProperty("sys.boot_completed", "1");
        Settings.System.putInt(app.getContentResolver(), "setup_wizard_has_run", 1);
        shadowOf(app).grantPermissions("android.permission.READ_CALL_LOG");
        // The watch's sensors: the barometer and the rotation vector (the compass), and the vendor
        // sensor service with its altitude sensor (type 18).
        SensorManager sensors = (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);
        for (int type : new int[] {Sensor.TYPE_PRESSURE, Sensor.TYPE_ROTATION_VECTOR}) {
            if (sensors.getDefaultSensor(type) == null) {
                shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
            }
        }
        shadowOf(app).setSystemService("sem_sensor", new SemSensorManager(SemAltitudeSensorEvent.TYPE));
        OutsideData.load(app, dataFile);
        sensorData = dataFile;
        sensorWatch = app;
    }

    /**
     * Sends the data file's sensor readings to the listeners: "sensor:pressure" (hPa) and
     * "sensor:rotation_vector" (its event values) through Android's sensor manager,
     * "sensor:altitude" (metres) through the vendor sensor service.
     */
    private static void sendSensorReadings() {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(sensorData)), StandardCharsets.UTF_8));
            String[] names = {"pressure", "rotation_vector"};
            int[] types = {Sensor.TYPE_PRESSURE, Sensor.TYPE_ROTATION_VECTOR};
            for (int n = 0; n < names.length; n++) {
                JSONArray values = data.optJSONArray("sensor:" + names[n]);
                Sensor sensor = sensors.getDefaultSensor(types[n]);
                if (values != null && sensor != null) {
                    float[] floats = new float[values.length()];
                    for (int i = 0; i < floats.length; i++) {
                        floats[i] = (float) values.getDouble(i);
                    }
                    // A sensor reports again and again; the compass smooths over its last reports.
                    for (int report = 0; report < 20; report++) {
                        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                                .setSensor(sensor).setValues(floats)
                                .setTimestamp(SystemClock.elapsedRealtimeNanos() + report * 20_000_000L).build());
                    }
                }
            }
            if (data.has("sensor:altitude")) {
                ((SemSensorManager) app.getSystemService("sem_sensor"))
                        .sendEvent(new SemAltitudeSensorEvent((float) data.getDouble("sensor:altitude")));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("bad sensor readings in " + sensorData + ": " + e.getMessage(), e);
        }
    }

    /**
     * Puts the given result XML (if any) where the face keeps its instance's choice; call before
     * the face starts.
     */
    public static void useResult(String result) throws IOException {
        if (!result.isEmpty()) {
            File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "defaultInstance");
            dir.mkdirs();
            Files.copy(Paths.get(result), new File(dir, FaceStart.RESULT_XML).toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("result XML: " + result);
        }
    }

    /** Runs the main looper for the given (simulated) time. */
    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    public void setAmbient(boolean ambient) {
        engine.onAmbientModeChanged(ambient, 0);
        idle(Duration.ofSeconds(2));
    }

    /** A tap as the watch sends it: down, then up. Returns the activities it started. */
    public List<Intent> tap(int px, int py) {
        engine.sendTouchEvent(px, py, x.TAP_TYPE_DOWN);
        engine.sendTouchEvent(px, py, x.TAP_TYPE_UP);
        idle(Duration.ofSeconds(1));
        List<Intent> started = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(intent);
        }
        return started;
    }

    public void savePng(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            holder.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public void destroy() {
        engine.onDestroy();
        idle(Duration.ofSeconds(1));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
