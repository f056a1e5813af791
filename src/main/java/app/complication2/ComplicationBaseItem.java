/*
 * Provides the shared base for watch-face complication items, which turn taps and screen-reader
 * requests into launches of the item's target. Each item keeps a tap rectangle in 360-unit face
 * coordinates. Taps that land in it and pass a throttle and double-tap filter chain go to a launch
 * intent or to a broadcast receiver registered for this instance. The same rectangle, scaled to
 * pixels, drives the item's screen-reader description data. Static state shared by every item
 * tracks whether accessibility is enabled and holds one listener that is asked to refresh
 * descriptions. initializeScreenReader runs first, the accessibility manager is created once an
 * item becomes visible, and terminateScreenReader or onDestroyWidgets undo the registrations.
 */
package app.complication2;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.accessibility.AccessibilityManager;

import c.b0.e.t;
import c.b0.e.s0.h.r;

import com.samsung.android.watch.watchface.widget.FillColorWidget;

import watchface.widget.WidgetItemBase;

import app.complication2.ComplicationCatalog.ComplicationType;
import app.display.DisplayMode;
import app.context.InstanceContext;
import app.log.Logger;
import app.resource.MessageIntentProvider;
import app.tap.filter.TapFilter;
import app.tap.filter.TapFilterChain;

public abstract class ComplicationBaseItem extends WidgetItemBase implements TapFilter {

    private static final String TAG = "ComplicationBaseItem";
    /**
     * Base broadcast action; buildActionName appends this item's string form so that each instance
     * gets its own action.
     */
    private static final String ACTION_ON_TAP =
        "com.samsung.android.watch.watchface.item.ComplicationBase.OnTapReceiverAction";
    /**
     * Margin in face units added to every side of a tap rectangle before clamping.
     */
    private static final int TAP_AREA_GAP = 5;

    public FillColorWidget fillColorWidget;
    /**
     * Starts as NONE and is reset to NONE by onDestroyWidgets.
     */
    public ComplicationType complication = ComplicationType.NONE;
    public Intent launchIntent;
    /**
     * When false, filter rejects every tap without checking its position.
     */
    public boolean detectTap = true;
    public TapBroadcastReceiver tapBroadcastReceiver;
    public TapFilterChain tapFilter = null;
    public TapFilterChain.ThrottleTapFilter tapFilterRule = null;
    public TapFilterChain.DoubleTapFilter visibilityFilterRule = null;
    /**
     * Kept in 360-unit face coordinates; while it is empty, hasScreenReaderContent is false.
     */
    public Rect tapAreaRect = new Rect(0, 0, 0, 0);
    public String screenReaderDescription = null;
    public t descriptionData;
    /**
     * Set whenever the description or tap area changes; updateContentDescriptionLabel rebuilds
     * descriptionData only while this is true, then clears it.
     */
    public boolean descriptionDirty = true;
    public MessageIntentProvider messageIntentProvider = null;

    public static Handler screenReaderNotifyHandler = null;
    public static ContentUpdateListener contentUpdateListener;
    public static AccessibilityManager accessibilityManager;
    public static boolean screenReaderEnabled = false;
    /**
     * Set by initializeScreenReader and cleared by terminateScreenReader; initAccessibilityManager
     * does nothing while it is false.
     */
    public static boolean screenReaderRequired = false;
    /**
     * Shared by all items; the first visible event after removeAccessibilityListener sets it and
     * creates the accessibility manager.
     */
    public static boolean isVisibleAfterScreenReaderInit;
    /**
     * Re-reads the enabled state on every accessibility change, which also notifies the listener.
     */
    public static final AccessibilityManager.AccessibilityStateChangeListener accessibilityStateListener =
        enabled -> {
            Logger.warn(TAG, "onAccessibilityStateChanged: enabled = [" + enabled + "]");
            updateScreenReaderEnabled();
        };

    public ComplicationBaseItem(InstanceContext context, String key, DisplayMode renderMode) {
        super(context, key, renderMode);
    }

    /**
     * Denotes a callback to be invoked when content has been updated.
     */
    public interface ContentUpdateListener {
        /**
         * Will be invoked when content has been updated.
         */
        void onContentUpdated();
    }

    public abstract static class TapBroadcastReceiver extends BroadcastReceiver {
    }

