package app.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.log.Logger;

/**
 * Chronograph that a tap starts, stops and resets. Status 0 is reset, 1 running and 2 stopped.
 * While it runs and the face is visible and not in ambient, it ticks every 100 ms and sends the
 * elapsed time: TACHYMETER_MILLISECOND on each tick, TACHYMETER_SECOND and
 * TACHYMETER_MINUTE_SECOND on each new second. A status change is sent as TACHYMETER_STATUS.
 */
public class TachymeterModel extends DataModel {
    private static final String TAG = "ModelTachymeter";
    private static final int STATUS_RESET = 0;
    private static final int STATUS_RUNNING = 1;
    private static final int STATUS_STOPPED = 2;
    private static final long TICK_MILLIS = 100L;

    public int status = STATUS_RESET;
    // Elapsed time before the current run, and the elapsedRealtime the current run started at.
    public long accumulatedMillis = 0L;
    public long runStartMillis = 0L;
    public long lastSentSecond = -1L;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            sendElapsed();
            handler.postDelayed(this, TICK_MILLIS);
        }
    };
    public boolean ticking = false;

    public TachymeterModel(Context context, String name) {
        super(context, name);
    }

    public int getStatus() {
        return status;
    }

    public long getElapsedMillis() {
        if (status == STATUS_RUNNING) {
            return accumulatedMillis + (SystemClock.elapsedRealtime() - runStartMillis);
        }
        return accumulatedMillis;
    }

    /**
     * Seconds within the minute, with the fraction: 75.5 s elapsed gives 15.5.
     */
    public float getSecondsDecimal() {
        return (getElapsedMillis() % 60000L) / 1000f;
    }

    /**
     * Minutes within the half hour the minute dial shows: 40 min elapsed gives 10.
     */
    public float getMinutesDecimal() {
        return (getElapsedMillis() % (30L * 60000L)) / 60000f;
    }

    /**
     * Hours within the twelve the hour dial shows.
     */
    public float getHoursDecimal() {
        return (getElapsedMillis() % (12L * 3600000L)) / 3600000f;
    }

    public void start() {
        if (status == STATUS_RUNNING) {
            return;
        }
        runStartMillis = SystemClock.elapsedRealtime();
        setStatus(STATUS_RUNNING);
        updateTicking();
    }

    public void stop() {
        if (status != STATUS_RUNNING) {
            return;
        }
        accumulatedMillis = getElapsedMillis();
        setStatus(STATUS_STOPPED);
        updateTicking();
        // The hands end exactly on the stopped time.
        sendElapsed();
    }

    public void reset() {
        accumulatedMillis = 0L;
        lastSentSecond = -1L;
        if (status != STATUS_RESET) {
            setStatus(STATUS_RESET);
        }
        updateTicking();
    }

    private void setStatus(int newStatus) {
        status = newStatus;
        Logger.info(TAG, "notify TACHYMETER_STATUS[" + status + "]");
        notifyListeners(new UpdateMessage(DataField.TACHYMETER_STATUS), new DynamicValue(status), false);
    }

    public final void sendElapsed() {
        notifyListeners(new UpdateMessage(DataField.TACHYMETER_MILLISECOND), new DynamicValue(getSecondsDecimal()), false);
        long second = getElapsedMillis() / 1000L;
        if (second != lastSentSecond) {
            lastSentSecond = second;
            notifyListeners(new UpdateMessage(DataField.TACHYMETER_SECOND), new DynamicValue(second), false);
            notifyListeners(new UpdateMessage(DataField.TACHYMETER_MINUTE_SECOND), new DynamicValue(getMinutesDecimal()), false);
        }
    }

    /**
     * Ticks only while running, visible, not in ambient and asked to notify.
     */
    public final void updateTicking() {
        boolean shouldTick = status == STATUS_RUNNING && isVisible() && !isAmbient() && isChangeNotifyRequested();
        if (shouldTick && !ticking) {
            ticking = true;
            handler.post(tick);
        } else if (!shouldTick && ticking) {
            ticking = false;
            handler.removeCallbacks(tick);
        }
    }

    @Override
    public void onCreate() {
        Logger.info(TAG, "create");
    }

    @Override
    public void onDestroy() {
        Logger.info(TAG, "destroy");
        ticking = false;
        handler.removeCallbacks(tick);
    }

    @Override
    public void onVisible() {
        updateTicking();
    }

    @Override
    public void onInvisible() {
        updateTicking();
    }

    @Override
    public void onAmbientChanged(boolean inAmbient) {
        updateTicking();
    }

    @Override
    public void onChangeNotifyStarted() {
        updateTicking();
    }

    @Override
    public void onChangeNotifyStopped() {
        updateTicking();
    }

    @Override
    public void onDataSourceAdded(DataField field) {
    }

    @Override
    public void onDataSourceRemoved(DataField field) {
    }
}
