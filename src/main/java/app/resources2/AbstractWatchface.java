/*
 * Runs one watch face instance: a root widget, scaled into the device's native size, holds the
 * face items, and each instance-state callback (lock, display mode, preview, visibility) is passed
 * on to every item and to DataManager. Subclasses fill the item list in createFaceItems, which
 * create() calls before it registers for state changes; destroy() undoes that registration and
 * clears the items, so create must run first. Only a DisplayMode.NORMAL instance becomes the
 * static interactive instance and owns a main-looper handler, a broadcast receiver, a
 * hide-information controller and the ambient wake lock. Headless instances join a static list
 * instead. Ambient transitions play the items' animators as one AnimatorSet, and the animator
 * listener, drawFrame and handler message 5 together release the wake lock once the animation and
 * the next draw are done.
 */
package app.resources2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.SemDebug;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.Size;

import androidx.lifecycle.Observer;

import c.b0.e.g0;
import c.b0.e.j0;
import c.b0.e.t;

import com.samsung.android.watch.watchface.boldindex.R;
import com.samsung.android.watch.watchface.widget.FaceWidget;

import com.google.common.collect.Iterables;
import app.context.InstanceContext;
import app.context.InstanceLogger;
import app.context.InstanceState;
import app.log.Logger;
import app.model.DataManager;
import app.resource.DumpWriter;
import app.resources2.resource.HideInformationController;
import app.resource.IndentedPrinter;
import app.resource.ReadyListener;
import app.resultxml.SimpleResultData;
import app.resultxml.StringResultStream;
import app.display.DisplayMode;
import watchface.widget.WidgetItemBase;

import java.io.PrintWriter;
import java.util.ArrayList;

import kotlin.Pair;

/**
 * Base class of a watch face: holds the root widget and the face items and follows the instance state.
 */
public abstract class AbstractWatchface implements j0.g_2, InstanceState.StateListener {
    /**
     * Interface to notify items set to the watchface.
     */
    public interface ItemsListener {
        /**
         * Method called when items changed.
         */
        void onItemsChanged(ArrayList<Pair<Integer, t>> items);
    }

    /**
     * Used by the constructor when no update listener is given, so RootWidget.invalidate never
     * calls a null listener; it only logs.
     */
    public static final class DummyUpdateListener implements UpdateNeededListener {
        @Override
        public void onNeedToUpdate() {
            Logger.info("Watchface", "DummyUpdateListener gets onNeedToUpdate!!");
        }
    }

    public final InstanceContext host;
    public final InstanceState deviceState;
    public final InstanceLogger logger;
    public final DisplayMode instanceType;
    public Size nativeSize = null;
    public final Size naturalSize;
    public final RootWidget rootWidget;
    /**
     * Kept in the same order as the children added to rootWidget by addFaceItem; every state
     * dispatch walks this list by index.
     */
    public final ArrayList<WidgetItemBase> faceItems = new ArrayList<>();
    /**
     * When true, drawFrame paints clipPath with clipPaint over the finished frame; setClipToCircle
     * keeps this flag, the paint and the path consistent.
     */
    public boolean circularClip = false;
    public Paint clipPaint = null;
    public Path clipPath = null;
    public StringResultStream layoutState = null;
    public ArrayList<Pair<Integer, t>> items;
    public ItemsListener itemsListener;
    /**
     * The set currently playing; onAnimationEnded clears it, and listener callbacks compare
     * against it so events from an older, replaced set are ignored.
     */
    public AnimatorSet ambientAnimator = null;
    public boolean animationCancelled = false;
    /**
     * Set when an ambient animation ends without being cancelled, meaning one more draw and a
     * wake-lock release are owed; drawFrame and startAmbientAnimation clear it.
     */
    public boolean offloadLayoutPending = false;
    public final Animator.AnimatorListener animatorListener = new ambianceAnimationListener();
    public PowerManager.WakeLock ambientWakeLock = null;
    public c.b0.e.q renderer = null;
    /**
     * Fires when the root widget reports all resources ready, which makes every registered update
     * callback run.
     */
    public final FaceWidget.ResourceReadyListener resourceReadyListener = (FaceWidget obj) -> notifyUpdateCallbacks();
    public final ArrayList<ReadyListener> updateCallbacks = new ArrayList<>();
    /**
     * True only while notifyUpdateCallbacks is iterating; removeUpdateCallback checks it to null
     * out entries instead of shrinking the list mid-loop.
     */
    public boolean notifyingCallbacks = false;
    /**
     * Stays null for non-NORMAL instances, so every caller outside create and destroy checks it
     * before posting.
     */
    public Handler handler = null;
    public BroadcastReceiver localeReceiver = null;
    public String instanceId = null;
    /**
     * Registered with observeForever in create and removed in destroy; it holds a reference to
     * this face until then.
     */
    public final Observer<String> instanceIdObserver = (String id) -> onInstanceIdChanged(id);
    public HideInformationController hideInformationController = null;

