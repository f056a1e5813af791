/*
 * Sends messages to the companion config listener and backup services through ServiceHost
 * Messengers, and checks the what code and Bundle of each reply. The config service answers what
 * 10 with 11 for each request kind named by msgId: editable, resource edit, save, reset, cancel,
 * customizable data and screenshot. Saving writes the result XML under the favourite's folder and
 * sends a local reload broadcast. Public complications are stored without a reply. The backup
 * service answers codes 0, 2 and 4 with 1, 3 and 5, and any unknown code with 9999. A caller whose
 * uid is not the installed companion gets no reply.
 */
package app.watchface.companion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.watch.watchface.boldindex.BackupAndRestoreService;
import com.samsung.android.watch.watchface.boldindex.CompanionConfigListenerService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.InflaterInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.resource.PublicComplicationStorage;
import start.ServiceHost;

@RunWith(RobolectricTestRunner.class)
public class CompanionServicesTest {
    /**
     * The saved result for a favourite lives at files/wfId-<favoriteId>/ under this name, and the
     * default lives under src/main/assets.
     */
    private static final String RESULT = "com.samsung.android.watch.watchface.boldindex.BoldIndexWatchFaceService_result.xml";
    private final Application app = RuntimeEnvironment.getApplication();

    private Messenger companion() {
        // Each call creates a new service instance and binds a Messenger to it.
        return ServiceHost.bind(Robolectric.buildService(CompanionConfigListenerService.class).create().get());
    }

    /**
     * Fails unless exactly one reply came, with the expected what, and returns that reply's data.
     */
    private Bundle only(List<Message> replies, int what) {
        assertEquals(1, replies.size());
        assertEquals(what, replies.get(0).what);
        return replies.get(0).getData();
    }

