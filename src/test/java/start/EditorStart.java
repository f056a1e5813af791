package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.samsung.android.watch.watchface.boldindex.BoldIndexWatchfaceConfigActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import c.b0.e.v0.j;
import c.b0.e.v0.o;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h360dp-round-watch-mdpi")
public class EditorStart {
    @Test
    public void start() throws Exception {
        File out = new File(System.getProperty("editor.out", "target/editor"));
        WatchHost.installOutside(System.getProperty("face.data", "src/test/resources/outside-data.json"));
        WatchHost face = new WatchHost(false);
        o.setComplicationSlotsManager(face.engine.getComplicationSlotsManager());
        Intent intent = new Intent("androidx.wear.watchface.editor.action.WATCH_FACE_EDITOR");
        intent.putExtra(j.EXTRA_WATCH_FACE_ID, "defaultInstance");
        ActivityController<BoldIndexWatchfaceConfigActivity> controller =
                Robolectric.buildActivity(BoldIndexWatchfaceConfigActivity.class, intent).setup();
        WatchHost.idle(Duration.ofSeconds(2));
        BoldIndexWatchfaceConfigActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        save(root, new File(out, "page0.png"));
        controller.pause().stop().destroy();
        face.destroy();
    }

    private static void save(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("wrote " + file + " " + view.getWidth() + "x" + view.getHeight());
    }
}
