/*
 * Keeps a display-offload layout current for the NORMAL display mode on devices that report the
 * display_offload hardware feature. The constructor checks both and, on success, records the
 * screen size, obtains layoutManager and creates a partial wake lock. startPeriodicUpdate wires up
 * a timezone receiver, an alarm clock at the next noon or midnight, a battery percent listener and
 * a time-change monitor. The alarm, battery and monitor triggers hold the wake lock while calling
 * UpdateCallback.onLayoutUpdate; a timezone change only reschedules the alarm.
 * cancelPeriodicUpdate removes the first three, releaseLayout the monitor, and
 * clearWatchFaceLayout does both after calling layoutManager.f().
 */
package app.watchface.offload;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.PowerManager;
import android.util.DisplayMetrics;

import d.b.a.a.a.f_2;
import d.b.a.a.a.g_2;
import d.b.a.a.a.l;
import d.b.a.a.a.o;
import d.b.a.a.a.p;
import d.b.a.a.a.q.c_2;
import d.b.a.a.a.q.i;
import app.resource.TimeChangedMonitor;
import app.model.DataManager;
import app.model.ModelType;
import app.model.UpdateMessage;
import app.model.DataField;
import app.model.DynamicValue;
import app.model.ValueListener;
import app.model.DataModel;
import app.model.BatteryModel;
import app.log.Logger;
import app.display.DisplayMode;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

public abstract class OffloadLayout implements AlarmManager.OnAlarmListener {
    /**
     * 720 and 1440 minutes after midnight, the half-day boundaries the alarm targets.
     */
    protected static final int HALF_DAY_MINUTES = (int) TimeUnit.HOURS.toMinutes(12);
    protected static final int DAY_MINUTES = (int) TimeUnit.HOURS.toMinutes(24);

    protected Context context;
    protected f_2 layoutManager;

    protected boolean displayOffloadSupported = false;
    protected int displayWidth = 0;
    protected int displayHeight = 0;

