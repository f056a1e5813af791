/*
 * Builds the face through WatchHost, which draws each frame into holder.bitmap and counts frames
 * in holder.frames, and checks the drawing by counting pixels of an exact colour. The tests cover
 * the interactive, ambient and headless preview modes, slot taps and the intents they start, the
 * screen-reader labels, the slot setup and the application's analytics setup. Each face test keeps
 * its WatchHost in the face field, and tearDown destroys it so no face keeps drawing or ticking
 * into the next test.
 */
package com.samsung.android.watch.watchface.boldindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.accessibility.AccessibilityManager;

import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.resources2.AbstractWatchface;
import c.b0.e.o;
import c.b0.e.s0.h.c_2;
import c.b0.e.t;
import d.c.a.a.a.analytics.AnalyticsLogUtil;
import d.c.b.a.a.g_2;
import start.WatchHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceServiceTest {
    /**
     * Matched with == against whole ARGB pixels, so blended edge pixels of the hand never count;
     * the loose thresholds below allow for that.
     */
    private static final int SECOND_HAND = 0xFFFF6A3D;
    private WatchHost face;

    @After
    public void tearDown() {
        // Null when a test never built a face, as in the analytics test.
        if (face != null) {
            face.destroy();
        }
    }

    /**
     * Visits every pixel once, so the cost grows with width times height; a frame without the
     * colour gives 0.
     */
    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void interactiveFaceDrawsDialHandsAndSlotsAndRedrawsEverySecond() {
        // false gives the interactive face; the preview test passes true.
        face = new WatchHost(false);
        Bitmap frame = face.holder.bitmap;
        assertTrue("second hand", count(frame, SECOND_HAND) > 300);
        assertTrue("index, hands and slots", count(frame, 0xFFFFFFFF) > 5000);
        // The centre pixel must carry the second hand's colour, so whatever else reaches the
        // centre is covered by it.
        assertEquals("hands meet at the centre", SECOND_HAND, frame.getPixel(180, 180));
        // Frames are counted before idling so that only frames drawn during the next three seconds
        // are measured; three seconds must add at least three.
        int frames = face.holder.frames;
        WatchHost.idle(Duration.ofSeconds(3));
        assertTrue("a frame each second", face.holder.frames >= frames + 3);
    }

    @Test
    public void ambientDrawsTheDimmedFaceAndGoesBack() {
        face = new WatchHost(false);
        face.setAmbient(true);
        Bitmap frame = face.holder.bitmap;
        assertEquals("no second hand in ambient", 0, count(frame, SECOND_HAND));
        assertEquals("no full white in ambient", 0, count(frame, 0xFFFFFFFF));
        // At least 5000 pixels must be something other than opaque black, so the dimmed face still
        // draws.
        assertTrue(count(frame, 0xFF000000) < frame.getWidth() * frame.getHeight() - 5000);
        face.setAmbient(false);
        // Leaving ambient must bring the second hand back.
        assertTrue(count(face.holder.bitmap, SECOND_HAND) > 300);
    }

    @Test
    public void headlessPreviewShowsTheFixedPreviewTime() {
        face = new WatchHost(true);
        assertNotNull(AbstractWatchface.getHeadlessInstance());
        // (180, 300) is 120 px straight below the centre (180, 180), so the hand's colour there
        // means the second hand points at 6.
        assertEquals("the preview's second hand points at 6", SECOND_HAND, face.holder.bitmap.getPixel(180, 300));
        assertTrue(count(face.holder.bitmap, 0xFFFFFFFF) > 5000);
        int frames = face.holder.frames;
        // The preview has no wake lock or handler: ambient on and off must not break it.
        face.setAmbient(true);
        face.setAmbient(false);
        assertTrue("the preview draws again", face.holder.frames > frames);
        assertEquals(SECOND_HAND, face.holder.bitmap.getPixel(180, 300));
    }

    @Test
    public void slotTapsRunTheirActionAndOtherTapsStartNothing() {
        face = new WatchHost(false);
        // The list holds the intents started by the tap; the bottom slot must start exactly one, a
        // view of the health app's deep link.
        List<Intent> bottom = face.tap(180, 265);
        assertEquals(1, bottom.size());
        assertEquals(Intent.ACTION_VIEW, bottom.get(0).getAction());
        assertTrue(bottom.get(0).getDataString().startsWith("samsunghealth://"));
        List<Intent> line = face.tap(180, 125);
        // No weather app is installed here, so the tap starts the store install popup activity
        // instead.
        assertEquals("the weather app is missing: the install popup opens",
                "com.samsung.android.watch.watchface.dialog.GalaxyStoreAppInstallPopup", line.get(0).getComponent().getClassName());
        // A corner point lies outside all three slots.
        assertTrue(face.tap(20, 20).isEmpty());
    }

    @Test
    public void screenReaderGetsOneLabelPerComplicationWithItsTapAction() {
        // Accessibility is switched on before the face is built, so the face starts with the
        // screen reader already on.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AccessibilityManager.class)).setEnabled(true);
        face = new WatchHost(false);
        List<t> labels = face.engine.getContentDescriptionLabels();
        assertTrue(labels.size() >= 3);
        int withTap = 0;
        for (t label : labels) {
            CharSequence text = label.getText().b(RuntimeEnvironment.getApplication().getResources(), Instant.now());
            assertTrue(text != null && text.length() > 0);
            if (label.getTapAction() != null) {
                withTap++;
            }
        }
        // Three labels with a tap action match the three slots checked in the slot test.
        assertTrue(withTap >= 3);
    }

    @Test
    public void serviceGivesTheThreeSlotsWithBoundsTypesAndDefaults() {
        face = new WatchHost(false);
        Map<Integer, o> slots = face.engine.getComplicationSlotsManager().getComplicationSlots();
        assertEquals(3, slots.size());
        Rect screen = new Rect(0, 0, WatchHost.SIZE, WatchHost.SIZE);
        // Bounds are computed against the full screen; each slot must contain the point the tap
        // test uses for it.
        assertTrue(slots.get(702).computeBounds(screen).contains(180, 265));
        assertTrue(slots.get(501).computeBounds(screen).contains(180, 125));
        assertTrue(slots.get(701).computeBounds(screen).contains(290, 180));
        assertTrue(slots.get(702).getSupportedTypes().contains(c_2.SHORT_TEXT));
        for (o slot : slots.values()) {
            // No system data source: each slot starts empty until the face's own kind or a pick fills it.
            assertEquals(-1, slot.getDefaultDataSourcePolicy().getSystemDataSourceFallback());
            assertEquals(c_2.EMPTY, slot.getDefaultDataSourceType());
        }
    }

    @Test
    public void applicationSetsUpAnalyticsWithTheTemplateMap() throws Exception {
        BoldIndexWatchFaceApplication app = (BoldIndexWatchFaceApplication) RuntimeEnvironment.getApplication();
        AnalyticsLogUtil.initialized = false; // set by an earlier test's application in this class loader
        app.onCreate();
        // Waits for the tracker, then idles the main looper so any work it posted has run before
        // the checks.
        AnalyticsLogUtil.awaitTracker();
        WatchHost.idle(Duration.ofSeconds(1));
        assertTrue(AnalyticsLogUtil.isInitialized());
        // The template map's value is stored in the private shared preferences under its key.
        assertEquals("gauge_steps", RuntimeEnvironment.getApplication()
                .getSharedPreferences("watch_face_sa_setting_status_shared_pref", Context.MODE_PRIVATE).getString("WFS2131", null));
        assertTrue(g_2.a().records.toString().contains("WFS2133"));
    }
}