    /**
     * Process-wide: set by the last NORMAL instance to run create and cleared by destroy of any
     * NORMAL instance.
     */
    public static AbstractWatchface interactiveInstance;
    public static final ArrayList<AbstractWatchface> headlessInstances = new ArrayList<>();
    /**
     * Lets a headless-ready notification requested before any headless instance exists be
     * delivered once by the next headless create().
     */
    public static boolean headlessPending = false;
    /**
     * Shared by all instances and rewritten on every instance-id change, so it reflects only the
     * most recent id seen.
     */
    public static boolean defaultInstance = false;

    /**
     * Returns the first headless instance in creation order, or null when the list is empty.
     */
    public static AbstractWatchface getHeadlessInstance() {
        return Iterables.getFirst(headlessInstances, null);
    }

    public static AbstractWatchface getInteractiveInstance() {
        return interactiveInstance;
    }

    public static boolean isDefaultInstance() {
        return defaultInstance;
    }

    public static void markHeadlessPending() {
        headlessPending = true;
    }

    public String getHostInstanceId() {
        return host.getInstanceId();
    }

    /**
     * Top of the widget tree; it merges repeated invalidations into one update request per frame
     * and counts itself ready only when all children are.
     */
    public static final class RootWidget extends FaceWidget {
        public UpdateNeededListener updateListener;
        /**
         * Set by the first invalidate after a draw and cleared by onDraw; while it is set, further
         * invalidate calls do not notify the listener again.
         */
        public boolean invalidatedFlag = false;

        public RootWidget(UpdateNeededListener listener) {
            super("RootWidget");
            updateListener = listener;
        }

        @Override
        public void checkResourceReady() {
            Logger.info("Watchface", "isResourceReadyIncludingChildren: " + isResourceReadyIncludingChildren());
            if (isResourceReadyIncludingChildren()) {
                notifyResourceReady();
            }
        }

        public boolean hasPendingInvalidate() {
            return invalidatedFlag;
        }

        /**
         * An invalidation that arrived before this listener was attached is replayed at once, so a
         * swapped-in listener never misses a pending frame.
         */
        public void setListener(UpdateNeededListener listener) {
            updateListener = listener;
            if (invalidatedFlag) {
                listener.onNeedToUpdate();
            }
        }

        @Override
        public final void invalidate() {
            if (!invalidatedFlag) {
                invalidatedFlag = true;
                updateListener.onNeedToUpdate();
            }
        }

        @Override
        public boolean isResourceReady() {
            return isResourceReadyIncludingChildren();
        }

        /**
         * Only resets the pending flag; the next invalidate after this will notify the listener
         * again.
         */
        @Override
        public void onDraw(Canvas canvas) {
            invalidatedFlag = false;
        }
    }

    /**
     * Lays out the root widget at the natural size and origin 0,0; applyNativeSize later moves and
     * scales it for the real screen.
     */
    public AbstractWatchface(InstanceContext ctx, Size size, DisplayMode type, UpdateNeededListener listener) {
        Logger.info("Watchface", "com.samsung.watchface-1.0(1) Target:" + type);

        UpdateNeededListener l = listener;
        if (l == null) {
            l = new DummyUpdateListener();
        }
        host = ctx;
        deviceState = host.getState();
        logger = host.getLogger();
        naturalSize = size;
        instanceType = type;
        rootWidget = new RootWidget(l);
        rootWidget.setGeometry(0, 0, naturalSize.getWidth(), naturalSize.getHeight());
        // Readiness of the whole tree is routed to notifyUpdateCallbacks; destroy removes this
        // listener again.
        rootWidget.addResourceReadyListener(resourceReadyListener);
        // DataManager is initialised per construction with this host; the face later uses it
        // through DataManager.getInstance().
        DataManager.init(host);
    }

