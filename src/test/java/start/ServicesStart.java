/*
 * Drives the face's services and dialogs in one run. It reads a result XML, installs the companion
 * so its uid passes, and keeps a headless WatchHost open while it sends every S1 request and the
 * S2 restore, backup and delete through ServiceHost, printing each reply. It then creates the
 * permission activity, grants and answers its request, and opens the install popup and presses OK.
 * The preview is destroyed once the services are done and before the activities start.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.watch.watchface.boldindex.BackupAndRestoreService;
import com.samsung.android.watch.watchface.boldindex.CompanionConfigListenerService;
import com.samsung.android.watch.watchface.boldindex.R;
import com.samsung.android.watch.watchface.dialog.GalaxyStoreAppInstallPopup;
import com.samsung.android.watch.watchface.dialog.PermissionRequestActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The services' start (see README, "Start"): run with
 * mvn -q test -Dtest=ServicesStart -Dsurefire.failIfNoSpecifiedTests=false [-Dservice.result=FILE] [-Dservice.favoriteId=N]
 * It binds the companion config listener (S1) and the backup service (S2), sends each request and
 * prints the replies (the screenshot goes to target/services/screenshot.png), then starts the
 * permission request (S3) and the install popup (S4) and prints what they did.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServicesStart {
    /**
     * Prints one line per reply, with every Bundle key on its own line. Byte arrays show only
     * their length, and other values are cut to 200 characters plus "...", so a 300-character XML
     * prints its first 200 characters.
     */
    private static void print(String request, List<Message> replies) {
        if (replies.isEmpty()) {
            System.out.println(request + " -> no reply");
        }
        for (Message reply : replies) {
            Bundle data = reply.getData();
            StringBuilder text = new StringBuilder();
            for (String key : data.keySet()) {
                Object value = data.get(key);
                String shown = value instanceof byte[] ? ((byte[]) value).length + " bytes" : String.valueOf(value);
                text.append("\n    ").append(key).append(" = ").append(shown.length() > 200 ? shown.substring(0, 200) + "..." : shown);
            }
            System.out.println(request + " -> what " + reply.what + text);
        }
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This reads the face.out property too, but the default is target/services.
        File out = new File(System.getProperty("face.out", "target/services"));
        // By default this is the result XML bundled in the app's assets, the same file name that
        // FaceStart reads back.
        String resultFile = System.getProperty("service.result", "src/main/assets/" + FaceStart.RESULT_XML);
        String resultXml = new String(Files.readAllBytes(new File(resultFile).toPath()), StandardCharsets.UTF_8);
        // Integer.getInteger falls back to 1 when the property is missing or not a number.
        int favoriteId = Integer.getInteger("service.favoriteId", 1);

        ServiceHost.installCompanion();
        // The screenshot request's PNG is saved from this host.
        WatchHost preview = new WatchHost(true);
        // create() runs onCreate before bind calls onBind.
        Messenger s1 = ServiceHost.bind(Robolectric.buildService(CompanionConfigListenerService.class).create().get());
        String[] requests = {"watchface_editable_request", "watchface_resource_edit_request", "watchface_screenshot_request",
                "watchface_modify_saved_request", "watchface_modify_canceled_request", "watchface_customizable_data_request",
                "watchface_public_complication_request", "watchface_reset_request"};
        // Every request carries the same favoriteId, resultXml and data keys, whichever of them it
        // reads. The default data names slot 702 with one component.
        for (String msgId : requests) {
            Bundle data = ServiceHost.request(msgId);
            data.putInt("favoriteId", favoriteId);
            data.putString("resultXml", resultXml);
            data.putString("data", System.getProperty("service.public", "[{\"slotId\":702,\"component\":\"com.example.data/.Source\"}]"));
            // Every S1 request uses what 10, and only the main looper is idled.
            print(msgId, ServiceHost.send(s1, 10, data));
            if (msgId.equals("watchface_screenshot_request")) {
                // Two seconds pass through WatchHost.idle before the preview is saved.
                WatchHost.idle(java.time.Duration.ofSeconds(2));
                preview.savePng(new File(out, "screenshot.png"));
                System.out.println("    wrote " + new File(out, "screenshot.png"));
            }
        }
        // What 42 goes with an empty Bundle and no msgId.
        print("what 42", ServiceHost.send(s1, 42, new Bundle()));

        BackupAndRestoreService backup = Robolectric.buildService(BackupAndRestoreService.class).create().get();
        Messenger s2 = ServiceHost.bind(backup);
        Bundle restore = new Bundle();
        // The key embeds the favorite id, so favoriteId 1 gives "resultXml/wfId-1".
        restore.putString("resultXml/wfId-" + favoriteId, resultXml);
        // Passing the backup thread's looper lets that thread handle the message before the main
        // looper gathers its replies.
        print("restore (2)", ServiceHost.send(s2, 2, restore, backup.backupThread.getLooper()));
        print("backup (0)", ServiceHost.send(s2, 0, new Bundle(), backup.backupThread.getLooper()));
        print("delete (4)", ServiceHost.send(s2, 4, new Bundle(), backup.backupThread.getLooper()));
        preview.destroy();

        // The receiver is registered before the activity starts, so a broadcast sent while it
        // handles the result is printed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("local broadcast: " + intent.getAction());
            }
        }, new IntentFilter("PERMISSION_REQUEST_ACTIVITY_RESULT_BROADCAST"));
        String[] permissions = {"android.permission.READ_CALL_LOG"};
        Activity s3 = Robolectric.buildActivity(PermissionRequestActivity.class,
                new Intent(app, PermissionRequestActivity.class).putExtra("permissions", permissions)).setup().get();
        // This reads back the permissions that the activity passed to its request during setup.
        System.out.println("permission request asked for: " + String.join(",", shadowOf(s3).getLastRequestedPermission().requestedPermissions));
        // The grant is made before the result arrives, so permission checks made while the result
        // is handled see it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        ((PermissionRequestActivity) s3).onRequestPermissionsResult(1, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // Runs the work that the result posted to the main looper before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("permission request finished: " + s3.isFinishing());

        Intent popupIntent = new Intent(app, GalaxyStoreAppInstallPopup.class)
                .putExtra("extra_app_name_resource_id", R.string.app_name_samsung_health)
                .putExtra("extra_package_name", "com.samsung.android.wear.shealth");
        Activity s4 = Robolectric.buildActivity(GalaxyStoreAppInstallPopup.class, popupIntent).setup().get();
        // getLatestDialog returns the dialog shown last, which is the popup's dialog right after
        // setup.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("install popup says: " + ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns null if OK started nothing.
        System.out.println("OK started: " + shadowOf(s4).getNextStartedActivity() + ", finished: " + s4.isFinishing());
    }
}
