/*
 * Tracks a reduced ticking movement setting that a content provider exposes at reduceTickingUri,
 * and reports each change to a MonitorListener. start creates a single-thread executor, queues a
 * StateFetcher and registers a ContentObserver on the main looper, so every later change queues
 * another fetch. The fetcher queries the provider off the main thread and posts the result as
 * message 1 to MonitorHandler, which runs on the main looper and hands it to setState. The fetcher
 * field marks a query in flight, so at most one is queued at a time. start must run before
 * requestState or stop, because start creates the executor.
 */
package app.resource;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.log.Logger;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * ReducedTickingMovementMonitor Class
 * This class monitor the Reduced Ticking Movement state of this device in the background.
 * Create a ContentObserver to detect whether any changes have occurred in the uri of reduceTickingUri.
 */
public class ReducedTickingMovementMonitor {

    /**
     * MonitorListener Interface
     */
    public interface MonitorListener {
        /**
         * Called on the main thread, and only when the fetched state differs from the previous
         * one.
         */
        void onStateChanged();
    }

    /**
     * StateFetcher Class
     * get the value by querying reduceTickingUri in runnable
     */
    public static class StateFetcher implements Runnable {
        public Context context;
        public MonitorHandler handler;

        public StateFetcher(Context context, MonitorHandler handler) {
            this.context = context;
            this.handler = handler;
        }

        @Override
        public void run() {
            Logger.info("ReducedTickingMovementMonitor", "Begin fetching reduced ticking movement state!!");
            // Stays UNKNOWN when the provider returns no cursor or a cursor with no rows.
            ReducedTickingState newState = ReducedTickingState.UNKNOWN;

            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(reduceTickingUri, null, null, null, null);
            if(cursor == null) {
                Logger.info("ReducedTickingMovementMonitor", "cursor is null!!");
            } else {
                if (cursor.moveToFirst()) {
                    // Only the first row's "settings" column is read; the exact string "true"
                    // means REDUCED and any other value means NORMAL.
                    int settingVal = cursor.getColumnIndex("settings");
                    Logger.debug("ReducedTickingMovementMonitor", "data from url: id = " + settingVal + ", settingVal = " + cursor.getString(settingVal));
                    newState = cursor.getString(settingVal).equals("true")? ReducedTickingState.REDUCED : ReducedTickingState.NORMAL;
                }
                cursor.close();
            }
            // The result goes through the handler because setState and the listener must run on
            // the main looper, not on the executor thread.
            Message msg = handler.obtainMessage(1, newState);
            handler.sendMessage(msg);
            Logger.info("ReducedTickingMovementMonitor", "Send reduced ticking movement state to main thread!!");
        }
    }

    /**
     * dispatch the state
     * @param monitor ReducedTickingMovementMonitor
     * @param state ReducedTickingState
     */
    public static void dispatchState(ReducedTickingMovementMonitor monitor, ReducedTickingState state) {
        monitor.setState(state);
    }

    /**
     * MonitorHandler Class
     */
    public static class MonitorHandler extends Handler {
        public boolean cancelled = false;
        /**
         * Held weakly so a queued message does not keep a discarded monitor alive; if the monitor
         * has been collected, the message is dropped.
         */
        public final WeakReference<ReducedTickingMovementMonitor> monitor;

        public MonitorHandler(ReducedTickingMovementMonitor monitor) {
            super(Looper.getMainLooper());
            this.monitor = new WeakReference<>(monitor);
        }

        public void cancel() {
            cancelled = true;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // stop sets this flag, which drops a result posted by a fetch that was still running
            // when stop removed the queued messages.
            if (cancelled) {
                return;
            }
            final ReducedTickingMovementMonitor monitor = this.monitor.get();
            if (monitor == null) {
                return;
            }
            if (msg.what == 1) {
                ReducedTickingState state = (ReducedTickingState)msg.obj;
                dispatchState(monitor, state);
            }
        }
    }

    public MonitorListener listener = null;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Uri reduceTickingUri = Uri.parse("content://com.samsung.android.watch.watchface.companionhelper.stylizertutorial.provider/reduce_ticking_movement");
    public ReducedTickingState state = ReducedTickingState.UNKNOWN;
    public ExecutorService executor;
    public Context context;
    public boolean observing = false;
    /**
     * Callbacks run on mainHandler, so requestState and the fetcher field are touched only on the
     * main thread; returning false from deliverSelfNotifications ignores notifications flagged as
     * self changes.
     */
    public ContentObserver observer = new ContentObserver(mainHandler) {

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            requestState();
        }

        @Override
        public boolean deliverSelfNotifications() {
            return false;
        }
    };
    public MonitorHandler handler = new MonitorHandler(this);
    public StateFetcher fetcher = null;

    public ReducedTickingMovementMonitor(Context ctx, MonitorListener listener) {
        this.context = ctx;
        this.listener = listener;
    }

    /**
     * start ExecutorService, requestState and register ContentObserver
     */
    public void start() {
        // One core thread, one maximum thread and an unbounded queue run fetches one after
        // another, in the order they were submitted.
        this.executor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingDeque<>());
        requestState();
        if (!observing) {
            observing = true;
            Logger.info("ReducedTickingMovementMonitor", "register ContentObserver!!");
            // notifyForDescendants is false, so only changes to this exact URI are reported.
            context.getContentResolver().registerContentObserver(reduceTickingUri, false, observer);
        }
    }

    /**
     * unregister ContentObserver and shutdown ExecutorService
     */
    public void stop() {
        if(observing) {
            observing = false;
            Logger.info("ReducedTickingMovementMonitor", "unregister ContentObserver!!");
            context.getContentResolver().unregisterContentObserver(observer);
        }
        // Removing queued messages and then cancelling the handler keeps late results from
        // reaching setState; shutdown lets a fetch that is already running finish but accepts no
        // new ones.
        handler.removeMessages(1);
        handler.cancel();
        executor.shutdown();
    }

    /**
     * return the current state
     * @return ReducedTickingState
     */
    public ReducedTickingState getState() {
        return state;
    }

    /**
     * This function is called by MonitorHandler
     * set the state then notify the MonitorListener
     * @param newState ReducedTickingState
     */
    public final void setState(ReducedTickingState newState) {
        // Clearing fetcher first lets the next change notification start a new query, whether or
        // not the state changed.
        fetcher = null;
        if (state != newState) {
            Logger.info("ReducedTickingMovementMonitor", "ReducedTickingMovementState changed State[" + state + "] -> [" + newState + "]");
            state = newState;
            if (listener != null) {
                listener.onStateChanged();
            }
        }
    }

    /**
     * create a new instance of StateFetcher then execute it
     */
    public void requestState() {
        // A change notified while a query is in flight queues no second query; the result of the
        // running query is the one applied.
        if (fetcher == null) {
            Logger.info("ReducedTickingMovementMonitor", "request to get reduced ticking movement state!!");
            fetcher = new StateFetcher(context, handler);
            executor.execute(fetcher);
        }
    }

    /**
     * 3 possible states of Reduced Ticking Movement system setting
     */
    public enum ReducedTickingState {
        /**
         * The initial value, also used when the provider gives no data.
         */
        UNKNOWN,
        REDUCED,
        NORMAL
    }
}
