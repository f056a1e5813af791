package start;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The face's start (see README, "Start"): run with
 * mvn -q test -Dtest=FaceStart -Dsurefire.failIfNoSpecifiedTests=false [-Dface.result=FILE] [-Dface.data=FILE] [-Dface.tap=X,Y[;X,Y...]]
 * It writes target/face/interactive.png, ambient.png and headless.png, and prints what each tap started.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceStart {
    public static final String RESULT_XML = "com.samsung.android.watch.watchface.boldindex.BoldIndexWatchFaceService_result.xml";

    @Test
    public void start() throws Exception {
        File out = new File(System.getProperty("face.out", "target/face"));
        String result = System.getProperty("face.result", "");
        if (!result.isEmpty()) {
            File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "defaultInstance");
            dir.mkdirs();
            Files.copy(new File(result).toPath(), new File(dir, RESULT_XML).toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("result XML: " + result);
        }
        WatchHost.installOutside(System.getProperty("face.data", "src/test/resources/outside-data.json"));
        WatchHost face = new WatchHost(false);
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
        face.setAmbient(true);
        face.savePng(new File(out, "ambient.png"));
        System.out.println("wrote " + new File(out, "ambient.png"));
        face.setAmbient(false);
        WatchHost preview = new WatchHost(face.service, true);
        preview.savePng(new File(out, "headless.png"));
        System.out.println("wrote " + new File(out, "headless.png"));
        preview.destroy();
        face.destroy();
    }
}
