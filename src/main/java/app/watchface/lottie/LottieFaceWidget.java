/*
 * A Lottie animation is shown as a face widget. A LottieTask supplies the composition, a
 * successful load marks the widget ready, and drawContent paints the drawable through the widget's
 * world matrix. Each animator tick and each drawable invalidation goes through the overridden
 * invalidate, which redraws at once unless a frame rate cap makes it skip calls that come too
 * soon. The inner View serves only as the drawable's callback, turning its scheduling requests
 * into posts on a main-looper Handler. The paused flag links pause and start, so start resumes a
 * paused animation and otherwise plays from the beginning.
 */
package app.watchface.lottie;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.samsung.android.watch.watchface.widget.FaceWidget;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import app.log.Logger;

public class LottieFaceWidget extends FaceWidget {
    private final LottieDrawable lottieDrawable;
    private Animator.AnimatorListener animatorListener;
    private final DrawableCallbackView drawView;
    /**
     * Kept as fields so loadComposition adds the same listener instances to every task.
     */
    private final LottieListener<LottieComposition> compositionListener = this::onCompositionLoaded;
    /**
     * A failed load logs the cause and leaves the widget not ready.
     */
    private final LottieListener<Throwable> errorListener = throwable -> {
        setReady(false);
        Logger.error("LottieWidget", "loading task failed!!" + throwable.getMessage());
        throwable.printStackTrace();
    };

    /**
     * Bound to the main looper, so runnables the drawable schedules run on the main thread
     * whatever thread asks.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set only by pause and cleared by start, where it decides between resuming and restarting.
     */
    private boolean paused = false;
    /**
     * Wall-clock time of the last redraw that got past the throttle in invalidate.
     */
    private long lastInvalidateTime = 0;
    private int frameRateCap = 0;
    private long minFrameIntervalMs = 0;

    public LottieFaceWidget(Context context, boolean hardwareRender) {
        // true repeats forever (-1, LottieDrawable.INFINITE) and false plays once (0).
        this(context, hardwareRender ? -1 : 0);
    }


    /**
     * renderMode is handed straight to the drawable as its repeat count.
     */
    public LottieFaceWidget(Context context, int renderMode) {
        super("LottieWidget");
        drawView = new DrawableCallbackView(context);
        lottieDrawable = new LottieDrawable();
        lottieDrawable.enableMergePathsForKitKatAndAbove(true);
        // Without this callback the drawable's own invalidations and frame scheduling would reach
        // no one; drawView forwards them to this widget.
        lottieDrawable.setCallback(drawView);
        lottieDrawable.setRepeatCount(renderMode);

        // Every animator tick requests a redraw, so the face follows the animation's progress.
        lottieDrawable.addAnimatorUpdateListener(animation -> {
            invalidate();
        });

        // Relays each lifecycle event to animatorListener only when that field is non-null.
        lottieDrawable.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                if (animatorListener != null) {
                    animatorListener.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (animatorListener != null) {
                    animatorListener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                if (animatorListener != null) {
                    animatorListener.onAnimationRepeat(animation);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (animatorListener != null) {
                    animatorListener.onAnimationStart(animation);
                }
            }
        });
    }

    public <T> void addValueCallback(KeyPath keyPath, T property, SimpleLottieValueCallback<T> callback) {
        lottieDrawable.addValueCallback(keyPath, property, callback);
    }

    /**
     * The current frame is kept, and the paused flag lets the next start resume from it.
     */
    public void pause() {
        lottieDrawable.pauseAnimation();
        paused = true;
    }

    public final void onCompositionLoaded(LottieComposition composition) {
        // The drawable's bounds come from updateLayout, not from the composition, so a size
        // mismatch is only logged.
        lottieDrawable.setComposition(composition);
        Rect rect = composition.getBounds();
        if (isDebugSet()) {
            Logger.debugLazy("LottieWidget", () -> "content size: " + rect.width() + "x" + rect.height() + " widget size: " + getGeometry().width() + "x" + getGeometry().height());
        }
        setReady(true);
    }

    /**
     * The error listener also calls setReady(false); only a successful load reaches setReady(true).
     * A task that has already loaded calls its listener inside addListener, so the widget is marked
     * not ready before the listeners are added.
     */
    public void loadComposition(LottieTask<LottieComposition> task) {
        setReady(false);
        task.addListener(compositionListener);
        task.addFailureListener(errorListener);
    }

    public void setMaxFrame(int maxFrame) {
        Logger.debugLazy("LottieWidget", () -> "min frame = " + lottieDrawable.getMinFrame() + ", Max Frame: " + lottieDrawable.getMaxFrame());
        Logger.debugLazy("LottieWidget", () -> "current frame = " + lottieDrawable.getFrame() + " set maxFrame: " + maxFrame);
        // Playback then stops or loops at this frame instead of the composition's last one.
        lottieDrawable.setMaxFrame(maxFrame);
    }

    public void setProgress(float progress) {
        Logger.debugLazy("LottieWidget", () -> "current frame = " + lottieDrawable.getFrame() + " set progress: " + progress);
        // Progress is a fraction of the playable range, 0 at the start and 1 at the end, so 0.5
        // shows the middle frame.
        lottieDrawable.setProgress(progress);
    }

    @Override
    public void invalidate() {
        // with a frame rate cap, redraw at most once per minFrameIntervalMs
        if (frameRateCap == 0) {
            super.invalidate();
        } else {
            long now = System.currentTimeMillis();
            long interval = now - lastInvalidateTime;
            // Example with a 50 ms interval: calls at 0, 20 and 60 ms redraw at 0 and 60 only. A
            // negative interval, as after the wall clock is set back, also redraws so the throttle
            // cannot stall.
            if (interval < 0 || interval >= minFrameIntervalMs) {
                super.invalidate();
                lastInvalidateTime = now;
            }
        }
    }

    @Override
    public void updateLayout() {
        // Bounds start at the origin, so placement on the face comes only from the world matrix
        // concatenated in drawContent.
        lottieDrawable.setBounds(0, 0, getSize().getWidth(), getSize().getHeight());
    }

    public boolean isRunning() {
        return lottieDrawable.isAnimating();
    }

    public void start(){
        if(paused) {
            paused = false;
            lottieDrawable.resumeAnimation();
        }else {
            lottieDrawable.playAnimation();
        }
    }

    public void stop(){
        // Does not set paused, so a following start plays from the beginning rather than resuming.
        lottieDrawable.cancelAnimation();
    }

    @Override
    public void drawContent(Canvas canvas) {
        // Saving and restoring keeps the world matrix from leaking into whatever is drawn on the
        // canvas afterwards.
        canvas.save();
        canvas.concat(getWorldMatrix());
        lottieDrawable.draw(canvas);
        canvas.restore();
    }

    // Drawable callback host that forwards redraw and scheduling requests to the widget
    private class DrawableCallbackView extends View {
        public DrawableCallbackView(Context context) {
            super(context);
        }

        @Override
        public void invalidateDrawable(Drawable who) {
            // Drawable invalidations take the same possibly throttled path as animator ticks.
            LottieFaceWidget.this.invalidate();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // The drawable is the token, so unscheduleDrawable removes only that drawable's
            // runnable; when is in uptime milliseconds, the base postAtTime expects.
            LottieFaceWidget.this.mainHandler.postAtTime(what, who, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            LottieFaceWidget.this.mainHandler.removeCallbacks(what, who);
        }
    }
}
