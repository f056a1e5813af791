/*
 * Application startup hook that runs once per process. It starts analytics logging with a map from
 * template codes to template names and the label "BoldIndex". It then logs the app version name
 * through the shared Logger.
 */
package com.samsung.android.watch.watchface.boldindex;

import android.app.Application;
import android.util.Log;

import d.c.a.a.a.analytics.AnalyticsLogUtil;
import app.log.Logger;
import app.resource.VersionNameUtil;

import java.util.HashMap;
import java.util.Map;

public class BoldIndexWatchFaceApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("BoldIndexWatchFaceApplication", "onCreate: start");

        // The three code-to-name pairs are handed to AnalyticsLogUtil.initialize, which gets them
        // before any later logging in the app.
        Map<String, String> templateMap = new HashMap<String, String>();
        templateMap.put("WFS2131", "gauge_steps");
        templateMap.put("WFS2133", "circle_running");
        templateMap.put("WFS2132", "line_weather");
        AnalyticsLogUtil.initialize(this, templateMap, "BoldIndex");

        Logger.info(BoldIndexWatchFaceApplication.class.getSimpleName(), "onCreate: getVersionName: ["+ VersionNameUtil.getVersionName(this) + "]");
    }
}
