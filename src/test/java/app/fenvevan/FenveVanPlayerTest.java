/*
 * Checks that the face ticks once a second while visible with the ticking setting on, and stays
 * silent when that setting is off or the system "all_sound_off" flag is set. Setup pauses frames,
 * resets the TickSoundPool shadow's counters, loads the outside data and installs the package.
 * Each test then builds a WatchHost, drives time with idle steps and reads tick and playing counts
 * from the shadow. The setting is changed by replacing the rows that an OutsideProvider serves for
 * the settings URI.
 */
package app.fenvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProviderClient;
import android.net.Uri;
import android.provider.Settings;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import outside.OutsideProvider;
import start.FenveVanPackage;
import start.TickSoundPool;
import start.WatchHost;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TickSoundPool.class)
public class FenveVanPlayerTest {
    /**
     * The tests switch ticking off by writing "false" into the "settings" column of this URI's
     * rows.
     */
    private static final Uri SETTING = Uri.parse("content://com.samsung.android.watch.watchface.fenvevan.setting.provider/settings");
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by each test; tearDown destroys it only if a test made one, and a test that replaces it
     * destroys the old face itself.
     */
    private WatchHost face;

    @Before
    public void setUp() throws IOException {
        // Frames come as the clock reaches them, not by pushing the clock on: "run for 5 s" is 5 s.
        ShadowChoreographer.setPaused(true);
        TickSoundPool.reset();
        WatchHost.installOutside("src/test/resources/outside-data.json");
        FenveVanPackage.install(app);
    }

    @After
    public void tearDown() {
        if (face != null) {
            face.destroy();
        }
    }

    private void setTicking(String value) {
        // The client reaches a provider in this process, so getLocalContentProvider returns the
        // OutsideProvider the cast expects; its rows become one row whose "settings" column holds
        // value.
        ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(SETTING);
        ((OutsideProvider) client.getLocalContentProvider()).setRows(SETTING, Collections.singletonList(Collections.singletonMap("settings", value)));
        client.close();
    }

    /**
     * Runs the face in 100 ms steps for up to the given time, until done; the player reads its
     * settings on its own thread, which gets a moment of real time each step.
     */
    private static void run(int seconds, BooleanSupplier done) throws InterruptedException {
        // Stops at the first step where done is true. Otherwise it runs seconds * 10 steps, e.g.
        // 20 s gives 200 steps of 100 ms face time, each followed by 10 ms of real sleep.
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            WatchHost.idle(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    @Test
    public void ticksEachSecondWhileVisibleWithTheSettingOnUntilItIsTurnedOff() throws Exception {
        face = new WatchHost(false);
        // The first tick only comes once the player thread has read the setting, so this waits for
        // it rather than idling for a fixed time.
        run(20, () -> TickSoundPool.ticks() > 0);
        int ticks = TickSoundPool.ticks();
        assertTrue("ticking started", ticks > 0);
        // Ticking is already running, so five seconds of face time in one idle must add exactly
        // five ticks.
        WatchHost.idle(Duration.ofSeconds(5));
        assertEquals("a tick each second", ticks + 5, TickSoundPool.ticks());

        setTicking("false");
        // Waiting until nothing plays means the player has taken in the new value before the count
        // is sampled.
        run(20, () -> TickSoundPool.playing() == 0);
        ticks = TickSoundPool.ticks();
        WatchHost.idle(Duration.ofSeconds(3));
        assertEquals("silent once the setting is off", ticks, TickSoundPool.ticks());
    }

    @Test
    public void silentWithTheSettingOffOrAllSoundOff() throws Exception {
        setTicking("false");
        face = new WatchHost(false);
        // done is never true, so all 200 steps run, which gives the player thread time to read the
        // setting before the count is checked.
        run(20, () -> false);
        assertEquals("setting off", 0, TickSoundPool.ticks());
        // The first face goes before the second is built, so only one face can tick; tearDown
        // destroys the second.
        face.destroy();

        setTicking("true");
        // Ticking is on again here, so any silence that follows comes from the all-sound-off flag
        // alone.
        Settings.System.putInt(app.getContentResolver(), "all_sound_off", 1);
        face = new WatchHost(false);
        run(20, () -> false);
        assertEquals("all sound off", 0, TickSoundPool.ticks());
    }
}
