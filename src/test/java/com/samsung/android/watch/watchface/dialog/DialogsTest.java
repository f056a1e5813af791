/*
 * Tests two small activities. The permission request activity asks for the permissions given in
 * its "permissions" extra, sends a local broadcast once the answer comes back and finishes; with
 * no extra it asks nothing and finishes. The store install popup shows a dialog naming the app
 * from a string resource id; OK opens a store page for the package extra and Cancel opens nothing.
 * Each step is followed by idling the main looper, since broadcasts and clicks finish there.
 */
package com.samsung.android.watch.watchface.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.watch.watchface.boldindex.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void permissionRequestAsksThenBroadcastsItsResult() {
        List<String> results = new ArrayList<>();
        // The receiver is registered before the activity is built, so the result broadcast cannot
        // be missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent.getAction());
            }
        }, new IntentFilter("PERMISSION_REQUEST_ACTIVITY_RESULT_BROADCAST"));
        String[] permissions = {"android.permission.READ_CALL_LOG"};
        PermissionRequestActivity activity = Robolectric.buildActivity(PermissionRequestActivity.class,
                new Intent(app, PermissionRequestActivity.class).putExtra("permissions", permissions)).setup().get();
        assertArrayEquals(permissions, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The answer is a denial, and the broadcast must still come, so the result is reported
        // whatever the user chose.
        activity.onRequestPermissionsResult(1, permissions, new int[] {PackageManager.PERMISSION_DENIED});
        // LocalBroadcastManager delivers sendBroadcast asynchronously on the main looper; without
        // this idle the results list would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("PERMISSION_REQUEST_ACTIVITY_RESULT_BROADCAST"), results);
        assertTrue(activity.isFinishing());

        // Built with no intent extras: nothing is asked and the activity finishes right away.
        Activity empty = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();
        assertNull("nothing to ask", shadowOf(empty).getLastRequestedPermission());
        assertTrue(empty.isFinishing());
    }

    /**
     * Each call builds a new popup activity and returns the most recently shown dialog, which is
     * that activity's.
     */
    private AlertDialog popup() {
        Intent intent = new Intent(app, GalaxyStoreAppInstallPopup.class)
                .putExtra("extra_app_name_resource_id", R.string.app_name_samsung_health)
                .putExtra("extra_package_name", "com.samsung.android.wear.shealth");
        Robolectric.buildActivity(GalaxyStoreAppInstallPopup.class, intent).setup();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void installPopupOpensTheStorePageOnOkAndNothingOnCancel() {
        AlertDialog dialog = popup();
        assertTrue(((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("Samsung Health"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("com.samsung.android.wear.shealth"));

        popup().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so the OK intent is already gone
        // and null here means Cancel started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
