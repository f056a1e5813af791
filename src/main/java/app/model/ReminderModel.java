/*
 * Keeps reminder state in step with a content provider. A ReminderLoader queries the provider on
 * an executor thread, and the main-looper handler applies the result, reschedules an alarm and
 * notifies listeners. A load starts from onCreate, from the content observer when the provider
 * reports a change, and from the alarm, either through onAlarm or through the broadcast receiver.
 * The handler's steps share currentReminder, the two lists, reminderCount and the alarm fields.
 * The destroyed flag makes the handler ignore results that arrive after onDestroy, and alarms are
 * cancelled on each applied result and on destroy.
 */
package app.model;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.watch.watchface.boldindex.R;
import app.log.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;
import java.util.concurrent.Executor;

public class ReminderModel extends DataModel implements AlarmManager.OnAlarmListener {
    public static final Uri REMINDER_URI = Uri.parse("content://com.samsung.android.watch.watchface.companionhelper.stylizertutorial.provider/reminder");

    private static final String LOG_TAG = "ModelReminders";

    /**
     * Final and reused: a result's first reminder is copied into it field by field, and it is
     * cleared to default values when a result holds no reminders.
     */
    public final ReminderData currentReminder = new ReminderData();
    /**
     * Timed reminders that start before the next local midnight, in provider order. Index 0
     * becomes currentReminder.
     */
    public final ArrayList<ReminderData> nextReminders = new ArrayList<>();
    /**
     * All-day reminders from the same query. They feed currentReminder only when there are no
     * timed reminders.
     */
    public final ArrayList<ReminderData> allDayReminders = new ArrayList<>();
    /**
     * Taken from the provider's count column, not from the sizes of the lists.
     */
    public int reminderCount = 0;
    public boolean observerRegistered = false;
    /**
     * Epoch millis of the last scheduled alarm. cancelAlarms leaves this value unchanged.
     */
    public long nextAlarmTime = 0;
    /**
     * Tracks the dynamically registered alarmReceiver, so it is registered at most once and
     * unregistered only when it is registered.
     */
    public boolean alarmReceiverRegistered = false;
    /**
     * The PendingIntent given to AlarmManager. cancelAlarms needs it to cancel the alarm and then
     * sets it to null.
     */
    public PendingIntent alarmIntent;

    public ReminderModel(Context context, String displayName) {
        super(context, displayName);
    }

    public int getReminderCount() {
        return reminderCount;
    }

    /**
     * Returns null when no reminder is current, because clear sets text to null.
     */
    public String getCurrentReminderText() {
        String remText = currentReminder.text;
        return remText;
    }

    public final void notifyPropertyChanged(final DataField field, final boolean hasFillArea) {
        // A false flag drops the update entirely. Every loadReminders call in this class passes
        // true, and that value reaches here as fromAlarm.
        if (!hasFillArea) {
            return;
        }

        final UpdateMessage message = new UpdateMessage(field);
        final boolean supportAmbientMode = true;
        // The value is null, so the message carries only which field changed.
        notifyListeners(message, null, supportAmbientMode);
    }

    public final void registerObserver() {
        // Does nothing if already registered or if change notification is not requested.
        // onChangeNotifyStarted calls this again later.
        if (!observerRegistered && isChangeNotifyRequested()) {
            // With notifyForDescendants set to false, only changes reported for exactly
            // REMINDER_URI reach the observer.
            context.getContentResolver().registerContentObserver(REMINDER_URI, false, contentObserver);
            Logger.info(LOG_TAG, "registerReceiver");
            observerRegistered = true;
        }
    }

