/*
 * Shows a confirmation dialog asking whether to install an app, then opens a store screen for the
 * chosen package through an intent the subclass builds. onCreate reads the app name resource id
 * and package name from the launching intent and checks them. It then builds an AlertDialog whose
 * message embeds the app name. The positive button starts the intent from buildStoreIntent, and
 * the negative button only logs. The dialog's dismissal follows either button and finishes the
 * activity.
 */
package app.install.popup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.resources2.DrawableIds;
import app.resources2.StringIds;
import app.StyleIds;
import app.log.Logger;

public abstract class AppInstallPopupActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // -1 marks a missing extra, since getIntExtra returns the given default when the key is
        // absent; it is checked below together with the package name.
        int appNameResId = intent.getIntExtra("extra_app_name_resource_id", -1);
        String packageName = intent.getStringExtra("extra_package_name");

        // Any missing or empty input ends the activity before a dialog is shown, so
        // buildStoreIntent never receives a null or empty package name.
        if (appNameResId == -1 || packageName == null || packageName.isEmpty()) {
            Logger.error("AppStoreAppInstallPopup",
                    "wrong appNameResId[" + appNameResId + "] or packageName[" + packageName +
                            "]");
            finish();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, StyleIds.Theme_AppCompat_Dialog_Alert);
        // The install message string serves as a format pattern, with the resolved app name as its
        // single argument.
        String message = String.format(getString(StringIds.popup_meesage_install_app), getString(appNameResId));
        builder.setMessage(message);
        builder.setPositiveButton("",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.info("AppStoreAppInstallPopup", "ok");
                        // NEW_TASK lets the store screen start as its own task from this popup;
                        // the intent itself comes from the subclass.
                        startActivity(buildStoreIntent(packageName).addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_INCLUDE_STOPPED_PACKAGES));
                    }
                });
        builder.setNegativeButton("",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.info("AppStoreAppInstallPopup", "cancel");
                    }
                });
        builder.setPositiveButtonIcon(getResources().getDrawable(DrawableIds.basic_bottom_button_ic_done_40x40));
        builder.setNegativeButtonIcon(getResources().getDrawable(DrawableIds.basic_bottom_button_ic_cancel_40x40));
        // AlertDialog buttons dismiss the dialog after their listener runs, so this listener
        // closes the activity after OK, after cancel, or after any other dismissal.
        builder.setOnDismissListener(
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Logger.info("AppStoreAppInstallPopup", "dismissed");
                        finish();
                    }
                });
        builder.create().show();
    }

    /**
     * Subclasses choose which store screen opens for the checked, non-empty package name.
     */
    public abstract Intent buildStoreIntent(String packageName);
}
