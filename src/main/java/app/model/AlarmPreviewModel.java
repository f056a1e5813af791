/*
 * Supplies fixed sample data for an alarm preview. getNextAlarmTime builds a time from the current
 * clock instead of reading a real alarm, while create and destroy only log and the other callbacks
 * do nothing.
 */
package app.model;

import android.content.Context;
import android.icu.util.Calendar;

import app.log.Logger;

public class AlarmPreviewModel extends PreviewModel {

    private static final String TAG = "ModelPreviewAlarm";

    public AlarmPreviewModel(Context context, String name) {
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

    public long getNextAlarmTime() {
        // fixed preview alarm: 08:00 on day 29 of the current month
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 8);
        // ICU Calendar is lenient by default, so in a month shorter than 29 days the date rolls
        // into the next month; in a 28-day February it lands on 1 March, 08:00. The result can
        // also lie in the past.
        cal.set(Calendar.DAY_OF_MONTH, 29);
        // Makes the calendar compute its fields; getTimeInMillis below would compute them as well.
        cal.getTime();

        return cal.getTimeInMillis();
    }

    @Override
    public void onDataSourceAdded(DataField newType) {

    }

    @Override
    public void onDataSourceRemoved(DataField removedType) {

    }
}
