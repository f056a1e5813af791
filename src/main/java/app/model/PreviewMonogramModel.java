/*
 * A PreviewModel with no data of its own: creation and destruction log under the
 * ModelPreviewMonogram tag, and every other callback it overrides is empty, including the
 * change-notify start and stop hooks.
 */
package app.model;

import android.content.Context;

import app.log.Logger;

public class PreviewMonogramModel extends PreviewModel {
    public PreviewMonogramModel(Context context, String commandName) {
        super(context, commandName);
    }

    @Override
    public void onCreate() {
        Logger.info("ModelPreviewMonogram", "create");
    }

    @Override
    public void onDataSourceAdded(DataField type) {

    }

    @Override
    public void onAmbientChanged(boolean isAmbient) {

    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInvisible() {
    }

    /**
     * Overridden without calling super, so whatever the base class does when notification starts
     * or stops is not run for this preview.
     */
    @Override
    public void onChangeNotifyStarted() {
    }

    @Override
    public void onChangeNotifyStopped() {
    }

    @Override
    public void onDestroy() {
        Logger.info("ModelPreviewMonogram", "destroy");
    }

    @Override
    public void onDataSourceRemoved(DataField type) {
    }
}
