package app.model;

import android.content.Context;

import app.log.Logger;

/**
 * Unread-notification model. No item of this face reads a notification field, so it only takes
 * part in the model lifecycle.
 */
public class NotificationModel extends DataModel {
    private static final String TAG = "ModelNotification";

    public NotificationModel(Context context, String name) {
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
