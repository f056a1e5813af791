/*
 * Decodes an image source on a worker thread and draws the result in the widget's area, either
 * stretched to fill it or scaled to cover it and centered. setSource hands the decoded Drawable
 * back on the main executor, and onSourceDecoded wraps it in a renderer that setRenderer installs;
 * updateLayout then computes the scale values that drawContent applies. The widget is the
 * drawable's Drawable.Callback, so frame callbacks are posted on a main-looper handler, and each
 * invalidate redraws the face. In software-canvas mode each frame is first drawn into an offscreen
 * bitmap that drawContent copies. A start request made before any renderer exists is kept in
 * playWhenReady and carried out by setRenderer.
 */
package com.samsung.android.watch.watchface.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.ImageDecoder.ImageInfo;
import android.graphics.ImageDecoder.Source;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.PointF;
import android.graphics.PorterDuff.Mode;
import android.graphics.drawable.Animatable2.AnimationCallback;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build.VERSION;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Size;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import app.log.Logger;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

public class AnimatedImageWidget extends FaceWidget implements Drawable.Callback {

    /**
     * Lets the widget drive an animated drawable and a plain drawable through the same calls;
     * isSameDrawable lets callbacks tell the current drawable from any other.
     */
    public interface DrawableRenderer {
        boolean isSameDrawable(Drawable drawable);

        void setBounds(int left, int top, int right, int bottom);

        void setCallback(Drawable.Callback callback);

        void start();

        void stop();

        void invalidateSelf();

        int getWidth();

        int getHeight();

        void draw(Canvas canvas);

        void setRepeatCount(int repeatCount);

        int getRepeatCount();

        boolean isRunning();

        void registerAnimationCallback(AnimationCallback animationCallback);

        void unregisterAnimationCallback(AnimationCallback animationCallback);
    }

    /**
     * Forwards every call to the wrapped AnimatedImageDrawable; getWidth and getHeight return its
     * intrinsic size, which updateLayout divides into the widget size.
     */
    public static class AnimatedImageDrawableRenderer implements DrawableRenderer {
        public AnimatedImageDrawable animatedDrawable;

        public AnimatedImageDrawableRenderer(AnimatedImageDrawable animatedImageDrawable) {
            this.animatedDrawable = animatedImageDrawable;
        }

        public void setRepeatCount(int repeatCount) {
            this.animatedDrawable.setRepeatCount(repeatCount);
        }

        public int getRepeatCount() {
            return this.animatedDrawable.getRepeatCount();
        }

        public void start() {
            this.animatedDrawable.start();
        }

        public void stop() {
            this.animatedDrawable.stop();
        }

        public int getWidth() {
            return this.animatedDrawable.getIntrinsicWidth();
        }

        public int getHeight() {
            return this.animatedDrawable.getIntrinsicHeight();
        }

        public boolean isRunning() {
            return this.animatedDrawable.isRunning();
        }

        public void setBounds(int left, int top, int right, int bottom) {
            this.animatedDrawable.setBounds(left, top, right, bottom);
        }

        public void setCallback(Drawable.Callback callback) {
            this.animatedDrawable.setCallback(callback);
        }

        public void invalidateSelf() {
            this.animatedDrawable.invalidateSelf();
        }

        public void draw(Canvas canvas) {
            this.animatedDrawable.draw(canvas);
        }

        /**
         * Compares identity only, so events from a drawable that has since been replaced return
         * false.
         */
        public boolean isSameDrawable(Drawable drawable) {
            return drawable == this.animatedDrawable;
        }

        public void registerAnimationCallback(AnimationCallback animationCallback) {
            this.animatedDrawable.registerAnimationCallback(animationCallback);
        }

        public void unregisterAnimationCallback(AnimationCallback animationCallback) {
            this.animatedDrawable.unregisterAnimationCallback(animationCallback);
        }
    }

    /**
     * Wraps a non-animated drawable: playback calls do nothing, isRunning is always false and
     * getRepeatCount is 0, so the infinite-repeat restart and the frame workaround never apply to
     * it.
     */
    public static class FallbackDrawableRenderer implements DrawableRenderer {
        public Drawable drawable;

        public void registerAnimationCallback(AnimationCallback animationCallback) {
        }

        public void setRepeatCount(int repeatCount) {
        }

        public void start() {
        }

        public void stop() {
        }

        public void unregisterAnimationCallback(AnimationCallback animationCallback) {
        }

        public FallbackDrawableRenderer(Drawable drawable) {
            this.drawable = drawable;
        }

