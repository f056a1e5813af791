/*
 * String helpers for result XML names: taking the last path segment of keys that contain a marker,
 * joining with a slash, collecting such segments from a Bundle's keys, and building a per-package
 * file name from a manifest meta-data value.
 */
package app.watchface.resultxml;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ResultXmlNames {
    public static String lastSegmentIfContains(String xmlPath, String containsString) {
        // Example: "a/resultXml/b.xml" with marker "resultXml" gives "b.xml"; a missing marker or
        // slash gives an empty string.
        return (!xmlPath.contains(containsString) || xmlPath.lastIndexOf("/") == -1) ? "" : xmlPath.substring(xmlPath.lastIndexOf("/") + 1);
    }

    public static String joinWithSlash(String prevPart, String nextPart) {
        return prevPart + "/" + nextPart;
    }

    public static List<String> collectResultXmls(Bundle extras) {
        List<String> result = new ArrayList<>();
        for (String key : extras.keySet()) {
            String val = lastSegmentIfContains(key, "resultXml");
            // Keys without the marker or a slash come back empty and are skipped.
            if (!val.isEmpty()) {
                result.add(val);
            }
        }
        return result;
    }

    public static String getResultXmlName(Context context) {
        // Example: package "p" with meta value "m" gives "p.m_result.xml".
        return context.getApplicationInfo().packageName + "." + getWatchfaceMetaValue(context) + "_result.xml";
    }

    public static String getWatchfaceMetaValue(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getString("com.samsung.android.watch.watchface");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
