/*
 * Checks that on a watch with the display offload system feature, entering ambient sends a layout
 * with a 360x360 background frame and two hand sprites. A time-change broadcast sends the layout
 * again, and leaving ambient clears it. Without the feature, nothing is sent. The qualifiers fix a
 * 360 dp square display, so the centre is at (180, 180).
 */
package app.watchface.offload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import d.b.a.a.a.f_2;
import d.b.a.a.a.g_2;
import d.b.a.a.a.q.c_2;
import d.b.a.a.a.s.a;
import start.WatchHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h360dp")
public class OffloadLayoutTest {
    private WatchHost face;

    @Before
    public void setUp() {
        f_2.g().f();
    }

    @After
    public void tearDown() {
        face.destroy();
    }

    @Test
    public void ambientOnAnOffloadWatchSendsTheFrameAndHandSpritesAndLeavingClearsIt() {
        // The feature is set before the face is built, so the face starts out on an offload watch.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature("com.google.clockwork.hardware.display_offload", true);
        face = new WatchHost(false);
        assertNull("nothing offloaded while interactive", f_2.g().currentLayout);

        face.setAmbient(true);
        a.Layout layout = (a.Layout) f_2.g().currentLayout;
        assertNotNull("layout sent in ambient", layout);
        assertEquals(360, layout.background.getWidth());
        assertEquals(360, layout.background.getHeight());
        // The background leaves the hands out, so its centre pixel must differ from the live
        // ambient frame, where the hands meet.
        assertNotEquals("the ambient frame without the hands meeting at the centre",
                face.holder.bitmap.getPixel(180, 180), layout.background.getPixel(180, 180));
        // Nodes come in order, hour first and minute second.
        assertEquals("hour and minute sprites", 2, layout.nodes.size());
        g_2 hour = (g_2) layout.nodes.get(0);
        g_2 minute = (g_2) layout.nodes.get(1);
        assertSame(c_2.a(), hour.position.source);
        assertSame(c_2.b(), minute.position.source);
        for (g_2 hand : new g_2[] {hour, minute}) {
            // Each sprite turns about its own centre, which sits on the display centre.
            assertEquals(hand.bitmap.getWidth() / 2f, hand.position.x, 0.01f);
            assertEquals(hand.bitmap.getHeight() / 2f, hand.position.y, 0.01f);
            // offset plus pivot puts the pivot on the display centre; for example, a 20 px wide
            // sprite has its pivot at 10 and needs an offset of 170.
            assertEquals(180f, hand.offset.x + hand.position.x, 0.01f);
            assertEquals(180f, hand.offset.y + hand.position.y, 0.01f);
        }

        // A 12/24 hour format change comes as ACTION_TIME_CHANGED and sends the layout again.
        f_2.g().f();
        // The broadcast is delivered when the main looper runs, so one second of idling comes
        // before the check.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        WatchHost.idle(Duration.ofSeconds(1));
        assertNotNull("sent again for the new time format", f_2.g().currentLayout);

        face.setAmbient(false);
        // Leaving ambient takes the layout away at once, without any idling.
        assertNull("cleared when leaving ambient", f_2.g().currentLayout);
    }

    @Test
    public void aWatchWithoutOffloadSendsNoLayout() {
        face = new WatchHost(false);
        face.setAmbient(true);
        // The feature is not set in this test, so ambient sends nothing.
        assertNull(f_2.g().currentLayout);
    }
}