    /**
     * Only NORMAL mode takes part. removeAccessibilityListener runs first, so the visibility flag
     * is cleared and this call's own initAccessibilityManager returns early; the manager is
     * created later, on the next visible event. A notification is also posted on the main looper
     * 2000 ms later.
     */
    public static void initializeScreenReader(Context context, ContentUpdateListener listener,
                                       DisplayMode renderMode) {
        Logger.debug(TAG, "initializeScreenReader: target = [" + renderMode + "]");
        if (renderMode != DisplayMode.NORMAL) {
            return;
        }

        screenReaderRequired = true;
        removeAccessibilityListener();
        setContentUpdateListener(listener);
        initAccessibilityManager(context);

        // The handler is replaced on every call; terminateScreenReader drops its pending
        // callbacks.
        screenReaderNotifyHandler = new Handler(Looper.getMainLooper());
        screenReaderNotifyHandler.postDelayed(() -> {
            Logger.debug(TAG, "screenReaderNotifyHandler run: start");
            notifyContentUpdated();
        }, 2000);
    }

    /**
     * Ratio of screen width to the 360-unit layout; for example, a 450-pixel-wide display gives
     * 1.25.
     */
    public static float getDisplayScale() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        Logger.debug(TAG, "getDisplayScale: displayMetrics density = [" + displayMetrics.density
            + "], scaledDensity = [" + displayMetrics.scaledDensity + "], widthPixels = ["
            + displayMetrics.widthPixels + "]");
        // Layout coordinates are based on a 360 pixel wide face
        return (float)displayMetrics.widthPixels / 360;
    }

    /**
     * Does nothing unless accessibility is enabled and a listener is set, so calls made before
     * initialisation are silently dropped.
     */
    public static void notifyContentUpdated() {
        if (screenReaderEnabled && null != contentUpdateListener) {
            Logger.debug(TAG, "notifyContentUpdated: updated!");
            contentUpdateListener.onContentUpdated();
        }
    }

    /**
     * Requires a visible item, a listener and a pending screen-reader request. The manager is
     * fetched and the listener added only once; later calls reuse it until
     * removeAccessibilityListener sets it back to null.
     */
    public static void initAccessibilityManager(Context context) {
        Logger.debug(TAG, "initAccessibilityManager: isVisibleAfterScreenReaderInitialization = ["
            + isVisibleAfterScreenReaderInit + "], isScreenReaderRequired = [" + screenReaderRequired
            + "] contentUpdateListener = [" + contentUpdateListener + "]");
        if (isVisibleAfterScreenReaderInit && null != contentUpdateListener && screenReaderRequired) {
            if (null == accessibilityManager) {
                accessibilityManager = context.getSystemService(AccessibilityManager.class);
                if (accessibilityManager != null) {
                    accessibilityManager.addAccessibilityStateChangeListener(
                        accessibilityStateListener);
                    // The state-change listener only fires on later changes, so the current state
                    // is read here.
                    updateScreenReaderEnabled();
                } else {
                    Logger.error(TAG, "initAccessibilityManager: accessibilityManager is null!");
                }
            } else {
                Logger.debug(TAG, "initAccessibilityManager: accessibilityManager already created");
            }
        }
    }

    /**
     * Clearing the visibility flag means the manager is rebuilt only after an item next becomes
     * visible.
     */
    public static void removeAccessibilityListener() {
        isVisibleAfterScreenReaderInit = false;
        if (null != accessibilityManager) {
            accessibilityManager.removeAccessibilityStateChangeListener(accessibilityStateListener);
        }
        accessibilityManager = null;
    }

    /**
     * Force to update content description labels.
     */
    public static void forceUpdateContentDescriptionLabels() {
        Logger.debug(TAG, "forceUpdateContentDescriptionLabels");
        notifyContentUpdated();
    }

    public static void setContentUpdateListener(ContentUpdateListener listener) {
        Logger.debug(TAG, "setContentUpdateListener: start");
        contentUpdateListener = listener;
    }

    /**
     * The listener gets one last notification, if accessibility is enabled, before it is cleared.
     */
    public static void terminateScreenReader(DisplayMode renderMode) {
        if (renderMode != DisplayMode.NORMAL) {
            return;
        }

        Logger.debug(TAG, "terminateScreenReader: start");
        screenReaderRequired = false;
        notifyContentUpdated();
        contentUpdateListener = null;
        if (null != accessibilityManager) {
            accessibilityManager.removeAccessibilityStateChangeListener(accessibilityStateListener);
        }
        if (null != screenReaderNotifyHandler) {
            screenReaderNotifyHandler.removeCallbacksAndMessages(null);
            screenReaderNotifyHandler = null;
        }
    }

    public static void updateScreenReaderEnabled() {
        if (null != accessibilityManager) {
            Logger.warn(TAG,
                "updateScreenReaderEnabled: accessibility manager isEnabled = ["
                    + accessibilityManager.isEnabled() + "]");
            // Caches the enabled state that notifyContentUpdated and updateContentDescriptionLabel
            // check.
            screenReaderEnabled = accessibilityManager.isEnabled();
            notifyContentUpdated();
        } else {
            Logger.error(TAG,
                "updateScreenReaderEnabled: accessibilityManager is null!");
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);

        if (renderMode != DisplayMode.NORMAL) {
            return;
        }

        // Only the first visible event after screen-reader initialisation creates the
        // accessibility manager; later ones skip this.
        if (!isVisibleAfterScreenReaderInit && visible) {
            Logger.debug(TAG,
                "onVisibilityChanged: visible = [" + visible
                    + "], isVisibleAfterScreenReaderInitialization = ["
                    + isVisibleAfterScreenReaderInit + "]");
            isVisibleAfterScreenReaderInit = true;
            initAccessibilityManager(face);
        }

        if (visibilityFilterRule != null) {
            // The double-tap rule is told the new visibility on every change, not only the first.
            visibilityFilterRule.reset(visible);
        }
    }

    public void initTapFilters() {
        // Built once per chain; the throttle rule is added before the double-tap rule.
        if (renderMode == DisplayMode.NORMAL && tapFilter == null) {
            tapFilter = new TapFilterChain();
            tapFilterRule = new TapFilterChain.ThrottleTapFilter();
            visibilityFilterRule = new TapFilterChain.DoubleTapFilter();
            tapFilter.addRule(tapFilterRule);
            tapFilter.addRule(visibilityFilterRule);
        }
    }

    public final void initFillColorWidget() {
        // A transparent fill covering the whole 360 by 360 face registers this item for every tap;
        // isInTapArea then narrows the taps to the item's own rectangle.
        if (renderMode == DisplayMode.NORMAL && fillColorWidget == null) {
            fillColorWidget = new FillColorWidget();
            fillColorWidget.setGeometry(0, 0, 360, 360);
            // Transparent fill color to add tap listener
            fillColorWidget.setColor(Color.TRANSPARENT);
            getRootWidget().add(fillColorWidget);
            fillColorWidget.addTapListener(this);
        }
    }

    public void releaseTapFilters() {
        // After the chain is nulled, a later initTapFilters call can build a new one.
        if (tapFilter != null) {
            tapFilter.removeRule(tapFilterRule);
            tapFilter.removeRule(visibilityFilterRule);
            tapFilter = null;
        }
    }

    public final PendingIntent createTapPendingIntent(int position) {
        // The position becomes the PendingIntent request code, and the per-instance action decides
        // between the broadcast and activity forms.
        return ComplicationIntentManager.getLaunchPendingIntent(complication, position, this.face, launchIntent, buildActionName(ACTION_ON_TAP));
    }

    public t getDescriptionData(int startPosition) {
        // Returns null when accessibility is off or no description is set.
        updateContentDescriptionLabel(startPosition);
        return descriptionData;
    }

    // Makes the action unique to this item instance
    public String buildActionName(String key) {
        return key + "_" + this;
    }

    /**
     * True only when a description exists and the tap area is non-empty.
     */
    public final boolean hasScreenReaderContent() {
        return null != screenReaderDescription && !tapAreaRect.isEmpty();
    }

    public final boolean isInTapArea(int convertedX, int convertedY) {
        // Bounds are inclusive. For example, with a rectangle of (10,10,50,50), the point (50,30)
        // is inside and (51,30) is not.
        return tapAreaRect.left <= tapAreaRect.right &&
            tapAreaRect.top <= tapAreaRect.bottom &&
            convertedX >= tapAreaRect.left &&
            convertedX <= tapAreaRect.right &&
            convertedY >= tapAreaRect.top &&
            convertedY <= tapAreaRect.bottom;
    }

    public void launchComplicationIntent() {
        ComplicationIntentManager.launchComplicationIntent(face, complication, launchIntent, buildActionName(ACTION_ON_TAP));
    }

    public void handleTap() {
        // The chain is asked with tap type 2 and zero coordinates; true means the tap is dropped
        // and nothing is launched.
        if (tapFilter != null && tapFilter.filter(2, 0, 0, System.currentTimeMillis())) {
            Logger.info(TAG, "tap filtered!!");
        } else {
            launchComplicationIntent();
        }
    }

    public void setComplication(ComplicationType complicationType) {
        faceResources.debug(TAG, "setComplication: complication = [" + complicationType.toString() + "]");
        complication = complicationType;
        // The message provider is created once and kept across later complication changes.
        if (complicationType == ComplicationType.MESSAGE && messageIntentProvider == null) {
            messageIntentProvider = new MessageIntentProvider(face);
        }

        // Weather types route taps through a receiver that starts the weather activity. Every
        // other type clears launchIntent, so the catalog's intent applies.
        if (ComplicationIntentManager.isWeatherComplication(complicationType)) {
            setBroadcastReceiver(new TapBroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ComplicationIntentManager.startWeatherActivity(complicationType, context);
                }
            });
        } else {
            launchIntent = null;
        }

    }

    public void setLaunchIntent(Intent intent) {
        Logger.info(TAG, "setLaunchIntent : " + intent);
        launchIntent = intent;
    }

    /**
     * Activity launching will be replaced to broadcasting with sending Intent action.
     *
     * @param receiver the broad cast receiver to be received
     */
    public void setBroadcastReceiver(TapBroadcastReceiver receiver) {
        if (renderMode != DisplayMode.NORMAL) {
            return;
        }
        Logger.debug(TAG, "setBroadcastReceiver: start");
        // The previous receiver is unregistered first so that only one receiver per item is
        // registered.
        unregisterBroadcastReceiver();
        tapBroadcastReceiver = receiver;
        if (tapBroadcastReceiver != null) {
            // The launch intent's action matches the registered filter, so
            // ComplicationIntentManager broadcasts it to this receiver instead of starting an
            // activity. A null receiver only unregisters the old one.
            setLaunchIntent(new Intent(buildActionName(ACTION_ON_TAP)));
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(buildActionName(ACTION_ON_TAP));
            face.registerReceiver(tapBroadcastReceiver, intentFilter);
        }
    }

    public void setScreenReaderDescription(String description) {
        if (renderMode != DisplayMode.NORMAL) {
            return;
        }

        // Setting the same text again changes nothing and sends no notification.
        if (null != screenReaderDescription && screenReaderDescription.equals(description)) {
            return;
        }

        Logger.debug(TAG,
            "setScreenReaderDescription: complication = [" + complication + "] description = ["
                + description + "]");
        screenReaderDescription = description;
        descriptionDirty = true;
        // The listener is notified only if the item also has a non-empty tap area.
        if (hasScreenReaderContent()) {
            notifyContentUpdated();
        }
    }

    public void setTapAreaRectangle(Rect rect) {
        setTapArea(rect, true);
    }

    public void setTapArea(Rect rect, boolean detectTap) {
        // A null rectangle is logged and ignored, so the previous tap area stays.
        if (rect == null) {
            Logger.error(TAG, "setTapAreaRectangle: rect is null!");
            return;
        }

        // Enlarge the tap area by a small margin and clamp it to the face bounds
        Rect newRect = new Rect(rect);
        // For example, (2,100,358,140) grows to (-3,95,363,145) and is then clamped to
        // (0,95,360,145).
        newRect.left -= TAP_AREA_GAP;
        newRect.top -= TAP_AREA_GAP;
        newRect.right += TAP_AREA_GAP;
        newRect.bottom += TAP_AREA_GAP;

        int bounds = Math.round(360);
        if (newRect.left < 0) {
            newRect.left = 0;
        }
        if (newRect.top < 0) {
            newRect.top = 0;
        }
        if (newRect.right > bounds) {
            newRect.right = bounds;
        }
        if (newRect.bottom > bounds) {
            newRect.bottom = bounds;
        }

        this.detectTap = detectTap;
        // The description is marked dirty even when the rectangle is unchanged, and detectTap is
        // updated either way.
        descriptionDirty = true;
        // The listener is notified only on a real change and only when a description exists.
        if (!tapAreaRect.equals(newRect)) {
            tapAreaRect = newRect;
            if (hasScreenReaderContent()) {
                notifyContentUpdated();
            }
        }

        Logger.info(TAG, "rect = [" + rect.toString() + "], tapAreaRect = [" + tapAreaRect.toString() + "], detectTap: " + detectTap);
        // The fill widget and tap filters are created on the first tap-area update if
        // createWidgets has not already built them.
        initFillColorWidget();
        initTapFilters();
    }

    public final void unregisterBroadcastReceiver() {
        if (tapBroadcastReceiver == null) {
            return;
        }

        try {
            face.unregisterReceiver(tapBroadcastReceiver);
            // The field is cleared only when unregistering succeeds; on an exception it keeps the
            // receiver.
            tapBroadcastReceiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean filter(int tapType, int x, int y, long eventTime) {
        if (!detectTap)
            return false;

        Logger.debug(TAG, " tapType : " + tapType + ", x:" + x + ", y: " + y );

        // Converts screen pixels back to face units; for example, at scale 1.25, x = 225 becomes
        // 180.
        int convertedX =  Math.round( (float) x / getDisplayScale());
        int convertedY =  Math.round( (float) y / getDisplayScale());

        // Only tap type 2 inside the rectangle, in NORMAL mode, is handled.
        if (renderMode == DisplayMode.NORMAL && isInTapArea(convertedX, convertedY) && tapType == 2) {

            Logger.debug(TAG, "onTapCommand => complication: [" + complication.toString() + "], convertedX: [" + convertedX + "], convertedY: [" + convertedY + "], tapType: [" + tapType + "]");

            try {
                // Returning true consumes the tap. An exception from handleTap is logged and the
                // tap is reported as not handled.
                handleTap();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void updateContentDescriptionLabel(int position) {
        // With accessibility off or no description, the data is dropped and marked dirty, so it is
        // rebuilt once both are present.
        if (!screenReaderEnabled || null == screenReaderDescription) {
            descriptionData = null;
            descriptionDirty = true;
            return;
        }

        if (descriptionDirty && renderMode == DisplayMode.NORMAL) {
            descriptionDirty = false;
            Rect descriptionRange = new Rect();
            float currentScale = getDisplayScale();
            // Face units are scaled back to pixels; for example, a tap area of (0,95,360,145) at
            // scale 1.25 becomes (0,119,450,181).
            descriptionRange.top = Math.round(tapAreaRect.top * currentScale);
            descriptionRange.bottom = Math.round(tapAreaRect.bottom * currentScale);
            descriptionRange.left = Math.round(tapAreaRect.left * currentScale);
            descriptionRange.right = Math.round(tapAreaRect.right * currentScale);
            Logger.debug(TAG,
                "updateContentDescriptionLabel: currentScale = [" + currentScale
                    + "], rect = [" + descriptionRange.toString() + "], tapAreaRect = ["
                    + tapAreaRect.toString() + "]");
            descriptionData =
                new t(new r.Builder(screenReaderDescription).build(), descriptionRange,
                    createTapPendingIntent(position));
        }
    }

    @Override
    public void createWidgets() {
        Logger.debug(TAG, "onCreate: start");

        // Both helpers skip work already done, so the earlier calls from setTapArea are not
        // repeated here.
        initFillColorWidget();
        initTapFilters();
    }

    @Override
    public void onDestroyWidgets() {
        Logger.debug(TAG,
            "onDestroy: start, complication: [" + complication.toString() + "]");
        super.onDestroyWidgets();
        // Clearing the description makes hasScreenReaderContent false before the final
        // notification.
        screenReaderDescription = null;
        if (fillColorWidget != null) {
            fillColorWidget.removeTapListener(this);
        }
        unregisterBroadcastReceiver();
        launchIntent = null;
        complication = ComplicationType.NONE;
        releaseTapFilters();
        // Notifies last, after this item's description and receiver are gone.
        notifyContentUpdated();
    }
}