    public FaceWidget getRootWidget() {
        return rootWidget;
    }

    public final void setVisibilityState(boolean visible) {
        deviceState.setVisibility(visible ? InstanceState.Visibility.VISIBLE : InstanceState.Visibility.INVISIBLE);
    }

    public void setUpdateListener(UpdateNeededListener listener) {
        rootWidget.setListener(listener);
    }

    /**
     * Any running set is cancelled first, which makes its listener callbacks mark it cancelled and
     * null it out before the new set replaces it.
     */
    public final void startAmbientAnimation(ArrayList<Animator> animatorList) {
        if (ambientAnimator != null) {
            ambientAnimator.cancel();
            ambientAnimator = null;
        }
        ambientAnimator = new AnimatorSet();
        ambientAnimator.playTogether(animatorList);
        ambientAnimator.addListener(animatorListener);
        ambientAnimator.start();
        // In ambient mode the wake lock is taken with a 1000 ms timeout, so it lapses by itself
        // even if no release message arrives.
        if (isAmbientMode() && ambientWakeLock != null) {
            ambientWakeLock.acquire(1000L);
            logger.debug("Watchface", "acquire ambientAnimatorWakeLock!!");
        }
        // A new animation replaces any owed post-animation draw; its own end will set the flag
        // again.
        offloadLayoutPending = false;
    }

    /**
     * Items are refreshed only when an animation was really cut short, so they can jump to their
     * final state; the wake lock is released in either case.
     */
    public final void stopAmbientAnimation() {
        if (ambientAnimator != null) {
            ambientAnimator.cancel();
            ambientAnimator = null;
            for (int i = 0; i < faceItems.size(); i++) {
                faceItems.get(i).onRefresh();
            }
        }
        if (ambientWakeLock != null && ambientWakeLock.isHeld()) {
            logger.debug("Watchface", "release ambientAnimatorWakeLock!!");
            ambientWakeLock.release();
        }
    }

    public void onAmbientExit() {
    }

    /**
     * Runs the onAmbientExit hook before dropping the wake lock; this is what handler message 5
     * and the lock and display-mode paths call.
     */
    public void releaseAmbientWakeLock() {
        onAmbientExit();
        if (ambientWakeLock != null && ambientWakeLock.isHeld()) {
            logger.debug("Watchface", "release ambientAnimatorWakeLock!!");
            ambientWakeLock.release();
        }
    }

    public DisplayMode getInstanceType() {
        return instanceType;
    }

    /**
     * The paint is created once and reused while clipping stays on, and dropped when clipping is
     * turned off.
     */
    public final void updateClipPaint() {
        if (circularClip) {
            if (clipPaint == null) {
                clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                clipPaint.setColor(host.getColor(R.color.obtalia_background_color));
            }
        } else {
            clipPaint = null;
        }
    }

    /**
     * The id must be non-null, since equals is called on it; an equal id does nothing. Going from
     * null to "a" only records the id, while going from "a" to "b" also calls onReload, because a
     * reload only makes sense once an id was set before.
     */
    public final void onInstanceIdChanged(String id) {
        if (!id.equals(instanceId)) {
            boolean wasInstanceIdReady = instanceId != null;
            logger.debug("Watchface", "instanceId[" + instanceId + "]->[" + id + "]");
            instanceId = id;
            if (wasInstanceIdReady) {
                logger.debug("Watchface", "reloadRequested!!");
                onReload();
            }
            // The static flag follows the newest id: true for the literal "defaultInstance" and
            // reset to false when any other id replaces it.
            if ("defaultInstance".equals(instanceId)) {
                defaultInstance = true;
            } else if (defaultInstance) {
                logger.debug("Watchface", "It was defaultInstance before but now it is normal id!!");
                defaultInstance = false;
            }
        }
    }

    /**
     * Builds the area outside the inscribed circle: the full native rectangle minus a circle of
     * radius min(w,h)/2 at the centre. For 480x400 the circle has centre (240,200) and radius 200,
     * leaving the left and right strips and the corners. Until applyNativeSize has set nativeSize,
     * no path is built.
     */
    public final void updateClipPath() {
        if (circularClip) {
            if (nativeSize != null) {
                int width = nativeSize.getWidth();
                int height = nativeSize.getHeight();
                clipPath = new Path();
                clipPath.addRect(0.0f, 0.0f, width, height, Path.Direction.CW);
                Path circle = new Path();
                circle.addCircle(width / 2.0f, height / 2.0f, Math.min(width, height) / 2.0f, Path.Direction.CW);
                clipPath.op(circle, Path.Op.DIFFERENCE);
            }
        } else {
            clipPath = null;
        }
    }

