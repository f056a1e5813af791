package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.samsung.android.watch.watchface.boldindex.BoldIndexWatchfaceConfigActivity;
import com.samsung.android.watch.watchface.watchfacestylizer.stylize.ISelection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import app.obtalia.main.ObtaliaMainFragment;
import app.obtalia.selection.GroupSelection;
import c.b0.e.s0.b_2;
import c.b0.e.s0.h.f_2;
import c.b0.e.s0.h.r;
import c.b0.e.s0.h.w;
import c.b0.e.v0.e_2;
import c.b0.e.v0.j;
import c.b0.e.v0.o;

/**
 * Does the watch's part for the style editor: with the face running, it opens the editor activity
 * as the watch does (the editor action, instance "defaultInstance"), plays the data source chooser,
 * and touches, turns the bezel and presses back as a user does. When the session closes with its
 * changes kept, the face's slots get the chosen data sources (their preview data), as the watch
 * gives them.
 */
public class EditorHost {
    /** A round 360x360 px watch at 160 dpi, so the editor shows the face at 270 of 360 px. */
    public static final String QUALIFIERS = "w360dp-h360dp-round-watch-mdpi";
    public static final String EDITOR_ACTION = "androidx.wear.watchface.editor.action.WATCH_FACE_EDITOR";
    public static final String PRIVATE_SELECTED = "com.samsung.android.watch.watchface.PRIVATE_COMPLICATION_SELECTED";

    public final WatchHost face;
    public final ActivityController<BoldIndexWatchfaceConfigActivity> controller;
    public final BoldIndexWatchfaceConfigActivity activity;
    /** The slots the chooser was opened for, and the extras it got for each. */
    public final List<Integer> askedSlots = new ArrayList<>();
    public final List<Bundle> askedExtras = new ArrayList<>();
    public String pick;
    public Boolean committed = null;

    /**
     * pick is what the chooser answers: a private provider key of the face (circle_steps), a
     * component PKG/CLASS of another app's data source, or null (the user backs out).
     */
    public EditorHost(WatchHost face, String pick) {
        if (Boolean.getBoolean("editor.log")) {
            ShadowLog.stream = System.out;
        }
        this.face = face;
        this.pick = pick;
        o.setComplicationSlotsManager(face.engine.getComplicationSlotsManager());
        o.setComplicationDataSourceChooser(this::choose);
        o.setOnClosedListener(this::onClosed);
        // The editor's focus pulse runs for ever: frames come as the clock moves (see run), rather
        // than each frame moving the clock on.
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(EDITOR_ACTION);
        intent.putExtra(j.EXTRA_WATCH_FACE_ID, "defaultInstance");
        controller = Robolectric.buildActivity(BoldIndexWatchfaceConfigActivity.class, intent).setup();
        activity = controller.get();
        run(Duration.ofSeconds(1));
    }

    private e_2 choose(int slotId, Bundle slotExtras) {
        askedSlots.add(slotId);
        askedExtras.add(new Bundle(slotExtras));
        if (pick == null) {
            return null;
        }
        Bundle result = new Bundle();
        ComponentName component = ComponentName.unflattenFromString(pick);
        if (component == null) {
            result.putString(PRIVATE_SELECTED, pick);
            return new e_2(slotId, null, result);
        }
        // Another app's data source: installed with its label, previewing a short text.
        Application app = RuntimeEnvironment.getApplication();
        ServiceInfo service = shadowOf(app.getPackageManager()).addServiceIfNotPresent(component);
        String className = component.getClassName();
        service.nonLocalizedLabel = className.substring(className.lastIndexOf('.') + 1);
        shadowOf(app.getPackageManager()).addOrUpdateService(service);
        w preview = new w(new r.Builder("42").build(), new r.Builder("PUB").build(), null, null, component);
        return new e_2(slotId, new b_2(service.nonLocalizedLabel.toString(), component, preview), result);
    }

    private void onClosed(o session, boolean commit) {
        committed = commit;
        if (!commit) {
            return;
        }
        for (Map.Entry<Integer, e_2> chosen : session.getChosenDataSources().entrySet()) {
            b_2 info = chosen.getValue().getComplicationDataSourceInfo();
            face.engine.setComplicationData(chosen.getKey(),
                    info != null && info.getPreviewData() != null ? info.getPreviewData() : new f_2());
        }
    }

