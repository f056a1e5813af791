/*
 * Tracks whether the device has finished booting and the setup wizard has run, and calls a
 * callback whenever that pair changes. start creates a single-thread executor and queues a fetch,
 * which reads a system property and a system setting off the main thread into a copy of the
 * current state. The fetch posts that copy as message 1 to a main-thread handler, which passes it
 * to updateState. When the setup wizard is first seen as not yet run, a content observer on that
 * setting triggers a new fetch on each change. start must run before stop or any fetch, since it
 * creates the executor.
 */
package app.resource;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SemSystemProperties;
import android.provider.Settings;

import app.log.Logger;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SystemReadyMonitor {
    public SystemReadyCallback listener = null;
    public Context context;
    public SystemReadyState state;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public boolean observing;
    /**
     * Observer callbacks run on the main handler; notifications the observer caused itself are
     * ignored, and each change re-reads the state.
     */
    public ContentObserver settingObserver = new ContentObserver(mainHandler) {
        @Override
        public boolean deliverSelfNotifications() {
            return false;
        }

        @Override
        public void onChange(boolean selfChage) {
            super.onChange(selfChage);
            requestSetupWizardState();
        }
    };

    public ExecutorService executor;
    public SystemReadyHandler handler;
    public SetupWizardFetcher fetchTask;

    public SystemReadyMonitor(Context context, SystemReadyCallback callback) {
        this.listener = null;
        this.state = new SystemReadyState();
        this.context = null;
        this.observing = false;
        this.handler = new SystemReadyHandler(this);
        this.fetchTask = null;

        this.context = context;
        this.listener = callback;
    }

    public void start() {
        executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingDeque());
        requestSetupWizardState();
    }

    public void stop() {
        if (observing) {
            observing = false;
            context.getContentResolver().unregisterContentObserver(settingObserver);
        }

        handler.removeMessages(1);
        handler.cancel();
        executor.shutdown();
    }

    public boolean isReady() {
        return state.isReady();
    }

    /**
     * Runs on the main thread via the handler; clearing fetchTask first lets the next request
     * start a fetch even when the result equals the current state.
     */
    public final void updateState(SystemReadyState newState) {
        fetchTask = null;
        if (state.equals(newState)) {
            return;
        }

        if (state.setupState != newState.setupState) {
            Logger.info("SystemReadyMonitor", "SystemReady changed State[" + state.setupState + "] -> [" + newState.setupState + "]");
        }

        if (state.bootCompleted != newState.bootCompleted) {
            Logger.info("SystemReadyMonitor", "boot completed[" + state.bootCompleted + "] -> [" + newState.bootCompleted + "]");
        }

        // The observer is registered once, only on the first move from UNKNOWN to NOT_READY_YET,
        // and stays registered until stop.
        if (state.setupState == SetupWizardState.UNKNOWN &&
                newState.setupState == SetupWizardState.NOT_READY_YET && !observing) {
            Logger.info("SystemReadyMonitor", "Setup Wizard is not done yet!! register a ContentObserver!!");

            observing = true;
            final Uri uri = Settings.System.getUriFor("setup_wizard_has_run");
            context.getContentResolver().registerContentObserver(uri, false, settingObserver);

        }

        state = newState;
        if (listener != null) {
            listener.onStateChanged();
        }
    }

    public static void deliverState(SystemReadyMonitor owner, SystemReadyState newState) {
        owner.updateState(newState);
    }

    /**
     * At most one fetch is outstanding: while fetchTask is set, further requests, such as repeated
     * observer changes, return without queuing another.
     */
    public void requestSetupWizardState() {
        if (fetchTask != null) {
            return;
        }

        Logger.info("SystemReadyMonitor", "request to get setup wizard state!!");

        // The fetcher gets a copy of the state, so the worker thread does not change the instance
        // the main thread compares against.
        fetchTask = new SetupWizardFetcher(context, handler, state);
        executor.execute(fetchTask);

    }


    /**
     * Holds the monitor weakly so a queued message does not keep it alive; after cancel, messages
     * that still arrive from a running fetch are dropped, which removeMessages alone cannot cover.
     */
    public static class SystemReadyHandler extends Handler {
        public final WeakReference<SystemReadyMonitor> owner;
        public boolean cancelled;

        public SystemReadyHandler(SystemReadyMonitor systemReadyMonitor) {
            super(Looper.getMainLooper());
            this.cancelled = false;
            this.owner = new WeakReference<>(systemReadyMonitor);
        }

        public void cancel() {
            cancelled = true;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (cancelled) {
                return;
            }

            SystemReadyMonitor systemReadyMonitor = owner.get();
            if (systemReadyMonitor != null && msg.what == 1) {
                deliverState(systemReadyMonitor, (SystemReadyState) msg.obj);
            }
        }
    }

    public static class SystemReadyState {
        public SetupWizardState setupState;
        public boolean bootCompleted;

        public SystemReadyState() {
            this.setupState = SetupWizardState.UNKNOWN;
            this.bootCompleted = false;
        }

        /**
         * Ready needs both setup state READY and boot completed; UNKNOWN or NOT_READY_YET with
         * boot done is still not ready.
         */
        public boolean isReady() {
            return setupState == SetupWizardState.READY && bootCompleted;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            // Equality compares both fields and requires the exact class, consistent with
            // hashCode.
            return object != null && SystemReadyState.class == object.getClass() &&
                    bootCompleted == ((SystemReadyState) object).bootCompleted &&
                    setupState == ((SystemReadyState) object).setupState;
        }

        @Override
        public int hashCode() {
            return Objects.hash(setupState, bootCompleted);
        }

        public SystemReadyState(SystemReadyState state) {
            this.setupState = state.setupState;
            this.bootCompleted = state.bootCompleted;
        }
    }

    public enum SetupWizardState {
        UNKNOWN,
        NOT_READY_YET,
        READY;

        SetupWizardState() {
        }
    }

    public static class SetupWizardFetcher implements Runnable {
        public SystemReadyState state;
        public Context context;
        public SystemReadyHandler handler;

        public SetupWizardFetcher(Context context, SystemReadyHandler handler, SystemReadyState state) {
            this.context = context;
            this.handler = handler;
            this.state = new SystemReadyState(state);
        }

        @Override
        public void run() {
            Logger.info("SystemReadyMonitor", "Begin fetching SETUP_WIZARD_HAS_RUN!!");

            // Each flag only moves forward: boot completion is re-read only while false and is set
            // when the property equals "1", and setup state is re-read only until READY.
            if (!state.bootCompleted) {
                final String bootCompleted = SemSystemProperties.get("sys.boot_completed");
                if (bootCompleted != null && bootCompleted.equals("1")) {
                    state.bootCompleted = true;
                }
            }

            if (state.setupState != SetupWizardState.READY) {
                try {
                    // A value of 0 means NOT_READY_YET and any other value READY; if the setting
                    // is missing the exception is logged and the previous setup state is kept,
                    // e.g. UNKNOWN.
                    if (Settings.System.getInt(context.getContentResolver(), "setup_wizard_has_run") == 0) {
                        state.setupState = SetupWizardState.NOT_READY_YET;
                    } else {
                        state.setupState = SetupWizardState.READY;
                    }
                } catch (Settings.SettingNotFoundException e) {
                    Logger.error("SystemReadyMonitor", "failed to get SETUP_WIZARD_HAS_RUN!!");
                }
            }

            // The state is posted even when nothing changed, so updateState still clears
            // fetchTask.
            final Message message = handler.obtainMessage(1, state);
            handler.sendMessage(message);
            Logger.info("SystemReadyMonitor", "Send SETUP_WIZARD_HAS_RUN to main thread!!");
        }
    }

    public interface SystemReadyCallback {
        void onStateChanged();
    }
}
