/*
 * Plays a watch tick sound in step with the second, gated by two settings that are read off the
 * main thread. A single-thread executor runs SettingsLoader, which reads the ticking setting from
 * a content provider and the system all_sound_off value, then posts both to a main-looper handler.
 * applyStates stores them and loads or stops sounds. Samples come from another package's assets
 * into a one-stream SoundPool, and playTick checks the loaded flag, both states and the last
 * second before playing. Callers must call prepare before playTick, and unprepare releases the
 * pool, observers, executor and monitor.
 */
package app.fenvevan;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.ContentObserver;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;

import app.log.Logger;
import app.resource.SystemReadyMonitor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Manages sound effect for tick-ticking using the Ticking Sound resource package.
 */
public class FenveVanPlayer implements SystemReadyMonitor.SystemReadyCallback {

    // Constant shared resources
    private static final String TAG = "FenveVanPlayer";

    /**
     * Provider queried for one row's "settings" column and also observed for changes; the string
     * "true" enables ticking.
     */
    private static final Uri SETTINGS_URI = Uri.parse("content://com.samsung.android.watch.watchface.fenvevan.setting.provider/settings");

    // State for internal use
    private enum PlayState {
        /**
         * UNKNOWN means no settings result has been applied yet; for allSoundOffState, ENABLED
         * means sound is muted and nothing plays.
         */
        UNKNOWN, DISABLED, ENABLED;
    };

    /**
     * One playable sample; a streamId of 0 means no stream from this slot is recorded as playing.
     */
    private static class StreamSlot {
        public int sampleId = 0;
        public boolean loaded = false;
        public int streamId = 0;
    };

    private Context context = null;

    private ExecutorService executor;

    private TickRate tickRate;
    private SoundPool soundPool = null;
    private StreamSlot[] slots = null;
    /**
     * Becomes true only when every slot's sample has reported a successful load; playTick plays
     * nothing until then.
     */
    private boolean soundsLoaded = false;

    /**
     * Second value of the last playTick call that passed the gate checks, so each second triggers
     * at most one attempt.
     */
    private int lastTick = -1;

    /**
     * Context of the package whose assets hold the sound files; it stays null if that package
     * cannot be opened, and then no samples load and nothing plays.
     */
    private Context packageContext = null;

    /**
     * Kept across unprepare, so prepare can rebuild the sounds at once when the state was already
     * ENABLED.
     */
    private PlayState playState = PlayState.UNKNOWN;

    private PlayState allSoundOffState = PlayState.UNKNOWN;

    private ContentObserver settingsObserver = null;
    private boolean observing = false;

    /**
     * Bound to the main looper, so applyStates and the observer callbacks all run on the main
     * thread and never race with each other.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 1:
                // Message 1 carries the two-element array built by SettingsLoader: index 0 is the
                // ticking setting, index 1 is the all-sound-off setting.
                applyStates((PlayState[])msg.obj);
                break;
            default:
                break;
            }
        }
    };

    private SettingsLoader settingsLoader = null;

    /**
     * Runs on the executor thread so the provider query and the settings read stay off the main
     * thread; it changes no player fields and only hands its result to the handler.
     */
    private static class SettingsLoader implements Runnable {
        private Context context;
        private Handler handler;

        public SettingsLoader(Context ctx, Handler h) {
            context = ctx;
            handler = h;
        }

