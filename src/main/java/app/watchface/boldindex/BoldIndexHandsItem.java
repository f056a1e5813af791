/*
 * Keeps a set of rotating hand images in step with the watch time. Each hand is an ImageWidget 42
 * by 360 pixels that turns about its own centre. Hour and minute hole overlays are tinted from the
 * colour model, and separate hour and minute images are used for ambient display. Angles reach
 * rotateHours, rotateMinutes and rotateSeconds through time-model listeners, the hour and second
 * animators' callbacks, and direct reads on sync, visibility and ambient changes. While the hour
 * animator runs, time-model messages are dropped, so the animation alone moves the hands. Hand and
 * hole bitmaps are static and shared by all instances and counted by itemCount, so createWidgets
 * and onDestroyWidgets must be called in pairs.
 */
package app.watchface.boldindex;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.Size;

import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import app.animation.HourAnimator;
import app.animation.SecondAnimator;
import app.context.InstanceContext;
import app.log.Logger;
import app.display.DisplayMode;
import app.model.ModelType;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.TimeModel;
import app.model.TimePreviewModel;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.resource.BitmapLoader;
import app.resource.BlurScaler;
import app.fenvevan.FenveVanPlayer;
import watchface.widget.WidgetItemBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Draws the hour, minute and second hands, each with a shadow copy, plus hour and minute hole
 * overlays and separate always-on hands. Hand angles come from the time model, the hour and second
 * animators, and a re-read of the editor models whenever onChanged is called.
 */
