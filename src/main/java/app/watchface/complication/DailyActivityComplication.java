/*
 * Draws a three-ring activity complication. Each ring is a Lottie animation played up to the
 * fraction of its daily goal that has been reached; outside normal live mode a static preview
 * image is shown instead. createWidgets sets up in a fixed order: bind the health and preview
 * models, compute the ring box for the size, build the widget tree, mark the item attached, then
 * run a first refresh. refresh is the shared path for data, visibility and state changes: it
 * recolors, picks ring or preview mode and copies goals and values, then either rewinds the rings
 * or restarts them. Color changes arrive through the observer and reach the rings through one
 * shared color-filter callback.
 */
package app.watchface.complication;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.util.Size;

import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.RenderCacheWidget;

import complication.circle.CircleComplicationItem;
import complication.circle.ComplicationStyle;
import app.complication2.ComplicationBaseItem;
import app.complication2.ComplicationCatalog;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.log.Logger;
import app.watchface.lottie.LottieFaceWidget;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.ModelType;
import app.model.PreviewHealthModel;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.resource.BitmapLoader;
import app.resource.BitmapTinter;
import app.resource.ReducedTickingMovementMonitor;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

import java.util.ArrayList;

public class DailyActivityComplication extends ComplicationBaseItem implements ValueListener, Observer<Integer>, ReducedTickingMovementMonitor.MonitorListener {

    private static final String TAG = "ComplicationDailyActivity";
    /**
     * Frame count a ring plays at a ratio of 1.0; startAnimations multiplies it by current/target
     * to get that ring's max frame.
     */
    public static int animDuration = 300;
    /**
     * Multiplier applied to every goal in updateRingMode, so a reading equal to the goal plays
     * only a third of animDuration.
     */
    public static int valueScale = 3;
    /**
     * Pixels the large layout shifts the root widget left, applied once in computeLayout.
     */
    public static int iconOffsetX = 13;
    /**
     * Ring asset paths by index: 0 feeds ringOne, 1 ringTwo and 2 ringThree.
     */
    public static final String[] animationFiles = new String[]{
            "Daily_activity/dtype_3.json",
            "Daily_activity/dtype_2.json",
            "Daily_activity/dtype_1.json",
    };

    /**
     * Ring box inside the root widget, filled by computeLayout; the render cache, preview image
     * and rings all use it, so computeLayout must run before createWidgets4.
     */
    public int posX, posY;
    public int width, height;

    public FaceWidget rootWidget3;
    public ImageWidget backgroundWidget;
    public Bitmap backgroundBitmap;
    public BitmapLoader imageLoader;
    public RenderCacheWidget renderCache;
    public LottieFaceWidget ringOne;
    public LottieFaceWidget ringTwo;
    public LottieFaceWidget ringThree;
    public ImageWidget previewWidget;
    public Bitmap previewBitmap;
    public ModelHealth healthModel;
    public PreviewHealthModel previewHealth;
    public int currentColor;
    public ReducedTickingMovementMonitor ambientMode;

    public boolean needsRefresh;

    public boolean attached;

    /**
     * Root widget origin and size, taken from the constructor's bounds and size; originX is moved
     * left for the large size.
     */
    public int originX, originY;
    public int widthPx, heightPx;

    /**
     * Per-ring goal times valueScale, in the order steps, minutes, calories as updateRingMode
     * fills it; stays zero until the first live update.
     */
    public float[] targetValues;
    /**
     * Per-ring current readings, in the same index order as targetValues.
     */
    public float[] currentValues;

    /**
     * Ratio current/target left by the previous startAnimations pass; it is the starting progress
     * the next time that ring starts, so a ring resumes from its last drawn point.
     */
    public float[] progressValues;
    /**
     * Receives reduced-ticking changes from onStateChanged; nothing is reported while this is
     * null.
     */
    public ReducedModeListener appListener;

    public Size size;

    public ComplicationStyle dataSource;

