/*
 * Launches an app-install popup activity with the app name resource and package name as extras,
 * and overrides buildStoreIntent to open the store's product page for a package.
 */
package com.samsung.android.watch.watchface.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.install.popup.AppInstallPopupActivity;

public class GalaxyStoreAppInstallPopup extends AppInstallPopupActivity {
    public static void launch(Context context, int appNameResId, String packageName) {
        Intent intent = new Intent(context, GalaxyStoreAppInstallPopup.class);
        intent.addFlags(335544352);
        intent.putExtra("extra_app_name_resource_id", appNameResId);
        intent.putExtra("extra_package_name", packageName);
        context.startActivity(intent);
    }

    @Override
    public Intent buildStoreIntent(String packageName) {
        return new Intent("android.intent.action.VIEW", Uri.parse("samsungapps://ProductDetail" + "/" + packageName));
    }
}