public class BoldIndexHandsItem extends WidgetItemBase
        implements ValueListener, HourAnimator.Listener, SecondAnimator.Listener, Observer<Integer> {
    // number of live items sharing the static hand bitmaps
    public static int itemCount = 0;
    /**
     * Tint for both hole overlays, read from getBackgroundColor2 at construction and again on each
     * onChanged.
     */
    public int handsColor;
    /**
     * Index into hrAodPaths and minAodPaths and the switch for the hole overlays, where 1 shows
     * them; each AOD array holds two paths, so only 0 and 1 can be used.
     */
    public int handsStyle;
    public TimeModel timeSource;
    /**
     * Set from createWidgets until onDestroyWidgets; preview items and every non-NORMAL mode read
     * hand positions from it instead of timeSource.
     */
    public TimePreviewModel previewTimeSource = null;
    /**
     * Created only by startFenveVan in NORMAL mode and released in onDestroyWidgets; it is null at
     * all other times.
     */
    public FenveVanPlayer fenveVan;
    public ImageWidget hrWidget;
    public ImageWidget hrShadowWidget;
    public ImageWidget hrHoleWidget;
    public ImageWidget minWidget;
    public ImageWidget minShadowWidget;
    public ImageWidget minHoleWidget;
    public ImageWidget secWidget;
    public ImageWidget secShadowWidget;
    public ImageWidget hrAodWidget;
    public ImageWidget minAodWidget;
    /**
     * These layout values are filled by initLayoutValues inside createWidgets and are zero before
     * that.
     */
    public int pivotX;
    public int pivotY;
    public int widgetWidth;
    public int widgetHeight;
    /**
     * Vertical shift, in pixels, of each shadow widget relative to its hand.
     */
    public int shadowOffset;

    /**
     * Ambient hour images, picked by handsStyle; they are loaded again on each updateHandImages
     * call rather than cached.
     */
    public String[] hrAodPaths = new String[] { "Bold_Index_Aod/Hands/bold_index_hands_hr_aod_1.png",
                                                "Bold_Index_Aod/Hands/bold_index_hands_hr_aod.png" };
    public String[] minAodPaths = new String[] { "Bold_Index_Aod/Hands/bold_index_hands_min_aod_1.png",
                                                 "Bold_Index_Aod/Hands/bold_index_hands_min_aod.png" };

    /**
     * Static caches filled lazily by the getters below and shared by every instance; hrBitmap and
     * minBitmap are recycled when the last item is destroyed.
     */
    public static Bitmap hrBitmap;
    public static Bitmap hrHoleBitmap;
    public static Bitmap minBitmap;
    public static Bitmap minHoleBitmap;
    public static final String [] handPaths = new String[] {
     "Bold_Index/Hands/bold_index_hands_sec_1.png",
     "Bold_Index/Hands/bold_index_hands_sec_3.png"
    };
    /**
     * One cached second-hand bitmap per entry of handPaths, indexed as in getSecBitmap.
     */
    public static Bitmap[] secondBitmaps = new Bitmap[2];
    /**
     * Lookup keys used by createWidgets to find each shadow image.
     */
    public static final HashMap<String, String> shadowPaths = new HashMap<>();

    static {
        shadowPaths.put("hrShadowPath", "Bold_Index/Hands/bold_index_hands_hr_shadow.png");
        shadowPaths.put("minShadowPath", "Bold_Index/Hands/bold_index_hands_min_shadow.png");
        shadowPaths.put("secShadowPath", "Bold_Index/Hands/bold_index_hands_sec_shadow.png");
    }

    /**
     * Both animators call back into this item through their Listener interfaces once createWidgets
     * sets the listener.
     */
    public HourAnimator hrAnimator = new HourAnimator();
    public SecondAnimator secAnimator = new SecondAnimator();
    /**
     * Both loaders are created in createWidgets, and any getter that has to load a bitmap uses
     * both, so they must exist before such a call.
     */
    public BlurScaler bitmapLoader;
    public BitmapLoader resourceLoader;

    public BoldIndexColorStorage watchFaceModel;
    public BoldIndexEditorOptions handsModel;

    public BoldIndexHandsItem(InstanceContext context, DisplayMode renderMode,
                              BoldIndexEditorOptions handsModel, BoldIndexColorStorage watchFaceModel) {
        super(context, "BoldIndexHandsItem", renderMode);
        this.watchFaceModel = watchFaceModel;
        this.handsModel = handsModel;
        // Style and colour are read here so that createWidgets can set hole visibility and pick
        // the AOD images before any onChanged call.
        this.handsStyle = handsModel.getHandStyle().index;

        this.handsColor = watchFaceModel.getBackgroundColor2();
    }

    @Override
    public void onAmbientChanged(boolean lowBitMode) {
        // The second hand is re-seated from the current time source, then ticking stops if the
        // setting is off.
        super.onAmbientChanged(lowBitMode);
        updateRotation();
        stopFenveVan();
    }

    public final Bitmap getHrBitmap() {
        // Loaded, scaled and blurred once, then reused by every instance until onDestroyWidgets
        // recycles it.
        if (hrBitmap == null)
            hrBitmap = bitmapLoader.scaleAndBlur(resourceLoader.load("Bold_Index/Hands/bold_index_hands_hr_1.png"));
        return hrBitmap;
    }

    public final Bitmap getHrHoleBitmap() {
        if (hrHoleBitmap == null)
            hrHoleBitmap = bitmapLoader.scaleAndBlur(resourceLoader.load("Bold_Index/Hands/bold_index_hands_hr_hole.png"));
        return hrHoleBitmap;
    }

    public final Bitmap getMinBitmap() {
        if (minBitmap == null)
            minBitmap = bitmapLoader.scaleAndBlur(resourceLoader.load("Bold_Index/Hands/bold_index_hands_min_1.png"));
        return minBitmap;
    }

    public final Bitmap getMinHoleBitmap() {
        if (minHoleBitmap == null)
            minHoleBitmap = bitmapLoader.scaleAndBlur(resourceLoader.load("Bold_Index/Hands/bold_index_hands_min_hole.png"));
        return minHoleBitmap;
    }

    public final Bitmap getSecBitmap() {
        // Tone BLACK picks handPaths[0] and any other tone handPaths[1]; each variant is cached
        // separately, so switching tone back and forth loads each file only once.
        int colorIndex = watchFaceModel.getCurrentColor().tone == BoldIndexColorStorage.ColorTone.BLACK ? 0 : 1;
        if (secondBitmaps[colorIndex] == null)
            secondBitmaps[colorIndex] = bitmapLoader.scaleAndBlur(resourceLoader.load(handPaths[colorIndex]));
        return secondBitmaps[colorIndex];
    }

    @Override
    public void onChanged(Integer handsStyle) {
        // The argument is ignored, because this observer is registered on both the colour index
        // and the hand index; both values are read again from their models.
        this.handsStyle = handsModel.getHandStyle().index;
        Logger.info("BoldIndexHandsItem", "hands style changed to " + handsModel.getHandStyle().resourceName + "(" + this.handsStyle + ")");
        this.handsColor = watchFaceModel.getBackgroundColor2();

        updateHandImages();
    }

    public final void updateTick(int currentAngle360, int secondCount) {
        // fenveVan is only created in NORMAL mode, so this mode check also keeps a null player
        // from being used.
        if (isSettingEnabled() && renderMode == DisplayMode.NORMAL)
            fenveVan.playTick(currentAngle360, secondCount);
    }

    public final void initLayoutValues() {
        // A 42-pixel-wide widget at x 159 is centred on x 180 of the 360-pixel root (159 + 21),
        // and its pivot at half height, 180, puts the rotation centre at the face centre.
        pivotX = 159;
        pivotY = 0;
        widgetWidth = 42;
        widgetHeight = 360;
        shadowOffset = 4;
    }

    public final void startFenveVan() {
        // In any other mode fenveVan stays null. Callers must check it or use the NORMAL-mode
        // guard.
        if (renderMode == DisplayMode.NORMAL) {
            fenveVan = new FenveVanPlayer(this.face, FenveVanPlayer.TickRate.BPH_24000);
            // Prepared at once so that playTick can run on the first SECOND message.
            fenveVan.prepare();
        } else {
            Logger.warn("BoldIndexHandsItem", "ticking sound is not in use on other modes");
        }
    }

    public final void playHrAnimation() {
        // The animator gets both time models and the preview flag; while it runs, onValueChanged
        // and rotateSeconds defer to it.
        hrAnimator.start(timeSource, previewTimeSource, isPreview());
    }

    public final void stopAnimations() {
        // Stops the hour animator only; the second animator is reset on each rotateSeconds call.
        hrAnimator.stop();
    }

    public final void stopFenveVan() {
        // Ticking is stopped only when the setting is off; with the setting on, the player is left
        // alone.
        if (fenveVan != null && !isSettingEnabled())
            fenveVan.stopAll();
    }

    public final void updateHandImages() {
        // Swaps the second hand to the variant for the current tone, re-tints and shows or hides
        // the holes, and reloads both ambient images for the new style.
        secWidget.setImage(getSecBitmap());
        hrHoleWidget.setColor(handsColor);
        hrHoleWidget.setVisible(handsStyle == 1);
        minHoleWidget.setColor(handsColor);
        minHoleWidget.setVisible(handsStyle == 1);

        hrAodWidget.setImage(bitmapLoader.scaleAndBlur(resourceLoader.load(hrAodPaths[handsStyle])));
        minAodWidget.setImage(bitmapLoader.scaleAndBlur(resourceLoader.load(minAodPaths[handsStyle])));
    }

    public final void rotateHours(float hourProgress) {
        // A dial hour spans 30 degrees, so hourProgress 3.5 gives 105 degrees. The ambient hand is
        // turned too, so it is already placed when ambient mode starts.
        float hourAngle = hourProgress * 30.0f;
        hrWidget.setOrientation(hourAngle);
        hrShadowWidget.setOrientation(hourAngle);
        hrHoleWidget.setOrientation(hourAngle);
        hrAodWidget.setOrientation(hourAngle);
    }

    public final void rotateMinutes(float minuteProgress) {
        // Six degrees per minute, so 15.5 gives 93 degrees.
        float minAngle = minuteProgress * 6.0f;
        minWidget.setOrientation(minAngle);
        minShadowWidget.setOrientation(minAngle);
        minHoleWidget.setOrientation(minAngle);
        minAodWidget.setOrientation(minAngle);
    }

    public final void updateRotation() {
        float seconds;
        // Only a NORMAL, non-preview item follows the live clock; everything else uses the preview
        // model.
        if (renderMode == DisplayMode.NORMAL && !isPreview())
            seconds = timeSource.getSecondProgress();
        else
            seconds = previewTimeSource.getSecondProgress();
        rotateSeconds(seconds);
    }

    public final void rotateSeconds(float seconds) {
        // The animator is reset on every call, even when it is not given a new time below.
        secAnimator.reset();

        float secondAngle = seconds * 6.0f;
        secWidget.setOrientation(secondAngle);
        secShadowWidget.setOrientation(secondAngle);
        // While the hour animation runs, the second animator gets no new time, but the widgets
        // still take the new angle.
        if (hrAnimator.isRunning())
            return;
        // Seconds are passed as milliseconds, so 12.5 becomes 12500.
        if (isSettingEnabled())
            secAnimator.setTimeMillis((long)(seconds * 1000.0f));
    }

    public final void rotateSecondsIfIdle(float seconds) {
        // Does nothing while the second animator runs, leaving the widgets to onSecondRotation.
        if (!secAnimator.isRunning())
            rotateSeconds(seconds);
    }

    @Override
    public void onSecondRotation(float angleInDegrees) {
        // Frames from the second animator move only the hand and its shadow.
        secWidget.setOrientation(angleInDegrees);
        secShadowWidget.setOrientation(angleInDegrees);
    }

    @Override
    public void onValueChanged(UpdateMessage msg, DynamicValue value) {
        // Messages are used only by a NORMAL, non-preview item, and they are ignored while the
        // hour animation is moving the hands.
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            if (hrAnimator.isRunning())
                return;
            // SECOND_MILLISECOND moves the second hand, SECOND drives the tick with the model's
            // second count, and the other two fields set the minute and hour hands.
            if (msg.isType(DataField.SECOND_MILLISECOND))
                rotateSecondsIfIdle(value.toFloat());
            else if (msg.isType(DataField.SECOND))
                updateTick(value.toInt(), timeSource.getSecondCount());
            else if (msg.isType(DataField.MINUTE_SECOND))
                rotateMinutes(value.toFloat());
            else if (msg.isType(DataField.HOUR_0_11_MINUTE))
                rotateHours(value.toFloat());
        }
    }

    @Override
    public void onTimeSync() {
        // Preview items keep their preview positions; a live item snaps all three hands to the
        // time model.
        if (isPreview())
            return;
        rotateHours(timeSource.getHourProgress());
        rotateMinutes(timeSource.getMinuteProgress());
        rotateSecondsIfIdle(timeSource.getSecondProgress());
    }

    @Override
    public void onHourRotation(float hourProgress) {
        rotateHours(hourProgress);
    }

    @Override
    public void onMinuteRotation(float minuteProgress) {
        rotateMinutes(minuteProgress);
    }

    @Override
    public void onSecondAnimationFrame(float secondProgressFrameRate) {
        rotateSecondsIfIdle(secondProgressFrameRate);
    }

    @Override
    public void onTransition(boolean isAmbientMode, boolean animate, ArrayList<Animator> animations) {
        // Ambient mode shows only the two AOD hands. Leaving it restores the full set, with the
        // holes again shown only for handsStyle 1.
        if (isAmbientMode) {
            hrShadowWidget.setVisible(false);
            hrWidget.setVisible(false);
            hrHoleWidget.setVisible(false);
            minShadowWidget.setVisible(false);
            minWidget.setVisible(false);
            minHoleWidget.setVisible(false);
            secShadowWidget.setVisible(false);
            secWidget.setVisible(false);
            hrAodWidget.setVisible(true);
            minAodWidget.setVisible(true);
        } else {
            hrShadowWidget.setVisible(true);
            hrWidget.setVisible(true);
            hrHoleWidget.setVisible(handsStyle == 1);
            minShadowWidget.setVisible(true);
            minWidget.setVisible(true);
            minHoleWidget.setVisible(handsStyle == 1);
            secShadowWidget.setVisible(true);
            secWidget.setVisible(true);
            hrAodWidget.setVisible(false);
            minAodWidget.setVisible(false);
        }
        // Angles are re-read after the switch, and ticking stops if the setting is off, as in
        // onAmbientChanged.
        updateRotation();
        stopFenveVan();
    }

    @Override
    public void createWidgets() {
        // Counted before any bitmap is loaded; onDestroyWidgets decrements the count and recycles
        // the shared bitmaps when it reaches zero.
        itemCount++;
        Log.d("BoldIndexHandsItem", "onCreate");
        hrAnimator.setListener(this);
        secAnimator.setListener(this);
        FaceWidget holder = getRootWidget();
        holder.setGeometry(0, 0, 360, 360);
        // Must run before the BlurScaler is built, since its target size is widgetWidth by
        // widgetHeight.
        initLayoutValues();
        // Loaders are created before the first getter call so that a cache miss can load and blur
        // the image.
        resourceLoader = new BitmapLoader(this.face);
        bitmapLoader = new BlurScaler(this.face, new Size(widgetWidth, widgetHeight));
        hrShadowWidget = new ImageWidget();
        // Shadows sit shadowOffset, 4 pixels, below their hand with the same relative pivot, so
        // they turn about (180, 184) and stay 4 pixels lower at any angle.
        hrShadowWidget.setGeometry(pivotX, shadowOffset,
                widgetWidth, widgetHeight);
        hrShadowWidget.setImage(bitmapLoader.scaleAndBlur(resourceLoader.load(shadowPaths.get("hrShadowPath"))));
        hrShadowWidget.setPivot(widgetWidth / 2, widgetHeight / 2);
        holder.add(hrShadowWidget);
        hrWidget = new ImageWidget();
        hrWidget.setGeometry(pivotX, pivotY,
                widgetWidth, widgetHeight);
        hrWidget.setImage(getHrBitmap());
        hrWidget.setPivot(widgetWidth / 2, widgetHeight / 2);
        holder.add(hrWidget);
        hrHoleWidget = new ImageWidget();
        hrHoleWidget.setGeometry(pivotX, pivotY,
                widgetWidth, widgetHeight);
        hrHoleWidget.setImage(getHrHoleBitmap());
        hrHoleWidget.setPivot(widgetWidth / 2, widgetHeight / 2);
        hrHoleWidget.setColor(this.handsColor);
        // The hole overlay is tinted with handsColor and shown only for style 1.
        hrHoleWidget.setVisible(this.handsStyle == 1);
        holder.add(hrHoleWidget);
        minShadowWidget = new ImageWidget();
        minShadowWidget.setGeometry(pivotX, shadowOffset,
                widgetWidth, widgetHeight);
        minShadowWidget.setImage(bitmapLoader.scaleAndBlur(resourceLoader.load(shadowPaths.get("minShadowPath"))));
        minShadowWidget.setPivot(widgetWidth / 2, widgetHeight / 2);
        holder.add(minShadowWidget);
        minWidget = new ImageWidget();
        minWidget.setGeometry(pivotX, pivotY,
                widgetWidth, widgetHeight);
        minWidget.setImage(getMinBitmap());
        minWidget.setPivot(widgetWidth / 2, widgetHeight / 2);
        holder.add(minWidget);
        minHoleWidget = new ImageWidget();
        minHoleWidget.setGeometry(pivotX, pivotY,
                widgetWidth, widgetHeight);
        minHoleWidget.setImage(getMinHoleBitmap());
        minHoleWidget.setPivot(widgetWidth / 2, widgetHeight / 2);
        minHoleWidget.setColor(this.handsColor);
        minHoleWidget.setVisible(this.handsStyle == 1);
        holder.add(minHoleWidget);
        secShadowWidget = new ImageWidget();
        secShadowWidget.setGeometry(pivotX, shadowOffset,
                widgetWidth, widgetHeight);
        secShadowWidget.setImage(bitmapLoader.scaleAndBlur(resourceLoader.load(shadowPaths.get("secShadowPath"))));
        secShadowWidget.setPivot(widgetWidth / 2, widgetHeight / 2);
        holder.add(secShadowWidget);
        secWidget = new ImageWidget();
        secWidget.setGeometry(pivotX, pivotY,
                widgetWidth, widgetHeight);
        secWidget.setImage(getSecBitmap());
        secWidget.setPivot(widgetWidth / 2, widgetHeight / 2);
        holder.add(secWidget);
        // Ambient hands start hidden; onTransition shows them.
        hrAodWidget = new ImageWidget();
        hrAodWidget.setGeometry(pivotX, pivotY, widgetWidth, widgetHeight);
        hrAodWidget.setImage(bitmapLoader.scaleAndBlur(resourceLoader.load(hrAodPaths[this.handsStyle])));
        hrAodWidget.setPivot(widgetWidth / 2, widgetHeight / 2);
        hrAodWidget.setVisible(false);
        holder.add(hrAodWidget);
        minAodWidget = new ImageWidget();
        minAodWidget.setGeometry(pivotX, pivotY, widgetWidth, widgetHeight);
        minAodWidget.setImage(bitmapLoader.scaleAndBlur(resourceLoader.load(minAodPaths[this.handsStyle])));
        minAodWidget.setPivot(widgetWidth / 2, widgetHeight / 2);
        minAodWidget.setVisible(false);
        holder.add(minAodWidget);
        // The player is prepared before the time listeners are added, so in NORMAL mode SECOND
        // messages find it ready.
        startFenveVan();
        timeSource = (TimeModel)DataManager.getInstance().get(ModelType.TIME);
        // Paired with releaseChangeNotifyIfNormal in onDestroyWidgets.
        DataModel.requestChangeNotifyIfNormal(timeSource, renderMode);
        timeSource.addListener(DataField.SECOND_MILLISECOND, this);
        timeSource.addListener(DataField.SECOND, this);
        timeSource.addListener(DataField.MINUTE_SECOND, this);
        timeSource.addListener(DataField.HOUR_0_11_MINUTE, this);
        previewTimeSource = (TimePreviewModel) DataManager.getInstance().get(ModelType.PREVIEW_TIME);
        // Acquired here and released in onDestroyWidgets.
        previewTimeSource.acquire();
        // Initial placement uses the same choice of source as updateRotation.
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            rotateHours(timeSource.getHourProgress());
            rotateMinutes(timeSource.getMinuteProgress());
            rotateSecondsIfIdle(timeSource.getSecondProgress());
        } else {
            rotateHours(previewTimeSource.getHourProgress());
            rotateMinutes(previewTimeSource.getMinuteProgress());
            rotateSecondsIfIdle(previewTimeSource.getSecondProgress());
        }
        // Registered last, so onChanged never runs before every widget it touches exists.
        this.watchFaceModel.getColorIndexState().observeForever(this);
        this.handsModel.getHandIndexHolder().observeForever(this);
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        // Animator callbacks are detached so that no later frame touches the widgets being torn
        // down.
        hrAnimator.setListener(null);
        secAnimator.setListener(null);
        if (timeSource != null) {
            DataModel.releaseChangeNotifyIfNormal(timeSource, renderMode);
            timeSource.removeListener(DataField.SECOND_MILLISECOND, this);
            timeSource.removeListener(DataField.SECOND, this);
            timeSource.removeListener(DataField.MINUTE_SECOND, this);
            timeSource.removeListener(DataField.HOUR_0_11_MINUTE, this);
            // Nulling the sources makes a repeated onDestroyWidgets skip these releases.
            timeSource = null;
        }
        if (previewTimeSource != null) {
            previewTimeSource.release();
            previewTimeSource = null;
        }
        if (fenveVan != null) {
            fenveVan.unprepare();
            fenveVan = null;
        }
        // The last item recycles the shared hour and minute bitmaps; a count below zero, from
        // unmatched destroys, is reset to 0.
        itemCount--;
        if (itemCount == 0) {
            if (hrBitmap != null) {
                hrBitmap.recycle();
                hrBitmap = null;
            }
            if (minBitmap != null) {
                minBitmap.recycle();
                minBitmap = null;
            }
        } else if (itemCount < 0) {
            itemCount = 0;
        }

        this.watchFaceModel.getColorIndexState().removeObserver(this);
        this.handsModel.getHandIndexHolder().removeObserver(this);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // A visible NORMAL item plays the hour animation; otherwise animations stop and the hands
        // jump to the live or preview time.
        if (renderMode == DisplayMode.NORMAL && isVisible()) {
            playHrAnimation();
        } else {
            if (renderMode == DisplayMode.NORMAL && !isPreview()) {
                stopAnimations();
                rotateHours(timeSource.getHourProgress());
                rotateMinutes(timeSource.getMinuteProgress());
                rotateSecondsIfIdle(timeSource.getSecondProgress());
            } else {
                stopAnimations();
                rotateHours(previewTimeSource.getHourProgress());
                rotateMinutes(previewTimeSource.getMinuteProgress());
                rotateSecondsIfIdle(previewTimeSource.getSecondProgress());
            }
        }
        // Runs after both branches, so the second hand and its animator are set again even when
        // the hour animation has just started.
        updateRotation();
    }
}