    /**
     * True while a set is playing and not cancelled, or while the draw after a finished animation
     * is still owed.
     */
    public boolean hasPendingAnimation() {
        return (ambientAnimator != null && !animationCancelled) || offloadLayoutPending;
    }

    /**
     * A frame is needed if the root widget has an undrawn invalidation or an ambient animation
     * still needs drawing.
     */
    public boolean isDirty() {
        return rootWidget.hasPendingInvalidate() || hasPendingAnimation();
    }

    public final boolean isAmbientMode() {
        return deviceState.getDisplayMode() == InstanceState.DisplayMode.AMBIENT;
    }

    public boolean isResourceReady2() {
        return rootWidget.isResourceReady();
    }

    public final boolean isVisibleState() {
        return deviceState.getVisibility() == InstanceState.Visibility.VISIBLE;
    }

    public String getStringForKey(String key) {
        return null;
    }

    public int getIntForKey(String key) {
        return 0;
    }

    /**
     * Shared data is refreshed before the onLocaleUpdated hook and the per-item onUpdate calls, so
     * items reformat against the new locale data.
     */
    public final void onLocaleChanged() {
        DataManager.getInstance().onLocaleChanged();
        onLocaleUpdated();
        for (int i = 0; i < faceItems.size(); i++) {
            faceItems.get(i).onUpdate();
        }
        logger.debug("Watchface", "localeChanged!!");
    }

    public final void notifyItemsChanged() {
        ItemsListener listener = itemsListener;
        if (listener != null) {
            listener.onItemsChanged(items);
        }
    }

    /**
     * Callbacks removed during the loop become null slots, which keeps the indices of the for-each
     * stable. ArrayList.set does not count as a structural change, so the iterator does not fail.
     */
    public final void notifyUpdateCallbacks() {
        notifyingCallbacks = true;
        for (ReadyListener callback : updateCallbacks) {
            if (callback != null) {
                callback.onReady();
            }
        }
        // Once iteration is over, the loop removes one null per pass until none remain, dropping
        // every callback that was removed during notification.
        notifyingCallbacks = false;
        // callbacks removed while notifying were replaced by null
        do {
        } while (updateCallbacks.remove(null));
    }

    /**
     * Cancelling an AnimatorSet reports cancel before end, so this flag is already set when
     * onAnimationEnded decides whether a post-animation draw is owed.
     */
    public final void onAnimationCancelled(Animator _animation) {
        if (_animation == ambientAnimator) {
            animationCancelled = true;
        }
    }

    /**
     * A natural end schedules message 5 after 100 ms as a fallback; drawFrame sends it sooner if a
     * frame is drawn first, and message 5 releases the wake lock.
     */
    public final void onAnimationEnded(Animator _animation) {
        if (_animation == ambientAnimator) {
            ambientAnimator = null;
        }
        if (!animationCancelled) {
            offloadLayoutPending = true;
            logger.debug("Watchface", "set waitForNextDrawToUpdateOffloadLayout");
            if (handler != null) {
                handler.sendEmptyMessageDelayed(5, 100L);
            }
        }
    }

    /**
     * Each start of the current set clears a cancel flag left by an earlier set, so
     * hasPendingAnimation reports the new one as running.
     */
    public final void onAnimationStarted(Animator _animation) {
        if (_animation == ambientAnimator) {
            animationCancelled = false;
        }
    }


    public void onLayoutChanged(c.b0.e.l context) {
    }

    public void onPropertyChanged(String key, String value) {
    }

    /**
     * Null entries are skipped; each item is detached from the root widget before it is destroyed,
     * and the list is emptied at the end.
     */
    public void clearFaceItems() {
        for (WidgetItemBase item : faceItems) {
            if (item != null) {
                item.getRootWidget().unparent();
                item.dispatchDestroy();
            }
        }
        faceItems.clear();
    }

