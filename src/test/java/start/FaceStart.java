package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderClient;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import d.b.a.a.a.f_2;
import outside.OutsideProvider;

/**
 * The face's start (see README, "Start"): run with
 * mvn -q test -Dtest=FaceStart -Dsurefire.failIfNoSpecifiedTests=false [-Dface.result=FILE] [-Dface.data=FILE] [-Dface.tap=X,Y[;X,Y...]]
 *   [-Dface.offload=true] [-Dface.ticks=SECONDS [-Dface.ticking=false]]
 *   [-Dface.public=shorttext:TEXT[:TITLE]|image:PNG|photo:PNG|mono:PNG|noperm:TEXT]
 * It writes target/face/interactive.png, ambient.png and headless.png, and prints what each tap started;
 * on a watch with display offload, the layout sent in ambient (and offload-background.png); the ticks
 * heard over the given seconds while the face is visible.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = TickSoundPool.class)
public class FaceStart {
    public static final String RESULT_XML = "com.samsung.android.watch.watchface.boldindex.BoldIndexWatchFaceService_result.xml";

    @Test
    public void start() throws Exception {
        File out = new File(System.getProperty("face.out", "target/face"));
        WatchHost.useResult(System.getProperty("face.result", ""));
        WatchHost.installOutside(System.getProperty("face.data", "src/test/resources/outside-data.json"));
        FenveVanPackage.install(RuntimeEnvironment.getApplication());
        boolean offload = Boolean.getBoolean("face.offload");
        if (offload) {
            RuntimeEnvironment.setQualifiers("w360dp-h360dp");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setSystemFeature("com.google.clockwork.hardware.display_offload", true);
        }
        int seconds = Integer.getInteger("face.ticks", 0);
        if (seconds > 0) {
            // Frames come when the clock reaches them, so that N seconds are N seconds.
            ShadowChoreographer.setPaused(true);
            if ("false".equals(System.getProperty("face.ticking"))) {
                Uri setting = Uri.parse("content://com.samsung.android.watch.watchface.fenvevan.setting.provider/settings");
                ContentProviderClient client = RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient(setting);
                ((OutsideProvider) client.getLocalContentProvider()).setRows(setting, Collections.singletonList(Collections.singletonMap("settings", "false")));
                client.close();
            }
        }
        WatchHost face = new WatchHost(false);
        String publicData = System.getProperty("face.public", "");
        if (!publicData.isEmpty()) {
            // Another app's data source sends the bottom slot its data (shown when the result XML chooses none).
            face.engine.setComplicationData(702, PublicData.parse(publicData));
            WatchHost.idle(Duration.ofSeconds(1));
            System.out.println("public complication data for slot 702: " + publicData);
        }
        face.savePng(new File(out, "interactive.png"));
        System.out.println("frames drawn: " + face.holder.frames + ", wrote " + new File(out, "interactive.png"));
        for (String point : System.getProperty("face.tap", "").split(";")) {
            if (point.isEmpty()) {
                continue;
            }
            String[] xy = point.split(",");
            List<Intent> started = face.tap(Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim()));
            System.out.println("tap " + point + " started: " + (started.isEmpty() ? "nothing" : started));
        }
        if (seconds > 0) {
            // The player reads its settings and loads the tick on its own thread: give it up to 20 s, as the tests do.
            for (int i = 0; i < 200 && TickSoundPool.ticks() == 0; i++) {
                WatchHost.idle(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            int before = TickSoundPool.ticks();
            WatchHost.idle(Duration.ofSeconds(seconds));
            System.out.println("ticks heard over " + seconds + " s: " + (TickSoundPool.ticks() - before));
        }
        face.setAmbient(true);
        face.savePng(new File(out, "ambient.png"));
        System.out.println("wrote " + new File(out, "ambient.png"));
        if (offload) {
            d.b.a.a.a.s.a.Layout layout = (d.b.a.a.a.s.a.Layout) f_2.g().currentLayout;
            System.out.println("offload layout in ambient: " + layout);
            if (layout != null) {
                try (FileOutputStream png = new FileOutputStream(new File(out, "offload-background.png"))) {
                    layout.background.compress(Bitmap.CompressFormat.PNG, 100, png);
                }
            }
        }
        face.setAmbient(false);
        if (offload) {
            System.out.println("offload layout after ambient: " + (f_2.g().currentLayout == null ? "cleared" : f_2.g().currentLayout));
        }
        WatchHost preview = new WatchHost(face.service, true);
        preview.savePng(new File(out, "headless.png"));
        System.out.println("wrote " + new File(out, "headless.png"));
        preview.destroy();
        face.destroy();
    }
}
