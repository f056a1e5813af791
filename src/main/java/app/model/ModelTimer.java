/*
 * Mirrors a countdown timer held by a content provider at TIMER_URI and publishes its status and
 * remaining time. loadFromProvider reads status, total time, saved remaining time and an optional
 * start time, notifies on a status change, then starts or stops ticking. Ticks are message 1 on a
 * main-looper Handler: each runs updateRemainingTime, which computes total minus the realtime
 * elapsed since startElapsedTime, notifies, and re-posts itself while shouldTick holds.
 * Visibility, ambient and change-notify callbacks drive scheduleTick and cancelTick, and the
 * observer reloads on every provider change.
 */
package app.model;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import app.log.Logger;
import app.resources2.StringIds;
import app.resources2.TextIds;

import java.util.Locale;

public class ModelTimer extends DataModel {

    private static final String TAG = "ModelTimer";

    public static final Uri TIMER_URI = Uri.parse("content://com.samsung.android.watch.watchface.companionhelper.stylizertutorial.provider/timer");

    /**
     * Elapsed-realtime origin of the current run; remaining time is totalTime minus the time
     * elapsed since it.
     */
    public long startElapsedTime;
    public long remainingTime;
    public boolean observing;
    public final ContentObserver observer;
    public Handler handler;
    public int status;
    public long totalTime;
    /**
     * Remaining time as stored by the provider; published as-is when the status changes.
     */
    public long savedRemainingTime;

