/*
 * Asks for the runtime permissions listed in the launching intent's "permissions" string-array
 * extra, then finishes; when the extra is missing it finishes without asking, and when a result
 * arrives it sends a local broadcast that only tells receivers the request ended.
 */
package com.samsung.android.watch.watchface.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.log.Logger;

public class PermissionRequestActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] strArr = getIntent().getStringArrayExtra("permissions");
        if (strArr != null) {
            ActivityCompat.requestPermissions(this, strArr, 1);
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty results mean the request was interrupted, so no broadcast is sent and listeners
        // hear nothing.
        if (grantResults.length == 0) {
            finish();
            Logger.info("PermissionRequestActivity", "request was cancelled!!");
            return;
        }
        Logger.info("PermissionRequestActivity", "grantResults:" + grantResults);
        Intent resultBroadcast = new Intent("PERMISSION_REQUEST_ACTIVITY_RESULT_BROADCAST");
        // The broadcast carries no extras, so receivers must check the permission state
        // themselves.
        LocalBroadcastManager.getInstance(this).sendBroadcast(resultBroadcast);
        finish();
    }
}
