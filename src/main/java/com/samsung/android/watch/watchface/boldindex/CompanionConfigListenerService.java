/*
 * Companion-side config listener service for the BoldIndex face. It logs each incoming request and
 * passes it unchanged to the base class, and on creation it registers the watch face's metadata.
 */
package com.samsung.android.watch.watchface.boldindex;

import android.os.Bundle;
import android.util.Size;

import app.resources2.WatchFaceInfo;
import app.watchface.companion.WatchfaceConfigListenerService;
import app.log.Logger;

public class CompanionConfigListenerService extends WatchfaceConfigListenerService {

    public static String logTag = "CompanionConfigListenerService";

    @Override
    public Bundle handleRequest(final Bundle request) {
        Logger.info(logTag, "CompanionConfigListenerService::onCompanionMessageReceived()");
        return super.handleRequest(request);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info(logTag, "onCreate()");
        // The metadata uses a null first argument and a 360 by 360 size. Title and version receive
        // settings and result XML file names, and author and description are derived from the
        // package name.
        WatchFaceInfo.WatchFaceInfoBuilder builder = new WatchFaceInfo.WatchFaceInfoBuilder(null, new Size(360, 360));
        builder.setDisplayName("BoldIndex");
        builder.setTitle("com.samsung.android.watch.watchface.boldindex.BoldIndexWatchFaceService_settings.xml");
        builder.setVersion("com.samsung.android.watch.watchface.boldindex.BoldIndexWatchFaceService_result.xml");
        builder.setAuthor(getPackageName());
        builder.setDescription(getPackageName() + ".BoldIndexWatchFaceService");
        setWatchfaceInfo(builder.build());
    }

}