        public int getRepeatCount() {
            return 0;
        }

        public boolean isRunning() {
            return false;
        }

        public boolean isSameDrawable(Drawable drawable) {
            return this.drawable == drawable;
        }

        public void setBounds(int left, int top, int right, int bottom) {
            this.drawable.setBounds(left, top, right, bottom);
        }

        public void setCallback(Drawable.Callback callback) {
            this.drawable.setCallback(callback);
        }

        public int getWidth() {
            return this.drawable.getIntrinsicWidth();
        }

        public int getHeight() {
            return this.drawable.getIntrinsicHeight();
        }

        public void invalidateSelf() {
            this.drawable.invalidateSelf();
        }

        public void draw(Canvas canvas) {
            this.drawable.draw(canvas);
        }
    }

    /**
     * FILL scales each axis on its own to the widget size; CENTER_CROP scales both axes by one
     * factor to cover the widget, centers the image and clips the overflow.
     */
    public enum ScaleType {
        FILL,
        CENTER_CROP
    }

    private static final String TAG = "AnimatedImageWidget";
    /**
     * repeatCount starts at this value, so animations loop until setRepeatCount is called.
     */
    public static final int REPEAT_INFINITE = -1;
    /**
     * bitmap, canvas and paint are only created and used in software-canvas mode.
     */
    public Bitmap bitmap;
    public Canvas canvas;
    public Context context;
    /**
     * Computed by updateLayout and applied only when scaleType is CENTER_CROP.
     */
    public float cropScale = 1.0f;
    public PointF cropTranslation = new PointF();
    public Matrix matrix = new Matrix();
    public Paint paint;
    public DrawableRenderer renderer;
    public ScaleType scaleType = ScaleType.FILL;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public boolean clipToPath = false;
    public Path clipPath = null;
    /**
     * Frame runnables are posted with the drawable as token and workaround invalidates with the
     * renderer as token, so each group can be removed on its own.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds a start request made before a renderer exists, or the running state of a renderer
     * being replaced; setRenderer reads it and clears it after starting.
     */
    public Boolean playWhenReady = Boolean.valueOf(false);
    public int repeatCount = -1;
    public int targetWidth = 0;
    public int targetHeight = 0;
    public boolean useSoftwareCanvas = false;
    /**
     * Latest frame runnable the drawable asked for, kept so invalidateDrawable can repost it if it
     * is no longer queued.
     */
    public Drawable scheduledDrawable = null;
    public Runnable scheduledRunnable = null;
    public boolean invalidatePending = false;
    /**
     * Both flags limit their error log to once per play session; stop sets them back to true.
     */
    public boolean workaroundLogPending = true;
    public boolean playing = false;
    public boolean repeatRestartArmed = true;

    /**
     * Registered on every installed renderer; passes start and end on to animationCallback with a
     * null drawable.
     */
    public AnimationCallback internalCallback = new AnimationCallback() {
        public void onAnimationStart(Drawable drawable) {
            super.onAnimationStart(drawable);
            if (!AnimatedImageWidget.this.renderer.isSameDrawable(drawable)) {
                return;
            }
            if (AnimatedImageWidget.this.animationCallback != null) {
                AnimatedImageWidget.this.animationCallback.onAnimationStart(null);
            }
        }

        public void onAnimationEnd(Drawable drawable) {
            super.onAnimationEnd(drawable);
            if (!AnimatedImageWidget.this.renderer.isSameDrawable(drawable)) {
                return;
            }
            // An infinitely repeating animation that still ends while playing is restarted
            if (AnimatedImageWidget.this.playing && AnimatedImageWidget.this.renderer.getRepeatCount() == REPEAT_INFINITE) {
                // Only the log is limited to once; the restart happens on every such end while
                // playing.
                if (AnimatedImageWidget.this.repeatRestartArmed) {
                    AnimatedImageWidget.this.repeatRestartArmed = false;
                    Logger.error(AnimatedImageWidget.TAG, "isPlaying:" + AnimatedImageWidget.this.playing + " and REPEAT_INFINITE but animationEnd! play again!!");
                }
                AnimatedImageWidget.this.start();
            }
            if (AnimatedImageWidget.this.animationCallback != null) {
                AnimatedImageWidget.this.animationCallback.onAnimationEnd(null);
            }
        }
    };
    public AnimationCallback animationCallback = null;

