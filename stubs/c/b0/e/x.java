// Stand-in for the Wear watch face library's WatchFaceService (androidx.wear.watchface.WatchFaceService
// with its ListenableFuture variant, minified as c.b0.e.x): a WallpaperService whose engine asks the
// service for its user style schema f(), its complication slots c(...) and its watch face I(...), then
// drives the watch face's renderer.
//
// How a host (the watch, or a start class standing in for it) drives an engine, on the main thread:
//   EngineWrapper engine = service.createEngine(instanceId, headless);  // or onCreateEngine()
//   engine.onCreate(holder);                  // asks f() and c(...), makes the slots' CanvasComplications
//   engine.onSurfaceChanged(holder, format, width, height);  // first size: I(...) runs on a background
//                                             // thread; the main looper must run until isInitialized()
//   engine.onVisibilityChanged(true);         // WatchState.i()
//   engine.onAmbientModeChanged(true, 0);     // WatchState.f()
//   engine.sendTouchEvent(x, y, TAP_TYPE_UP); // or onTouchEvent(MotionEvent)
//   engine.setComplicationData(slotId, data); // complication data from a data source
//   engine.onDestroy();
// The holder's lockHardwareCanvas() (canvas type 1) or lockCanvas() (0) gives the canvas of each frame,
// and unlockCanvasAndPost(canvas) ends it.
package c.b0.e;

import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import c.b0.e.w0.a;
import c.b0.e.w0.g_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;
import kotlin.Unit;

public abstract class x extends WallpaperService {
    private static final String TAG = "WatchFaceService";

    /** Tap types handed to the WatchFace tap listener: touch down, touch cancelled, tap (touch up). */
    public static final int TAP_TYPE_DOWN = 0;
    public static final int TAP_TYPE_CANCEL = 1;
    public static final int TAP_TYPE_UP = 2;

    /** Instance id of the interactive instance that onCreateEngine makes. */
    public static final String DEFAULT_INSTANCE_ID = "defaultInstance";

    /** The user style schema (createUserStyleSchema); by default empty. */
    public g_2 f() {
        return new g_2(Collections.emptyList());
    }

    /** The complication slots (createComplicationSlotsManager); by default none. */
    public q c(a currentUserStyleRepository) {
        return new q(Collections.emptyList(), currentUserStyleRepository);
    }

    /** The watch face (createWatchFaceFuture); called on a background thread. */
    public abstract ListenableFuture<j0> I(SurfaceHolder surfaceHolder, p0 watchState, q complicationSlotsManager,
            a currentUserStyleRepository);

    @Override
    public Engine onCreateEngine() {
        return createEngine(DEFAULT_INSTANCE_ID, false);
    }

    /** An engine for the instance of the given id, interactive, or headless (a preview drawn off screen). */
    public EngineWrapper createEngine(String instanceId, boolean headless) {
        return new EngineWrapper(instanceId, headless);
    }

    public class EngineWrapper extends Engine {
        private final p0 watchState;
        private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
        private final l.InvalidateCallback invalidateCallback = this::invalidate;
        private SurfaceHolder surfaceHolder;
        private a currentUserStyleRepository;
        private q complicationSlotsManager;
        private j0 watchFace;
        private b0 renderer;
        private boolean creationStarted = false;
        private boolean initialized = false;
        private boolean destroyed = false;

        EngineWrapper(String instanceId, boolean headless) {
            watchState = new p0(headless, instanceId);
        }

        /** True once the watch face is made and its renderer is ready to draw. */
        public boolean isInitialized() {
            return initialized;
        }

        public q getComplicationSlotsManager() {
            return complicationSlotsManager;
        }

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            surfaceHolder = holder;
            currentUserStyleRepository = new a(f());
            complicationSlotsManager = c(currentUserStyleRepository);
            complicationSlotsManager.createRenderers(watchState, invalidateCallback);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            surfaceHolder = holder;
            if (!creationStarted && width > 0 && height > 0) {
                createWatchFace();
            } else {
                invalidate();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            watchState.setVisible(visible);
            if (visible) {
                invalidate();
            }
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode, long animationDuration) {
            super.onAmbientModeChanged(inAmbientMode, animationDuration);
            watchState.setAmbient(inAmbientMode);
            invalidate();
        }

