/*
 * Exposes a WatchfaceView together with an AbstractWatchface returned as its controller.
 */
package app.resource.drawable;

import com.samsung.android.watch.watchface.WatchfaceView;

import app.resources2.AbstractWatchface;

public interface WatchfaceHolder {
    WatchfaceView getWatchfaceView();

    AbstractWatchface getController();
}
