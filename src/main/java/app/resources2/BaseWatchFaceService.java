/*
 * Builds the j0 result for I() by creating and configuring the watch face on the main executor
 * while the calling thread builds the b0 element, then returns either an immediate future or one
 * held open by a CreateWatchFaceTask. A CountDownLatch makes the caller wait up to TIMEOUT_MILLIS
 * for the main-thread setup. A one-slot array carries the task back to the caller, and the main
 * thread fills it only when resources were not yet ready. Subclasses supply the watch face, the
 * renderer type and the b0 element.
 */
package app.resources2;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import app.context.InstanceContext;
import app.log.Logger;
import app.display.DisplayMode;
import app.resource.ReadyListener;
import c.b0.e.b0;
import c.b0.e.c0;
import c.b0.e.j0;
import c.b0.e.p0;
import c.b0.e.x;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class BaseWatchFaceService extends x {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Five seconds in milliseconds (5000). It bounds both the latch wait in I() and the delay
     * before a CreateWatchFaceTask stops waiting for resources.
     */
    public static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5L);

    /**
     * Holds the watch face future until the watch face resources are ready,
     * or until the timeout elapses, whichever comes first.
     */
    public class CreateWatchFaceTask implements ReadyListener, Runnable {
        /**
         * Set when onReady or the timeout fires before setResult, so that the later setResult
         * completes the future itself.
         */
        public boolean pending = false;
        public final SettableFuture<j0> future;
        /**
         * Null until setResult runs. completeIfReady sets the future only once this is non-null.
         */
        public j0 result;
        public final AbstractWatchface watchFace;

        public CreateWatchFaceTask(SettableFuture<j0> futureIn, AbstractWatchface watchFace) {
            this.future = futureIn;
            this.watchFace = watchFace;
        }

        public SettableFuture<j0> getFuture() {
            return this.future;
        }

        @Override
        public void onReady() {
            Logger.info("BaseWatchFaceService", "DONE createWatchFaceFuture: SettableFuture");
            // Withdraws the queued timeout and this listener registration before trying to
            // complete.
            cancelTimeout();
            completeIfReady();
        }

        /**
         * Arms both completion triggers: the watch face calls onReady when resources arrive, and
         * the main handler runs this task after TIMEOUT_MILLIS.
         */
        public void schedule() {
            this.watchFace.addUpdateCallback(this);
            BaseWatchFaceService.this.mainHandler.postDelayed(this, BaseWatchFaceService.TIMEOUT_MILLIS);
        }

        public void cancelTimeout() {
            BaseWatchFaceService.this.mainHandler.removeCallbacks(this);
            this.watchFace.removeUpdateCallback(this);
        }

        /**
         * Synchronized with setResult so that pending and result are seen consistently across
         * threads. If onReady fires first, pending becomes true and the future completes inside
         * setResult. If setResult comes first, the result is stored and the future completes on
         * the later trigger.
         */
        public final synchronized void completeIfReady() {
            if (this.result == null) {
                this.pending = true;
            } else {
                this.future.set(this.result);
            }
        }

        /**
         * Called once from I() on the caller thread after the latch wait. It completes the future
         * at once only when a trigger has already fired.
         */
        public synchronized void setResult(j0 result) {
            this.result = result;
            if (this.pending) {
                completeIfReady();
            }
        }

        @Override
        public void run() {
            // Timeout path: completes with whatever result is present instead of waiting longer
            // for resources.
            Logger.info("BaseWatchFaceService", "DONE createWatchFaceFuture takes over " + BaseWatchFaceService.TIMEOUT_MILLIS + "(ms)!! set immediately!!");
            cancelTimeout();
            completeIfReady();
        }
    }

    /**
     * Maps h() returning true to ANDROIDX_HEADLESS and anything else to NORMAL.
     */
    public static DisplayMode getRunMode(p0 watchState) {
        return watchState.h() ? DisplayMode.ANDROIDX_HEADLESS : DisplayMode.NORMAL;
    }

    @Override
    public final ListenableFuture<j0> I(SurfaceHolder surfaceHolder, p0 watchState, c.b0.e.q p, c.b0.e.w0.a styleRepository) {
        Logger.info("BaseWatchFaceService", "BEGIN createWatchFaceFuture");
        final AbstractWatchface watchFace = createWatchFace(watchState);
        // A captured local must be effectively final, so this single-element array lets the
        // Runnable hand its task back. The slot stays null when resources were already ready.
        final CreateWatchFaceTask[] createWatchFaceTaskWrapper = new CreateWatchFaceTask[1];
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Exceptions from setRenderer or create are printed and swallowed, so readiness is
                // still checked and the latch is still released.
                try {
                    watchFace.setRenderer(p);
                    watchFace.create();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A task is created and scheduled only when resources are not ready. Otherwise the
                // caller returns an immediate future.
                if (!watchFace.isResourceReady2()) {
                    SettableFuture<j0> future = SettableFuture.create();
                    CreateWatchFaceTask createWatchFaceTask = new CreateWatchFaceTask(future, watchFace);
                    createWatchFaceTask.schedule();
                    createWatchFaceTaskWrapper[0] = createWatchFaceTask;
                }
                // Counting down after the array write means a caller whose await returns true sees
                // the task.
                countDownLatch.countDown();
            }
        });
        b0 watchFaceElement = null;
        try {
            // If createRenderer throws c0, the exception is printed and the j0 is built with a
            // null element.
            watchFaceElement = createRenderer(watchFace, surfaceHolder, watchState, styleRepository);
        } catch (c0 e) {
            e.printStackTrace();
        }
        j0 watchFaceImpl = new j0(getRendererType(), watchFaceElement);
        // o(watchFace) is applied only when h() is false, the same case that getRunMode reports as
        // NORMAL.
        if (!watchState.h()) {
            watchFaceImpl.o(watchFace);
        }
        try {
            // Waits at most TIMEOUT_MILLIS. On timeout or interrupt it logs and continues with
            // whatever the main thread has written so far.
            if (!countDownLatch.await(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)) {
                Logger.error("BaseWatchFaceService", "it takes more than 5 seconds!!");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (createWatchFaceTaskWrapper[0] == null) {
            Logger.info("BaseWatchFaceService", "END createWatchFaceFuture");
            return Futures.immediateFuture(watchFaceImpl);
        }
        // The returned future is already done only if onReady or the timeout fired before this
        // call.
        createWatchFaceTaskWrapper[0].setResult(watchFaceImpl);
        AbstractFuture<j0> result = createWatchFaceTaskWrapper[0].getFuture();
        if (result.isDone()) {
            Logger.info("BaseWatchFaceService", "END createWatchFaceFuture: SettableFuture");
        } else {
            Logger.info("BaseWatchFaceService", "PENDING createWatchFaceFuture: SettableFuture");
        }
        return result;
    }

    @SuppressLint("RestrictedApi")
    public c.b0.e.w0.h.d_2 createDefaultStyle() {
        return new c.b0.e.w0.h.d_2(Arrays.asList(c.b0.e.w0.j.BASE, c.b0.e.w0.j.COMPLICATIONS, c.b0.e.w0.j.COMPLICATIONS_OVERLAY), "{ foo: \"bar\" }".getBytes());
    }

    @Override
    public c.b0.e.w0.g_2 f() {
        return new c.b0.e.w0.g_2(Arrays.asList(createDefaultStyle()));
    }

    public abstract AbstractWatchface createWatchFace(p0 watchState);

    public abstract int getRendererType();

    /**
     * Returns a new InstanceContext over this service and the given state on each call.
     */
    public InstanceContext createCanvasRenderer(p0 watchState) {
        return new InstanceContext(this, watchState);
    }

    public abstract b0 createRenderer(AbstractWatchface watchFace, SurfaceHolder surfaceHolder, p0 watchState, c.b0.e.w0.a computeColorScheme);
}