    public ModelTimer(Context context, String modelName) {
        super(context, modelName);

        startElapsedTime = 0;
        remainingTime = 0;
        observing = false;
        status = 0;
        totalTime = 0;
        savedRemainingTime = 0;

        // Runs on the main looper, so the provider query in loadFromProvider runs on that thread.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                onProviderChanged(ModelTimer.this);
            }
        };

        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what == 1) {
                    onTick(ModelTimer.this);
                }
            }
        };
    }

    public static void onProviderChanged(ModelTimer model) { model.loadFromProvider(); }

    public static void onTick(ModelTimer model) { model.updateRemainingTime(); }

    @Override
    public void onCreate() {
        Logger.info(TAG, "create");
        loadFromProvider();
        registerObserver();
    }

    @Override
    public void onDestroy() {
        Logger.info(TAG, "destroy");
        cancelTick();
        unregisterObserver();
    }

    @Override
    public void onVisible() {
        Logger.info(TAG, "onResume");
        loadFromProvider();
        scheduleTick();
    }

    @Override
    public void onInvisible() {
        cancelTick();
    }

    @Override
    public void onDataSourceAdded(DataField dataField) {
    }

    @Override
    public void onDataSourceRemoved(DataField dataField) {
    }

    public long getRemainingTime() { return remainingTime; }

    public final long getSavedRemainingTime() { return this.savedRemainingTime; }

    public String getRemainingTimeText() {
        return formatTime(getRemainingTime());
    }

    /**
     * Negative input is clamped to 0, giving "00:00". Example 3,725,060 ms: hour 1, 125,060 ms
     * left, calSecond 5.06, minute 2, millis 60, so seconds round up to 6 and the result is
     * "01:02:06".
     */
    public final String formatTime(long timeCell) {
        timeCell = timeCell < 0 ? 0 : timeCell;

        int calHour = (int) (timeCell / (3600 * 1000));
        long calMinute = timeCell - (calHour * (3600 * 1000L));
        float calSecond = ((float) (calMinute - ((int) (calMinute/(60 * 1000.0f))) * 60 * 1000)) / 1000.0f;
        calMinute = (calMinute / (60 * 1000));

        int millis = (int) (timeCell % 1000);

        // round the seconds up once at least 50 ms are left
        int second;
        // With 50 ms or more past the second, ceil is used; e.g. 59,980 ms gives calSecond 59.98
        // and ceil 60, which carries to minute 1, second 0 and prints "01:00". Below 50 ms, e.g.
        // 5,030 ms, seconds truncate to 5.
        if (millis < 50) {
            second = (int) calSecond;
        }else {
            second = (int) Math.ceil(calSecond);
            if(second == 60) {
                second = 0;
                calMinute += 1;
            }
        }

        int minute = (int) calMinute;

        // A seconds carry can push minutes to 60, which then carries into the hour.
        if(minute == 60) {
            calHour += 1;
            minute = 0;
        }
        int hour = calHour;

        Logger.debug(TAG, "hour " + hour + " minute " + minute + " second " + second + " millis " + millis);

        // Hours are shown only when nonzero, so times under an hour print as minutes and seconds.
        if(hour > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        }else {
            return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
        }
    }

    public int getStatus() { return status; }

    public long getTotalTime() { return totalTime; }

    public String getDisplayTitle() {
        if (isRunning()) {
            return context.getString(StringIds.compl_name_timer) + " " + formatTotalTimeDescription();
        } else {
            return context.getString(StringIds.compl_name_timer);
        }
    }

    /**
     * Splits totalTime into whole hours, minutes and seconds and joins the nonzero parts as
     * plural-aware resource strings; e.g. 3,725,000 ms yields the strings for 1 hour, 2 minutes
     * and 5 seconds. Zero parts are skipped, so a totalTime under one second gives an empty
     * string.
     */
    public final String formatTotalTimeDescription() {
        int hour = (int) (getTotalTime() / (3600 * 1000));
        int minute = (int) ((getTotalTime() - (3600 * 1000L)*hour) / (60 * 1000));
        int second = (int) ((getTotalTime() - (3600 * 1000L)*hour - (60 * 1000L) * minute) / 1000);

        Log.d(TAG, "getTotalTimeDescription: hour " + hour + " minute " + minute + " second " + second);

        String description = "";
        if(hour > 0) {
            description += String.format(context.getResources().getQuantityString(TextIds.compl_value_timer_hours, hour, hour)) + " ";
        }

        if(minute > 0) {
            description += String.format(context.getResources().getQuantityString(TextIds.compl_value_timer_minutes, minute, minute)) + " ";
        }

        if(second > 0) {
            description += String.format(context.getResources().getQuantityString(TextIds.compl_value_timer_seconds, second, second));
        }

        return description;
    }

    /**
     * Example: totalTime 60,000, startElapsedTime 10,000 and elapsedRealtime 25,000 give
     * remainingTime 45,000; the value goes negative once time has run out, which formatTime shows
     * as zero.
     */
    public final void updateRemainingTime() {
        long elapsed = SystemClock.elapsedRealtime() - startElapsedTime;
        remainingTime = totalTime - elapsed;

        notifyListeners(
                new UpdateMessage(DataField.TIMER_REMAINING_TIME),
                new DynamicValue(getRemainingTime()),
                false);

        if(shouldTick()) {
            // next tick on the following 300 ms boundary
            long next = 300 - (System.currentTimeMillis() % 300);
            handler.sendEmptyMessageDelayed(1, next);
        }
    }

    /**
     * Status 1 counts as running and 2 as paused; both count as active when choosing the launch
     * activity.
     */
    public boolean isActive() { return isRunning() || isPaused(); }

    public boolean isRunning() { return 1 == status; }

    public boolean isPaused() { return 2 == status; }

    public final void registerObserver() {
        if(!observing && isChangeNotifyRequested()) {
            Logger.info(TAG, "registerReceiver");
            observing = true;
            ContentResolver contentResolver = context.getContentResolver();
            // notifyForDescendants is true, so changes reported for URIs under TIMER_URI also
            // trigger a reload.
            contentResolver.registerContentObserver(TIMER_URI, true, observer);
        }
    }

    /**
     * Every tick re-checks all four conditions before re-posting, so losing any one stops the loop
     * after the current tick.
     */
    public final boolean shouldTick() {
        return !isAmbient() && isVisible() && isChangeNotifyRequested() && status == 1;
    }

    public final void scheduleTick() {
        // hasMessages keeps a second tick chain from starting while one is already pending.
        if(shouldTick() && !handler.hasMessages(1)) {
            handler.sendEmptyMessage(1);
        }
    }

    public final void cancelTick() { handler.removeMessages(1); }

    public final void unregisterObserver() {
        try {
            if(!observing) {
                return;
            }
            Logger.info(TAG, "unregisterReceiver");
            observing = false;
            ContentResolver contentResolver = context.getContentResolver();
            contentResolver.unregisterContentObserver(observer);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null cursor returns early without touching ticking; an empty cursor leaves the local
     * status at 0, so a running timer is then reported as status 0.
     */
    public final void loadFromProvider() {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(TIMER_URI, null, null, null, null);
        if(cursor == null) {
            return;
        }
        // Locals shadow the fields so the new status can be compared with the previous one before
        // it is overwritten.
        long startElapsedTime = -1;
        int status = 0;
        if(cursor.moveToFirst()) {
            int startStatusIndex = cursor.getColumnIndex("timer_start_status");
            int startTimeIndex = cursor.getColumnIndex("time_start_time");
            int remainingTimeIndex = cursor.getColumnIndex("timer_remaining_time");
            int startElapsedTimeIndex = cursor.getColumnIndex("time_calculated_start_time");
            Logger.debug(TAG, "data from url:  \nid = " + startStatusIndex + ", timer_start_status = " + cursor.getInt(startStatusIndex) + " \n" +
                    "id = " + startTimeIndex + ", time_start_time = " + cursor.getLong(startTimeIndex) + " \n" +
                    "id = " + remainingTimeIndex + ", timer_remaining_time = " + cursor.getLong(remainingTimeIndex));
            // The calculated start column is optional; when it is absent the start is derived
            // further down.
            if(startElapsedTimeIndex >= 0) {
                Logger.debug(TAG, "id = " + startElapsedTimeIndex + ", time_calculated_start_time = " + cursor.getLong(startElapsedTimeIndex));
                startElapsedTime = cursor.getLong(startElapsedTimeIndex);
            }
            status = cursor.getInt(startStatusIndex);
            // totalTime and savedRemainingTime update on every load, but startElapsedTime and
            // remainingTime change only when the status changes.
            totalTime = cursor.getLong(startTimeIndex);
            savedRemainingTime = cursor.getLong(remainingTimeIndex);
        } else {
            Logger.error(TAG, "cursor.moveToFirst failed!!");
        }
        cursor.close();

        if(status != this.status) {
            this.status = status;
            notifyListeners(
                    new UpdateMessage(DataField.TIMER_STATUS),
                    new DynamicValue(getStatus()),
                    false);
            if(status == 1) {
                if(startElapsedTime >= 0) {
                    this.startElapsedTime = startElapsedTime;
                } else {
                    // Rebuilds the run's origin from what has already elapsed, e.g. total 60,000,
                    // saved 45,000 and elapsedRealtime 100,000 give 85,000, so the next tick
                    // reports 45,000.
                    this.startElapsedTime = SystemClock.elapsedRealtime() - (totalTime - savedRemainingTime);
                }
            }
            // Publishes the saved value at once; while running, the next tick replaces it with the
            // live computation.
            remainingTime = savedRemainingTime;
            notifyListeners(
                    new UpdateMessage(DataField.TIMER_REMAINING_TIME),
                    new DynamicValue(getRemainingTime()),
                    false);
        }
        Logger.debug(TAG, "status:" + this.status + " totalTime:" + this.totalTime + " remainingTime:" + this.savedRemainingTime);

        // Uses the freshly read status, so ticking follows the provider even when the status did
        // not change.
        if(status == 1) {
            scheduleTick();
        } else {
            cancelTick();
        }
    }

    /**
     * Status 4 is set only from a negative saved remaining time, and no listener is notified.
     */
    public void markInvalid() {
        if(getSavedRemainingTime() < 0) {
            status = 4;
        }
    }

    /**
     * The target class comes from getActivityClassName, so running or paused timers open the
     * countdown activity and others the home activity.
     */
    public Intent createLaunchIntent() {
        return new Intent()
                .setAction(Intent.ACTION_MAIN)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setPackage("com.samsung.android.watch.timer")
                .setClassName("com.samsung.android.watch.timer", getActivityClassName());
    }

    public String getActivityClassName() {
        if(isActive()) {
            return "com.samsung.android.watch.timer.activity.TimerCountDownActivity";
        } else {
            return "com.samsung.android.watch.timer.activity.TimerHomeActivity";
        }
    }

    @Override
    public void onAmbientChanged(boolean initial) {
        Logger.info(TAG, "onAmbientChanged : " + initial);
        // A true argument stops ticking and false restarts it through scheduleTick, which still
        // checks shouldTick.
        if (initial) {
            cancelTick();
        } else {
            scheduleTick();
        }
    }

    @Override
    public void onChangeNotifyStopped() {
        unregisterObserver();
    }

    @Override
    public void onChangeNotifyStarted() {
        // Registering first means a provider change during the load is still observed and triggers
        // another load.
        registerObserver();
        loadFromProvider();
    }
}
