/*
 * Opens the style editor and the complication picker through EditorHost against a running face,
 * then checks the preview, the saved result and the face's reload. Choices made in the editor
 * change only its controller and preview; back commits them to the result XML under
 * files/defaultInstance, and the live face then reloads them. Choosing a public component stores
 * "none" under the slot's key in the XML and stores the component in shared preferences for slot
 * 702. Closing the editor any other way leaves the XML, the preferences and the face as they were.
 */
package com.samsung.android.watch.watchface.boldindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.resources2.AbstractWatchface;
import app.watchface.boldindex.BoldIndexWatchface;
import com.samsung.android.watch.watchface.watchfacestylizer.stylize.PrivSelection;
import start.EditorHost;
import start.FaceStart;
import start.WatchHost;

/** The style editor (E1) and complication picking (E2), opened as the watch opens it, with the face running. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = EditorHost.QUALIFIERS)
public class ConfigActivityTest {
    /**
     * Short component form; preferences keep it expanded, with the package repeated before the
     * class name.
     */
    private static final String PUBLIC = "com.example.weather/.TempProvider";
    private WatchHost face;
    private EditorHost editor;

    @Before
    public void setUp() throws Exception {
        // The outside data must be present before the face is built.
        WatchHost.installOutside("src/test/resources/outside-data.json");
        // Every test runs against this face; tearDown closes the editor first and then the face.
        face = new WatchHost(false);
    }

    @After
    public void tearDown() {
        if (editor != null) {
            editor.destroy();
        }
        face.destroy();
    }

    private static String resultXml() throws Exception {
        // Read afresh on each call, so a test can compare the file before and after a close.
        File file = new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "defaultInstance"), FaceStart.RESULT_XML);
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static BoldIndexWatchface liveFace() {
        // The interactive instance is the one the tests expect to reload the saved choices.
        return (BoldIndexWatchface) AbstractWatchface.getInteractiveInstance();
    }

    /**
     * Walks a's size and reads b at the same points, so b must be at least as large as a.
     */
    private static int differingPixels(Bitmap a, Bitmap b) {
        int n = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void scrollingToOtherIndexesChangesThePreviewAndBackSavesItAndTheFaceReloadsIt() throws Exception {
        editor = new EditorHost(face, null);
        assertEquals(5, editor.pageCount());
        editor.goToGroup("indexes");
        String before = liveFace().getStringForKey("indexes");
        Bitmap preview = editor.preview();
        String indexes = editor.scrollToAnotherCandidate();
        assertNotEquals(before, indexes);
        assertEquals(indexes, editor.activity.getController().getStringForKey("indexes"));
        // More than 500 differing pixels counts as a visible change of index.
        assertTrue("the preview shows the other index", differingPixels(preview, editor.preview()) > 500);
        assertEquals("nothing reaches the face before close", before, liveFace().getStringForKey("indexes"));
        // The selection comes back whole from a parcel, with its index and candidates.
        PrivSelection selection = (PrivSelection) editor.group().selections.get(0);
        Parcel parcel = Parcel.obtain();
        selection.writeToParcel(parcel, 0);
        // The read has to start from the beginning, so the position is reset after writing;
        // recycle then returns the parcel to the pool.
        parcel.setDataPosition(0);
        PrivSelection copy = PrivSelection.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(selection.getIndex(), copy.getIndex());
        assertEquals(indexes, copy.findCandidate(indexes).getId());

        editor.back();
        assertTrue(editor.committed);
        assertTrue(resultXml().contains("<Item name=\"indexes\"><Selection id=\"" + indexes + "\"/>"));
        // The saved id indexes_1 maps to dial index 0, and any other id maps to 1.
        assertEquals("the face reloads the saved index", indexes.equals("indexes_1") ? 0 : 1, liveFace().dialIndex);
    }

    @Test
    public void tappingTheBottomTargetStoresTheChosenPrivateKeyOrPublicComponent() throws Exception {
        // The second argument is what the chooser returns when a test taps a target.
        editor = new EditorHost(face, "circle_steps");
        editor.tapTarget("complication-bottom");
        assertEquals(1, editor.askedSlots.size());
        // The bottom target is slot 702.
        assertEquals(702, (int) editor.askedSlots.get(0));
        assertEquals("the chooser is told the current provider", "circle_running",
                editor.askedExtras.get(0).getString("com.samsung.android.watch.watchface.SELECTED_PROVIDER_ID"));
        assertEquals("circle_steps", editor.activity.getController().getStringForKey("complication-bottom"));
        assertEquals("Bottom, Steps", editor.fragment().candidateDescriptions.get("complication-bottom"));

        editor.tapTarget("complication-bottom");
        assertEquals("a second tap within 2 s opens no second chooser", 1, editor.askedSlots.size());

        // Waiting past the two-second window lets the next tap open a chooser again.
        EditorHost.run(Duration.ofSeconds(2));
        // A null pick acts as backing out of the chooser.
        editor.pick = null;
        editor.tapTarget("complication-bottom");
        assertEquals(2, editor.askedSlots.size());
        assertEquals("backing out of the chooser keeps the choice", "circle_steps",
                editor.activity.getController().getStringForKey("complication-bottom"));

        EditorHost.run(Duration.ofSeconds(2));
        editor.pick = PUBLIC;
        editor.tapTarget("complication-bottom");
        // A public pick leaves "none" under the key, and the description uses the provider's class
        // name.
        assertEquals("none", editor.activity.getController().getStringForKey("complication-bottom"));
        assertEquals("Bottom, TempProvider", editor.fragment().candidateDescriptions.get("complication-bottom"));

        editor.back();
        assertTrue(resultXml().contains("<Item name=\"complication-bottom\"><Selection id=\"none\"/>"));
        // The component is kept in flattened form under "slot_id_" plus the slot id.
        assertEquals("com.example.weather/com.example.weather.TempProvider", RuntimeEnvironment.getApplication()
                .getSharedPreferences("PublicComplicationStorage", Context.MODE_PRIVATE).getString("slot_id_702", null));
        assertEquals("none", liveFace().bottomComplicationId);
        assertEquals("the face reloads the stored component", "TempProvider", liveFace().complicationManager.getLabel(702));
    }

    @Test
    public void removingADotTooManyLeavesNoSelectionAndANewDotCanBeSelected() throws Exception {
        editor = new EditorHost(face, null);
        androidx.indicator.widget.SeslwIndicator indicator = editor.fragment().pageIndicator;
        // Empties the indicator; the next removeDot then runs on no dots at all.
        while (!indicator.dots.isEmpty()) {
            indicator.removeDot();
        }
        indicator.removeDot();
        indicator.addDot();
        // A dot added after the empty state can still be selected at position 0.
        editor.fragment().setIndicatorPosition(0);
        assertEquals(0, indicator.lastPosition);
    }

    @Test
    public void closingOtherwiseThanByBackSavesNothing() throws Exception {
        String saved = resultXml();
        // A public pick is queued, so the tap below would store a component if the editor
        // committed.
        editor = new EditorHost(face, PUBLIC);
        editor.goToGroup("color");
        editor.scrollToAnotherCandidate();
        editor.tapTarget("complication-bottom");
        // destroy instead of back: none of the scroll or tap results may reach storage or the
        // face.
        editor.destroy();
        assertFalse(editor.committed);
        assertEquals(saved, resultXml());
        assertNull(RuntimeEnvironment.getApplication()
                .getSharedPreferences("PublicComplicationStorage", Context.MODE_PRIVATE).getString("slot_id_702", null));
        // The face keeps its default colour.
        assertEquals("color_1", liveFace().getStringForKey("color"));
    }
}
