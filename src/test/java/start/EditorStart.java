package start;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The style editor's start (see README, "Start"): run with
 * mvn -q test -Dtest=EditorStart -Dsurefire.failIfNoSpecifiedTests=false [-Dface.result=FILE] [-Deditor.pick=circle_steps|PKG/CLASS|]
 *     [-Deditor.scroll=indexes] [-Deditor.tap=complication-bottom] [-Deditor.out=target/editor] [-Deditor.log=true]
 * With the face running, it opens the editor as the watch does, saves each page as PNG, turns the bezel
 * one step on one page, taps one complication target (the chooser answers editor.pick), presses back,
 * prints the saved result XML and the stored public complications, and saves the reloaded face.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = EditorHost.QUALIFIERS)
public class EditorStart {
    @Test
    public void start() throws Exception {
        File out = new File(System.getProperty("editor.out", "target/editor"));
        WatchHost.useResult(System.getProperty("face.result", ""));
        WatchHost.installOutside(System.getProperty("face.data", "src/test/resources/outside-data.json"));
        WatchHost face = new WatchHost(false);
        String pick = System.getProperty("editor.pick", "circle_steps");
        EditorHost editor = new EditorHost(face, pick.isEmpty() ? null : pick);
        int pages = editor.pageCount();
        for (int page = 0; page < pages; page++) {
            editor.goToPage(page);
            editor.savePng(new File(out, "page" + (page + 1) + "-" + editor.group().getId() + ".png"));
        }
        String scroll = System.getProperty("editor.scroll", "indexes");
        editor.goToGroup(scroll);
        System.out.println(scroll + ": now " + editor.scrollToAnotherCandidate());
        editor.savePng(new File(out, "scrolled-" + scroll + ".png"));
        String tap = System.getProperty("editor.tap", "complication-bottom");
        editor.tapTarget(tap);
        for (int i = 0; i < editor.askedSlots.size(); i++) {
            System.out.println("chooser opened for slot " + editor.askedSlots.get(i) + " (current provider "
                    + editor.askedExtras.get(i).getString("com.samsung.android.watch.watchface.SELECTED_PROVIDER_ID")
                    + "), answered " + editor.pick);
        }
        System.out.println(tap + " now " + editor.activity.getController().getStringForKey(tap) + ", label \""
                + editor.fragment().candidateDescriptions.get(tap) + "\"");
        editor.savePng(new File(out, "picked-" + tap + ".png"));
        editor.back();
        System.out.println("session closed, commit=" + editor.committed);
        Context app = RuntimeEnvironment.getApplication();
        File result = new File(new File(app.getFilesDir(), "defaultInstance"), FaceStart.RESULT_XML);
        System.out.println("saved result XML " + result + ":");
        System.out.println(new String(Files.readAllBytes(result.toPath()), StandardCharsets.UTF_8));
        Map<String, ?> stored = app.getSharedPreferences("PublicComplicationStorage", Context.MODE_PRIVATE).getAll();
        System.out.println("stored public complications: " + stored);
        face.savePng(new File(out, "face.png"));
        System.out.println("wrote " + new File(out, "face.png"));
        editor.destroy();
        face.destroy();
    }
}