        @Override
        public void run() {

            PlayState[] newStates = new PlayState[2];

            // Get Ticking Sound settings
            PlayState fenveVanState = PlayState.UNKNOWN;
            String settingVal;
            int id;
            Cursor c = context.getContentResolver().query(SETTINGS_URI, null, null, null, null);
            // With a null or empty cursor, index 0 stays UNKNOWN, which applyStates treats like
            // any value other than ENABLED.
            if (c == null) {
                Logger.error(TAG, "cursor is null!!");
            } else if (c.moveToFirst()) {
                id = c.getColumnIndex("settings");
                settingVal = c.getString(id);
                Logger.debug(TAG, "data from url: id = " + id + ", settingVal = " + settingVal);
                // Any value other than "true" counts as DISABLED.
                if (settingVal.equals("true")) {
                    fenveVanState = PlayState.ENABLED;
                } else {
                    fenveVanState = PlayState.DISABLED;
                }
                c.close();
            } else {
                Logger.error(TAG, "cursor.moveToFirst failed!!");
                c.close();
            }
            newStates[0] = fenveVanState;

            // Get All Sound Off settings
            int allSoundOff = Settings.System.getInt(context.getContentResolver(),
                    "all_sound_off", 0);
            Logger.info(TAG, "allSoundOff:"+allSoundOff);
            // Example: all_sound_off 0, also the default when unset, gives DISABLED so ticks may
            // play; 1 gives ENABLED and playTick returns early.
            newStates[1] = (allSoundOff==0 ? PlayState.DISABLED : PlayState.ENABLED);

            // The handler moves the result back to the main thread before any player state
            // changes.
            Message msg = handler.obtainMessage(1, newStates);
            handler.sendMessage(msg);
        }
    }

    private SoundLoadListener loadListener = new SoundLoadListener();

    private class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

        private boolean destroyed = false;