    /**
     * onPreDraw runs before items see the new lock state. When the face becomes locked in ambient
     * mode with no animation playing, nothing else will release the wake lock, so it is released
     * here.
     */
    @Override
    public void onLockStateChanged(InstanceState.LockState state) {
        boolean isLocked = state == InstanceState.LockState.LOCKED;
        onPreDraw();
        for (int i = 0; i < faceItems.size(); i++) {
            faceItems.get(i).dispatchStateChanged(isLocked);
        }
        if (isLocked && isAmbientMode() && ambientAnimator == null) {
            logger.debug("Watchface", "refresh OffloadLayout!!");
            releaseAmbientWakeLock();
        }
    }

    /**
     * The animator list exists only while visible; invisible items get null and add nothing. A
     * visible transition plays everything the items added, while an invisible one stops any
     * animation and drops the wake lock.
     */
    @Override
    public void onDisplayModeChanged(InstanceState.DisplayMode displayMode) {
        boolean isAmbient = displayMode == InstanceState.DisplayMode.AMBIENT;
        onScreenModeChanged(isAmbient);
        boolean isVisible = isVisibleState();
        ArrayList<Animator> animatorList = null;
        if (isVisible) {
            animatorList = new ArrayList<>();
        }
        for (int i = 0; i < faceItems.size(); i++) {
            faceItems.get(i).dispatchTransition(isAmbient, isVisible, animatorList);
        }
        if (isVisibleState()) {
            startAmbientAnimation(animatorList);
        } else {
            stopAmbientAnimation();
            releaseAmbientWakeLock();
        }
        DataManager.getInstance().setAmbient(isAmbient);
    }

    /**
     * Each item receives the preview flag through dispatchVisibilityChanged after the
     * onPreviewChanged hook has run.
     */
    @Override
    public void onPreviewModeChanged(InstanceState.PreviewMode previewMode) {
        boolean isPreview = previewMode == InstanceState.PreviewMode.PREVIEW;
        onPreviewChanged(isPreview);
        for (int i = 0; i < faceItems.size(); i++) {
            faceItems.get(i).dispatchVisibilityChanged(isPreview);
        }
    }

    /**
     * Items are told first, then DataManager is switched to its visible or invisible mode.
     */
    @Override
    public void onVisibilityChanged(InstanceState.Visibility visibility) {
        boolean isVisible = visibility == InstanceState.Visibility.VISIBLE;
        onVisibleChanged(isVisible);
        for (int i = 0; i < faceItems.size(); i++) {
            faceItems.get(i).dispatchVisibilityChanged(isVisible);
        }
        if (isVisible) {
            DataManager.getInstance().onVisible();
        } else {
            DataManager.getInstance().onInvisible();
        }
    }

    /**
     * Taps that hit a complication are left alone; any other tap goes to the widget tree with
     * e.a() and e.b() as x and y, stamped with the current wall-clock time.
     */
    @Override
    public void g(int tapType, g0 e, c.b0.e.o complication) {
        if (complication == null) {
            dispatchTap(tapType, e.a(), e.b(), System.currentTimeMillis());
        }
    }

    public void dispatchTap(int tapType, int x, int y, long timestamp) {
        rootWidget.onTapCommand(tapType, x, y, timestamp);
    }

    public void requestUpdate(long timestamp) {
        scheduleUpdateAt(timestamp, false);
    }

    /**
     * The second argument is passed straight to DataManager.scheduleUpdate; requestUpdate always
     * passes false.
     */
    public void scheduleUpdateAt(long timestamp, boolean cancels) {
        DataManager.getInstance().scheduleUpdate(timestamp, cancels);
    }

    /**
     * Unlike clearFaceItems, this only detaches and unlists the item; dispatchDestroy is not
     * called.
     */
    public final void removeFaceItem(WidgetItemBase item) {
        item.getRootWidget().unparent();
        faceItems.remove(item);
    }

    /**
     * Changing display mode may change whether information must be hidden, so message 4 re-checks
     * the lock state after the new mode is set.
     */
    public final void setAmbientState(boolean isAmbient) {
        deviceState.setDisplayMode(isAmbient ? InstanceState.DisplayMode.AMBIENT : InstanceState.DisplayMode.NORMAL);
        if (handler != null) {
            handler.sendEmptyMessage(4);
        }
    }

    public void forwardRendererEvent(c.b0.e.q.b_2 event) {
        if (renderer != null) {
            renderer.b(event);
        }
    }

    public void onStringEvent(int id, String value) {
    }