    /**
     * Called from the handler on the main looper. It replaces all reminder state and cancels any
     * pending alarm first, so setStartTimeAlarm, which the handler runs next, schedules from the
     * new lists only.
     */
    public final void applyQueryResult(final ArrayList<ReminderData> events, final ArrayList<ReminderData> allDayEvents)
    {
        Logger.debugLazy(LOG_TAG, () -> "events = " + events.size() + ", allday = " + allDayEvents.size());

        currentReminder.clear();
        nextReminders.clear();
        allDayReminders.clear();
        cancelAlarms();

        nextReminders.addAll(events);
        allDayReminders.addAll(allDayEvents);
        Logger.secureInfoLazy(LOG_TAG, () -> "nextReminderList : " + nextReminders);
        Logger.secureInfoLazy(LOG_TAG, () -> "allDayReminderList : " + allDayReminders);
        // Takes the first timed reminder, otherwise the first all-day one. With neither,
        // currentReminder stays cleared. For example, no timed events and all-day events [A, B]
        // give A.
        if (nextReminders.size() > 0) {
            currentReminder.copyFrom(nextReminders.get(0));
        } else if (allDayReminders.size() > 0) {
            currentReminder.copyFrom(allDayReminders.get(0));
        }
    }
    /**
     * Uses the earliest timed reminder start still to come. Otherwise it uses the next local
     * midnight, so the lists reload when the day changes.
     */
    public final void setStartTimeAlarm() {
        // Example: at 10:00 with timed reminders at 09:00 and 14:00, nextStart becomes 14:00,
        // because 09:00 is not after now. A value of 0 means none was found.
        final long now = System.currentTimeMillis();
        long nextStart = 0;
        for (final ReminderData r : nextReminders) {
            if (r.allDay == 0 && r.startTime > now && (nextStart == 0 || r.startTime < nextStart)) {
                nextStart = r.startTime;
            }
        }
        if (nextStart > 0) {
            nextAlarmTime = nextStart;
        } else {

            // Midnight fallback: Calendar.getInstance uses the default time zone, so at 23:10 on
            // the 5th this builds 00:00:00.000 on the 6th in local time. Milliseconds are cleared
            // separately because the six-argument set leaves them unchanged.
            Calendar start = Calendar.getInstance();
            start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DATE), 0, 0, 0);
            start.set(Calendar.MILLISECOND, 0);
            start.add(Calendar.DATE, 1);
            nextAlarmTime = start.getTimeInMillis();
        }

        Logger.info(LOG_TAG, "setStartTimeAlarm");
        Logger.secureDebugLazy(LOG_TAG, () -> "next alarm timestamp = " + nextAlarmTime);

        // The cancelAlarms inside applyQueryResult has already cleared this flag for each result,
        // so the receiver is registered again here before the alarm is set.
        if (!alarmReceiverRegistered) {
            alarmReceiverRegistered = true;
            final IntentFilter filter = new IntentFilter();
            filter.addAction("com.samsung.android.watch.watchface.watchfacelpd.ACTION_NEXT_REMINDER_ALARM_FIRED");
            context.registerReceiver(alarmReceiver, filter);
        }

        final Intent intent = new Intent("com.samsung.android.watch.watchface.watchfacelpd.ACTION_NEXT_REMINDER_ALARM_FIRED");
        // Request code 0 and the same action make each call match the same PendingIntent.
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        final AlarmManager.AlarmClockInfo info = new AlarmManager.AlarmClockInfo(nextAlarmTime, alarmIntent);
        final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // setAlarmClock fires at the exact time and also uses alarmIntent as its show intent. When
        // it fires, the broadcast goes to alarmReceiver.
        am.setAlarmClock(info, alarmIntent);
    }

    public final void unregisterObserver() {
        // Exceptions from unregistering are printed and swallowed, so onDestroy still goes on to
        // cancel alarms.
        try {
            if (observerRegistered) {
                Logger.info(LOG_TAG, "unregisterReceiver");
                context.getContentResolver().unregisterContentObserver(contentObserver);
                observerRegistered = false;
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void cancelAlarms() {
        if (alarmReceiverRegistered) {
            // The flag is cleared before unregistering, so it stays false even when
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered.
            alarmReceiverRegistered = false;
            try {
                context.unregisterReceiver(alarmReceiver);
            } catch (final IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }

        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // Cancels any alarm set with this model as OnAlarmListener, then the PendingIntent alarm,
        // then the PendingIntent itself so it cannot be sent again.
        am.cancel(this);
        if (alarmIntent != null) {
            am.cancel(alarmIntent);
            alarmIntent.cancel();
            alarmIntent = null;
        }
    }

    public final void loadReminders(boolean fromAlarm) {
        // The executor comes from the base class. The loader reports back only by posting to
        // handler, so the model's fields are written on the main looper.
        final Executor executor = acquireExecutor();
        executor.execute(new ReminderLoader(context, handler, fromAlarm));
    }

    public String getDisplayText(boolean isCompact, boolean isShort, boolean hideZeroCount) {
        // Compact mode wins over every other option and ignores the count.
        if (isCompact)
            return context.getString(R.string.compl_name_reminders);

        // For a zero count, the non-short text always shows no_reminder. The short text shows it
        // only when hideZeroCount is set; otherwise it falls through to the plural string with 0.
        if (getReminderCount() == 0 && (hideZeroCount || !isShort))
            return context.getString(R.string.no_reminder);

        // The count is passed twice: once to choose the quantity form and once as the format
        // argument.
        if (isShort)
            return context.getResources().getQuantityString(R.plurals.pd_reminders, getReminderCount(), getReminderCount());

        // Long form: the reminders label, then ", " and the current reminder's text. With no
        // current reminder, only the label is returned.
        String retValue = context.getString(R.string.compl_name_reminders);
        final String text = getCurrentReminderText();
        if (text != null) {
            retValue +=  ", " + text;
        } else {
            Logger.error(LOG_TAG, "getText() returned null!");
        }
        return retValue;
    }

    @Override
    public void onCreate() {
        Logger.info(LOG_TAG, "create");
        // Reset so that a model created again after an earlier onDestroy accepts handler results
        // again.
        destroyed = false;
        // Loads before the observer is registered. Passing true means the result will notify
        // listeners.
        loadReminders(true);
        registerObserver();
    }

    @Override
    public void onDestroy() {
        Logger.info(LOG_TAG, "destroy");
        // Set first, so results from loaders still in flight are dropped by the handler.
        destroyed = true;
        unregisterObserver();
        cancelAlarms();
        // 1 is MESSAGE_REMINDER_UPDATED; this removes results that are queued but not yet handled.
        handler.removeMessages(1);
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onDataSourceAdded(DataField field) {

    }

    @Override
    public void onAmbientChanged(boolean ambient) {

    }

    @Override
    public void onDataSourceRemoved(DataField field) {

    }

    @Override
    public void onChangeNotifyStopped() {
        // Only the observer stops; a scheduled alarm still reloads the reminders when it fires.
        unregisterObserver();
    }

    @Override
    public void onChangeNotifyStarted() {
        registerObserver();
    }

    @Override
    public void onVisible() {

    }

    public final BroadcastReceiver alarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context ctx, final Intent i) {
            // Only the reminder alarm action is handled, and it reloads exactly as onAlarm does.
            if (i.getAction().equals("com.samsung.android.watch.watchface.watchfacelpd.ACTION_NEXT_REMINDER_ALARM_FIRED")) {
                Logger.info(LOG_TAG, "alarm expired!!");
                onAlarm();
            }
        }
    };

    /**
     * The AlarmManager.OnAlarmListener callback, also called by alarmReceiver. It reloads with
     * fromAlarm true, so listeners get notified.
     */
    @Override
    public void onAlarm() {
        Logger.debug(LOG_TAG, "onAlarm");
        loadReminders(true);
    }

    /**
     * Its Handler uses the main looper, so onChange runs there. Each change notice starts a full
     * reload, and several quick changes each queue their own loader.
     */
    public final ContentObserver contentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(final boolean selfChange, final Uri uri) {
            Logger.info(LOG_TAG, "onChange called" + Integer.toHexString(this.hashCode()));
            loadReminders(true);
        }
    };

    /**
     * Mutable row holder that is copied field by field. equals and hashCode cover all four fields,
     * while toString leaves out intent.
     */
    public static class ReminderData {
        public String text = null;
        /**
         * Epoch millis from the alert_time column, compared against currentTimeMillis and midnight
         * values.
         */
        public long startTime = 0;
        /**
         * ReminderLoader files 0 as a timed reminder and 1 as an all-day one, and drops rows with
         * any other value.
         */
        public int allDay = 0;
        public String intent = null;

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ReminderData)) {
                return false;
            }
            final ReminderData other = (ReminderData)obj;
            return (other.text.equals(this.text) && other.startTime == this.startTime &&
                    other.allDay == this.allDay && other.intent.equals(this.intent));
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.text, this.startTime, this.allDay, this.intent);
        }

        public void clear() {
            // Restores the field defaults. applyQueryResult relies on this to show no reminder
            // when both lists are empty.
            text = null;
            startTime = 0;
            allDay = 0;
            intent = null;
        }

        public void copyFrom(final ReminderData reminderData) {
            text = reminderData.text;
            startTime = reminderData.startTime;
            allDay = reminderData.allDay;
            intent = reminderData.intent;
        }

        @Override
        public String toString() {
            return "ReminderData{" +
                    "text='" + text + '\'' +
                    ", startTime=" + startTime +
                    ", allDay=" + allDay +
                    '}';
        }
    }

    /**
     * Carries one query's output from the loader thread to the handler. The lists are stored as
     * passed in, not copied.
     */
    public static class ReminderQueryResult {
        public final ArrayList<ReminderData> events;
        public final ArrayList<ReminderData> allDayEvents;
        /**
         * The count column from the last row read, or 0 when no row was read.
         */
        public final int eventCount;
        public final boolean fromAlarm;

        public ReminderQueryResult(final ArrayList<ReminderData> events, final ArrayList<ReminderData> allDayEvents, int eventCount, boolean fromAlarm) {
            this.events = events;
            this.allDayEvents = allDayEvents;
            this.eventCount = eventCount;
            this.fromAlarm = fromAlarm;
        }
    }

    /**
     * Static, so it holds only the context and the handler, not the model. run executes on the
     * executor thread.
     */
    public static class ReminderLoader implements Runnable {
        public final Context context;
        public final Handler handler;
        public final boolean fromAlarm;

        public ReminderLoader(final Context context, final Handler handler, boolean fromAlarm) {
            this.context = context;
            this.handler = handler;
            this.fromAlarm = fromAlarm;
        }

        @Override
        public void run() {
            // tomorrow is the next local midnight. For example, at 15:00 on the 5th it is
            // 00:00:00.000 on the 6th.
            final Calendar today = Calendar.getInstance();
            today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE), 0, 0, 0);
            today.set(Calendar.MILLISECOND, 0);
            today.add(Calendar.DATE, 1);
            final long tomorrow = today.getTimeInMillis();

            final ArrayList<ReminderData> events = new ArrayList<>();
            final ArrayList<ReminderData> allDayEvents = new ArrayList<>();

            int reminderCount = 0;
            final ContentResolver resolver = context.getContentResolver();

            // All null: every column of every row, in the provider's default order.
            final String[] projection = null;
            final String selection = null;
            final String[] selectionArgs = null;
            final String sortOrder = null;
            // try-with-resources closes the cursor; a null cursor is allowed and is simply not
            // closed.
            try (final Cursor cursor = resolver.query(REMINDER_URI, projection, selection, selectionArgs, sortOrder)) {
                if (cursor != null && cursor.getCount() != 0) {
                    try {
                        while (cursor.moveToNext()) {
                            final ReminderData reminderData = new ReminderData();
                            reminderData.text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
                            reminderData.startTime = cursor.getLong(cursor.getColumnIndexOrThrow("alert_time"));
                            reminderData.allDay = cursor.getInt(cursor.getColumnIndexOrThrow("all_day"));
                            reminderData.intent = cursor.getString(cursor.getColumnIndexOrThrow("intent"));

                            // Only rows starting before tomorrow are kept, including past ones. At
                            // 15:00, a timed row at 08:00 today is kept and one at 09:00 tomorrow
                            // is not.
                            if (reminderData.allDay == 0 && reminderData.startTime < tomorrow) {
                                events.add(reminderData);
                            } else if (reminderData.allDay == 1 && reminderData.startTime < tomorrow) {
                                allDayEvents.add(reminderData);
                            }
                            // Overwritten on every row, including rows filtered out above, so the
                            // last row's value wins.
                            reminderCount = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
                            // Copied into an effectively final local so the lambda can capture it.
                            final int count = reminderCount;
                            Logger.secureInfoLazy(LOG_TAG, () -> "[URI_EVENTS] " + reminderData + ", count = " + count);
                        }
                    } catch (IllegalArgumentException ex) {
                        // A missing column ends the reading; rows added before it are still
                        // posted.
                        Logger.error(LOG_TAG, "failed to get reminder data!!");
                    }
                } else {
                    Logger.warn(LOG_TAG, "update data : " + (cursor == null ? "null" : cursor.getCount()));
                }
            }
            // Posted even when nothing was read, so the model clears old reminders and the count
            // drops to 0.
            final ReminderQueryResult queryResult = new ReminderQueryResult(events, allDayEvents, reminderCount, fromAlarm);
            final Message msg = handler.obtainMessage(ReminderModel.MESSAGE_REMINDER_UPDATED, queryResult);
            handler.sendMessage(msg);
        }
    }

    /**
     * Runs on the main looper and ignores results after onDestroy. The order matters: the count is
     * set first, then applyQueryResult cancels alarms, setStartTimeAlarm schedules from the new
     * lists, and only then are listeners told.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_REMINDER_UPDATED && !destroyed) {
                final ReminderQueryResult queryResult = (ReminderQueryResult)msg.obj;
                reminderCount = queryResult.eventCount;
                applyQueryResult(queryResult.events, queryResult.allDayEvents);
                setStartTimeAlarm();
                notifyPropertyChanged(DataField.REMINDERS, queryResult.fromAlarm);
                notifyPropertyChanged(DataField.REMINDER_LIST, queryResult.fromAlarm);
            }
        }
    };

    /**
     * Message code shared by the loader and the handler; onDestroy removes messages by this same
     * value, 1.
     */
    private static final int MESSAGE_REMINDER_UPDATED = 1;

    /**
     * Written by onCreate and onDestroy and read by the handler before it applies a result.
     */
    private boolean destroyed = false;
}