    public DailyActivityComplication(InstanceContext instanceContext, DisplayMode displayMode,
                                     Rect bounds, Size size, ComplicationStyle dataSource) {
        super(instanceContext, TAG, displayMode);

        this.currentColor = 0;

        this.needsRefresh = false;
        this.attached = false;

        this.targetValues = new float[]{0, 0, 0};
        this.currentValues = new float[]{0, 0, 0};

        this.progressValues = new float[]{0, 0, 0};

        this.appListener = null;

        this.size = size;

        // Only the left and top of bounds are kept; width and height come from size, not from the
        // rect.
        this.originX = bounds.left;
        this.originY = bounds.top;
        this.widthPx = this.size.getWidth();
        this.heightPx = this.size.getHeight();

        this.dataSource = dataSource;
    }

    @Override
    public void onAmbientChanged(boolean isAmbientMode) {
        // Ambient switches only stop or restart the rings; no data or color is reread here.
        super.onAmbientChanged(isAmbientMode);
        startOrStopAnimation();
    }

    /**
     * Only the live branch (NORMAL render mode and not a preview) reloads goals and readings, so
     * in preview the arrays keep what they last held. Example: a steps goal of 6000 becomes a
     * target of 18000.
     */
    public void updateRingMode() {

        DisplayMode mode = renderMode;

        if(mode == DisplayMode.NORMAL && isPreview() == false) {

            Logger.info(TAG, "[DAILY ACTIVITY]normal mode");

            previewWidget.setVisible(false);
            ringOne.setVisible(true);
            ringTwo.setVisible(true);
            ringThree.setVisible(true);

            targetValues[0] = healthModel.getDailyActivityStepsGoal() * valueScale;
            targetValues[1] = healthModel.getDailyActivityMinsGoal() * valueScale;
            targetValues[2] = healthModel.getDailyActivityCaloriesGoal() * valueScale;

            currentValues[0] = healthModel.getDailyActivitySteps();
            currentValues[1] = healthModel.getDailyActivityMins();
            currentValues[2] = healthModel.getDailyActivityCalories();

        } else {

            Logger.info(TAG, "[DAILY ACTIVITY]preview mode");

            previewWidget.setVisible(true);
            ringOne.setVisible(false);
            ringTwo.setVisible(false);
            ringThree.setVisible(false);
        }

        for (int i = 0; i < 3; i++) {
            Logger.info(TAG, "[DAILY ACTIVITY] target [" + i + "] " + targetValues[i] + ", current [" + i + "] " + currentValues[i]);
        }

        // Runs in both branches, so healthModel must be bound.
        setScreenReaderDescription(healthModel.getDailyActivityLabel(true));
    }

    @Override
    public void onStateChanged() {
        // Called by the ReducedTickingMovementMonitor started in createWidgets; passes true only
        // for the REDUCED state.
        if (appListener != null) {
            final boolean isReduced;
            isReduced = ambientMode.getState() == ReducedTickingMovementMonitor.ReducedTickingState.REDUCED;
            appListener.onReducedChanged(isReduced);
        }
    }

    @Override
    public void onValueChanged(UpdateMessage message, DynamicValue value) {
        // Only daily-activity updates trigger a refresh.
        if (message.isType(DataField.HEALTH_DAILY_ACTIVITY)) {
            refresh();
        }
    }

    public boolean isAttached() {
        return this.attached;
    }

    public boolean shouldAnimate() {
        // When true, updateAnimation rewinds the rings instead of restarting them; a preview item
        // never qualifies.
        return (this.needsRefresh || isLocked()) && !isPreview();
    }