    public void setRenderer(c.b0.e.q renderer) {
        this.renderer = renderer;
    }

    public abstract void createFaceItems();

    /**
     * Does nothing when the value is unchanged; otherwise it rebuilds the paint and path together,
     * so drawFrame always sees both for the current setting.
     */
    public void setClipToCircle(boolean enclosesAll) {
        if (enclosesAll != circularClip) {
            circularClip = enclosesAll;
            updateClipPaint();
            updateClipPath();
        }
    }

    public void onResumeFace() {
    }

    public void onPreviewChanged(boolean isPreview) {
    }

    public void onReload() {
    }

    public String getStringForId(int id) {
        return null;
    }

    public int getIntForId(int id) {
        return 0;
    }

    /**
     * The item's root widget becomes a child of the face root, so it is drawn, scaled and sent
     * taps through rootWidget.
     */
    public final void addFaceItem(WidgetItemBase item) {
        faceItems.add(item);
        rootWidget.add(item.getRootWidget());
    }

    public SimpleResultData getFaceLayout() {
        return null;
    }

    public void applyTextStyle(int id, c.b0.e.s0.h.a styleData) {
    }

    /**
     * Duplicates are ignored by equality, so one callback runs at most once per notification.
     */
    public void addUpdateCallback(ReadyListener callback) {
        if (updateCallbacks.indexOf(callback) < 0) {
            updateCallbacks.add(callback);
        }
    }

    public void removeUpdateCallback(ReadyListener callback) {
        int index = updateCallbacks.indexOf(callback);
        if (index >= 0) {
            // While notification is in progress the slot is only set to null;
            // notifyUpdateCallbacks removes it afterwards.
            if (notifyingCallbacks) {
                updateCallbacks.set(index, null);
            } else {
                updateCallbacks.remove(callback);
            }
        }
    }

    /**
     * Stores the list as given and pushes it to the current items listener, if there is one.
     */
    public void setItems(ArrayList<Pair<Integer, t>> items) {
        this.items = items;
        notifyItemsChanged();
    }

    public void setItemsListener(ItemsListener listener) {
        itemsListener = listener;
    }