    /**
     * Runs on the main handler; the flag is cleared before invalidateSelf, which calls back into
     * invalidateDrawable.
     */
    public final void onScheduledInvalidate() {
        this.invalidatePending = false;
        this.renderer.invalidateSelf();
    }

    public final void scheduleInvalidate(long uptimeMillis) {
        this.invalidatePending = true;
        // The renderer token lets cancelScheduledInvalidate remove only these posts.
        this.handler.postAtTime(this::onScheduledInvalidate, this.renderer, uptimeMillis);
    }

    /**
     * The old renderer's running state is read before it is stopped, so an animation that was
     * playing resumes on the new one. Repeat count and callbacks are set before any start. In
     * software mode the bitmap takes the drawable's intrinsic size and the first frame is drawn at
     * once, so drawContent has content before the first invalidate. updateLayout runs last to
     * rescale for the new size.
     */
    public final void setRenderer(DrawableRenderer drawableRenderer) {
        if (this.renderer != null) {
            this.playWhenReady = Boolean.valueOf(this.renderer.isRunning());
            this.renderer.setCallback(null);
            this.renderer.stop();
        }
        this.renderer = drawableRenderer;
        drawableRenderer.setRepeatCount(this.repeatCount);
        this.renderer.setCallback(this);
        this.renderer.registerAnimationCallback(this.internalCallback);
        if (this.useSoftwareCanvas) {
            // Bitmap.createBitmap throws if either size is not positive; only animated drawables
            // reach this, since onSourceDecoded clears the flag for others.
            this.bitmap = Bitmap.createBitmap(drawableRenderer.getWidth(), drawableRenderer.getHeight(), Config.ARGB_8888);
            this.canvas = new Canvas(this.bitmap);
            this.paint = new Paint(1);
            this.renderer.draw(this.canvas);
        }
        if (this.playWhenReady.booleanValue()) {
            start();
            this.playWhenReady = Boolean.valueOf(false);
        }
        updateLayout();
    }

    /**
     * removeCallbacksAndMessages with the renderer token leaves the drawable's own frame
     * runnables, which use the drawable as token, in place.
     */
    public final void cancelScheduledInvalidate() {
        if (this.invalidatePending) {
            this.invalidatePending = false;
            this.handler.removeCallbacksAndMessages(this.renderer);
        }
    }

    public AnimatedImageWidget(Context context) {
        super(TAG);
        this.context = context;
    }

    public ScaleType getScaleType() {
        return this.scaleType;
    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        this.handler.removeCallbacks(runnable, drawable);
    }

    /**
     * The drawable calls this when its frame changes; in software mode the bitmap is cleared and
     * the current frame redrawn before the widget is invalidated.
     */
    @Override
    public void invalidateDrawable(Drawable drawable) {
        if (this.useSoftwareCanvas) {
            if (this.canvas != null) {
                this.canvas.drawColor(0, Mode.CLEAR);
                this.renderer.draw(this.canvas);
                // Keep the animation advancing when the next frame was not scheduled
                if (VERSION.SDK_INT >= 29 && this.renderer.isRunning()) {
                    // If the drawable never scheduled a frame, scheduleInvalidate polls 100 ms
                    // later; that invalidateSelf leads back here and posts again while the
                    // renderer keeps running.
                    if (this.scheduledRunnable == null) {
                        if (this.workaroundLogPending) {
                            this.workaroundLogPending = false;
                            Logger.error(TAG, "drawableWhat is missing!! run animation by the workaround!!");
                        }
                        scheduleInvalidate(SystemClock.uptimeMillis() + 100);
                    } else if (!this.handler.hasCallbacks(this.scheduledRunnable)) {
                        Logger.error(TAG, "it seems that next frame is not queued!! add workaround invalidate!!");
                        // Reposted 16 ms from now with the same drawable token, so
                        // unscheduleDrawable can still remove it.
                        this.handler.postAtTime(this.scheduledRunnable, this.scheduledDrawable, SystemClock.uptimeMillis() + 16);
                    }
                }
            } else {
                Logger.debug(TAG, "canvas is null!!");
            }
        }
        // Runs in both modes so the face redraws the new frame.
        invalidate();
    }

    public boolean isRunning() {
        if (this.renderer != null) {
            return this.renderer.isRunning();
        }
        return false;
    }

