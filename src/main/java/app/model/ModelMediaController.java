/*
 * Mirrors media playback type, status and title from a content provider and forwards each change
 * to listeners. Once change notification starts, registerObserver asks the provider, through
 * ContentResolver.call on the executor, to add this package as a listener. It then registers a
 * ContentObserver on MEDIA_URI, requests fresh info and creates a Nudger. Each provider change is
 * queried on the executor into a new MediaData and posted as message 1 to MediaHandler, whose
 * handleMessage calls applyData. applyData notifies per changed field when visible; otherwise it
 * sets pendingUpdate so onVisible resends all three fields.
 */
package app.model;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.log.Logger;
import app.resources2.StringIds;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Model For Media（model name: media_controller）
 */
public class ModelMediaController extends DataModel {
    private static final String TAG = "ModelMediaController";

    /**
     * Carries one query result from the executor to the handler thread; the defaults of status -1,
     * type 2 and an empty title stay in place when the cursor is null or empty.
     */
    public static class MediaData {
        public int status;
        public int type;
        public String title;
        public MediaData() {
            // The model starts with status 0, so a query that finds no row still differs from it
            // and makes applyData report status -1.
            status = -1;
            type = 2;
            title = "";
        }

        public static int getType(MediaData mediaData) { return mediaData.type; }

        public static int getStatus(MediaData mediaData) { return mediaData.status; }

        public static String getTitle(MediaData mediaData) { return mediaData.title; }

        /**
         * Setters return the value they store, so a call can be used inside an expression.
         */
        public static int setType(MediaData mediaData, int type) {
            mediaData.type = type;
            return type;
        }

        public static int setStatus(MediaData mediaData, int status) {
            mediaData.status = status;
            return status;
        }

        public static String setTitle(MediaData mediaData, String title) {
            mediaData.title = title;
            return title;
        }
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that constructs the model.
     */
    public static class MediaHandler extends Handler {
        /**
         * The weak reference lets the model be collected while messages are still queued; a
         * message that arrives after that is dropped.
         */
        public final WeakReference<ModelMediaController> modelRef;

        public MediaHandler(ModelMediaController model) { modelRef = new WeakReference<>(model); }

        @Override
        public void handleMessage(Message msg) {
            ModelMediaController model = modelRef.get();
            // Only message 1, posted by the observer with a MediaData payload, is handled; any
            // other what value is ignored.
            if (model != null && msg.what == 1) {
                handleData(model, (MediaData) msg.obj);
            }
        }
    }
    /**
     * Limits the nudge broadcast to at most one per NUDGE_INTERVAL_MS, and is called from
     * onVisible and from non-initial ambient changes.
     */
    public static class Nudger {
        public long lastNudgeTime;
        public Context context;

        public Nudger(Context context) {
            this.lastNudgeTime = 0L;
            this.context = context;
            // Starting the clock at construction means nudges in the first five minutes after
            // registerObserver are skipped.
            this.lastNudgeTime = System.currentTimeMillis();
        }

        public void nudge() {
            long now = System.currentTimeMillis();
            long diff = now - this.lastNudgeTime;
            Logger.debug(TAG, "now:" + now + " lastNudgeTime:" + this.lastNudgeTime + " diff:" + diff);
            // Skips when under five minutes have passed, e.g. last 1000 and now 61000 give diff
            // 60000 < 300000; if the clock moved backwards (now < lastNudgeTime) the broadcast is
            // sent anyway and the clock restarts.
            if (diff < ModelMediaController.getNudgeInterval() && now >= this.lastNudgeTime) {
                return;
            }
            this.lastNudgeTime = now;

            //send broadcast
            Intent broadcastIntent = new Intent();
            // An explicit component targets a single receiver; the extra is a fixed filler value.
            broadcastIntent.setComponent(ModelMediaController.getNudgeComponent());
            broadcastIntent.setAction("com.samsung.android.watch.watchface.companionhelper.ACTION_MEDIA_CONTROL_CONTENT_PROVIDER_NUDGE");
            broadcastIntent.putExtra("dummy", "dummy");

            this.context.sendBroadcast(broadcastIntent);
        }
    }
    public static final Uri MEDIA_URI = Uri.parse("content://com.samsung.android.watch.watchface.companionhelper.stylizertutorial.provider/media_controller");

    public static Uri getMediaUri() { return MEDIA_URI; }

