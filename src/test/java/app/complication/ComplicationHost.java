package app.complication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

import org.robolectric.RuntimeEnvironment;

import app.complication2.ComplicationBaseItem;
import app.model.DataModel;
import app.resources2.AbstractWatchface;
import app.resultxml.SimpleResultData;
import app.watchface.boldindex.BoldIndexWatchface;
import outside.OutsideData;
import start.FaceStart;
import start.WatchHost;

/**
 * The running face whose complication slots are switched the way the editor switches them: the
 * result XML is rewritten and the RELOAD broadcast makes the face read it again. The hands are
 * hidden, so a slot's pixels are the slot's own.
 */
public class ComplicationHost {
    public static final String DATA = "src/test/resources/outside-data.json";
    public static final String NO_DATA = "src/test/resources/outside-no-data.json";
    public static final String GAUGE = "complication-gauge";
    public static final String LINE = "complication-line";
    public static final String BOTTOM = "complication-bottom";
    /** The data's chance of rain: by day (its sunrise 05:48 to sunset 19:21) 20%, by night 40%. */
    public static final String RAIN = (java.time.LocalTime.now().isAfter(java.time.LocalTime.of(5, 48))
            && java.time.LocalTime.now().isBefore(java.time.LocalTime.of(19, 21)) ? 20 : 40) + "% chance of rain. ";

    public final WatchHost face;
    private final Context app = RuntimeEnvironment.getApplication();
    private String gauge = "none";
    private String line = "none";
    private String bottom = "none";

    /** Installs the outside stand-ins with the sample data and starts the face with empty slots. */
    public ComplicationHost() throws IOException {
        writeResult();
        WatchHost.installOutside(DATA);
        face = new WatchHost(false);
        watchface().handsOverlay.getRootWidget().setVisible(false);
        WatchHost.idle(Duration.ofSeconds(1));
    }

    public BoldIndexWatchface watchface() {
        return (BoldIndexWatchface) AbstractWatchface.getInteractiveInstance();
    }

    /** Chooses a kind (a candidate id) for one slot, lets the face reload and returns the slot's item. */
    public ComplicationBaseItem choose(String selection, String id) throws IOException {
        if (selection.equals(GAUGE)) {
            gauge = id;
        } else if (selection.equals(LINE)) {
            line = id;
        } else {
            bottom = id;
        }
        writeResult();
        SimpleResultData.sendReloadBroadcast(app);
        settle();
        return item(selection);
    }

    public ComplicationBaseItem item(String selection) {
        BoldIndexWatchface watchface = watchface();
        if (selection.equals(GAUGE)) {
            return watchface.gaugeComplicationItem;
        }
        return selection.equals(LINE) ? watchface.lineComplicationItem : watchface.bottomComplicationItem;
    }

    /** The outside programs now serve the given data file (DATA or NO_DATA). */
    public void useData(String dataFile) throws IOException {
        OutsideData.load(app, dataFile);
        settle();
    }

    /** Lets the face and the models' worker threads finish what the last change started. */
    public static void settle() {
        try {
            for (int i = 0; i < 3; i++) {
                WatchHost.idle(Duration.ofMillis(300));
                ExecutorService models = DataModel.sharedExecutor;
                if (models != null) {
                    models.submit(() -> { }).get();
                }
                Thread.sleep(20);
            }
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Rect bounds(String selection) {
        if (selection.equals(GAUGE)) {
            return BoldIndexWatchface.gaugeComplicationBounds;
        }
        return selection.equals(LINE) ? BoldIndexWatchface.lineComplicationBounds : BoldIndexWatchface.bottomComplicationBounds;
    }

    /** The pixels of the slot's bounds in the last frame. */
    public int[] pixels(String selection) {
        Rect r = bounds(selection);
        int[] pixels = new int[r.width() * r.height()];
        face.holder.bitmap.getPixels(pixels, 0, r.width(), r.left, r.top, r.width(), r.height());
        return pixels;
    }

    /** Taps the slot (the gauge on its arc, the others at their centre); returns the activities started. */
    public List<Intent> tap(String selection) {
        Rect r = bounds(selection);
        return selection.equals(GAUGE) ? face.tap(290, 180) : face.tap(r.centerX(), r.centerY());
    }

    /**
     * Checks each kind {id, label with the sample data, label without data, what its tap starts}:
     * the item draws (its slot changes when it is hidden); labels are patterns; a null no-data label marks a kind that reads no outside data; the tap is
     * a part of the started intent's URI, or "" when a tap starts no activity. Each kind is chosen
     * with the sample data, its label and tap checked, then the outside programs serve no data and
     * the same item must show the no-data label and other pixels; then the sample data comes back.
     */
    public void checkKinds(String selection, String[][] kinds) throws IOException {
        for (String[] kind : kinds) {
            ComplicationBaseItem item = choose(selection, kind[0]);
            assertLabel(kind[0], kind[1], item);
            int[] withData = pixels(selection);
            item.getRootWidget().setVisible(false);
            settle();
            assertFalse(kind[0] + " draws", Arrays.equals(withData, pixels(selection)));
            item.getRootWidget().setVisible(true);
            settle();
            List<Intent> started = tap(selection);
            if (kind[3].isEmpty()) {
                assertTrue(kind[0] + " starts nothing: " + started, started.isEmpty());
            } else {
                assertEquals(kind[0] + " starts one activity: " + started, 1, started.size());
                assertTrue(kind[0] + " starts " + started.get(0).toUri(0), started.get(0).toUri(0).contains(kind[3]));
            }
            if (kind[2] != null) {
                useData(NO_DATA);
                assertSame(kind[0], item, item(selection));
                assertLabel(kind[0] + " without data", kind[2], item);
                assertFalse(kind[0] + " draws its data", Arrays.equals(withData, pixels(selection)));
                useData(DATA);
            }
        }
    }

    private static void assertLabel(String what, String pattern, ComplicationBaseItem item) {
        String label = item.screenReaderDescription;
        assertTrue(what + ": label \"" + label + "\" is not " + pattern, pattern == null ? label == null : label != null && label.matches(pattern));
    }

    public void destroy() {
        face.destroy();
    }

    private void writeResult() throws IOException {
        File dir = new File(app.getFilesDir(), "defaultInstance");
        dir.mkdirs();
        try (FileWriter out = new FileWriter(new File(dir, FaceStart.RESULT_XML))) {
            out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<WatchFaceResult><XMLRevisionVersion>1</XMLRevisionVersion><Result>"
                    + "<Item name=\"indexes\"><Selection id=\"indexes_1\"/></Item>"
                    + "<Item name=\"hands\"><Selection id=\"hands_2\"/></Item>"
                    + "<Item name=\"color\"><Selection id=\"color_1\"/></Item>"
                    + "<Item name=\"" + GAUGE + "\"><Selection id=\"" + gauge + "\"/></Item>"
                    + "<Item name=\"" + LINE + "\"><Selection id=\"" + line + "\"/></Item>"
                    + "<Item name=\"" + BOTTOM + "\"><Selection id=\"" + bottom + "\"/></Item>"
                    + "</Result></WatchFaceResult>\n");
        }
    }
}