    /**
     * Items are created before this face listens to state changes, so the first state callbacks
     * already reach them.
     */
    public final void create() {
        logger.debug("Watchface", "create");
        createFaceItems();
        deviceState.addListener(this);
        // Only a NORMAL instance wires up system hooks; a headless one only registers itself, and
        // any other type does neither.
        if (instanceType == DisplayMode.NORMAL) {
            logger.debug("Watchface", "INTERACTIVE INSTANCE!! instance:" + this);
            interactiveInstance = this;
            host.startObserving();
            host.getInstanceIdHolder().observeForever(instanceIdObserver);
            // 1: locale changed, 2/3: lock/unlock, 4: re-evaluate lock state, 5: update offload layout
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 1) {
                        onLocaleChanged();
                    } else if (msg.what == 2) {
                        applyLockState(true);
                    } else if (msg.what == 3) {
                        applyLockState(false);
                    } else if (msg.what == 4) {
                        // Locked means the keyguard reports a locked device and the
                        // hide-information controller is not in SHOW, so information stays visible
                        // whenever the controller says SHOW. This reads hideInformationController
                        // without a null check, which works because the controller is assigned
                        // right after the handler and messages run later on the main looper.
                        boolean locked = ((KeyguardManager) host.getSystemService(Context.KEYGUARD_SERVICE)).isDeviceLocked();
                        HideInformationController.State state = hideInformationController.getState();
                        logger.debug("Watchface", "isDeviceLocked:" + locked + " hideInformationState:" + state);
                        applyLockState(locked && state != HideInformationController.State.SHOW);
                    } else if (msg.what == 5) {
                        releaseAmbientWakeLock();
                    }
                }
            };
            // Any change reported by the controller triggers the same lock re-check that screen
            // and keyguard broadcasts use.
            hideInformationController = new HideInformationController(host, () -> {
                handler.sendEmptyMessage(4);
            });
            hideInformationController.register();
            // Locale changes and screen-on, screen-off or user-present broadcasts are posted to
            // the main-looper handler instead of handled inline, so state changes stay on that
            // thread.
            localeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (action.equals("android.intent.action.LOCALE_CHANGED")) {
                        handler.sendEmptyMessage(1);
                    } else if (action.equals("android.intent.action.SCREEN_OFF") || action.equals("android.intent.action.SCREEN_ON") || action.equals("android.intent.action.USER_PRESENT")) {
                        handler.sendEmptyMessage(4);
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.LOCALE_CHANGED");
            filter.addAction("android.intent.action.SCREEN_OFF");
            filter.addAction("android.intent.action.SCREEN_ON");
            filter.addAction("android.intent.action.USER_PRESENT");
            host.registerReceiver(localeReceiver, filter);
            logger.debug("Watchface", "registered for locale changed, screen on/off and user present");
            // Used only by the ambient animation path: taken with a timeout in
            // startAmbientAnimation and released by the stop, lock and message-5 paths.
            ambientWakeLock = ((PowerManager) host.getSystemService(Context.POWER_SERVICE)).newWakeLock(1, ":WatchfaceAmbientVI");
        } else if (instanceType == DisplayMode.ANDROIDX_HEADLESS) {
            headlessInstances.add(this);
            logger.debug("Watchface", "ANDROIDX_HEADLESS!! added instance:" + this
                    + " num of instances:" + headlessInstances.size());
            // Delivers a headless-ready notification that markHeadlessPending requested before
            // this instance existed; the flag is cleared so it fires once.
            if (headlessPending) {
                headlessPending = false;
                notifyHeadlessCreated(true);
            }
        }
    }

    public void onHeadlessReady() {
    }

    /**
     * The argument is not used; onHeadlessReady runs only when at least one headless instance is
     * registered.
     */
    public void notifyHeadlessCreated(boolean isHeadless) {
        if (!headlessInstances.isEmpty()) {
            onHeadlessReady();
        }
    }

    /**
     * Requires create() to have run, since the NORMAL branch uses the receiver, controller and
     * handler that create made. Pending messages 1 to 5 are removed so none runs against a
     * destroyed face.
     */
    public final void destroy() {
        logger.debug("Watchface", "destroy");
        deviceState.removeListener(this);
        itemsListener = null;
        rootWidget.deleteResourceReadyListener(resourceReadyListener);
        // Cancelling still runs the listener callbacks, which mark the set cancelled, so no
        // post-animation message is scheduled during teardown.
        if (ambientAnimator != null) {
            ambientAnimator.cancel();
            ambientAnimator = null;
        }
        if (instanceType == DisplayMode.NORMAL) {
            host.stopObserving();
            host.getInstanceIdHolder().removeObserver(instanceIdObserver);
            host.unregisterReceiver(localeReceiver);
            localeReceiver = null;
            logger.debug("Watchface", "unregistered localeDeviceLockBroadcastReceiver");
            hideInformationController.unregister();
            hideInformationController = null;
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeMessages(3);
            handler.removeMessages(4);
            handler.removeMessages(5);
        }
        clearFaceItems();
        // The static slot is cleared without checking that it still points to this instance.
        if (instanceType == DisplayMode.NORMAL) {
            logger.debug("Watchface", "INTERACTIVE INSTANCE!! reset interactiveInstance:" + this);
            interactiveInstance = null;
        } else if (instanceType == DisplayMode.ANDROIDX_HEADLESS) {
            headlessInstances.remove(this);
            logger.debug("Watchface", "ANDROIDX_HEADLESS!! removed instance:" + this
                    + " num of instances:" + headlessInstances.size());
            // Any pending headless-ready request is dropped on teardown.
            headlessPending = false;
        }
    }

    /**
     * Fits the natural layout into the native size with one uniform scale and centres it. Natural
     * 360x360 on native 480x400 gives scale min(1.333,1.111) = 1.111, scaled width 400, so the
     * root moves by (480-400)/2 = 40 and (400-400)/2 = 0. The root keeps its natural width and
     * height and gets only a new origin and scale, and the clip path is rebuilt for the new size.
     */
    public final void applyNativeSize(Size size) {
        nativeSize = size;
        float scale = Math.min((float) nativeSize.getWidth() / naturalSize.getWidth(),
                (float) nativeSize.getHeight() / naturalSize.getHeight());
        int mvX = (nativeSize.getWidth() - ((int) (naturalSize.getWidth() * scale))) / 2;
        int mvY = (nativeSize.getHeight() - ((int) (naturalSize.getHeight() * scale))) / 2;
        logger.debug("Watchface", "mNativeSize:" + nativeSize + " mNaturalSize:" + naturalSize
                + " scale:" + scale + " moved by:" + mvX + "," + mvY);
        Rect bounds = rootWidget.getGeometry();
        rootWidget.setGeometry(mvX, mvY, bounds.width(), bounds.height());
        rootWidget.setScale(scale);
        updateClipPath();
    }

    public final void applyLockState(boolean isLocked) {
        deviceState.setLockState(isLocked ? InstanceState.LockState.LOCKED : InstanceState.LockState.UNLOCKED);
    }

    /**
     * Save and restore around the root draw undo any canvas state it leaves behind before the mask
     * is painted on top. The first draw after a finished ambient animation cancels the delayed
     * message 5 and sends it at once, so the wake lock is released as soon as that frame is drawn.
     */
    public final void drawFrame(Canvas canvas) {
        int saveCount = -1;
        if (circularClip) {
            saveCount = canvas.save();
        }
        rootWidget.draw(canvas);
        if (circularClip) {
            canvas.restoreToCount(saveCount);
            if (clipPath != null) {
                canvas.drawPath(clipPath, clipPaint);
            }
        }
        if (offloadLayoutPending) {
            offloadLayoutPending = false;
            if (handler != null) {
                handler.removeMessages(5);
                handler.sendEmptyMessage(5);
                logger.debug("Watchface", "send MESSAGE_UPDATE_OFFLOAD_LAYOUT");
            }
        }
    }

    public final void setPreviewMode(boolean isPreview) {
        deviceState.setPreviewMode(isPreview ? InstanceState.PreviewMode.PREVIEW : InstanceState.PreviewMode.NORMAL);
        if (handler != null) {
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * Writes host, state, optional face layout, size and scale, then each item's debug info. The
     * raw widget tree is printed only when secure logging is on or the build is a
     * product-development build, and DataManager output comes last.
     */
    public void dumpState(PrintWriter writer) {
        DumpWriter d = new DumpWriter(writer);
        d.println("Watchface:");
        d.increaseIndent();
        host.dump(d);
        deviceState.dump(d);
        SimpleResultData layout = getFaceLayout();
        if (layout != null) {
            layout.dump(d);
        }
        d.println("target:" + instanceType);
        d.println("naturalSize:" + naturalSize + " nativeSize:" + nativeSize
                + " scale:" + rootWidget.getScale());
        d.blankLine();
        d.println("FaceItems:");
        d.increaseIndent();
        for (int i = 0; i < faceItems.size(); i++) {
            WidgetItemBase item = faceItems.get(i);
            d.println("[" + i + "]: " + item);
            d.increaseIndent();
            item.dispatchDebugInfo(d);
            d.decreaseIndent();
        }
        d.decreaseIndent();
        d.decreaseIndent();
        if (Logger.isSecureEnabled() || SemDebug.semIsProductDev()) {
            d.increaseIndent();
            d.blankLine();
            d.println("FaceWidgets tree:");
            d.decreaseIndent();
            IndentedPrinter printer = new IndentedPrinter(writer);
            rootWidget.dump(printer);
        }
        d.increaseIndent();
        onDumpExtra(d);
        d.decreaseIndent();
        DataManager.getInstance().dump(writer);
    }

    public void onDumpExtra(DumpWriter d) {
    }

    public void onPreDraw() {
    }

    public void onVisibleChanged(boolean isVisible) {
    }

    public void onScreenModeChanged(boolean isAmbient) {
    }

    public void onLocaleUpdated() {
    }

    public void onStart() {
    }

    public void setLayoutState(StringResultStream stream) {
        applyLayoutState(stream, false);
    }

    /**
     * Always stores the stream; it reaches a face layout only when getFaceLayout returns one, and
     * reload asks that layout to reread from the new storage.
     */
    public void applyLayoutState(StringResultStream stream, boolean reload) {
        layoutState = stream;
        SimpleResultData simpleData = getFaceLayout();
        if (simpleData != null) {
            simpleData.setStorage(layoutState);
            if (reload) {
                simpleData.reload();
            }
        }
    }

    /**
     * Passes Animator callbacks to the face's handlers, which compare the animator against
     * ambientAnimator; repeat events are ignored.
     */
    private class ambianceAnimationListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
            onAnimationStarted(animation);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            onAnimationEnded(animation);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            onAnimationCancelled(animation);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
