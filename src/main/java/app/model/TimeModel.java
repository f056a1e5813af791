package app.model;

import android.content.Context;
import android.icu.util.Calendar;
import android.icu.util.TimeZone;
import android.text.format.DateFormat;

import app.log.Logger;

import java.util.EnumMap;

/**
 * The clock of the face. DataManager.updateTime brings it to the time of each frame; it then
 * notifies the time fields whose value changed (all of them when forced). The time zone and the
 * 12/24-hour setting are read again on every update, so a change of either shows on the next one.
 */
public class TimeModel extends DataModel {
    private static final String TAG = "ModelTime";

    public final Calendar calendar = Calendar.getInstance();
    public long timeMillis = 0L;
    public boolean is24Hour = false;
    // Last value sent for each field, to send only changes.
    private final EnumMap<DataField, Object> published = new EnumMap<>(DataField.class);

    public TimeModel(Context context, String name) {
        super(context, name);
    }

    public void updateTime(long millis, boolean force) {
        String zoneId = java.util.TimeZone.getDefault().getID();
        if (!zoneId.equals(calendar.getTimeZone().getID())) {
            calendar.setTimeZone(TimeZone.getTimeZone(zoneId));
        }
        calendar.setTimeInMillis(millis);
        timeMillis = millis;
        is24Hour = DateFormat.is24HourFormat(context);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour24 = getHour24();
        int minute = getMinute();
        int second = calendar.get(Calendar.SECOND);

        publish(DataField.UTC_TIMESTAMP, millis, new DynamicValue(millis), force);
        publish(DataField.SECOND_MILLISECOND, getSecondProgress(), new DynamicValue(getSecondProgress()), force);
        publish(DataField.SECOND, second, new DynamicValue(second), force);
        publish(DataField.MINUTE_SECOND, getMinuteProgress(), new DynamicValue(getMinuteProgress()), force);
        publish(DataField.MINUTE, minute, new DynamicValue(minute), force);
        publish(DataField.HOUR_0_11_MINUTE, getHourProgress(), new DynamicValue(getHourProgress()), force);
        float hour24Progress = hour24 + minute / 60f;
        publish(DataField.HOUR_0_23_MINUTE, hour24Progress, new DynamicValue(hour24Progress), force);
        publish(DataField.HOUR_0_23, hour24, new DynamicValue(hour24), force);
        int ampm = calendar.get(Calendar.AM_PM);
        publish(DataField.AMPM_STATE, ampm, new DynamicValue(ampm), force);
        publish(DataField.IS_24HOUR_MODE, is24Hour, new DynamicValue(is24Hour), force);
        // Date fields as yyyymmdd and yyyymm, so they change exactly when the date or month does.
        int yearMonthDay = year * 10000 + month * 100 + day;
        publish(DataField.YEAR_MONTH_DAY, yearMonthDay, new DynamicValue(yearMonthDay), force);
        int yearMonth = year * 100 + month;
        publish(DataField.YEAR_MONTH, yearMonth, new DynamicValue(yearMonth), force);
    }

    private void publish(DataField field, Object current, DynamicValue value, boolean force) {
        if (force || !current.equals(published.get(field))) {
            published.put(field, current);
            notifyListeners(new UpdateMessage(field), value, force);
        }
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public long getCurrentTime() {
        return getTimeMillis();
    }

    public long getTimestamp() {
        return getTimeMillis();
    }

    public String getTimeZoneId() {
        return calendar.getTimeZone().getID();
    }

    public boolean is24HourMode() {
        return is24Hour;
    }

    public boolean is24HourFormat() {
        return is24HourMode();
    }

    public int getHour24() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getHour12() {
        return calendar.get(Calendar.HOUR);
    }

    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * Day of the month, as the preview's getPreviewDay.
     */
    public int getDayCount() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Milliseconds into the current second; the tick player plays a tick only when a second is
     * reached within its first 100 ms.
     */
    public int getSecondCount() {
        return calendar.get(Calendar.MILLISECOND);
    }

    public float getHourProgress() {
        return (float) getHour12() + (float) getMinute() / 60f;
    }

    public float getMinuteProgress() {
        return (float) getMinute() + (float) calendar.get(Calendar.SECOND) / 60f;
    }

    public float getSecondProgress() {
        return (float) calendar.get(Calendar.SECOND) + (float) calendar.get(Calendar.MILLISECOND) / 1000f;
    }

    @Override
    public void onCreate() {
        Logger.info(TAG, "create");
        updateTime(System.currentTimeMillis(), false);
    }

    @Override
    public void onDestroy() {
        Logger.info(TAG, "destroy");
    }

    /**
     * A locale change may change the 12/24-hour setting; every field is sent again.
     */
    @Override
    public void onRefresh() {
        updateTime(System.currentTimeMillis(), true);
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
