/*
 * Preview model that reports a fixed battery level. Create and destroy only log, and the other
 * callbacks do nothing.
 */
package app.model;

import android.content.Context;

import app.log.Logger;

public class BatteryPreviewModel extends PreviewModel {

    private static final String TAG = "ModelPreviewBattery";

    public BatteryPreviewModel(Context context, String name) {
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

    public int getBatteryLevel() {
        // Fixed at 100 whatever the real device state is.
        return 100;
    }

    @Override
    public void onDataSourceAdded(DataField newType) {

    }

    @Override
    public void onDataSourceRemoved(DataField removedType) {

    }
}
