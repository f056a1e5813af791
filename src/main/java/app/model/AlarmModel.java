/*
 * Tracks the next alarm time read from a content provider and publishes it to listeners as the
 * ALARM_TARGET field. While change notification is requested, a ContentObserver on alarmUri
 * re-queries the provider on every change. If the model is invisible, the update is deferred by
 * setting notifyPending, and onVisible consumes it later. getLabel turns the stored time into
 * display text and adds a formatted clock time only when the alarm falls within the next 24 hours.
 */
package app.model;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import app.log.Logger;
import app.resources2.StringIds;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AlarmModel extends DataModel {

    /**
     * Keeps the observer from being registered or unregistered twice; only registerObserver and
     * unregisterObserver change it.
     */
    public boolean receiverRegistered = false;
    /**
     * Set when a change arrives while the model is invisible; onVisible sends one ALARM_TARGET
     * update and clears it.
     */
    public boolean notifyPending = false;
    /**
     * Epoch milliseconds of the next alarm as last read; 0 when the provider returned no row,
     * which isUpcomingWithinDay treats as no alarm.
     */
    public long targetAlarmTime;
    public static final Uri alarmUri = Uri.parse("content://com.samsung.android.watch.watchface.companionhelper.stylizertutorial.provider/alarm");

    /**
     * The handler is bound to the main looper, so onChange, and the fields it updates, run on the
     * main thread.
     */
    public final ContentObserver alarmObserver = new ContentObserver(new android.os.Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            Logger.info("ModelAlarm", "onChange");

            // refreshTargetTime already notifies listeners when the value changed; the branch
            // below sends the current value whether or not it changed.
            refreshTargetTime();

            if (isVisible()) {
                notifyListeners(new UpdateMessage(DataField.ALARM_TARGET), new DynamicValue(getTargetAlarmTime()), false);
            } else {
                notifyPending = true;
            }
        }


    };

    public AlarmModel(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onCreate() {
        Logger.info("ModelAlarm", "create");

        // Acts only when a notification request is already counted; otherwise
        // onChangeNotifyStarted does the first query later.
        if (isChangeNotifyRequested()) {
            if (isVisible()) {
                Logger.info("ModelAlarm", "isChangeNotifyRequested");
                refreshTargetTime();
            } else {
                notifyPending = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        Logger.info("ModelAlarm", "destroy");
    }

    @Override
    public void onVisible() {
        // The flag is cleared before notifying, so a second onVisible without a new change sends
        // nothing.
        if (notifyPending) {
            notifyPending = false;
            notifyListeners(new UpdateMessage(DataField.ALARM_TARGET), new DynamicValue(getTargetAlarmTime()), false);
        }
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
    public void onChangeNotifyStopped() {
        unregisterObserver();
    }

    @Override
    public void onChangeNotifyStarted() {
        // registerObserver checks isChangeNotifyRequested, which is already true here because the
        // base class calls this hook only when the request count reaches 1.
        registerObserver();

        Logger.info("ModelAlarm", "onChangeNotifyRequired");

        refreshTargetTime();

        if (isVisible()) {
            notifyListeners(new UpdateMessage(DataField.ALARM_TARGET), new DynamicValue(getTargetAlarmTime()), false);
        } else {
            notifyPending = true;
        }
    }

    @Override
    public void onDataSourceRemoved(DataField dataField) {
    }

    public long getTargetAlarmTime() {
        return targetAlarmTime;
    }

    public final void registerObserver() {
        if (receiverRegistered != true && isChangeNotifyRequested() == true) {
            Logger.info("ModelAlarm", "registerReceiver");

            receiverRegistered = true;
            context.getContentResolver().registerContentObserver(alarmUri, false, alarmObserver);
        }
    }

    public final void unregisterObserver() {
        // Any exception from unregistering is printed and swallowed, so callers never see the
        // failure.
        try {
            if (receiverRegistered != true) {
                return;
            }

            Logger.info("ModelAlarm", "unregisterReceiver");

            // The flag is cleared before the resolver call, so the model counts as unregistered
            // even if that call throws.
            receiverRegistered = false;
            context.getContentResolver().unregisterContentObserver(alarmObserver);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    public void refreshTargetTime() {
        queryTargetAlarmTime();
    }

    public final void queryTargetAlarmTime() {
        // Stays 0 when the cursor is null or has no rows.
        long loadedAlarmTime = 0;
        Cursor cursor = context.getContentResolver().query(alarmUri, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    loadedAlarmTime = cursor.getLong(cursor.getColumnIndex("alarm_time"));
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // Logs the previous value, before the comparison below.
        Logger.secureInfo("ModelAlarm", "targetAlarmTime[" + this.targetAlarmTime + "]");
        // Only a changed value is stored and sent; this happens whether or not the model is
        // visible.
        if (loadedAlarmTime != this.targetAlarmTime) {
            Logger.info("ModelAlarm", "update targetAlarmTime");
            this.targetAlarmTime = loadedAlarmTime;
            notifyListeners(new UpdateMessage(DataField.ALARM_TARGET), new DynamicValue(getTargetAlarmTime()), false);
        }
    }

    /**
     * Example: an alarm at 14:05 within the next day gives the name plus "14:05" in 24-hour mode,
     * or the name plus "02:05 PM" (marker text depends on the default locale) in 12-hour mode,
     * both passed through the resource format; otherwise only the name is returned.
     */
    public String getLabel(boolean useHour24) {
        String nameFormat = this.context.getString(StringIds.compl_data_format_name_data);
        String name = this.context.getString(StringIds.comp_name_alarm);
        long targetTime = getTargetAlarmTime();
        if (!isUpcomingWithinDay(System.currentTimeMillis(), targetTime)) {
            return name;
        } else if (useHour24) {
            return String.format(Locale.getDefault(), nameFormat, name, formatTime24(targetTime));
        } else {
            String hour12Text = formatHour12(targetTime);
            String amPmText = new SimpleDateFormat("a", Locale.getDefault()).format(new Date(targetTime));
            return String.format(Locale.getDefault(), nameFormat, name, hour12Text + " " + amPmText);
        }
    }

    /**
     * Example: with now = 1000 and target = 1000 + 3600000, diff is 3600000, which lies in (0,
     * 86400000), so the result is true; a target equal to now, a day or more ahead, or at most 0
     * gives false.
     */
    public boolean isUpcomingWithinDay(long now, long targetTime) {
        if (0 < targetTime) {
            long diff = targetTime - now;
            return 0 < diff && diff < 86400000;
        }
        return false;
    }

    /**
     * "hh" gives a zero-padded 12-hour value, so 14:05 becomes "02:05"; getLabel appends the AM/PM
     * marker separately.
     */
    public static String formatHour12(long timeMillis) {
        return new SimpleDateFormat("hh:mm", Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String formatTime24(long timeMillis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(timeMillis));
    }


}
