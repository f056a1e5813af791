/*
 * Preview model with no live data. Its hooks are empty or only log, and getFixedCount always
 * reports 5; nothing in this class sends values to listeners.
 */
package app.model;

import android.content.Context;
import android.icu.util.Calendar;

import app.log.Logger;

public class ReminderPreviewModel extends PreviewModel {

    public ReminderPreviewModel(Context context, String name){
        super(context, name);
        Calendar.getInstance();
    }

    /**
     * A constant, independent of any state.
     */
    public int getFixedCount(){
        return 5;
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public void onChangeNotifyStopped() {
    }

    @Override
    public void onChangeNotifyStarted() {
    }

    @Override
    public void onAmbientChanged(boolean b) {
    }

    @Override
    public void onCreate() {
        Logger.info("ModelPreviewReminders", "create");
    }

    @Override
    public void onDestroy() {
        Logger.info("ModelPreviewReminders", "destroy");
    }

    @Override
    public void onDataSourceAdded(DataField dataField) {

    }

    @Override
    public void onDataSourceRemoved(DataField dataField) {

    }

}
