/*
 * Answers by asking PackageManager for the package's info and treating a not-found exception as
 * not installed.
 */
package app.resource;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether another app is installed.
 */
public class PackageInstallChecker {

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0: only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