    private BroadcastReceiver timezoneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A new timezone moves local noon and midnight, so the pending alarm is replaced.
            if (intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED)) {
                Logger.info("BaseOffloadLayout", "timezone changed!! update alarm!!");
                scheduleNextAlarm();
            }
        }
    };

    private boolean alarmReceiverRegistered = false;
    private BroadcastReceiver alarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Fired by the PendingIntent that scheduleNextAlarm hands to AlarmManager.
            if (intent.getAction().equals("com.samsung.android.watch.watchface.watchfacelpd.ACTION_OFFLOAD_LAYOUT_ALARM_FIRED")) {
                Logger.info("BaseOffloadLayout", "alarm expired!!");
                OffloadLayout.this.onAlarm();
            }
        }
    };

    /**
     * Sorted so higher(minuteOfDay) finds the next boundary; every minute of the day, 0 to 1439,
     * has one, at worst 1440.
     */
    private TreeSet<Integer> minuteBoundaries = new TreeSet<>(Arrays.asList(HALF_DAY_MINUTES, DAY_MINUTES));

    private DisplayMode target;
    /**
     * Guards start and cancel of periodic updates so the receivers are registered and unregistered
     * once.
     */
    private boolean periodicUpdating = false;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private UpdateCallback updateCallback;

    private PendingIntent alarmIntent;

    private BatteryModel batteryProvider = null;
    private int batteryPercent = 0;
    private ValueListener batteryPercentListener = new ValueListener() {
        @Override
        public void onValueChanged(UpdateMessage message, DynamicValue value) {
            if (message.isType(DataField.BATTERY_PERCENT)) {
                int newValue = value.toInt();
                // Equal values are ignored, so repeated notifications of the same percent cause no
                // layout update.
                if (batteryPercent != newValue) {
                    batteryPercent = newValue;
                    updateForBatteryPercent();
                }
            }
        }
    };

    private TimeChangedMonitor layoutHandle = null;

    private TimeChangedMonitor.TimeChangedListener layoutListener = new TimeChangedMonitor.TimeChangedListener() {
        @Override
        public void onTimeChanged() {
            updateForTimeFormat();
        }
    };

    private void updateForBatteryPercent() {
        Logger.info("BaseOffloadLayout", "BATTERY_PERCENT changed!! update OffloadLayout!!");
        // The partial wake lock keeps the CPU awake until the callback returns.
        wakeLock.acquire();
        updateCallback.onLayoutUpdate();
        wakeLock.release();
    }

    private void updateForTimeFormat() {
        Logger.info("BaseOffloadLayout", "12/24 time format changed!! update OffloadLayout!!");
        wakeLock.acquire();
        updateCallback.onLayoutUpdate();
        // A time change can move the clock past or before a boundary, so the alarm is recomputed.
        scheduleNextAlarm();
        wakeLock.release();
    }

    public OffloadLayout(Context context, DisplayMode target, UpdateCallback updateCallback)
    {
        this.context = context;
        this.target = target;
        this.updateCallback = updateCallback;

        // disable offload when not in normal mode
        if (target != DisplayMode.NORMAL)
        {
            Logger.info("BaseOffloadLayout", "unsupported target:" + target);
            // Returning here leaves displayOffloadSupported false, so the guarded methods below do
            // nothing for other modes.
            return;
        }

        if (context.getPackageManager().hasSystemFeature("com.google.clockwork.hardware.display_offload")) {
            displayOffloadSupported = true;
            Logger.debug("BaseOffloadLayout", "display_offload supported!!!");
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            Logger.info("BaseOffloadLayout", "resolution: " + metrics.widthPixels + "x" + metrics.heightPixels);
            displayWidth = metrics.widthPixels;
            displayHeight = metrics.heightPixels;
            layoutManager = f_2.g();

            powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            // The wake lock exists only on supported devices and is held by the alarm, battery and
            // time-format updates.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    ":" + "BaseOffloadLayout");
        } else {
            Logger.warn("BaseOffloadLayout", "display_offload not supported!!!");
        }
    }

    public void cancelPeriodicUpdate() {
        if (periodicUpdating)
        {
            Logger.info("BaseOffloadLayout", "cancelPeriodicUpdate!");
            periodicUpdating = false;
            // Does not stop the time-change monitor; releaseLayout does that.
            context.unregisterReceiver(timezoneReceiver);
            cancelAlarm();
            unregisterBatteryListener();
        }
    }

    public final void clearWatchFaceLayout()
    {
        if (!displayOffloadSupported)
            return;

        Logger.info("BaseOffloadLayout", "clearWatchFaceLayout!!");
        layoutManager.f();
        cancelPeriodicUpdate();
        releaseLayout();
    }

    public final void clearWatchFaceLayoutIfSupported()
    {
        if (!displayOffloadSupported)
            return;

        clearWatchFaceLayout();
    }

    public final Bitmap createLayoutBitmap()
    {
        if (!displayOffloadSupported)
            return null;

        // The bitmap covers the whole display at 4 bytes per pixel, so a 450 x 450 screen needs
        // 810,000 bytes.
        return Bitmap.createBitmap(displayWidth, displayHeight, Bitmap.Config.ARGB_8888);
    }

    public l createLayoutImage(Bitmap bitmap, float left, float top, float right, float bottom)
    {
        i dataType = c_2.a();
        // The corner goes in as left and top and the extent as width and height: left 10, top 20,
        // right 110, bottom 70 gives 100 by 50.
        o position = new o(dataType, left, top);
        p size = new p(right - left, bottom - top);
        return new g_2(bitmap, position, size);
    }

    public l createAlternateLayoutImage(Bitmap bitmap, float left, float top, float right, float bottom)
    {
        // Differs from createLayoutImage only in the type taken from c_2.b() instead of c_2.a().
        i dataType = c_2.b();
        o position = new o(dataType, left, top);
        p size = new p(right - left, bottom - top);
        return new g_2(bitmap, position, size);
    }

    public boolean isDisplayOffloadSupported() {
        return displayOffloadSupported;
    }

    public interface UpdateCallback
    {
        void onLayoutUpdate();
    }

    public void startPeriodicUpdate() {
        if (!periodicUpdating)
        {
            Logger.info("BaseOffloadLayout", "preparePeriodicUpdate!");
            periodicUpdating = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            context.registerReceiver(timezoneReceiver, intentFilter);
            scheduleNextAlarm();
            registerBatteryListener();
            // A 12/24 hour format change comes as ACTION_TIME_CHANGED; releaseLayout stops this.
            if (layoutHandle == null) {
                // Created once and reused across restarts until releaseLayout clears it.
                layoutHandle = new TimeChangedMonitor(context);
                layoutHandle.addListener(layoutListener);
                layoutHandle.start();
            }
        }
    }

    @Override
    public void onAlarm()
    {
        // Time is pushed into DataManager before the callback so the layout is built for the
        // moment the alarm fired, then the next boundary is scheduled.
        wakeLock.acquire();
        DataManager.getInstance().updateTime(System.currentTimeMillis(), false);
        updateCallback.onLayoutUpdate();
        scheduleNextAlarm();
        wakeLock.release();
    }

    private void scheduleNextAlarm()
    {
        // Removing the previous alarm and receiver first keeps at most one alarm pending.
        cancelAlarm();

        Calendar calendar = Calendar.getInstance();
        int minuteOfDay = calendar.get(Calendar.HOUR_OF_DAY) *60 + calendar.get(Calendar.MINUTE);
        // Example: at 09:30 minuteOfDay is 570 and the next boundary is 720; at 15:10 it is 910
        // and the next is 1440.
        int minute = minuteBoundaries.higher(minuteOfDay);

        Logger.info("BaseOffloadLayout", "minuteOfDay:" + minuteOfDay + " nextMinute:" + minute);
        // With the hour zeroed, the minute field carries the whole offset and the lenient Calendar
        // rolls it over, so 720 becomes 12:00 today and 1440 becomes 00:00 tomorrow.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // Firing 500 ms past the boundary means the clock has already reached the new half day
        // when onAlarm reads it.
        calendar.set(Calendar.MILLISECOND, 500);

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // cancelAlarm clears this flag, so the receiver is registered again on every scheduling.
        if (!alarmReceiverRegistered)
        {
            alarmReceiverRegistered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.samsung.android.watch.watchface.watchfacelpd.ACTION_OFFLOAD_LAYOUT_ALARM_FIRED");
            context.registerReceiver(alarmReceiver, intentFilter);
        }

        Intent intent = new Intent("com.samsung.android.watch.watchface.watchfacelpd.ACTION_OFFLOAD_LAYOUT_ALARM_FIRED");
        // The same action and request code 0 are used each time, and the stored reference lets
        // cancelAlarm cancel it.
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        // setAlarmClock fires at the exact time even when the device is idle, and the same intent
        // also serves as the alarm's show intent.
        alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(calendar.getTimeInMillis(), alarmIntent), alarmIntent);
        Logger.info("BaseOffloadLayout", "next alarm at:" + calendar.getTimeInMillis());
    }

    public final void registerBatteryListener() {
        // Registers at most once and only when a battery model exists; batteryPercent is seeded so
        // a first notification carrying the same value is not treated as a change.
        if (DataManager.getInstance().isModelAvailable(ModelType.BATTERY) && batteryProvider == null) {
            batteryProvider = (BatteryModel) DataManager.getInstance().getModel(ModelType.BATTERY);
            DataModel.requestChangeNotifyIfNormal(batteryProvider, target);
            batteryProvider.addListener(DataField.BATTERY_PERCENT, batteryPercentListener);
            batteryPercent = batteryProvider.getBatteryPercent();
            Logger.info("BaseOffloadLayout", "added BATTERY_PERCENT listener!!");
        }
    }

    public void releaseLayout() {
        if (layoutHandle != null) {
            layoutHandle.removeListener(layoutListener);
            layoutHandle.stop();
            layoutHandle = null;
        }
    }

    public final void cancelAlarm()
    {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, which is caught and dropped.
        if (alarmReceiverRegistered) {
            alarmReceiverRegistered = false;
            try {
                context.unregisterReceiver(alarmReceiver);
            }catch (IllegalArgumentException ex){
                // receiver was not registered, ignore it
            }
        }

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        if (alarmIntent != null)
        {
            // Cancelling through AlarmManager drops the pending alarm; cancelling the
            // PendingIntent itself stops any later send of it.
            alarmManager.cancel(alarmIntent);
            alarmIntent.cancel();
            alarmIntent = null;
        }
    }

    public final void unregisterBatteryListener() {
        if (batteryProvider != null) {
            // Undoes the notify request made in registerBatteryListener before the listener is
            // dropped.
            DataModel.releaseChangeNotifyIfNormal(batteryProvider, target);
            batteryProvider.removeListener(DataField.BATTERY_PERCENT, batteryPercentListener);
            batteryProvider = null;
            Logger.info("BaseOffloadLayout", "deleted BATTERY_PERCENT listener!!");
        }
    }
}
