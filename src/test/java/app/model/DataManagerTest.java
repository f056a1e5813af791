/*
 * Tests the DataManager registry and the models it hands out: TimeModel field listeners, lookups
 * by name, face visibility and ambient state reaching models, release counted per face, the
 * reminder alarm time, and change-notify counting. Each test starts with the default zone set to
 * UTC and DataManager initialised, and ends with one release. A single shared listener records
 * every notification as "TYPE=value" in received, so tests compare the exact order in which fields
 * arrive.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.samsung.android.hardware.sensormanager.SemAltitudeSensorEvent;
import com.samsung.android.hardware.sensormanager.SemSensorManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataManagerTest {
    private final List<String> received = new ArrayList<>();
    /**
     * For example, a MINUTE change to 34 is recorded as "MINUTE=34".
     */
    private final ValueListener listener = (msg, value) -> received.add(msg.getType() + "=" + value.intValue);

    @Before
    public void setUp() {
        // Runs before init, so the calendar fields the models read match the UTC instants built by
        // utc.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        DataManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        DataManager.getInstance().release();
    }

    private static long utc(int hour, int minute, int second) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Without clear, the current milliseconds would remain in the Calendar and two calls with
        // the same arguments could give different instants.
        c.clear();
        // The day stays the same in every call; only hour, minute and second vary.
        c.set(2026, Calendar.DECEMBER, 17, hour, minute, second);
        return c.getTimeInMillis();
    }

    @Test
    public void timeModelReachedThroughDataManagerNotifiesItsListenerOfChangedFieldsOnly() {
        TimeModel time = (TimeModel) DataManager.getInstance().getModel(ModelType.TIME);
        time.addListener(DataField.MINUTE, listener);
        time.addListener(DataField.HOUR_0_23, listener);
        // Starts from another hour and minute than the ones checked, whatever the clock says.
        DataManager.getInstance().updateTime(utc(3, 10, 0), false);
        // Drops whatever the first update sent, so only the changes checked below are counted.
        received.clear();

        DataManager.getInstance().updateTime(utc(21, 34, 5), false);
        // Both fields changed from 3:10, so both are sent, minute before hour.
        assertEquals(List.of("MINUTE=34", "HOUR_0_23=21"), received);
        // Hour 21 on a 12-hour dial is 9. Hour progress adds the minutes (9 + 34/60 ≈ 9.567) and
        // minute progress adds the seconds (34 + 5/60 ≈ 34.083).
        assertEquals(9, time.getHour12());
        assertEquals(9f + 34f / 60f, time.getHourProgress(), 1e-4f);
        assertEquals(34f + 5f / 60f, time.getMinuteProgress(), 1e-4f);

        received.clear();
        DataManager.getInstance().updateTime(utc(21, 34, 40), false);
        assertTrue("an unchanged minute is not sent again", received.isEmpty());
        // With the flag true, the same unchanged time is sent again to both listeners.
        DataManager.getInstance().scheduleUpdate(utc(21, 34, 40), true);
        assertEquals(List.of("MINUTE=34", "HOUR_0_23=21"), received);

        time.removeListener(DataField.MINUTE, listener);
        received.clear();
        // Only the hour listener is left. The minute goes from 34 to 0, yet no MINUTE entry
        // appears.
        DataManager.getInstance().updateTime(utc(22, 0, 0), false);
        assertEquals(List.of("HOUR_0_23=22"), received);
    }

    @Test
    public void lookupsByNameAreSeparateAndFollowTheFaceState() {
        DataManager dm = DataManager.getInstance();
        // Nothing is registered before the first getModel call.
        assertFalse(dm.isModelAvailable(ModelType.TIME));
        DataModel first = dm.getModel(ModelType.TIME);
        // A name gives an instance separate from the unnamed lookup of the same type.
        DataModel named = dm.getModel(ModelType.TIME, "other");
        assertNotSame(first, named);
        assertTrue(dm.isModelAvailable(ModelType.TIME));

        dm.onVisible();
        // Face state set on the manager reaches models that already exist.
        dm.setAmbient(true);
        assertTrue(first.isVisible() && first.isAmbient());
        DataModel late = dm.getModel(ModelType.TIME, "late");
        assertTrue("a model made later starts in the face's state", late.isVisible() && late.isAmbient());
        dm.onInvisible();
        assertFalse(named.isVisible());
    }

    @Test
    public void modelsLiveUntilTheLastFaceReleases() {
        SemSensorManager sem = new SemSensorManager(SemAltitudeSensorEvent.TYPE);
        // A second init means two faces hold the registry, so the first release below leaves it
        // alive and the second ends it.
        DataManager.init(RuntimeEnvironment.getApplication());
        // The sensor manager is registered before the SENSOR model is made, so that model finds it
        // under "sem_sensor".
        shadowOf((Application) DataManager.getInstance().context).setSystemService("sem_sensor", sem);
        DataModel model = DataManager.getInstance().getModel(ModelType.TIME);
        ModelSensor sensor = (ModelSensor) DataManager.getInstance().getModel(ModelType.SENSOR);
        sensor.addListener(DataField.SENSOR_ALTITUDE_ALTITUDE, listener);
        DataManager.getInstance().release();
        assertSame("one face still holds the registry", model, DataManager.getInstance().getModel(ModelType.TIME));
        DataManager.getInstance().release();
        assertFalse(DataManager.getInstance().isModelAvailable(ModelType.TIME));
        // This event is sent after the last release; it must reach neither the listener nor the
        // altitude value.
        sem.sendEvent(new SemAltitudeSensorEvent(100f));
        assertTrue("a destroyed sensor model no longer hears the altitude: " + received, received.isEmpty());
        assertEquals(0f, sensor.getAltitude(), 0f);
        DataManager.init(RuntimeEnvironment.getApplication());
        // Init after a full release builds new models; tearDown's release balances this init.
        assertNotSame(model, DataManager.getInstance().getModel(ModelType.TIME));
    }

    @Test
    public void reminderAlarmIsSetInTheFutureWhenTheShownReminderHasStarted() {
        ReminderModel reminders = (ReminderModel) DataManager.getInstance().getModel(ModelType.REMINDERS);
        ReminderModel.ReminderData started = new ReminderModel.ReminderData();
        started.text = "Standup";
        // The reminder started one hour ago, so its own start time is already past.
        started.startTime = System.currentTimeMillis() - 3600000L;
        reminders.applyQueryResult(new ArrayList<>(List.of(started)), new ArrayList<>());
        // Even though the shown reminder has already started, the alarm must still land after now.
        reminders.setStartTimeAlarm();
        assertTrue("alarm at " + reminders.nextAlarmTime + " is in the past", reminders.nextAlarmTime > System.currentTimeMillis());
        assertEquals("Standup", reminders.getCurrentReminderText());
    }

    @Test
    public void changeNotifyIsReferenceCountedAndOnlyNormalModeCounts() {
        List<String> hooks = new ArrayList<>();
        DataModel model = new TimeModel(RuntimeEnvironment.getApplication(), "counted") {
            @Override
            public void onChangeNotifyStarted() {
                hooks.add("start");
            }

            @Override
            public void onChangeNotifyStopped() {
                hooks.add("stop");
            }
        };
        // The headless display mode does not count as normal, so no request is made.
        DataModel.requestChangeNotifyIfNormal(model, app.display.DisplayMode.ANDROIDX_HEADLESS);
        assertFalse(model.isChangeNotifyRequested());
        DataModel.requestChangeNotifyIfNormal(model, app.display.DisplayMode.NORMAL);
        // The request count is now two (one normal-mode request and one direct), and the first
        // release brings it back to one, so only the start hook has run.
        model.requestChangeNotify();
        model.releaseChangeNotify();
        assertEquals(List.of("start"), hooks);
        model.releaseChangeNotify();
        // The second release reaches zero and runs stop. The third finds nothing to release and
        // must not call stop again.
        model.releaseChangeNotify();
        assertEquals("an unmatched release is clamped without a second stop", List.of("start", "stop"), hooks);
        assertFalse(model.isChangeNotifyRequested());
    }
}