    /**
     * After this, software-mode drawContent draws nothing because bitmap is null, and
     * invalidateDrawable only logs that the canvas is null.
     */
    public void recycle() {
        if (this.canvas != null) {
            this.canvas = null;
        }
        if (this.bitmap != null) {
            Logger.info(TAG, "recycle bitmap!!");
            this.bitmap.recycle();
            this.bitmap = null;
        }
        if (this.scheduledRunnable != null) {
            Logger.info(TAG, "remove drawableWhat!!");
            // Without a token this removes the runnable whatever token it was posted with.
            this.handler.removeCallbacks(this.scheduledRunnable);
        }
    }

    @Override
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        this.scheduledDrawable = drawable;
        this.scheduledRunnable = runnable;
        this.handler.postAtTime(runnable, drawable, when);
    }

    public void setAnimationCallback(AnimationCallback animationCallback) {
        this.animationCallback = animationCallback;
    }

    /**
     * Stored as well, so a renderer installed later gets the same count in setRenderer.
     */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        if (this.renderer != null) {
            this.renderer.setRepeatCount(repeatCount);
        }
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Each call creates its own thread pool, which onSourceDecoded shuts down; the widget stays
     * not ready until then.
     */
    public void setSource(Source source) {
        // Decode in the background, then install the renderer on the main thread
        ListeningExecutorService executorService = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());
        ListenableFuture<Drawable> future = executorService.submit(() -> decodeSource(source));
        future.addListener(() -> onSourceDecoded(executorService, future), this.context.getMainExecutor());
        setReady(false);
    }

    /**
     * Runs on the worker thread; ImageDecoder calls onHeaderDecoded after reading the header and
     * before decoding pixels, so a target size set there shapes the result.
     */
    private Drawable decodeSource(Source source) throws Exception {
        Logger.info(TAG, "ImageDecoder.decodeDrawable");
        Drawable drawable = ImageDecoder.decodeDrawable(source, this::onHeaderDecoded);
        return drawable;
    }

    /**
     * Applies a target size only when both sides are positive; otherwise the image keeps its own
     * size. For example, a 400x400 image with target 200x200 decodes at 200x200, so a 200x200
     * widget gets scale 1.
     */
    private void onHeaderDecoded(ImageDecoder imageDecoder, ImageInfo imageInfo, Source source) {
        Logger.info(TAG, "size:" + imageInfo.getSize() + " targetSize:" + this.targetWidth + "x" + this.targetHeight);
        int targetWidth = this.targetWidth;
        if (targetWidth > 0 && this.targetHeight > 0) {
            imageDecoder.setTargetSize(targetWidth, this.targetHeight);
        }
    }

    /**
     * The listener runs only once the future is done, so get returns without blocking. If decoding
     * throws, the stack trace is printed, no renderer is installed and any earlier one stays. A
     * non-animated result clears software-canvas mode and is drawn directly.
     */
    private void onSourceDecoded(ListeningExecutorService executorService, ListenableFuture<Drawable> future) {
        try {
            Drawable drawable = (Drawable) future.get();
            if (drawable != null) {
                if (drawable instanceof AnimatedImageDrawable) {
                    setRenderer(new AnimatedImageDrawableRenderer((AnimatedImageDrawable) drawable));
                } else {
                    Logger.info(TAG, "drawable:" + drawable);
                    if (this.useSoftwareCanvas) {
                        this.useSoftwareCanvas = false;
                        Logger.info(TAG, "useSoftwareCanvas is cleared and ignored!!");
                    }
                    setRenderer(new FallbackDrawableRenderer(drawable));
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Reached on success and on failure, so the widget is always marked ready again.
        executorService.shutdown();
        setReady(true);
    }

    /**
     * Read in onHeaderDecoded, so it only affects later setSource calls.
     */
    public void setTargetSize(int width, int height) {
        this.targetWidth = width;
        this.targetHeight = height;
    }

    /**
     * With no renderer yet, the request is deferred through playWhenReady.
     */
    public void start() {
        Logger.info(TAG, "start");
        if (this.renderer != null) {
            Logger.debug(TAG, "drawableRenderer is ready");
            this.renderer.start();
            this.playing = true;
        } else {
            Logger.error(TAG, "drawableRenderer is null, set playWhenReady flag!!");
            this.playWhenReady = Boolean.valueOf(true);
        }
    }

    /**
     * Besides stopping, this ends workaround polling and re-arms the one-time logs; with no
     * renderer it cancels a deferred start.
     */
    public void stop() {
        Logger.info(TAG, "stop");
        if (this.renderer != null) {
            this.renderer.stop();
            cancelScheduledInvalidate();
            this.workaroundLogPending = true;
            this.repeatRestartArmed = true;
            this.playing = false;
            return;
        }
        Logger.error(TAG, "drawableRenderer is null!!");
        this.playWhenReady = Boolean.valueOf(false);
    }

    /**
     * Each pre-operation applies in drawable space before the world matrix, so a point p maps to
     * world(translate(scale(p))): scaling uses drawable units and the crop offset uses widget
     * units. For example, a 100x50 drawable in a 100x100 widget gets cropScale 2 and offset x -50,
     * so drawable x 0..100 maps to -50..150 and is clipped to 0..100.
     */
    @Override
    public void drawContent(Canvas canvas) {
        if (this.renderer != null) {
            canvas.save();
            // Copies the world matrix, so the pre-operations below leave it unchanged.
            this.matrix.set(getWorldMatrix());
            if (this.scaleType == ScaleType.CENTER_CROP) {
                if (this.clipToPath) {
                    Size size = getSize();
                    this.clipPath.reset();
                    this.clipPath.addRect(0.0f, 0.0f, (float) size.getWidth(), (float) size.getHeight(), Direction.CW);
                    this.clipPath.transform(getWorldMatrix());
                    // The clip is set before concat, so the path is transformed by the world
                    // matrix here to be in canvas coordinates.
                    canvas.clipPath(this.clipPath);
                }
                this.matrix.preTranslate(this.cropTranslation.x, this.cropTranslation.y);
                this.matrix.preScale(this.cropScale, this.cropScale, 0.0f, 0.0f);
            } else {
                this.matrix.preScale(this.scaleX, this.scaleY, 0.0f, 0.0f);
            }
            canvas.concat(this.matrix);
            if (this.useSoftwareCanvas) {
                // The bitmap is drawable-sized, so the same matrix scales it like the drawable.
                if (this.bitmap != null) {
                    canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
                }
            } else {
                this.renderer.draw(canvas);
            }
            canvas.restore();
        }
    }

    /**
     * Takes effect only before a renderer is installed; afterwards the call is logged and ignored.
     */
    public void useSoftwareCanvas(boolean enabled) {
        if (this.renderer == null) {
            this.useSoftwareCanvas = enabled;
        } else {
            Logger.error(TAG, "call useSoftwareCanvas before setSource!!");
        }
    }

    /**
     * Bounds stay at the drawable's intrinsic size and all scaling is done by the matrix in
     * drawContent. Both FILL scales and CENTER_CROP values are computed each time, so changing
     * scaleType later needs no relayout.
     */
    @Override
    public void updateLayout() {
        super.updateLayout();
        if (this.renderer != null) {
            Size size = getSize();
            Logger.info(TAG, "set size:" + size.toString());
            int width = this.renderer.getWidth();
            int height = this.renderer.getHeight();
            this.renderer.setBounds(0, 0, width, height);
            Logger.info(TAG, "drawable size:" + width + "x" + height);
            this.scaleX = ((float) size.getWidth()) / ((float) width);
            this.scaleY = ((float) size.getHeight()) / ((float) height);
            Logger.info(TAG, "scaleX:" + this.scaleX + " scaleY:" + this.scaleY);
            this.clipToPath = false;
            // Equal scales mean equal aspect ratios, so cropping equals filling and no clip is
            // needed.
            if (Float.compare(this.scaleX, this.scaleY) == 0) {
                this.cropScale = this.scaleX;
                this.cropTranslation = new PointF();
            } else {
                // The larger scale covers the widget; the other axis overflows and is centered.
                // For example, a 100x50 drawable in a 100x100 widget gives scaleX 1 and scaleY 2,
                // so cropScale 2 and x offset (100 - 200) / 2 = -50.
                if (this.scaleX < this.scaleY) {
                    this.cropScale = this.scaleY;
                    this.cropTranslation = new PointF((((float) size.getWidth()) - (((float) width) * this.cropScale)) / 2.0f, 0.0f);
                    this.clipToPath = true;
                } else {
                    this.cropScale = this.scaleX;
                    this.cropTranslation = new PointF(0.0f, (((float) size.getHeight()) - (((float) height) * this.cropScale)) / 2.0f);
                    this.clipToPath = true;
                }
            }
            // A new path is made only when clipping; drawContent resets and refills it on each
            // draw.
            if (this.clipToPath) {
                this.clipPath = new Path();
            }
            Logger.info(TAG, "setClipPath:" + this.clipToPath + " cropScale:" + this.cropScale + " cropTranslation:" + this.cropTranslation);
        }
    }
}