    public static final long NUDGE_INTERVAL_MS = TimeUnit.MINUTES.toMillis(5);

    public static long getNudgeInterval() { return NUDGE_INTERVAL_MS; }

    public static final ComponentName NUDGE_COMPONENT = new ComponentName(
            "com.samsung.android.watch.watchface.companionhelper",
            "com.samsung.android.watch.watchface.companionhelper.CommonDataBroadcastReceiver");

    public static ComponentName getNudgeComponent() { return NUDGE_COMPONENT; }

    /**
     * handleData and startFetch route through static helpers so the handler and the observer
     * lambda reach the instance methods.
     */
    public static void handleData(ModelMediaController model, MediaData mediaData) {
        model.applyData(mediaData);
    }

    public static void startFetch(ModelMediaController model, MediaData mediaData) { model.queryMediaData(mediaData); }

    public static MediaHandler getHandler(ModelMediaController model) { return model.handler; }

    /**
     * Runs on the main looper; onChange only schedules work on the executor, so the provider query
     * does not block that thread.
     */
    public final ContentObserver observer;

    @SuppressWarnings("deprecation")
    public MediaHandler handler;
    public Nudger nudger;

    /**
     * Set when a field changed while invisible; cleared by onVisible after it resends title,
     * status and type.
     */
    public boolean pendingUpdate;
    public boolean observing;
    public int status;
    public int type;
    public String title;

    /**
     * Falls back to the compl_name_media_controller string when the title is null or empty;
     * otherwise status 3 appends ", Playing", status 2 appends ", Paused" and any other status
     * leaves the title bare.
     */
    public String getDisplayTitle() {
        String title = context.getString(StringIds.compl_name_media_controller);
        if (this.title != null && !this.title.isEmpty()) {
            title = this.title;
            if (status == 3) {
                title = title + ", Playing";
            } else if (status == 2) {
                title = title + ", Paused";
            }
        }
        return title;
    }

