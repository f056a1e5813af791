/*
 * Each test builds a ComplicationHost for the face and uses checkKinds to run a table of kinds
 * through the BOTTOM slot. Models come from the DataManager singleton, and sensor readings reach
 * them through the system services of the context it holds. Readings, taps and data changes are
 * followed by WatchHost.idle, so the models' updates land before labels or pixels are read. Pixel
 * arrays taken before and after a change are compared to show that the drawing followed the data.
 * tearDown destroys the host after each test, including tests that fail.
 */
package complication.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.complication.ComplicationHost.BOTTOM;
import static app.complication.ComplicationHost.NO_DATA;
import static app.complication.ComplicationHost.RAIN;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.samsung.android.hardware.sensormanager.SemAltitudeSensorEvent;
import com.samsung.android.hardware.sensormanager.SemSensorManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

import app.complication2.ComplicationBaseItem;
import app.model.DataManager;
import app.model.ModelMediaController;
import app.model.ModelType;
import app.complication.ComplicationHost;
import complication.date.ComplicationDayCounter;
import start.PublicData;
import start.WatchHost;

/**
 * The bottom circle slot (702): each kind CircleComplicationItem builds, grouped by its base class,
 * from its model to its label, pixels and tap; and the data of other apps' data sources.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleComplicationTest {
    /**
     * Weather kinds tap into the install popup, whose intent carries the missing weather app's
     * package as this extra.
     */
    private static final String WEATHER_MISSING = "extra_package_name=com.samsung.android.watch.weather";
    /**
     * Rows append their tracker or exercise path to this deep-link prefix.
     */
    private static final String HEALTH = "samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=";
    private ComplicationHost host;

    @After
    public void tearDown() {
        if (host != null) {
            host.destroy();
        }
    }

    /** The watch's sensor service as the models see it (through the context they were made with). */
    private static SensorManager watchSensors() {
        // Taken from DataManager's context rather than the test application, so shadow events
        // reach the listeners the models registered on it.
        return (SensorManager) DataManager.getInstance().context.getSystemService(Context.SENSOR_SERVICE);
    }

    // Each table row: kind, label with the sample data, label without data (null: reads none), tap.

    @Test
    public void iconTextKinds() throws Exception {
        host = new ComplicationHost();
        host.checkKinds(BOTTOM, new String[][] {
                {"circle_hr", "Heart rate, 72", "Heart rate", HEALTH + "tracker.heart_rate"},
                {"circle_messages", "Messages", null, "category=android.intent.category.APP_MESSAGING"},
                {"circle_water", "Water, 5", "Water", HEALTH + "tracker.water"},
                {"circle_food", "Consumed, 1240, Calories", "Consumed", HEALTH + "tracker.food"},
                {"circle_steps", "Steps, 6240", "Steps", HEALTH + "tracker.pedometer"},
                {"circle_reminder", "3 reminders", "Reminders", "package=com.samsung.android.app.reminder"},
                {"circle_call_history", "Call history 2", "Call history", "com.samsung.android.dialer/.CallLogListActivity"},
                {"circle_weather", "Partly sunny and 21°. Feels like 20°. " + RAIN + "Wind: NW 12.0km/h", "No info", WEATHER_MISSING},
                {"circle_feel_like_temp", "Feels like 20°. ", "No info", WEATHER_MISSING},
        });
    }

    @Test
    public void iconKinds() throws Exception {
        host = new ComplicationHost();
        host.checkKinds(BOTTOM, new String[][] {
                {"circle_bixby", "Bixby", null, ""},
                {"circle_blood_pressure", "Blood pressure", null, "package=com.samsung.android.shealthmonitor"},
                {"circle_breathe", "Breathe", null, HEALTH + "tracker.breathe"},
                {"circle_ecg", "ECG", null, "package=com.samsung.android.shealthmonitor"},
                {"circle_recent_apps", "Recent apps", null, "package=com.samsung.android.watch.watchface.complication.basic.recentapps"},
                {"circle_recentApp", "Recent apps", null, "package=com.samsung.android.watch.watchface.complication.basic.recentapps"},
                {"circle_stopwatch", "Stopwatch", null, "package=com.samsung.android.watch.stopwatch"},
                {"circle_women_health", "Women's health", null, HEALTH + "tracker.womens_health"},
                {"circle_walking", "Walking", null, HEALTH + "exercise&destination=main&exercise.type=walking"},
                {"circle_running", "Running", null, "exercise.type=running#"},
                {"circle_bike", "Exercise bike", null, "exercise.type=bike#"},
                {"circle_body_composition", "Body composition", null, HEALTH + "tracker.body_composition"},
                {"circle_circuit_training", "Circuit training", null, "exercise.type=circuit_training#"},
                {"circle_cycling", "Cycling", null, "exercise.type=cycling#"},
                {"circle_elliptical", "Elliptical trainer", null, "exercise.type=elliptical#"},
                {"circle_exerciselist", "Other workout", null, "exercise.type=other_workout#"},
                {"circle_exercise_running", "Running", null, ""},
                {"circle_hiking", "Hiking", null, "exercise.type=hiking#"},
                {"circle_other_workout", "Other workout", null, "exercise.type=other_workout#"},
                {"circle_running_coach", "Running coach", null, "exercise.type=running_coach#"},
                {"circle_swimming", "Swimming pool", null, "exercise.type=swimming#"},
                {"circle_swimming_outside", "Swimming outdoor", null, "exercise.type=swimming_outdoor#"},
                {"circle_together", "Together", null, HEALTH + "tracker.together"},
                {"circle_treadmill", "Treadmill", null, "exercise.type=treadmill#"},
                {"circle_weight_machine", "Weight machine", null, "exercise.type=weight_machines#"},
                {"circle_workout", "Work out", null, "exercise.type=workout#"},
                {"circle_media_controller", ".+", null, ""},
        });
        // The media controller's tap toggles the playing media through the companion helper, and
        // its icon follows; with no media it says it cannot play.
        ModelMediaController media = (ModelMediaController) DataManager.getInstance().getModel(ModelType.MEDIACONTROLLER);
        // The status is read before the tap, so the expected value follows from it: 3 must become
        // 2, and any other value must become 3.
        int status = media.getStatus();
        int[] before = host.pixels(BOTTOM);
        // An empty list means the tap started no activity; the toggle happens without leaving the
        // face.
        assertTrue(host.tap(BOTTOM).isEmpty());
        WatchHost.idle(Duration.ofSeconds(2));
        assertEquals(status == 3 ? 2 : 3, media.getStatus());
        assertFalse(Arrays.equals(before, host.pixels(BOTTOM)));
        // With NO_DATA there is no media to play, so the tap must show the unable-to-play toast.
        host.useData(NO_DATA);
        host.tap(BOTTOM);
        assertEquals(RuntimeEnvironment.getApplication().getString(StringResources.compl_data_unable_play), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gaugeKinds() throws Exception {
        host = new ComplicationHost();
        host.checkKinds(BOTTOM, new String[][] {
                {"circle_blood_oxygen", "Blood oxygen, 97%", "Blood oxygen", HEALTH + "tracker.blood_oxygen"},
                {"circle_stress", "Stress, Stress 34", "Stress", HEALTH + "tracker.stress"},
                {"circle_uv_index", "UV index, Moderate", "No info", WEATHER_MISSING},
        });
    }

    @Test
    public void progressKinds() throws Exception {
        host = new ComplicationHost();
        host.checkKinds(BOTTOM, new String[][] {
                {"circle_battery", "76%", null, "com.samsung.android.watch.ACTION_BATTERY"},
                {"circle_chance_of_rain", RAIN, "No info", WEATHER_MISSING},
                {"circle_finedust", "Fine dust. Low.", "Fine dust. No info.", WEATHER_MISSING},
                {"circle_ultra_finedust", "Ultra fine dust. Moderate.", "Ultra fine dust. No info.", WEATHER_MISSING},
        });
    }

    @Test
    public void iconTextBaseKindsWithTheWatchSensors() throws Exception {
        host = new ComplicationHost();
        // Taken before checkKinds so the same service is used for the pressure events sent below.
        SensorManager sensors = watchSensors();
        host.checkKinds(BOTTOM, new String[][] {
                {"circle_alarm", "Alarm \\d\\d:\\d\\d [AP]M", "Alarm", "package=com.samsung.android.watch.alarm"},
                {"circle_altimeter", "Altimeter0ft", null, ""},
                {"circle_barometer", "Barometer0inHg", null, ""},
        });
        int[] before = host.pixels(BOTTOM);
        // 1013.25 mbar is 29.92 inHg, which is shown rounded as 30.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_PRESSURE)).setValues(new float[] {1013.25f}).setTimestamp(1).build());
        WatchHost.idle(Duration.ofSeconds(2));
        assertEquals("Barometer30inHg", host.item(BOTTOM).screenReaderDescription);
        assertFalse(Arrays.equals(before, host.pixels(BOTTOM)));
        // 998 mbar would show as 29 inHg; it is not checked until the barometer is chosen again at
        // the end.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_PRESSURE)).setValues(new float[] {998f}).setTimestamp(2).build());

        // The altimeter becomes the slot's item, and the reference is kept to read its later
        // descriptions.
        ComplicationBaseItem altimeter = host.choose(BOTTOM, "circle_altimeter");
        before = host.pixels(BOTTOM);
        ((SemSensorManager) DataManager.getInstance().context.getSystemService("sem_sensor")).sendEvent(new SemAltitudeSensorEvent(100f));
        WatchHost.idle(Duration.ofSeconds(2));
        // 100 m is 328.08 ft, shown as 328.
        assertEquals("Altimeter328ft", altimeter.screenReaderDescription);
        // Below sea level rounds away from zero: -12.6 m is -13 m, 43 ft.
        ((SemSensorManager) DataManager.getInstance().context.getSystemService("sem_sensor")).sendEvent(new SemAltitudeSensorEvent(-12.6f));
        WatchHost.idle(Duration.ofSeconds(2));
        assertEquals("Altimeter-43ft", altimeter.screenReaderDescription);
        assertFalse(Arrays.equals(before, host.pixels(BOTTOM)));
        // The sensor notifies at most once a (wall-clock) second; the 998 mbar reading sent above
        // shows when the barometer is chosen again.
        assertEquals("Barometer29inHg", host.choose(BOTTOM, "circle_barometer").screenReaderDescription);
    }

    @Test
    public void timeTextKinds() throws Exception {
        host = new ComplicationHost();
        host.checkKinds(BOTTOM, new String[][] {
                {"circle_sunrise", "(Sunrise 05:48|Sunset 19:21)\\.", "No info\\.", WEATHER_MISSING},
                {"circle_timer", "Timer 5 minutes ", "Timer", "com.samsung.android.watch.timer/.activity.TimerCountDownActivity"},
        });
        // Without a running timer the tap opens the timer app's home.
        host.useData(NO_DATA);
        List<Intent> started = host.tap(BOTTOM);
        // The intent's URI is also the failure message, so a wrong target shows in the test
        // report.
        assertTrue(started.get(0).toUri(0), started.get(0).toUri(0).contains("com.samsung.android.watch.timer/.activity.TimerHomeActivity"));
    }

    @Test
    public void kindsOfTheirOwn() throws Exception {
        host = new ComplicationHost();
        // Taken before checkKinds so the rotation-vector event below reaches the compass's
        // listener.
        SensorManager sensors = watchSensors();
        host.checkKinds(BOTTOM, new String[][] {
                {"circle_hour", null, null, ""},
                {"circle_min", null, null, ""},
                {"circle_sec", null, null, ""},
                {"circle_time", null, null, ""},
                {"circle_date", "\\w+day, \\d+ \\w+", null, "package=com.samsung.android.calendar"},
                {"circle_calendar", "\\w+day, \\d+ \\w+", null, "package=com.samsung.android.calendar"},
                {"circle_d_day", "Remaining -9 days", null, ""},
                {"circle_moonphase", "[A-Z].+", null, ""},
                {"circle_battery_bottom", "76%", null, "com.samsung.android.watch.ACTION_BATTERY"},
                {"circle_worldclock", "London \\d\\d:\\d\\d [AP]M", null, "ACTION_WATCH_FACE_COMPLICATION_DETAIL_VIEW_CITY;"},
                {"circle_wind", "Wind", "Wind", WEATHER_MISSING},
                {"circle_sleep", "Sleep, 7 h 30 min", "Sleep", HEALTH + "tracker.sleep"},
                {"circle_daily", "6240 steps, Activity time 45 mins, 312 Activity calories", "Daily activity", HEALTH + "tracker.daily_activity"},
                {"circle_compass", "Compass", null, "package=com.samsung.android.watch.compass"},
        });
        // The compass turns with the watch's rotation vector.
        int[] north = host.pixels(BOTTOM);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR))
                .setValues(new float[] {0f, 0f, 0.7071f, 0.7071f, 0f}).setTimestamp(1).build());
        WatchHost.idle(Duration.ofSeconds(2));
        assertFalse(Arrays.equals(north, host.pixels(BOTTOM)));
        // The day counter shows its count under its label.
        ComplicationDayCounter counter = (ComplicationDayCounter) host.choose(BOTTOM, "circle_d_day");
        // With the count visible; hiding dayText and settling must change the pixels, which shows
        // the count was drawn.
        int[] withCount = host.pixels(BOTTOM);
        counter.dayText.setVisible(false);
        ComplicationHost.settle();
        assertFalse("the day count draws", Arrays.equals(withCount, host.pixels(BOTTOM)));
    }

    @Test
    public void publicDataOfAnotherAppsDataSource() throws Exception {
        host = new ComplicationHost();
        // A key with no kind of the face's own gives the item that shows another app's data
        // source.
        ComplicationBaseItem item = host.choose(BOTTOM, "none");
        assertTrue(item instanceof CirclePublicComplicationItem);
        int[] empty = host.pixels(BOTTOM);
        String png = "src/main/assets/Bold_Index/Bg/bold_index_progress_bg.png";
        int[] last = empty;
        // Each entry is parsed by PublicData.parse in turn; each must change the pixels from the
        // one before, and its tap must start an intent for the data source's package. The PNG is
        // read by a path relative to the working directory.
        for (String data : new String[] {"shorttext:42", "shorttext:42:km", "image:" + png, "photo:" + png, "mono:" + png, "noperm:Allow"}) {
            // Data is set on the engine directly, as the system gives it, not through the chooser.
            host.face.engine.setComplicationData(702, PublicData.parse(data));
            WatchHost.idle(Duration.ofSeconds(1));
            int[] shown = host.pixels(BOTTOM);
            assertFalse(data + " shows", Arrays.equals(last, shown));
            List<Intent> started = host.tap(BOTTOM);
            assertEquals(data, PublicData.SOURCE.getPackageName(), started.get(0).getPackage());
            last = shown;
        }
        // The data survives the slot's rebuild (as after a colour change), and empty data clears it.
        host.choose(BOTTOM, "circle_none");
        // Rebuilt by choosing again, the slot must not fall back to the empty drawing.
        assertNotEquals(Arrays.hashCode(empty), Arrays.hashCode(host.pixels(BOTTOM)));
        host.face.engine.setComplicationData(702, new c.b0.e.s0.h.f_2());
        WatchHost.idle(Duration.ofSeconds(1));
        assertTrue(Arrays.equals(empty, host.pixels(BOTTOM)));
        // No-permission data may come without a text (it is optional there): an empty text shows.
        host.face.engine.setComplicationData(702, new c.b0.e.s0.h.o(null, null, null, null, PublicData.SOURCE));
        WatchHost.idle(Duration.ofSeconds(1));
        // With a null text the item must still take the text-only form instead of failing.
        assertEquals(CirclePublicComplicationItem.ComplicationType.COMPLICATION_TEXT_ONLY, ((CirclePublicComplicationItem) host.item(BOTTOM)).complicationType);
    }
}
