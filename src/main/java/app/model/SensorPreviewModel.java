/*
 * Preview model that returns fixed sensor values: an angle of 270, a range of 1024, and a heading
 * taken from the heading field, which starts at 315. Its hooks only log or do nothing, and this
 * class sends no values to listeners.
 */
package app.model;

import android.content.Context;

import app.log.Logger;

public class SensorPreviewModel extends PreviewModel {
    public int heading = 315;

    public SensorPreviewModel(Context context, String name){
        super(context, name);
    }

    public float getFixedAngle(){
        return 270.0f;
    }

    public float getFixedRange(){
        // 1.0 × 1024.0 = 1024.0.
        return 1.0f * 1024.0f;
    }

    public float getHeading(){
        return (float)heading;
    }

    @Override
    public void onCreate() {
        Logger.info("ModelPreviewSensor", "create");
    }

    @Override
    public void onDestroy() {
        Logger.info("ModelPreviewSensor", "destroy");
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