    public ModelMediaController(Context context, String modelName) {
        super(context, modelName);

        this.pendingUpdate = false;
        this.observing = false;
        this.title = "";
        this.status = 0;
        this.type = 2;
        this.handler = new MediaHandler(this);
        this.nudger = null;
        this.observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                acquireExecutor().execute(() -> {
                    MediaData mediaData = new MediaData();
                    // The query runs on the executor thread; only the filled MediaData crosses to
                    // the handler, so applyData and the fields it writes are touched on the
                    // handler's thread.
                    startFetch(ModelMediaController.this, mediaData);
                    Message msg = getHandler(ModelMediaController.this).obtainMessage(1, mediaData);
                    getHandler(ModelMediaController.this).sendMessage(msg);
                });
            }
        };
    }

    @Override
    public void onVisible() {
        if (pendingUpdate) {
            pendingUpdate = false;
            // All three fields are resent with their current values, whichever one actually
            // changed.
            notifyListeners(new UpdateMessage(DataField.MEDIACONTROLLER_TITLE), new DynamicValue(getTitle()), false);
            notifyListeners(new UpdateMessage(DataField.MEDIACONTROLLER_STATUS), new DynamicValue(getStatus()), false);
            notifyListeners(new UpdateMessage(DataField.MEDIACONTROLLER_TYPE), new DynamicValue(getType()), false);
        }
        // nudger is non-null only between registerObserver and unregisterObserver or onDestroy.
        if (this.nudger != null) {
            this.nudger.nudge();
        }
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public void onDataSourceAdded(DataField dataField) {
    }

    @Override
    public void onDataSourceRemoved(DataField dataField) {
    }

    /**
     * Both methods pass the action as the provider call method on the executor, with value as the
     * string argument and no extras; the returned Bundle is ignored.
     */
    public void sendMediaAction(String action) {
        acquireExecutor().execute(() -> context.getContentResolver().call(getMediaUri(), action, null, null));
    }

    public void sendMediaActionWithValue(String action, String value) {
        acquireExecutor().execute(() -> context.getContentResolver().call(getMediaUri(), action, value, null));
    }

    public int getStatus() { return this.status; }

    public String getTitle() { return this.title; }

    public int getType() { return this.type; }

    /**
     * Each field is compared separately; a null title is ignored and the old title kept, while
     * type and status are compared by value.
     */
    public final void applyData(MediaData mediaData) {

        if (MediaData.getType(mediaData) != this.type) {
            this.type = MediaData.getType(mediaData);
            if (this.isVisible()) {
                notifyListeners(
                        new UpdateMessage(DataField.MEDIACONTROLLER_TYPE),
                        new DynamicValue(getType()),
                        false);
            } else {
                pendingUpdate = true;
            }
        }

        if (MediaData.getStatus(mediaData) != this.status) {
            this.status = MediaData.getStatus(mediaData);
            if (this.isVisible()) {
                notifyListeners(
                        new UpdateMessage(DataField.MEDIACONTROLLER_STATUS),
                        new DynamicValue(getStatus()),
                        false);
            } else {
                pendingUpdate = true;
            }
        }

        if (MediaData.getTitle(mediaData) != null && !MediaData.getTitle(mediaData).equals(this.title)) {
            this.title = MediaData.getTitle(mediaData);
            if (this.isVisible()) {
                notifyListeners(
                        new UpdateMessage(DataField.MEDIACONTROLLER_TITLE),
                        new DynamicValue(getTitle()),
                        false);
            } else {
                pendingUpdate = true;
            }
        }
    }

    @Override
    public void onAmbientChanged(boolean initial) {

        // Nudges only for non-initial ambient changes.
        if (!initial && this.nudger != null) {
            this.nudger.nudge();
        }
    }

    public final void registerObserver() {
        // The observing flag makes repeated calls do nothing; nothing happens either until change
        // notification is requested.
        if (!this.observing && isChangeNotifyRequested()) {
            Logger.info(TAG, "registerReceiver");
            this.observing = true;
            sendMediaActionWithValue("addListenerToMediaPlay", context.getPackageName());

            ContentResolver contentResolver = context.getContentResolver();
            // notifyForDescendants is false, so only changes reported for MEDIA_URI itself trigger
            // onChange.
            contentResolver.registerContentObserver(MEDIA_URI, false, this.observer);
            // requestMediaInfo asks the provider to publish current data, which then arrives
            // through the observer just registered.
            requestMediaInfo();
            nudger = new Nudger(context);
        }
    }

    /**
     * Undoes registerObserver; any exception from the resolver is caught and printed so teardown
     * continues.
     */
    public final void unregisterObserver() {
        try {
            if (!this.observing) {
                return;
            }
            Logger.info(TAG, "unregisterReceiver");
            this.observing = false;
            sendMediaActionWithValue("removeListenerToMediaPlay", context.getPackageName());

            ContentResolver contentResolver = context.getContentResolver();
            contentResolver.unregisterContentObserver(observer);

            nudger = null;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void requestMediaInfo() {
        sendMediaActionWithValue("requestMediaInfo", null);
    }

    /**
     * Fills mediaData in place from the first row; try-with-resources closes the cursor and
     * tolerates a null one.
     */
    public final void queryMediaData(MediaData mediaData) {
        Logger.info(TAG, "Begin fetching media controller data!!");
        ContentResolver contentResolver = context.getContentResolver();

        try (Cursor cursor = contentResolver.query(MEDIA_URI, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                MediaData.setType(mediaData, cursor.getInt(cursor.getColumnIndex("type")));
                MediaData.setStatus(mediaData, cursor.getInt(cursor.getColumnIndex("status")));
                // For type 2 the title column is not read and the title is forced to empty, which
                // makes getDisplayTitle show the default name.
                if (MediaData.getType(mediaData) == 2) {
                    MediaData.setTitle(mediaData, "");
                } else {
                    MediaData.setTitle(mediaData, cursor.getString(cursor.getColumnIndex("title")));
                }
            }
        }
        Logger.info(TAG, "type = " + MediaData.getType(mediaData) +
                ", status = " + MediaData.getStatus(mediaData) + ", title = " + MediaData.getTitle(
                mediaData));
        Logger.info(TAG, "End fetching media controller data!!");
    }

    @Override
    public void onChangeNotifyStopped() {
        unregisterObserver();
    }

    @Override
    public void onChangeNotifyStarted() {
        Logger.info(TAG, "onChangeNotifyRequired");
        registerObserver();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info(TAG, "create");
    }

    @Override
    public void onDestroy() {
        // Only the nudger is dropped here; the observer is unregistered through
        // onChangeNotifyStopped.
        Logger.info(TAG, "destroy");
        super.onDestroy();
        nudger = null;
    }
}