    /**
     * Builds the root at the possibly shifted origin, with a full-size background named by the
     * style title. Inside it sit a render cache holding the three rings and a hidden preview
     * image, both placed at the ring box.
     */
    public void createWidgets4() {
        rootWidget3 = getRootWidget();
        rootWidget3.setGeometry(this.originX, this.originY, this.widthPx, this.heightPx);

        imageLoader = new BitmapLoader(face);

        backgroundWidget = new ImageWidget();

        backgroundWidget.setGeometry(0, 0, this.widthPx, this.heightPx);

        backgroundBitmap = imageLoader.loadBitmap(dataSource.getTitle());
        backgroundWidget.setImage(backgroundBitmap);

        rootWidget3.add(backgroundWidget);

        renderCache = new RenderCacheWidget("dailyActivity");

        // The rings go into the render cache, so they draw offset by posX and posY.
        renderCache.setPosition(this.posX, this.posY);
        renderCache.setSize(this.width, this.height);
        rootWidget3.add(renderCache);

        previewWidget = new ImageWidget();

        previewWidget.setGeometry(this.posX, this.posY, this.width, this.height);
        // The preview bitmap is loaded here but is only set on the widget by applyColors.
        previewBitmap = imageLoader.loadBitmap("Complications icon/daily_activity_preview.png");
        rootWidget3.add(previewWidget);
        previewWidget.setVisible(false);

        // Large items tap on the ring box placed at the root origin; other sizes use the whole
        // root geometry.
        if (size == CircleComplicationItem.SIZE_LARGE) {
            setTapArea(new Rect(
                            originX,
                            originY,
                            originX + this.width,
                            originY + this.height),
                    false);
        } else {
            setTapArea(rootWidget3.getGeometry(), false);
        }

        ringOne = new LottieFaceWidget(face, false);
        ringOne.setGeometry(0, 0, this.width, this.height);
        // Each ring reports readiness through resourceListener, which adds the color filter and
        // may start the ring once the composition has loaded.
        ringOne.addResourceReadyListener(this.resourceListener);
        LottieTask<LottieComposition> ringOneComposition = LottieCompositionFactory.fromAsset(face, animationFiles[0]);
        ringOne.loadComposition(ringOneComposition);
        renderCache.add(ringOne);

        ringTwo = new LottieFaceWidget(face, false);
        ringTwo.setGeometry(0, 0, this.width, this.height);
        ringTwo.addResourceReadyListener(this.resourceListener);
        LottieTask<LottieComposition> ringTwoComposition = LottieCompositionFactory.fromAsset(face, animationFiles[1]);
        ringTwo.loadComposition(ringTwoComposition);
        renderCache.add(ringTwo);

        ringThree = new LottieFaceWidget(face, false);
        ringThree.setGeometry(0, 0, this.width, this.height);
        ringThree.addResourceReadyListener(this.resourceListener);
        LottieTask<LottieComposition> ringThreeComposition = LottieCompositionFactory.fromAsset(face, animationFiles[2]);
        ringThree.loadComposition(ringThreeComposition);
        renderCache.add(ringThree);

        // Zero progress makes the first start of each ring play from the beginning.
        progressValues[0] = 0;
        progressValues[1] = 0;
        progressValues[2] = 0;

        // The large layout shows only the rings or the preview, with no background.
        if(size == CircleComplicationItem.SIZE_LARGE) backgroundWidget.setVisible(false);

    }

