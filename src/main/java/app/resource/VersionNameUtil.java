/*
 * Returns this application's version name from the package manager, or the caller's default when
 * the context is null, the name is null or empty, or the lookup throws; each fallback is logged
 * with the default. getVersionName passes null as that default.
 */
package app.resource;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.log.Logger;

public class VersionNameUtil {

    public static String getVersionName(Context context) {
        return getVersionNameOrDefault(context, null);
    }

    public static String getVersionNameOrDefault(Context context, String defaultVersion) {
        if (context == null) {
            Logger.error("VersionNameUtil",
                    "getVersionName: context is null, returning default version = [" + defaultVersion + "]");
            return defaultVersion;
        }

        try {
            // Flags 0 requests only basic package info; any exception, including a missing
            // package, is caught and falls through to the default.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String versionName = info.versionName;
            if (versionName == null || versionName.isEmpty()) {
                Logger.error("VersionNameUtil",
                        "getVersionName: versionName is null or empty, returning default version = [" + defaultVersion + "]");
                return defaultVersion;
            }

            return versionName;
        } catch (Exception e) {
            Logger.error("VersionNameUtil",
                    "getVersionName: caught exception [" + e.getMessage() + "], returning default version = [" + defaultVersion + "]");
        }

        return defaultVersion;
    }
}
