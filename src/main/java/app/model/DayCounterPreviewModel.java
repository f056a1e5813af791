/*
 * Preview model for a day counter that holds no data. create and destroy only log, and every other
 * callback, including the change-notify ones, is an empty override.
 */
package app.model;

import android.content.Context;

import app.log.Logger;

public class DayCounterPreviewModel extends PreviewModel {

    private static final String TAG = "ModelPreviewDayCounter";

    public DayCounterPreviewModel(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onCreate() {
        Logger.info(TAG, "create");
    }

    @Override
    public void onAmbientChanged(boolean ambientMode) {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onDestroy() {
        Logger.info(TAG, "destroy");
    }

    @Override
    public void onChangeNotifyStarted() {

    }

    @Override
    public void onChangeNotifyStopped() {

    }

    @Override
    public void onDataSourceAdded(DataField newType) {

    }

    @Override
    public void onDataSourceRemoved(DataField removedType) {

    }
}