        @Override
        public void onLoadComplete(SoundPool pool, int sampleId, int status) {
            Logger.info(TAG, "sampleId:" + sampleId + " status:" + status + " destroyed:" + destroyed);
            // Skips callbacks from a released pool: unprepare sets destroyed before release, and
            // the pool check rejects any other instance.
            if (!destroyed && soundPool == pool) {
                boolean allLoaded = true;
                // soundsLoaded is recomputed over all slots on each callback, so it turns true
                // only on the callback that completes the last sample; a failed load (status not
                // 0) leaves its slot unloaded and keeps playback off.
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i].sampleId == sampleId && status == 0) {
                        slots[i].loaded = true;
                    }
                    if (!slots[i].loaded) {
                        allLoaded = false;
                    }
                }
                soundsLoaded = allLoaded;
            }
        }
    };

    private SystemReadyMonitor syncManager;

    /**
     * Selects the asset or assets to load; only BPH_24000 overrides isLooping, so it plays one
     * looping stream instead of one short sound per second.
     */
    public enum TickRate {
        BPH_3600_TICK_TOCK,
        BPH_18000,
        BPH_24000 {
            @Override public boolean isLooping() {
                return true;
            }
        },
        BPH_36000;

        public boolean isLooping() {
            return false;
        }
    }

    /**
     * Only sets up fields and the observer; no settings are read and nothing loads until prepare.
     */
    public FenveVanPlayer(Context context, TickRate rate) {
        this.context = context;
        tickRate = rate;
        syncManager = new SystemReadyMonitor(context, this);

        Logger.info(TAG, "type:" + rate);

        try {
            packageContext = context.createPackageContext("com.samsung.android.watch.watchface.fenvevan",
                    0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // create settings observer
        settingsObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                // A change to either observed setting re-reads both settings.
                scheduleSettingsQuery();
            }
        };
    }

    // If system is now ready, try to start loading settings.
    @Override
    public void onStateChanged() {
        // Called by the monitor; the query runs only once the monitor reports ready and after
        // prepare has created the executor.
        scheduleSettingsQuery();
    }

    /**
     * Builds the pool lazily and plays at most one stream at a time; FLAG_AUDIBILITY_ENFORCED asks
     * the system to keep the sound audible.
     */
    private void ensureSoundPool() {
        if (soundPool == null) {
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(1)
                    .setAudioAttributes(new AudioAttributes.Builder().setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED).build())
                    .build();
            // Re-arms the shared listener, which unprepare marked destroyed.
            loadListener.destroyed = false;
            soundPool.setOnLoadCompleteListener(loadListener);
        }
    }

    /**
     * Opens the asset from the resource package, passes its descriptor to the pool and then closes
     * it; the returned id is matched against later load callbacks.
     */
    private int loadSample(final String assetName) {
        AssetFileDescriptor afd = null;
        try {
            afd = packageContext.getAssets().openFd(assetName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int sampleId = soundPool.load(afd, 1);
        if (afd != null) {
            try {
                afd.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sampleId;
    }

    /**
     * Replaces slots with fresh ones and starts asynchronous loads, so soundsLoaded becomes true
     * later through the load listener; callers run unloadSamples first to free the old samples.
     */
    private void loadSamples() {

        if (packageContext == null) {
            Logger.error(TAG, "FenveVanResource context not found!!");
            return;
        }

        soundsLoaded = false;

        // Tick-tock uses two samples that playTick alternates on odd and even seconds; the other
        // rates use one.
        if (tickRate == TickRate.BPH_3600_TICK_TOCK) {
            slots = new StreamSlot[2];
            slots[0] = new StreamSlot();
            slots[1] = new StreamSlot();

            final String tickName = "3600BPH_1sec_Tick.wav";
            slots[0].sampleId=loadSample(tickName);
            final String tockName = "3600BPH_1sec_Tock.wav";
            slots[1].sampleId=loadSample(tockName);
        } else {
            slots = new StreamSlot[1];
            slots[0] = new StreamSlot();

            String assetName = null;
            if (tickRate == TickRate.BPH_18000) {
                assetName = "18000BPH_1sec.wav";
            } else if (tickRate == TickRate.BPH_24000) {
                assetName = "24000BPH_1sec.wav";
            } else if (tickRate == TickRate.BPH_36000) {
                assetName = "36000BPH_1sec.wav";
            }
            if (assetName != null && !assetName.isEmpty()) {
                slots[0].sampleId=loadSample(assetName);
            }
        }
    }

    /**
     * Initialize Ticking Sound Player
     */
    public void prepare() {
        Logger.info(TAG, "prepare");

        // Settings queries are skipped until this monitor reports ready.
        syncManager.start();

        if (executor == null) {
            // One worker with an unbounded queue, so settings queries run one at a time in the
            // order they were submitted.
            executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                    new LinkedBlockingDeque<Runnable>());
        }

        // load current settings state.
        scheduleSettingsQuery();

        // If the state is determined to be ENABLED in previous operations, finish setup
        if (playState == PlayState.ENABLED) {
            // The queried result arrives later through the handler, and applyStates reloads only
            // when the state changes, so a state kept from before the last unprepare needs its
            // pool and samples rebuilt here.
            ensureSoundPool();
            unloadSamples();
            loadSamples();
        }

        registerObservers();
    }

    private void registerObservers() {
        // add state change observer
        if (!observing) {
            // The flag keeps repeated prepare calls from registering the observer twice.
            observing = true;
            Uri allSoundOffUri = Settings.System.getUriFor("all_sound_off");
            context.getContentResolver().registerContentObserver(SETTINGS_URI, false, settingsObserver);
            context.getContentResolver().registerContentObserver(allSoundOffUri, false, settingsObserver);
        }
    }

    /**
     * Stops any playing ticking streams.
     */
    public void stopAll() {
        // Nothing can be playing before samples load or after unloadSamples.
        if (slots == null) {
            return;
        }

        for (int i=0;i<slots.length;i++) {
            // Only streams recorded as started are stopped; clearing the id lets a looping rate
            // start again on the next tick.
            if (slots[i].streamId!=0) {
                soundPool.stop(slots[i].streamId);
                slots[i].streamId=0;
            }
        }
    }

    /**
     * Play the "tick" sound associated with the given 'application time'.
     *
     * @param appTimeSec   Current second; a tick plays at most once per value
     * @param appTimeMilli Milliseconds into the current second; ticks play only below 100
     */
    public void playTick(int appTimeSec, int appTimeMilli) {
        // Before any settings result has been applied and while the system is not ready, it asks
        // the monitor for the setup wizard state and plays nothing.
        if (playState==PlayState.UNKNOWN && !syncManager.isReady()) {
            syncManager.requestSetupWizardState();
            return;
        }
        if (slots == null || !soundsLoaded || playState != PlayState.ENABLED ||
                allSoundOffState == PlayState.ENABLED ||
                (appTimeSec == lastTick)) {
            return;
        }

        // Recorded before the millisecond check, so a second whose first call comes at 100 ms or
        // later stays silent. Example: calls (7, 150) and then (7, 20) play nothing, while (8, 30)
        // plays.
        lastTick = appTimeSec;
        if (appTimeMilli>=100) {
            return;
        }

        // Example for tick-tock: second 7 gives index 1 (tock) and second 8 gives index 0 (tick).
        int idx=0;
        if (slots.length==2) {
            idx=appTimeSec%2;
        }

        // A looping stream (loop -1) starts once and runs until stopAll clears its streamId;
        // one-shot rates start a new stream each second and overwrite the stored id.
        if (tickRate.isLooping()) {
            if (slots[idx].streamId==0) {
                slots[idx].streamId=soundPool.play(slots[idx].sampleId, 1.0f, 1.0f, 2, -1, 1.0f);
            }
        } else {
            slots[idx].streamId=soundPool.play(slots[idx].sampleId, 1.0f, 1.0f, 2, 0, 1.0f);
        }
    }

    /**
     * Clean up resources
     */
    public void unprepare() {
        Logger.info(TAG, "unprepare");
        if (soundPool != null) {
            // Set before release so any late load callback for this pool is ignored.
            loadListener.destroyed = true;
            // Unloading needs the pool, so it runs before release; nulling the pool makes
            // ensureSoundPool build a new one on the next enable.
            unloadSamples();
            soundPool.release();
            soundPool = null;
        }

        unregisterObservers();

        if (executor != null) {
            executor.shutdown();
            // With the executor null, scheduleSettingsQuery drops requests until the next prepare.
            executor = null;
        }
        syncManager.stop();
    }

    private void unregisterObservers() {
        // remove state change observer.
        if (observing) {
            observing = false;
            // One call removes the observer from both URIs it was registered for.
            context.getContentResolver().unregisterContentObserver(settingsObserver);
        }
    }

    private void unloadSamples() {
        if (slots != null) {
            for (int i=0;i<slots.length;i++) {
                // Needs a live pool; callers reach it only after ensureSoundPool or before
                // release.
                soundPool.unload(slots[i].sampleId);
                slots[i]=null;
            }
            slots=null;
        }
    }

    /**
     * Drops the request before prepare, after unprepare or while the monitor is not ready;
     * onStateChanged schedules it again when readiness changes.
     */
    private void scheduleSettingsQuery() {
        if (executor == null) {
            return;
        }
        if (!syncManager.isReady()) {
            return;
        }
        if (settingsLoader == null) {
            // One loader instance is reused for every query.
            settingsLoader = new SettingsLoader(context, handler);
        }
        executor.execute(settingsLoader);
    }

    /**
     * Acts only on values that changed. Switching ticking to ENABLED, including from UNKNOWN,
     * builds the pool if needed and reloads the samples; any other value stops streams only for
     * the looping rate, since one-shot ticks end by themselves.
     */
    private void applyStates(PlayState[] newStates) {
        if (playState != newStates[0]) {
            Logger.info(TAG, "fenveVanState changed [" + playState + "] -> [" + newStates[0] + "]");
            playState = newStates[0];
            if (playState==PlayState.ENABLED) {
                ensureSoundPool();
                unloadSamples();
                loadSamples();
            } else {
                if (tickRate.isLooping()) {
                    stopAll();
                }
            }
        }
        if (allSoundOffState != newStates[1]) {
            Logger.info(TAG, "allSoundOffState changed [" + allSoundOffState + "] -> [" + newStates[1] + "]");
            allSoundOffState = newStates[1];
            // Muting stops a looping stream; unmuting needs no action because the next playTick
            // starts it again.
            if (allSoundOffState==PlayState.ENABLED && tickRate.isLooping()) {
                stopAll();
            }
        }
    }
}
