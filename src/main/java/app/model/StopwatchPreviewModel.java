/*
 * Preview model for the stopwatch that holds no data. create and destroy only log, the other hooks
 * do nothing, and this class sends no values to listeners.
 */
package app.model;

import android.content.Context;

import app.log.Logger;

public class StopwatchPreviewModel extends PreviewModel {

    public StopwatchPreviewModel(Context context, String name){
        super(context, name);
    }

    @Override
    public void onCreate() {
        Logger.info("ModelPreviewStopwatch", "create");
    }

    @Override
    public void onDestroy() {
        Logger.info("ModelPreviewStopwatch", "destroy");
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public void onAmbientChanged(boolean b) {
    }

    @Override
    public void onDataSourceAdded(DataField dataField) {
    }

    @Override
    public void onDataSourceRemoved(DataField dataField) {
    }
}
