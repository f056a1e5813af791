package app.gauge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static app.complication.ComplicationHost.GAUGE;

import android.content.Intent;
import android.os.BatteryManager;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.complication2.ComplicationBaseItem;
import app.complication.ComplicationHost;
import start.WatchHost;

/** The gauge slot (701): steps, calories and battery from their models to arc, number and tap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GaugeComplicationTest {
    private ComplicationHost host;

    @After
    public void tearDown() {
        if (host != null) {
            host.destroy();
        }
    }

    @Test
    public void gaugeKindsShowTheirModelAndTapIntoTheirApp() throws Exception {
        host = new ComplicationHost();
        host.checkKinds(GAUGE, new String[][] {
                // kind, label with the sample data, label without data (null: reads none), tap
                {"gauge_steps", "Steps, 6240", "Steps", "sc_id=tracker.pedometer"},
                {"gauge_calories", "6240 steps, Activity time 45 mins, 312 Activity calories", "Daily activity", "sc_id=tracker.daily_activity"},
                {"gauge_battery", "76%", null, "com.samsung.android.watch.ACTION_BATTERY"},
        });
        // The battery always has a level: the gauge follows it when it drops.
        ComplicationBaseItem battery = host.item(GAUGE);
        int[] full = host.pixels(GAUGE);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 8).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_BATTERY_LOW, true));
        WatchHost.idle(Duration.ofSeconds(2));
        assertEquals("8%", battery.screenReaderDescription);
        assertFalse(Arrays.equals(full, host.pixels(GAUGE)));
        // "none" leaves the slot with no gauge item.
        host.choose(GAUGE, "none");
        assertNull(host.item(GAUGE));
    }
}
