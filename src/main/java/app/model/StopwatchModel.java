package app.model;

import android.content.Context;

import app.log.Logger;

/**
 * Stopwatch model. No item of this face reads a stopwatch field, so it only takes part in the
 * model lifecycle.
 */
public class StopwatchModel extends DataModel {
    private static final String TAG = "ModelStopwatch";

    public StopwatchModel(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onCreate() {
        Logger.info(TAG, "create");
    }

    @Override
    public void onDestroy() {
        Logger.info(TAG, "destroy");
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public void onAmbientChanged(boolean inAmbient) {
    }

    @Override
    public void onChangeNotifyStarted() {
    }

    @Override
    public void onChangeNotifyStopped() {
    }

    @Override
    public void onDataSourceAdded(DataField field) {
    }

    @Override
    public void onDataSourceRemoved(DataField field) {
    }
}