    /**
     * Shared by every layer of each ring: it multiplies by currentColor for uniform-color styles
     * and otherwise paints currentColor over the layer's drawn pixels (SRC_ATOP). It reads
     * currentColor at call time, so applyColors sets it before re-registering.
     */
    public final SimpleLottieValueCallback<ColorFilter> colorFilterProvider = new SimpleLottieValueCallback<ColorFilter>() {
        @Override
        public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
            Logger.info(TAG, "color change to : " + Color.valueOf(currentColor));

            if (dataSource.isUniformColor()) {
                return new PorterDuffColorFilter(currentColor, PorterDuff.Mode.MULTIPLY);
            } else {
                return new PorterDuffColorFilter(currentColor, PorterDuff.Mode.SRC_ATOP);
            }
        }
    };

    // Tints each ring once its composition is ready, then updates the animation state
    public FaceWidget.ResourceReadyListener resourceListener = new FaceWidget.ResourceReadyListener() {
        @Override
        public void onResourceReady(FaceWidget widget) {
            Logger.info(TAG, String.format("onResourceReady for widget[%d]", Integer.valueOf(widget.getId())));

            // Non-Lottie widgets skip the filter but still trigger the animation update.
            if (widget instanceof LottieFaceWidget) {
                ((LottieFaceWidget) widget).addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, colorFilterProvider);
            }
            startOrStopAnimation();
        }
    };

    @Override
    public void onChanged(Integer integer) {
        Logger.info(TAG, "color changed from " + Color.valueOf(this.currentColor));
        applyColors();
    }

    /**
     * Pauses, rather than stops, each ring that reports running, and only in live mode; in other
     * modes the rings are hidden and left alone.
     */
    public final void stopAnimations() {

        final DisplayMode mode = renderMode;

        if (mode == DisplayMode.NORMAL && isPreview() == false) {

            if (ringOne.isRunning()) {
                ringOne.pause();
            }

            if (ringTwo.isRunning()) {
                ringTwo.pause();
            }

            if (ringThree.isRunning()) {
                ringThree.pause();
            }
        }
    }

    /**
     * Undoes bindHealthModel and stops the monitor; each reference is nulled so a second call does
     * nothing.
     */
    public void release() {
        if (healthModel != null) {
            DataModel.releaseChangeNotifyIfNormal(healthModel, renderMode);
            healthModel.removeListener(DataField.HEALTH_DAILY_ACTIVITY, this);
            healthModel = null;
        }
        if (previewHealth != null) {
            previewHealth.release();
            previewHealth = null;
        }
        if (ambientMode != null) {
            ambientMode.stop();
            ambientMode = null;
        }
    }

    @Override
    public void onTransition(boolean isAmbient, boolean isActive, ArrayList<Animator> animations){
        // Transitions only restart or stop the rings.
        super.onTransition(isAmbient, isActive, animations);

        startOrStopAnimation();
    }

    /**
     * Must run before anything reads healthModel; the change-notify request here is matched by the
     * release call in release.
     */
    public void bindHealthModel() {
        healthModel = (ModelHealth) DataManager.getInstance().getDataModel(ModelType.HEALTH);
        DataModel.requestChangeNotifyIfNormal(healthModel, renderMode);
        healthModel.addListener(DataField.HEALTH_DAILY_ACTIVITY, this);
        previewHealth = (PreviewHealthModel) DataManager.getInstance().getDataModel(ModelType.PREVIEW_HEALTH);
        previewHealth.acquire();
    }

    /**
     * Example: a large item at left 100 gets its root at 87 and a 220 by 194 box at 0,0; medium
     * gets 92 by 83 at 12,19; any other size 76 by 69 at 10,16. A second call would shift originX
     * again.
     */
    public void computeLayout() {
        if (this.size == CircleComplicationItem.SIZE_LARGE) {
            this.originX -= iconOffsetX;
            this.posX = 0;
            this.posY = 0;
            this.width = 220;
            this.height = 194;
        } else if (this.size == CircleComplicationItem.SIZE_MEDIUM) {
            this.posX = 12;
            this.posY = 19;
            this.width = 92;
            this.height = 83;

        } else {
            this.posX = 10;
            this.posY = 16;
            this.width = 76;
            this.height = 69;
        }

    }


    @Override
    public void createWidgets() {
        // Order matters: models before refresh reads them, layout before widgets use it, and
        // attached set before refresh, which otherwise returns at once.
        super.createWidgets();
        bindHealthModel();
        computeLayout();
        createWidgets4();
        attached = true;
        refresh();
        // The monitor runs only in NORMAL render mode, so onStateChanged fires only there.
        if(this.renderMode == DisplayMode.NORMAL) {
            ambientMode = new ReducedTickingMovementMonitor(face, this);
            ambientMode.start();
        }
        setComplication(ComplicationCatalog.ComplicationType.DAILY_ACTIVITY);
        setScreenReaderDescription("Daily Activity");

        // The color listener is added after the rings exist, so onChanged reaches applyColors with
        // the widgets in place.
        if (dataSource != null) {
            dataSource.getPrimaryColorData().addListener(this);
        }
    }

    public void updateAnimation() {
        // Either rewinds all rings to frame zero, or pauses and restarts them at the new ratios.
        if (shouldAnimate()) {
            resetAnimations();
        } else {
            startOrStopAnimation();
        }
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        // Clearing attached first turns refresh, startOrStopAnimation and resetAnimations into
        // no-ops for late callbacks.
        attached = false;
        release();

        if (dataSource != null) {
            dataSource.getPrimaryColorData().removeListener(this);
            dataSource = null;
        }
    }

    /**
     * A ring is handled only when it is not running and the item is visible. A reading of at least
     * 1 caps the ring at animDuration times current/target and starts it from the stored progress;
     * a smaller reading parks it at frame zero. Example: target 18000 and current 9000 give ratio
     * 0.5, max frame (int)(300 * 0.5) = 150, and the next start begins at 0.5.
     */
    public final void startAnimations() {

        final DisplayMode mode = renderMode;

        if(mode == DisplayMode.NORMAL && isPreview() == false) {

            if (!ringOne.isRunning() && isVisible()) {

                if (currentValues[0] >= 1) {
                    ringOne.setMaxFrame((int) (animDuration * (currentValues[0] / targetValues[0])));
                    ringOne.start();

                    ringOne.setProgress(progressValues[0]);
                } else {
                    ringOne.setMaxFrame(0);
                    ringOne.stop();

                    ringOne.setProgress(0);
                }

                // A zero target keeps the previous progress instead of dividing by zero.
                if (targetValues[0] != 0) {
                    progressValues[0] = (currentValues[0] / targetValues[0]);
                }
            }

            if (!ringTwo.isRunning() && isVisible()) {

                if (currentValues[1] >= 1) {
                    ringTwo.setMaxFrame((int) (animDuration * (currentValues[1] / targetValues[1])));
                    ringTwo.start();

                    ringTwo.setProgress(progressValues[1]);
                } else {
                    ringTwo.setMaxFrame(0);
                    ringTwo.stop();

                    ringTwo.setProgress(0);
                }

                if (targetValues[1] != 0) {
                    progressValues[1] = (currentValues[1] / targetValues[1]);
                }
            }

            if (!ringThree.isRunning() && isVisible()) {

                if (currentValues[2] >= 1) {
                    ringThree.setMaxFrame((int) (animDuration * (currentValues[2] / targetValues[2])));
                    ringThree.start();

                    ringThree.setProgress(progressValues[2]);
                } else {
                    ringThree.setMaxFrame(0);
                    ringThree.stop();

                    ringThree.setProgress(0);
                }

                if (targetValues[2] != 0) {
                    progressValues[2] = (currentValues[2] / targetValues[2]);
                }
            }
        }
    }

    @Override
    public void onStateChanged(boolean ignored) {
        // Any base state change leads to a full refresh.
        super.onStateChanged(ignored);
        refresh();
    }

    /**
     * Parks all three rings stopped at frame zero; does nothing before createWidgets finishes or
     * after destroy.
     */
    public final void resetAnimations() {
        if (!attached) {
            return;
        }

        ringOne.setMaxFrame(0);
        ringOne.stop();
        ringOne.setProgress(0);

        ringTwo.setMaxFrame(0);
        ringTwo.stop();
        ringTwo.setProgress(0);

        ringThree.setMaxFrame(0);
        ringThree.stop();
        ringThree.setProgress(0);
    }

    public final void startOrStopAnimation() {
        Logger.info(TAG, "startStopLottieAnimation");

        // Acts only while shouldAnimate is false: stopAnimations pauses rings that report running,
        // then startAnimations handles those not reporting running.
        if (attached) {
            if (!shouldAnimate()) {
                stopAnimations();
                startAnimations();
            }
        }
    }

    /**
     * Background takes the style offset only when the style has glow. The uniform-color preview
     * shows the plain bitmap with its color reset; otherwise it shows a tinted copy colored with
     * currentColor, which derives from white.
     */
    public void applyColors() {
        if (dataSource.hasGlow()) {
            backgroundWidget.setColor(dataSource.getOffset());
        }

        currentColor = dataSource.toComplicationColor(Color.WHITE);
        if (dataSource.isUniformColor()) {
            previewWidget.setImage(previewBitmap);
            previewWidget.resetColor();
        } else {
            previewWidget.setImage(new BitmapTinter().tint(previewBitmap));
            previewWidget.setColor(currentColor);
        }

        // Re-adds colorFilterProvider so the rings use the new currentColor; the null checks cover
        // calls made before createWidgets4 builds the rings.
        if (ringOne != null) {
            ringOne.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, colorFilterProvider);
        }
        if (ringTwo != null) {
            ringTwo.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, colorFilterProvider);
        }
        if (ringThree != null) {
            ringThree.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, colorFilterProvider);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Needs a full refresh because startAnimations starts rings only while the item is
        // visible.
        super.onVisibilityChanged(visible);
        refresh();
    }

    public void refresh() {
        if (!isAttached()) {
            return;
        }

        // Colors come first, then mode and values, then the animation update, which needs the
        // values just read.
        applyColors();
        updateRingMode();
        onUpdateView();
        updateAnimation();
    }

    /**
     * Empty hook called on every refresh.
     */
    public void onUpdateView() {
    }

    /**
     * Reduced-ticking callback, fed by onStateChanged.
     */
    public interface ReducedModeListener {
        public void onReducedChanged(boolean reduced);
    }
}
