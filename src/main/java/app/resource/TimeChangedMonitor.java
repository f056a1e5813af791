/*
 * Lets several monitors share one time-change broadcast receiver through a lazily created
 * singleton core that counts started monitors. start and stop change that count at most once per
 * monitor via the started flag. The receiver is registered when the count rises above zero and
 * unregistered when it falls to zero or below. A received broadcast is posted as message 1 to a
 * main-looper handler, which calls every listener in the core's single list, so a listener added
 * through any monitor is notified while any monitor is started.
 */
package app.resource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.log.Logger;

import java.util.ArrayList;

/**
 * 각 TimeChangedMonitor의 요청을 싱글톤 클래스(TimeChangedMonitorCore)에서 중재하여
 * 하나의 BroadcastReceiver를 사용함.
 * <p>
 * TimeChangedMonitor - Broadcast Receiver - Time Changed Monitor Core에서 Callback 을 원하는
 * 타겟에 전달한다.
 */
public class TimeChangedMonitor {
    public final TimeChangedMonitorCore core;
    public boolean started;

    public interface TimeChangedListener {
        void onTimeChanged();
    }
    /**
     * 단일 인스턴스를 가지며, 각각의 TimeChangedMonitor 객체는 이 클래스의
     * 메소드를 간접 호출 함.
     *
     * onTimeChanged()를 호출하기 위한 broadcast receiver를 처리함.
     */
    public static class TimeChangedMonitorCore {

        /**
         * volatile makes the double-checked creation in getOrCreate publish a fully built core;
         * only the first caller's application context is kept, and later contexts are ignored.
         */
        public static volatile TimeChangedMonitorCore instance;

        public boolean receiverRegistered;
        public int monitoringCount;

        public final Context appContext;
        public final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(android.content.Intent.ACTION_TIME_CHANGED)) {
                    // Posting through the handler runs listener dispatch on the main looper and
                    // lets unregisterReceiver drop a pending dispatch.
                    handler.sendEmptyMessage(1);
                }
            }
        };
        public final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg.what == 1) {
                    onTimeChanged();
                }
            }
        };

        public final ArrayList<TimeChangedListener> listeners;
        public boolean dispatching;

        public TimeChangedMonitorCore(Context context) {
            this.monitoringCount = 0;
            this.receiverRegistered = false;
            this.listeners = new ArrayList<>();
            this.dispatching = false;
            this.appContext = context.getApplicationContext();
        }

        public static TimeChangedMonitorCore getInstance(Context context) {
            if (instance != null) {
                return instance;
            }

            return getOrCreate(context);
        }

        public static TimeChangedMonitorCore getOrCreate(Context context) {
            if (instance != null) {
                return instance;
            }

            synchronized (TimeChangedMonitorCore.class) {
                if (instance == null) {
                    instance = new TimeChangedMonitorCore(context);
                }
                return instance;
            }
        }

        public void addListener(TimeChangedListener listener) {
            // Duplicates, judged by equals, are ignored, so a listener is called once per
            // broadcast however many times it is added.
            if (listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
        }

        public final void decrementCount() {
            monitoringCount--;
            Logger.info("TimeChangedMonitor", "monitoringCount:" + monitoringCount);
        }

        public void removeListener(TimeChangedListener listener) {
            int index = listeners.indexOf(listener);
            if (index < 0) {
                return;
            }

            // During dispatch the slot is nulled instead of removed so the loop's indices do not
            // shift; notifyListeners skips the null and purges it afterwards, and a listener
            // removed before its turn in the same pass is not called.
            if (dispatching) {
                listeners.set(index, null);
            } else {
                listeners.remove(index);
            }
        }

        public final void incrementCount() {
            monitoringCount++;
            Logger.info("TimeChangedMonitor", "monitoringCount:" + monitoringCount);
        }

        public final void notifyListeners() {
            dispatching = true;
            // size is read each iteration, so a listener added by a callback during dispatch is
            // also called in the same pass.
            for (int i = 0; i < listeners.size(); i++) {
                TimeChangedListener listener = listeners.get(i);
                if (listener == null) {
                    continue;
                }
                listener.onTimeChanged();
            }

            // remove(null) deletes one null per call, so the loop repeats until none remain.
            while (listeners.remove(null))
                ;
            dispatching = false;
        }

        public final void onTimeChanged() {
            notifyListeners();
        }

        public final void registerReceiver() {
            if (receiverRegistered) {
                return;
            }

            Logger.info("TimeChangedMonitor", "registerBroadcastReceiver");
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(android.content.Intent.ACTION_TIME_CHANGED);

            appContext.registerReceiver(timeReceiver, intentFilter);
            receiverRegistered = true;
        }

        public final void registerIfNeeded() {
            if (needsRegistration()) {
                registerReceiver();
            }
        }

        public final boolean needsRegistration() {
            // Example: two started monitors give count 2 and one registration; stopping one leaves
            // 1 and keeps the receiver, and stopping the other reaches 0 and unregisters it.
            return monitoringCount > 0 && !receiverRegistered;
        }

        public final boolean needsUnregistration() {
            return monitoringCount <= 0 && receiverRegistered;
        }

        public void startMonitoring() {
            incrementCount();
            registerIfNeeded();
        }

        public void stopMonitoring() {
            decrementCount();
            unregisterIfNeeded();
        }

        public final void unregisterReceiver() {
            if (!receiverRegistered) {
                return;
            }

            Logger.info("TimeChangedMonitor", "unregisterBroadcastReceiver");
            appContext.unregisterReceiver(timeReceiver);
            // Clearing message 1 keeps a broadcast that arrived just before unregistering from
            // reaching listeners.
            this.handler.removeMessages(1);
            receiverRegistered = false;
        }

        public final void unregisterIfNeeded() {
            if (needsUnregistration()) {
                unregisterReceiver();
            }
        }
    }

    public TimeChangedMonitor(Context context) {
        this.started = false;
        this.core = TimeChangedMonitorCore.getInstance(context);
    }

    public void addListener(TimeChangedListener listener) {
        core.addListener(listener);
    }

    public void removeListener(TimeChangedListener listener) {
        core.removeListener(listener);
    }

    public void start() {
        // The started flag keeps repeated start or stop calls on one monitor from skewing the
        // shared count.
        if (!this.started) {
            core.startMonitoring();
            this.started = true;
        }
    }

    public void stop() {
        if (this.started) {
            core.stopMonitoring();
            this.started = false;
        }
    }
}