    @Test
    public void companionRequestsAreAnsweredByKind() throws Exception {
        ServiceHost.installCompanion();
        Messenger service = companion();

        Bundle editable = only(ServiceHost.send(service, 10, ServiceHost.request("watchface_editable_request")), 11);
        assertEquals("watchface_editable_response", editable.getString("msgId"));
        assertTrue(editable.getBoolean("isEditable"));

        Bundle old = ServiceHost.request("watchface_resource_edit_request");
        // Asking with resource version 0 gets version 1 back, together with the zip, the settings
        // XML and the result XML.
        old.putInt("resourceVersion", 0);
        Bundle edit = only(ServiceHost.send(service, 10, old), 11);
        assertEquals(1, edit.getInt("resourceVersion"));
        assertTrue(edit.containsKey("resourceZip"));
        // settingXml comes deflate-compressed; InflaterInputStream expands it back to UTF-8 text.
        String settings = new String(new InflaterInputStream(new ByteArrayInputStream(edit.getByteArray("settingXml"))).readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(settings.contains("complication-gauge"));
        assertTrue(edit.getString("resultXml").contains("complication-line"));

        List<String> reloads = new ArrayList<>();
        // Collects reload broadcasts, so a successful save (one reload) can be told apart from a
        // failed one (no reload).
        LocalBroadcastManager.getInstance(app).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context c, Intent i) {
                reloads.add(i.getAction());
            }
        }, new android.content.IntentFilter("com.samsung.android.watch.watchface.RELOAD"));
        Bundle save = ServiceHost.request("watchface_modify_saved_request");
        save.putInt("favoriteId", 7);
        save.putString("resultXml", "<saved/>");
        assertEquals(1, only(ServiceHost.send(service, 10, save), 11).getInt("result"));
        // favoriteId 7 maps to the folder wfId-7.
        File saved = new File(app.getFilesDir(), "wfId-7/" + RESULT);
        assertEquals("<saved/>", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertEquals(List.of("com.samsung.android.watch.watchface.RELOAD"), reloads);

        Bundle reset = ServiceHost.request("watchface_reset_request");
        reset.putInt("favoriteId", 7);
        assertEquals(1, only(ServiceHost.send(service, 10, reset), 11).getInt("result"));
        assertFalse(saved.exists());
        // A directory at the file's path makes the write fail, so the same save request must now
        // report 0.
        saved.mkdirs();
        assertEquals("a result file that cannot be written is no success", 0, only(ServiceHost.send(service, 10, save), 11).getInt("result"));
        assertEquals("and reloads nothing", 1, reloads.size());

        assertEquals(1, only(ServiceHost.send(service, 10, ServiceHost.request("watchface_modify_canceled_request")), 11).getInt("result"));
        assertTrue(only(ServiceHost.send(service, 10, ServiceHost.request("watchface_customizable_data_request")), 11)
                .getString("customizableData").contains("hands"));

        Bundle shot = only(ServiceHost.send(service, 10, ServiceHost.request("watchface_screenshot_request")), 11);
        // This test has made no preview face, so the screenshot request reports 0.
        assertEquals("no headless face yet", 0, shot.getInt("result"));

        Bundle pub = ServiceHost.request("watchface_public_complication_request");
        pub.putString("data", "[{\"slotId\":702,\"component\":\"com.example.data/.Source\"}]");
        assertTrue("public complications get no reply", ServiceHost.send(service, 10, pub).isEmpty());
        // The component is stored by slot id 702 and read back through PublicComplicationStorage.
        assertEquals("com.example.data/.Source", new PublicComplicationStorage(app).getComponent(702).flattenToShortString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screenshotRequestReloadsTheHeadlessFaceWithTheGivenChoice() throws Exception {
        ServiceHost.installCompanion();
        // true builds a headless preview face, which the screenshot request reloads.
        start.WatchHost preview = new start.WatchHost(true);
        try {
            assertEquals("the default black dial", Color.BLACK, preview.holder.bitmap.getPixel(142, 320));
            Bundle shot = ServiceHost.request("watchface_screenshot_request");
            // The default result XML with color_1 swapped for color_16 is the choice the preview
            // must show.
            shot.putString("resultXml", new String(Files.readAllBytes(new File("src/main/assets/" + RESULT).toPath()), StandardCharsets.UTF_8)
                    .replace("\"color_1\"", "\"color_16\""));
            assertEquals(1, only(ServiceHost.send(companion(), 10, shot), 11).getInt("result"));
            // The reload is not immediate; two seconds of idling let it redraw before the pixel is
            // sampled.
            start.WatchHost.idle(Duration.ofSeconds(2));
            assertEquals("the beige dial of color_16", 0xFFDECAAF, preview.holder.bitmap.getPixel(142, 320));
        } finally {
            preview.destroy();
        }
    }

    @Test
    public void unknownWhatGets9999AndDisconnectNothing() throws Exception {
        ServiceHost.installCompanion();
        Messenger service = companion();
        // Code 42 is unknown and gets 9999, while code 20 (disconnect) gets no reply.
        only(ServiceHost.send(service, 42, new Bundle()), 9999);
        assertTrue(ServiceHost.send(service, 20, new Bundle()).isEmpty());
    }

    @Test
    public void aCallerOtherThanTheCompanionGetsNoReply() throws Exception {
        // The companion is installed under a uid other than this process's, so the check on the
        // caller's uid fails.
        ServiceHost.installCompanion(android.os.Process.myUid() + 1);
        assertTrue(ServiceHost.send(companion(), 10, ServiceHost.request("watchface_editable_request")).isEmpty());
    }

    @Test
    public void backupRestoreAndDeleteInstanceResults() throws Exception {
        BackupAndRestoreService alone = Robolectric.buildService(BackupAndRestoreService.class).create().get();
        // This service is created before installCompanion, so even a known code goes unanswered.
        assertTrue("without the companion helper no sender is answered",
                ServiceHost.send(ServiceHost.bind(alone), 0, new Bundle(), alone.backupThread.getLooper()).isEmpty());
        ServiceHost.installCompanion();
        BackupAndRestoreService svc = Robolectric.buildService(BackupAndRestoreService.class).create().get();
        Messenger service = ServiceHost.bind(svc);
        File dir = new File(app.getFilesDir(), "wfId-3");
        dir.mkdirs();
        // Seeds one saved instance for the backup to collect.
        Files.write(new File(dir, RESULT).toPath(), "<backup/>".getBytes(StandardCharsets.UTF_8));

        Bundle backup = only(ServiceHost.send(service, 0, new Bundle(), svc.backupThread.getLooper()), 1);
        // The backup keys each result by "resultXml/" plus its folder name.
        assertEquals("<backup/>", backup.getString("resultXml/wfId-3"));

        only(ServiceHost.send(service, 4, new Bundle(), svc.backupThread.getLooper()), 5);
        // Code 4 deletes the instance folder.
        assertFalse(dir.exists());

        Bundle restore = new Bundle();
        restore.putString("resultXml/wfId-3", "<restored/>");
        only(ServiceHost.send(service, 2, restore, svc.backupThread.getLooper()), 3);
        // Restoring from the same key form recreates the folder and writes the file.
        assertEquals("<restored/>", new String(Files.readAllBytes(new File(dir, RESULT).toPath()), StandardCharsets.UTF_8));

        // Unknown codes get 9999 here as well.
        only(ServiceHost.send(service, 77, new Bundle(), svc.backupThread.getLooper()), 9999);
    }
}
