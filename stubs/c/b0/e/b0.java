// Stand-in for the Wear watch face library's Renderer (androidx.wear.watchface.Renderer, minified as
// c.b0.e.b0): draws frames of the face on the surface. A frame is drawn on the main thread after each
// invalidate (r); while A() says the face animates, the next frame follows on its own. The engine starts
// drawing once the renderer's shared assets (N) and init (O) futures are done, and s() ends it.
package c.b0.e;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import c.b0.e.w0.a;

import java.io.PrintWriter;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import kotlin.Pair;
import kotlin.Unit;

public abstract class b0 {
    /** Stand-in for Renderer.SharedAssets: what the renderer keeps for all its frames; a() releases it. */
    public interface e_2 {
        void a();
    }

    /** Frame delay while an ambient frame animates. */
    private static final long AMBIENT_ANIMATION_DELAY_MILLIS = 16L;

    final SurfaceHolder surfaceHolder;
    final a currentUserStyleRepository;
    final p0 watchState;
    private final long interactiveDrawModeUpdateDelayMillis;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable drawFrame = this::onDrawFrame;
    private final Runnable nextAnimationFrame = this::r;
    private volatile boolean framePending = false;
    private e_2 sharedAssets;
    private boolean initialized = false;
    private boolean destroyed = false;
    private Collection<Pair<Integer, t>> additionalContentDescriptionLabels = Collections.emptyList();

    b0(SurfaceHolder surfaceHolder, a currentUserStyleRepository, p0 watchState, long interactiveDrawModeUpdateDelayMillis) {
        this.surfaceHolder = surfaceHolder;
        this.currentUserStyleRepository = currentUserStyleRepository;
        this.watchState = watchState;
        this.interactiveDrawModeUpdateDelayMillis = interactiveDrawModeUpdateDelayMillis;
    }

    /** Asks for a frame (invalidate). Many calls before the frame is drawn give one frame. */
    public final void r() {
        if (!framePending) {
            framePending = true;
            mainHandler.post(drawFrame);
        }
    }

    /** Whether frames follow on their own (shouldAnimate): by default while visible and not ambient. */
    public boolean A() {
        return watchState.i().getValue() && !watchState.f().getValue();
    }

    /** Writes the renderer's state (onDump). */
    public void E(PrintWriter writer) {
        writer.println("Renderer: initialized=" + initialized + " destroyed=" + destroyed
                + " interactiveDrawModeUpdateDelayMillis=" + interactiveDrawModeUpdateDelayMillis
                + " surfaceFrame=" + surfaceHolder.getSurfaceFrame());
    }

    /** Makes the shared assets handed to every frame (createSharedAssets). */
    public abstract ListenableFuture<? extends e_2> N();

    /** Prepares the renderer before the first frame (init); by default nothing to do. */
    public ListenableFuture<Unit> O() {
        return Futures.immediateFuture(Unit.INSTANCE);
    }

    /** Sets the labels a screen reader gets besides the complication slots', each with its order. */
    public final void x(Collection<Pair<Integer, t>> labels) {
        additionalContentDescriptionLabels = new ArrayList<>(labels);
    }

    public Collection<Pair<Integer, t>> getAdditionalContentDescriptionLabels() {
        return Collections.unmodifiableCollection(additionalContentDescriptionLabels);
    }

    /** Ends the renderer (onDestroy): no more frames, shared assets released. */
    public void s() {
        destroyed = true;
        mainHandler.removeCallbacks(drawFrame);
        mainHandler.removeCallbacks(nextAnimationFrame);
        if (sharedAssets != null) {
            sharedAssets.a();
            sharedAssets = null;
        }
    }

    final e_2 getSharedAssets() {
        return sharedAssets;
    }

    /** Called by the engine once N() and O() are done; frames are drawn from then on. */
    final void onInitialized(e_2 sharedAssets) {
        this.sharedAssets = sharedAssets;
        this.initialized = true;
    }

    /** Draws one frame for the given time on the surface. */
    abstract void drawFrame(ZonedDateTime zonedDateTime);

    private void onDrawFrame() {
        framePending = false;
        if (!initialized || destroyed) {
            return;
        }
        drawFrame(ZonedDateTime.now());
        mainHandler.removeCallbacks(nextAnimationFrame);
        if (A()) {
            long delay;
            if (watchState.f().getValue()) {
                delay = AMBIENT_ANIMATION_DELAY_MILLIS;
            } else {
                // Interactive frames fall on multiples of the delay.
                delay = interactiveDrawModeUpdateDelayMillis - System.currentTimeMillis() % interactiveDrawModeUpdateDelayMillis;
            }
            mainHandler.postDelayed(nextAnimationFrame, delay);
        }
    }
}
