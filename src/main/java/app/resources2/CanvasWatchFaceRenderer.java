/*
 * Drives a canvas-drawn AbstractWatchface from the w base class: L() draws each frame through
 * drawFrame. Meanwhile a main-looper handler, LiveData observers, a display listener and a surface
 * callback feed time, visibility, ambient, size and complication changes into the watch face. O()
 * wires these up after starting the base init, and s() removes them before the base teardown.
 * Preview mode is switched off by a delayed handler message only after both the first visible
 * event and resource readiness have been seen. The flags rendering, needsFirstRender and logRender
 * are shared by the observers, the handler and L() to decide when to redraw and when to log.
 */
package app.resources2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Size;
import android.view.SurfaceHolder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.log.Logger;
import app.display.DisplayMode;
import app.resource.AnalyticsTracker;
import app.resource.ReadyListener;
import c.b0.e.b0;
import c.b0.e.p0;
import c.b0.e.t;
import c.b0.e.w;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.time.ZonedDateTime;
import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;

public class CanvasWatchFaceRenderer extends w implements UpdateNeededListener, ComplicationUpdateListener {
    private static final String TAG = "CanvasWatchFaceRenderer";
    public boolean firstVisible = false;
    /**
     * Message codes: 0 ticks the time, 1 turns preview mode off, and 2 passes a c.b0.e.l to
     * onLayoutChanged. All run on the main looper.
     */
    public final Handler handler = new RendererHandler(this);
    /**
     * False until the first L() call. onNeedToUpdate ignores requests before then.
     */
    public boolean hasRendered = false;
    public boolean inAmbientMode = false;
    public boolean logRender = false;
    /**
     * Set when visibility turns off. The next visible event or interactive L() call consumes it to
     * force an update at the current time.
     */
    public boolean needsFirstRender = false;
    /**
     * Stops onNeedToUpdate from requesting a second redraw through r() before L() clears the flag.
     */
    public boolean rendering = false;
    public DisplayManager displayManager;
    public DisplayManager.DisplayListener displayListener = new DisplayManager.DisplayListener() {
        @Override
        public void onDisplayAdded(int displayId) {
        }

        @Override
        public void onDisplayRemoved(int displayId) {
        }

        @Override
        public void onDisplayChanged(int displayId) {
            int state = CanvasWatchFaceRenderer.this.displayManager.getDisplay(displayId).getState();
            // When the display reports state 2 while ambient or not interactive, the watch face is
            // updated to the current time and the next render is logged.
            if (state == 2 && (CanvasWatchFaceRenderer.this.isAmbientMode() || !CanvasWatchFaceRenderer.this.isInteractive())) {
                Logger.info(CanvasWatchFaceRenderer.TAG, "update current time!! display state:" + state);
                CanvasWatchFaceRenderer.this.logRender = true;
                CanvasWatchFaceRenderer.this.watchFace.requestUpdate(System.currentTimeMillis());
            }
        }
    };
    public ReadyListener readyListener = new ReadyListener() {
        @Override
        public void onReady() {
            // Acts only once: the flag check and the removal of this listener keep repeat calls
            // from changing anything.
            if (!CanvasWatchFaceRenderer.this.resourceReady) {
                CanvasWatchFaceRenderer.this.resourceReady = true;
                CanvasWatchFaceRenderer.this.watchFace.removeUpdateCallback(CanvasWatchFaceRenderer.this.readyListener);
                CanvasWatchFaceRenderer.this.maybeSendPreviewOff();
            }
        }
    };
    public boolean resourceReady = false;
    /**
     * Replaced in the constructor by the watch face's instance type. Only NORMAL enables
     * visibility tracking.
     */
    public DisplayMode renderMode = DisplayMode.ANDROIDX_HEADLESS;
    /**
     * Tick period for message 0. updateTime takes the current time modulo this value, so it must
     * be non-zero whenever ticks are scheduled.
     */
    public long updateIntervalMillis = 0L;
    public Observer<Boolean> visibilityObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean isVisible) {
            Logger.info(CanvasWatchFaceRenderer.TAG, "BEGIN onVisibilityChanged [" + isVisible + "]");
            if (isVisible.booleanValue()) {
                if (CanvasWatchFaceRenderer.this.renderMode == DisplayMode.NORMAL) {
                    AnalyticsTracker.trackVisible();
                }
                CanvasWatchFaceRenderer.this.logRender = true;
                // On the first visible event after being hidden, schedules an update at now and
                // requests a redraw through r().
                if (CanvasWatchFaceRenderer.this.needsFirstRender) {
                    CanvasWatchFaceRenderer.this.needsFirstRender = false;
                    CanvasWatchFaceRenderer.this.watchFace.scheduleUpdateAt(System.currentTimeMillis(), true);
                    CanvasWatchFaceRenderer.this.r();
                }
                // firstVisible latches once. Together with resourceReady it gates
                // maybeSendPreviewOff.
                if (!CanvasWatchFaceRenderer.this.firstVisible) {
                    CanvasWatchFaceRenderer.this.firstVisible = true;
                    CanvasWatchFaceRenderer.this.maybeSendPreviewOff();
                }
            } else {
                CanvasWatchFaceRenderer.this.needsFirstRender = true;
            }
            // Starts or stops the tick loop to match the new state.
            CanvasWatchFaceRenderer.this.rescheduleUpdate();
            CanvasWatchFaceRenderer.this.watchFace.setVisibilityState(isVisible.booleanValue());
            Logger.info(CanvasWatchFaceRenderer.TAG, "END onVisibilityChanged");
        }
    };
    public AbstractWatchface watchFace;
    public p0 watchFaceState;

    public static class RendererHandler extends Handler {
        public final WeakReference<CanvasWatchFaceRenderer> rendererRef;

        public RendererHandler(CanvasWatchFaceRenderer renderer) {
            super(Looper.getMainLooper());
            this.rendererRef = new WeakReference<>(renderer);
        }

        @Override
        public void handleMessage(Message message) {
            // The weak reference lets queued messages be dropped once the renderer has been
            // collected, instead of the queue keeping it alive.
            CanvasWatchFaceRenderer renderer = this.rendererRef.get();
            if (renderer != null) {
                int i = message.what;
                if (i == 0) {
                    renderer.updateTime();
                } else if (i == 1) {
                    renderer.watchFace.setPreviewMode(false);
                } else if (i == 2) {
                    renderer.watchFace.onLayoutChanged((c.b0.e.l) message.obj);
                }
            }
        }
    }

    public final boolean isHeadless() {
        return this.watchFaceState.h();
    }

    @Override
    public boolean A() {
        // True only while i() is true and, in addition, f() is false, inAmbientMode is false, or
        // the watch face is dirty. Example: interactive, ambient and not dirty gives false;
        // interactive and not ambient gives true.
        return ((Boolean) this.watchFaceState.i().getValue()).booleanValue() && (!((Boolean) this.watchFaceState.f().getValue()).booleanValue() || !this.inAmbientMode || this.watchFace.isDirty());
    }

    @Override
    public void E(PrintWriter writer) {
        super.E(writer);
        writer.println("CanvasWatchFaceRenderer:");
        writer.println("  inAmbientMode:" + this.inAmbientMode);
        AbstractWatchface mainWatchFace = this.watchFace;
        if (mainWatchFace != null) {
            mainWatchFace.dumpState(writer);
        }
        writer.println();
    }

    @Override
    public void L(Canvas canvas, Rect bounds, ZonedDateTime zonedDateTime, b0.e_2 listener) {
        // When h() is true every frame is logged. A watch face that is not ready is only logged,
        // and drawing continues.
        if (isHeadless()) {
            Logger.info(TAG, "headless mode render!!");
            this.logRender = true;
            if (!this.watchFace.isResourceReady2()) {
                Logger.info(TAG, "watchface is not ready yet!!");
            }
        }
        // Mirrors the visibility observer: the first interactive frame after hiding schedules an
        // update at the frame time.
        if (this.needsFirstRender && isInteractive()) {
            Logger.info(TAG, "it is very first render after visible");
            this.needsFirstRender = false;
            this.logRender = true;
            this.rendering = true;
            this.watchFace.scheduleUpdateAt(zonedDateTime.toInstant().toEpochMilli(), true);
        }
        // Ambient frames first update the watch face to the frame time. Logging is forced when
        // only the cached inAmbientMode flag is set and f() reports not ambient.
        if (isAmbientMode() || this.inAmbientMode) {
            Logger.info(TAG, "render in ambient mode!!");
            this.rendering = true;
            this.watchFace.requestUpdate(zonedDateTime.toInstant().toEpochMilli());
            if (!isAmbientMode()) {
                this.logRender = true;
            }
        }
        if (this.logRender) {
            Logger.info(TAG, "BEGIN render");
        }
        // Clearing rendering before drawFrame lets onNeedToUpdate respond to changes made while
        // drawing.
        this.rendering = false;
        this.hasRendered = true;
        this.watchFace.drawFrame(canvas);
        if (this.logRender) {
            this.logRender = false;
            Logger.info(TAG, "END render");
        }
    }

    @Override
    public void M(Canvas canvas, Rect bounds, ZonedDateTime zonedDateTime, b0.e_2 listener) {
    }

    @Override
    public ListenableFuture<Unit> O() {
        // The base init is started first, and its future is returned unchanged after this wiring.
        ListenableFuture<Unit> ret = super.O();
        Logger.info(TAG, "BEGIN CanvasWatchFaceRenderer.init");
        this.watchFace.setUpdateListener(this);
        this.watchFace.setItemsListener(new AbstractWatchface.ItemsListener() {
            @Override
            public void onItemsChanged(ArrayList<Pair<Integer, t>> cdList) {
                Logger.debug(CanvasWatchFaceRenderer.TAG, "onContentDescriptionUpdated: labels = [" + cdList.toString() + "]");
                try {
                    // Exceptions from x() are printed and swallowed, so they do not propagate back
                    // into the watch face.
                    CanvasWatchFaceRenderer.this.x(cdList);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Applies the current surface size once here. Later changes arrive through
        // surfaceCallback.
        Rect bounds = this.surfaceHolder.getSurfaceFrame();
        this.watchFace.applyNativeSize(new Size(bounds.width(), bounds.height()));
        // observeForever keeps these observers attached until s() removes them. LiveData may
        // deliver the current value during this call.
        this.interactiveLiveData.observeForever(this.visibilityObserver);
        this.ambientLiveData.observeForever(this.ambientObserver);
        this.inAmbientMode = isAmbientMode();
        // For NORMAL instances, turning preview off waits on resource readiness, and the display
        // listener is registered. Other instances count as ready at once and start in preview
        // mode, which a later first visible event can turn off.
        if (this.watchFace.getInstanceType() == DisplayMode.NORMAL) {
            this.resourceReady = this.watchFace.isResourceReady2();
            if (!this.resourceReady) {
                this.watchFace.addUpdateCallback(this.readyListener);
            } else {
                maybeSendPreviewOff();
            }
            this.displayManager = this.context.getSystemService(DisplayManager.class);
            this.displayManager.registerDisplayListener(this.displayListener, null);
        } else {
            this.resourceReady = true;
            this.watchFace.setPreviewMode(true);
        }
        Logger.info(TAG, "END CanvasWatchFaceRenderer.init");
        return ret;
    }

    @Override
    public ListenableFuture N() {
        // Completes at once with a listener whose callback does nothing.
        return Futures.immediateFuture(new NoOpRenderListener());
    }

    public final void updateTime() {
        long now = System.currentTimeMillis();
        this.watchFace.requestUpdate(now);
        if (shouldScheduleUpdate()) {
            // Aligns the next tick to an interval boundary. Example: with an interval of 1000 and
            // now ending in 250 ms, the delay is 1000 - 250 = 750 ms.
            this.handler.sendEmptyMessageDelayed(0, this.updateIntervalMillis - (now % this.updateIntervalMillis));
        }
    }

    @Override
    public void onNeedToUpdate() {
        // Ignored before the first frame and while a redraw is already pending. Otherwise it marks
        // rendering and requests a redraw through r().
        if (this.hasRendered && !this.rendering) {
            if (this.logRender) {
                Logger.info(TAG, "onNeedToUpdate!!");
            }
            this.rendering = true;
            r();
        }
    }

    public final boolean isAmbientMode() {
        Boolean isAmbient = (Boolean) this.watchFaceState.f().getValue();
        // A missing LiveData value counts as not ambient.
        if (isAmbient == null) {
            return false;
        }
        return isAmbient.booleanValue();
    }

    @Override
    public void updateComplicationData(c.b0.e.l complicationListener) {
        // Posting to the main-looper handler makes onLayoutChanged run on the main thread,
        // whichever thread calls this.
        Message msg = this.handler.obtainMessage(2, complicationListener);
        this.handler.sendMessage(msg);
    }

    public final boolean isInteractive() {
        Boolean isInteractive = (Boolean) this.watchFaceState.i().getValue();
        if (isInteractive == null) {
            return false;
        }
        return isInteractive.booleanValue();
    }

    public Observer<Boolean> ambientObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean isAmbient) {
            Logger.info(CanvasWatchFaceRenderer.TAG, "BEGIN onAmbientModeChanged [" + isAmbient + "]");
            CanvasWatchFaceRenderer.this.inAmbientMode = isAmbient.booleanValue();
            // Leaving ambient forces the next render to be logged. Both directions update the
            // watch face to now and reset the tick loop.
            if (!CanvasWatchFaceRenderer.this.inAmbientMode) {
                CanvasWatchFaceRenderer.this.logRender = true;
            }
            CanvasWatchFaceRenderer.this.watchFace.requestUpdate(System.currentTimeMillis());
            CanvasWatchFaceRenderer.this.rescheduleUpdate();
            CanvasWatchFaceRenderer.this.watchFace.setAmbientState(isAmbient.booleanValue());
            Logger.info(CanvasWatchFaceRenderer.TAG, "END onAmbientModeChanged");
        }
    };
    public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            AbstractWatchface currentWatchFace = CanvasWatchFaceRenderer.this.watchFace;
            if (currentWatchFace != null) {
                currentWatchFace.applyNativeSize(new Size(width, height));
            }
        }
    };
    public SurfaceHolder surfaceHolder;
    public Context context;
    public LiveData<Boolean> interactiveLiveData;
    public LiveData<Boolean> ambientLiveData;

    public final void maybeSendPreviewOff() {
        Logger.info(TAG, "firstVisibleReceived:" + this.firstVisible + " firstResourceReadyReceived:" + this.resourceReady);
        // Both first visibility and resource readiness must have been seen. Whichever arrives
        // second sends message 1 after 500 ms.
        if (this.firstVisible && this.resourceReady) {
            Logger.info(TAG, "send MSG_PREVIEW_MODE_OFF");
            this.handler.sendEmptyMessageDelayed(1, 500L);
        }
    }

    public CanvasWatchFaceRenderer(Context surfaceContext, AbstractWatchface watchFace, SurfaceHolder surfaceHolder, p0 watchState, c.b0.e.w0.a choreographerProvider, long updateRate) {
        super(surfaceHolder, choreographerProvider, watchState, 1, 60000L);
        this.context = surfaceContext;
        this.surfaceHolder = surfaceHolder;
        this.watchFaceState = watchState;
        this.updateIntervalMillis = updateRate;
        this.watchFace = watchFace;
        this.renderMode = watchFace.getInstanceType();
        this.interactiveLiveData = watchState.i();
        this.ambientLiveData = watchState.f();
        this.surfaceHolder.addCallback(this.surfaceCallback);
    }

    public final boolean shouldScheduleUpdate() {
        // Ticks run only while interactive, not ambient, and h() is false.
        return isInteractive() && !isAmbientMode() && !isHeadless();
    }

    public final void rescheduleUpdate() {
        // Removing queued ticks first keeps a single message 0 chain running.
        this.handler.removeMessages(0);
        if (shouldScheduleUpdate()) {
            this.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void s() {
        Logger.info(TAG, "onDestroy");
        // Clears all three message codes so that no queued tick, preview change or layout change
        // reaches the destroyed watch face. This teardown runs before super.s().
        this.handler.removeMessages(0);
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        this.interactiveLiveData.removeObserver(this.visibilityObserver);
        this.ambientLiveData.removeObserver(this.ambientObserver);
        this.watchFace.destroy();
        this.surfaceHolder.removeCallback(this.surfaceCallback);
        if (this.displayManager != null) {
            this.displayManager.unregisterDisplayListener(this.displayListener);
        }
        super.s();
    }
}