    /** Runs the main looper for the given time, a frame every 16 ms. */
    public static void run(Duration duration) {
        for (long ms = 0; ms < duration.toMillis(); ms += 16) {
            WatchHost.idle(Duration.ofMillis(Math.min(16, duration.toMillis() - ms)));
        }
    }

    public ObtaliaMainFragment fragment() {
        return activity.previewFragment;
    }

    public int pageCount() {
        return fragment().groupSelections.size();
    }

    public GroupSelection group() {
        return fragment().selectedGroup;
    }

    /** Swipes page by page until the given page shows. */
    public void goToPage(int page) {
        while (fragment().selectedGroupIndex != page) {
            int from = fragment().selectedGroupIndex;
            if (from < page) {
                drag(300, 180, 60, 180);
            } else {
                drag(60 + 40, 180, 340, 180);
            }
            if (fragment().selectedGroupIndex == from) {
                throw new IllegalStateException("a swipe did not leave page " + from);
            }
        }
    }

    public void goToGroup(String groupId) {
        for (int i = 0; i < pageCount(); i++) {
            if (fragment().groupSelections.get(i).getId().equals(groupId)) {
                goToPage(i);
                return;
            }
        }
        throw new IllegalArgumentException("no page " + groupId);
    }

    /** Turns the bezel by the given clicks (positive: to the next candidate). */
    public void rotate(int clicks) {
        for (int i = 0; i < Math.abs(clicks); i++) {
            MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties()};
            MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
            coords.setAxisValue(MotionEvent.AXIS_SCROLL, clicks > 0 ? -1f : 1f);
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 1, props,
                    new MotionEvent.PointerCoords[] {coords}, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_ROTARY_ENCODER, 0);
            fragment().verticalRecyclerView.dispatchGenericMotionEvent(event);
            run(Duration.ofSeconds(1));
        }
    }

    /** One bezel click to the next candidate of the page, or back from the last; returns the candidate now chosen. */
    public String scrollToAnotherCandidate() {
        ISelection selection = group().getSelection();
        rotate(selection.getSelectedCandidate() + 1 < selection.getCandidates().size() ? 1 : -1);
        return selection.getCandidates().get(selection.getSelectedCandidate()).getId();
    }

    /** The preview of the face as the editor shows it. */
    public Bitmap preview() {
        View view = activity.getWatchfaceView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Taps the middle of the target of a complication selection on its page. */
    public void tapTarget(String selectionId) {
        for (int i = 0; i < pageCount(); i++) {
            GroupSelection group = fragment().groupSelections.get(i);
            for (ISelection selection : group.getSelections()) {
                if (selection.getId().equals(selectionId)) {
                    goToPage(i);
                    View target = fragment().candidateImageMap.get(selectionId);
                    int[] at = new int[2];
                    target.getLocationInWindow(at);
                    tap(at[0] + target.getWidth() / 2, at[1] + target.getHeight() / 2);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no selection " + selectionId);
    }

    public void tap(int x, int y) {
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x, y);
        run(Duration.ofMillis(50));
        touch(down, MotionEvent.ACTION_UP, x, y);
        run(Duration.ofSeconds(1));
    }

    public void drag(int x0, int y0, int x1, int y1) {
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x0, y0);
        int steps = 12;
        for (int i = 1; i <= steps; i++) {
            run(Duration.ofMillis(10));
            touch(down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps);
        }
        touch(down, MotionEvent.ACTION_UP, x1, y1);
        run(Duration.ofSeconds(2));
    }

    private void touch(long downTime, int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** The back key, as the watch's button sends it. */
    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run(Duration.ofSeconds(1));
        if (activity.isFinishing()) {
            controller.pause().stop().destroy();
        }
        run(Duration.ofSeconds(2));
    }

    /** Closes the editor another way than back (the system ends it): nothing is to be kept. */
    public void destroy() {
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        run(Duration.ofSeconds(1));
        o.setComplicationSlotsManager(null);
        o.setComplicationDataSourceChooser(null);
        o.setOnClosedListener(null);
    }

    public void savePng(File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
