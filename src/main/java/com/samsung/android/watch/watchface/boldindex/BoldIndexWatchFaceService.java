/*
 * Watch face service that ties the bold index face to a canvas renderer. createWatchFace builds
 * the face and createRenderer wraps it with a one-second update interval. Complication provider
 * data is built fresh on each request.
 */
package com.samsung.android.watch.watchface.boldindex;

import android.view.SurfaceHolder;

import c.b0.e.b0;
import c.b0.e.p0;
import c.b0.e.q;
import c.b0.e.w0.a;

import app.resources2.AbstractWatchface;
import app.resources2.BaseWatchFaceService;
import app.resources2.CanvasWatchFaceRenderer;
import app.watchface.boldindex.BoldIndexWatchface;
import app.watchface.boldindex.ComplicationProvider;

import java.util.concurrent.TimeUnit;

public class BoldIndexWatchFaceService extends BaseWatchFaceService {
    /**
     * 1000 ms, passed to CanvasWatchFaceRenderer as its last argument.
     */
    public static final long secondMillis = TimeUnit.SECONDS.toMillis(1);

    @Override
    public int getRendererType() {
        return 0;
    }

    @Override
    public b0 createRenderer( AbstractWatchface watchface, SurfaceHolder holder,
                              p0 simulateStatusData, a renderParams ) {
        return new CanvasWatchFaceRenderer( this, watchface, holder, simulateStatusData, renderParams,
                secondMillis );
    }

    @Override
    public AbstractWatchface createWatchFace( p0 status ) {
        // The third constructor argument is passed as null.
        return new BoldIndexWatchface( createCanvasRenderer( status ), getRunMode( status ), null );
    }

    @Override
    public q c(a dataParams) {
        // Builds a new ComplicationProvider on every call rather than keeping one.
        return new ComplicationProvider( this ).createProviderData( dataParams );
    }
}