        /** The system gave the instance another id. */
        public void setWatchFaceInstanceId(String instanceId) {
            watchState.setWatchFaceInstanceId(instanceId);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            int tapType;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    tapType = TAP_TYPE_DOWN;
                    break;
                case MotionEvent.ACTION_UP:
                    tapType = TAP_TYPE_UP;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    tapType = TAP_TYPE_CANCEL;
                    break;
                default:
                    return;
            }
            sendTouchEvent((int) event.getX(), (int) event.getY(), tapType);
        }

        /**
         * A touch at (x, y) in surface pixels. The WatchFace tap listener gets every touch with the slot
         * under it (or null); a tap (TAP_TYPE_UP) on a slot also runs the tap action of the slot's data
         * and goes to the slots' tap callbacks.
         */
        public void sendTouchEvent(int x, int y, int tapType) {
            if (!initialized) {
                Log.w(TAG, "a touch before the watch face is ready is dropped");
                return;
            }
            o slot = complicationSlotsManager.findSlotAt(surfaceHolder.getSurfaceFrame(), x, y);
            j0.g_2 tapListener = watchFace.getTapListener();
            if (tapListener != null) {
                tapListener.g(tapType, new g0(x, y), slot);
            }
            if (slot != null && tapType == TAP_TYPE_UP) {
                complicationSlotsManager.onSlotTapped(slot);
            }
        }

        /** New data for a complication slot; its CanvasComplication gets it once the face is ready. */
        public void setComplicationData(int complicationSlotId, c.b0.e.s0.h.a data) {
            o slot = complicationSlotsManager.getComplicationSlots().get(complicationSlotId);
            if (slot == null) {
                throw new IllegalArgumentException("no complication slot " + complicationSlotId);
            }
            slot.setComplicationData(data);
            if (initialized) {
                slot.getRenderer().d(data, false);
                invalidate();
            }
        }

        /** The renderer's content description labels, in their order. */
        public List<t> getContentDescriptionLabels() {
            List<t> labels = new ArrayList<>();
            if (renderer == null) {
                return labels;
            }
            List<Pair<Integer, t>> ordered = new ArrayList<>(renderer.getAdditionalContentDescriptionLabels());
            ordered.sort(Comparator.comparing(Pair::getFirst));
            for (Pair<Integer, t> label : ordered) {
                labels.add(label.getSecond());
            }
            return labels;
        }

        @Override
        public void onDestroy() {
            destroyed = true;
            initialized = false;
            if (renderer != null) {
                renderer.s();
            }
            backgroundExecutor.shutdown();
            super.onDestroy();
        }

        private void invalidate() {
            if (initialized) {
                renderer.r();
            }
        }

        private void createWatchFace() {
            creationStarted = true;
            final SurfaceHolder holder = surfaceHolder;
            backgroundExecutor.execute(() -> {
                ListenableFuture<j0> future = I(holder, watchState, complicationSlotsManager, currentUserStyleRepository);
                future.addListener(() -> onWatchFaceCreated(future), getMainExecutor());
            });
        }

        private void onWatchFaceCreated(ListenableFuture<j0> future) {
            if (destroyed) {
                return;
            }
            try {
                watchFace = Futures.getDone(future);
            } catch (ExecutionException e) {
                Log.e(TAG, "the watch face could not be made", e);
                return;
            }
            renderer = watchFace.getRenderer();
            if (renderer == null) {
                Log.e(TAG, "the watch face has no renderer");
                return;
            }
            complicationSlotsManager.onRendererCreated(renderer);
            final ListenableFuture<? extends b0.e_2> sharedAssets = renderer.N();
            final ListenableFuture<Unit> init = renderer.O();
            Futures.whenAllComplete(sharedAssets, init).run(() -> onRendererReady(sharedAssets, init), getMainExecutor());
        }

        private void onRendererReady(ListenableFuture<? extends b0.e_2> sharedAssets, ListenableFuture<Unit> init) {
            if (destroyed) {
                return;
            }
            try {
                Futures.getDone(init);
                renderer.onInitialized(Futures.getDone(sharedAssets));
            } catch (ExecutionException e) {
                Log.e(TAG, "the renderer could not be initialised", e);
                return;
            }
            initialized = true;
            complicationSlotsManager.loadAllData();
            renderer.r();
        }
    }
}
