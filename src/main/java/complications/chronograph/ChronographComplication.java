/*
 * Draws one stopwatch sub-dial whose hand follows the shared tachymeter model; each tap also
 * pulses a translucent white circle over the face. createWidgets acquires the model (in normal
 * mode only), builds the layered widgets and animators, marks the item active and calls refresh.
 * refresh re-reads colours from the ComplicationStyle and sets the hand angle for the unit chosen
 * at construction. Taps cycle the model through start, stop and reset. Model updates call refresh,
 * or return the hand to zero on status 0, and ambient transitions swap the moving hand for a
 * static one. onDestroyWidgets removes listeners, stops animations and clears active, so later
 * callbacks do nothing.
 */
package complications.chronograph;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.Size;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.widget.CanvasWidget;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import app.resource.BitmapLoader;
import app.resource.BlurScaler;
import app.complication2.ComplicationBaseItem;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.log.Logger;
import app.model.ModelType;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.TachymeterModel;
import app.model.UpdateMessage;
import app.model.ValueListener;
import complication.circle.ComplicationStyle;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Draws one chronograph sub-dial hand driven by the shared tachymeter model. Colour changes arrive
 * through onChanged, which only calls refresh.
 */
public class ChronographComplication extends ComplicationBaseItem
        implements ValueListener, Observer<Integer>, CanvasWidget.Callback {
    /**
     * Maps the type key given to the constructor to a unit. A key outside these three leaves
     * chronographUnit null, and the switch statements on it then throw NullPointerException.
     */
    public static HashMap<String, ChronographUnit> chronographByKey = new HashMap<>();

    static {
        chronographByKey.put("circle_sec", ChronographUnit.CHRONOGRAPH_SEC);
        chronographByKey.put("circle_min", ChronographUnit.CHRONOGRAPH_MIN);
        chronographByKey.put("circle_hour", ChronographUnit.CHRONOGRAPH_HOUR);
    }

    /**
     * Becomes true only after createWidgets has built every widget, and is cleared again in
     * onDestroyWidgets.
     */
    public boolean active;
    public Size size;
    public Rect bounds;
    public int left;
    public int top;
    public int width;
    public int height;
    /**
     * Hand rectangle in root coordinates, filled by setGeometryDefaults and zero until then.
     */
    public int handX;
    public int handY;
    public int handWidth;
    public int handHeight;
    public ComplicationStyle host;
    public ChronographComplication.ChronographUnit chronographUnit;

    public Bitmap backgroundBitmap;
    public BlurScaler blurScaler;

    public BitmapLoader assetLoader;
    public FaceWidget root;
    public ImageWidget dial;
    public ImageWidget iconLayer;
    public ImageWidget sweepHand;
    public ImageWidget staticHand;
    public CanvasWidget canvasLayer;
    /**
     * Tint shared by both hands; refreshColors overwrites it during the first refresh in
     * createWidgets.
     */
    public int accentColor = 0xFFFF0000;
    /**
     * Non-null only while the return-to-zero sweep runs; its end listener and onDestroyWidgets
     * clear it.
     */
    public ObjectAnimator sweepAnimator;
    public TachymeterModel tachymeterService;
    /**
     * Tap pulse: the circle grows from 95% to full size while its alpha rises to 26 of 255 (about
     * 10%) and then falls back to 0.
     */
    public ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.95f, 1.0f);
    public ValueAnimator fadeInAnimator = ValueAnimator.ofInt(0, 26);
    public ValueAnimator fadeOutAnimator = ValueAnimator.ofInt(26, 0);
    public AnimatorSet animators = new AnimatorSet();

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public PathInterpolator interpolator = new PathInterpolator(0.33f , 0 , 0.2f , 1f);
    /**
     * Both start at zero, so onDraw paints nothing visible until the first pulse runs.
     */
    public int circleAlpha = 0;
    public float circleScale = 0.0f;

    /**
     * Copies bounds and size into plain fields: left and top place the root, and width and height
     * size every layer. type must be a key of chronographByKey.
     */
    public ChronographComplication(InstanceContext instance,
            DisplayMode mode, Rect bounds, Size size, ComplicationStyle decluttered, String type) {
        super(instance, "ComplicationChronograph", mode);
        this.size = size;
        this.bounds = bounds;
        this.left = bounds.left;
        this.top = bounds.top;
        this.width = size.getWidth();
        this.height = size.getHeight();
        this.host = decluttered;
        this.chronographUnit = chronographByKey.get(type);
    }

    @Override
    public void onAmbientChanged(boolean ambient) {
        super.onAmbientChanged(ambient);
        // The hand is re-aimed on entering ambient only while status is 1, the state in which a
        // tap calls stop, so the ambient frame shows the current elapsed value. tachymeterService
        // is null outside normal mode, hence the null check.
        if (ambient && tachymeterService != null && tachymeterService.getStatus() == 1)
            updateHandOrientation();
    }

    @Override
    public void onValueChanged(final UpdateMessage message, DynamicValue value) {
        // These are the three time fields acquireTachymeter can subscribe to, one per unit; any of
        // them re-reads colours and the hand angle.
        if (message.getType() == DataField.TACHYMETER_MILLISECOND
                || message.getType() == DataField.TACHYMETER_SECOND
                || message.getType() == DataField.TACHYMETER_MINUTE_SECOND) {
            refresh();
        } else if (message.getType() == DataField.TACHYMETER_STATUS) {
            Logger.info("ComplicationChronograph", "TACHYMETER_STATUS updated : " + value);
            // Status 0 is the state a tap leaves by calling start, and it is reached after reset.
            if (tachymeterService.getStatus() == 0) {
                // A hand at 0 is simply set to 0. Any positive angle, say 93°, animates linearly
                // from 93 to 360 over 300 ms, and 360 draws the same as 0.
                if (sweepHand.getOrientation() > 0) {
                    // Sweep the hand forward to a full turn instead of jumping back to zero
                    sweepAnimator = createOrientationAnimator(sweepHand,
                            sweepHand.getOrientation(), 360, 300);
                    sweepAnimator.addListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Clears the field only when this animation is still the current one,
                            // so an animator started later is not lost.
                            if (sweepAnimator == animation) {
                                sweepAnimator = null;
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }
                    });
                    sweepAnimator.start();
                } else {
                    sweepHand.setOrientation(0);
                }
            }
        }
    }

    public boolean isActive() {
        return active;
    }

    public void onTapped() {
        Logger.info("ComplicationChronograph", "complication chronograph tapped ");
        Logger.info("ComplicationChronograph", "Tachymeter Status : "
                + tachymeterService.getStatus());
        // Each tap advances the tachymeter: start, stop, then reset
        if (tachymeterService.getStatus() == 0) {
            tachymeterService.start();
        } else if (tachymeterService.getStatus() == 1) {
            tachymeterService.stop();
        } else if (tachymeterService.getStatus() == 2) {
            tachymeterService.reset();
        }

        // The pulse plays on every tap, whatever state the model was in.
        startSweep();
    }

    public void initWidgets() {
        // handWidth and handHeight must already be set, which createWidgets does by calling
        // setGeometryDefaults first; otherwise the scaler gets a 0x0 size.
        blurScaler = new BlurScaler(face, new Size(handWidth, handHeight));
        root = getRootWidget();
        root.setGeometry(left, top, width, height);
        assetLoader = new BitmapLoader(face);
        dial = new ImageWidget();
        dial.setGeometry(0, 0, width, height);
        // The dial image path comes from the style's title, so each style supplies its own
        // background.
        backgroundBitmap = assetLoader.load(host.getTitle());
        dial.setImage(backgroundBitmap);
        root.add(dial);

        // Paints the tap pulse through onDraw, with this item as its callback. It is added after
        // the dial and before the icon and hand layers.
        canvasLayer = new CanvasWidget(this);
        canvasLayer.setGeometry(0,0,width,height);
        root.add(canvasLayer);

        iconLayer = new ImageWidget();
        iconLayer.setGeometry(0, 0, width, height);
        root.add(iconLayer);
        sweepHand = new ImageWidget();
        sweepHand.setGeometry(handX, handY, handWidth, handHeight);
        Bitmap rawSweep = assetLoader.load("Complications/chronograph_hands_small.png");
        // Both hand bitmaps go through blurScaler, which was sized to the 14x92 hand rectangle.
        sweepHand.setImage(blurScaler.scaleAndBlur(rawSweep));
        // With the default geometry the centre pivot (7, 46) falls at (48, 48) in root
        // coordinates, so the hand rotates around that point.
        sweepHand.setPivot(handWidth / 2, handHeight / 2);
        root.add(sweepHand);

        staticHand = new ImageWidget();
        staticHand.setGeometry(handX, handY, handWidth, handHeight);
        Bitmap rawStatic = assetLoader.load("Aod/simple_classic_chronograph_hands_pivot_small.png");
        staticHand.setImage(blurScaler.scaleAndBlur(rawStatic));
        // No pivot is set on this hand and nothing in this class rotates it.
        root.add(staticHand);

        // The static hand is for ambient only; onTransition swaps the two.
        staticHand.setVisible(false);

        scaleAnimator.setDuration(350);
        scaleAnimator.setInterpolator(interpolator);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator transform) {
                circleScale = (float) transform.getAnimatedValue();
            }
        });

        fadeInAnimator.setDuration(100);
        fadeInAnimator.setInterpolator(interpolator);
        fadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator transform) {
                circleAlpha = (int) transform.getAnimatedValue();
            }
        });

        fadeOutAnimator.setDuration(400);
        // The 350 ms delay equals the scale duration, so the fade-out starts as the circle reaches
        // full size and ends at 750 ms.
        fadeOutAnimator.setStartDelay(350);
        fadeOutAnimator.setInterpolator(interpolator);
        fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator transform) {
                circleAlpha = (int) transform.getAnimatedValue();
            }
        });

        // All three run together each time startSweep starts the set; fadeIn and fadeOut both
        // write circleAlpha.
        animators.playTogether(scaleAnimator, fadeInAnimator, fadeOutAnimator);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        Path mPath = new Path();
        mPath.reset();
        // Integer halves of the size give a centred circle that touches the edges; for example,
        // 96x96 gives radius 48 at (48, 48).
        float mX = width / 2;
        float mY = height / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FFFFFFFF"));
        paint.setAlpha(circleAlpha);
        mPath.addCircle(mX, mY, mX, Path.Direction.CW);
        // Scaling about the centre keeps the circle centred as it grows; save and restore keep the
        // scale to this draw.
        canvas.scale(circleScale, circleScale, mX, mY);
        canvas.drawPath(mPath, paint);
        canvas.restore();
    }

    public final ObjectAnimator createOrientationAnimator(ImageWidget widget,
            float start, float end, long duration) {
        // ObjectAnimator sets the widget's float property named orientation through its setter, so
        // each frame calls setOrientation.
        ObjectAnimator sweeper = ObjectAnimator.ofFloat(widget, "orientation",
                new float[]{start, end});
        sweeper.setInterpolator(new LinearInterpolator());
        sweeper.setDuration(duration);
        return sweeper;
    }

    @Override
    public void onChanged(Integer color) {
        refresh();
    }

    public void releaseTachymeter() {
        // A null model, as in non-normal modes or after an earlier release, makes this a no-op.
        if (tachymeterService != null) {
            // Resets the shared model before unsubscribing. The time-field listener removed below
            // matches the one acquireTachymeter added for the same unit.
            tachymeterService.reset();
            tachymeterService.removeListener(DataField.TACHYMETER_STATUS, this);
            switch (chronographUnit) {
                case CHRONOGRAPH_SEC:
                    tachymeterService.removeListener(DataField.TACHYMETER_MILLISECOND, this);
                    break;
                case CHRONOGRAPH_MIN:
                    tachymeterService.removeListener(DataField.TACHYMETER_SECOND, this);
                    break;
                case CHRONOGRAPH_HOUR:
                    tachymeterService.removeListener(DataField.TACHYMETER_MINUTE_SECOND, this);
                    break;
            }
            tachymeterService = null;
        }
    }

    @Override
    public void onTransition(boolean ambient, boolean attached, ArrayList<Animator> animators) {
        super.onTransition(ambient, attached, animators);
        if (ambient) {
            sweepHand.setVisible(false);
            staticHand.setVisible(true);
        } else {
            sweepHand.setVisible(true);
            staticHand.setVisible(false);
        }
    }

    public void acquireTachymeter() {
        // Only normal mode subscribes. Other modes keep tachymeterService null, and
        // updateHandOrientation reads the model only in normal mode.
        if (renderMode != DisplayMode.NORMAL) {
            return;
        }
        tachymeterService = (TachymeterModel) DataManager.getInstance().getModel(
                ModelType.TACHYMETER, face.getPackageName());
        DataModel.requestChangeNotifyIfNormal(tachymeterService, renderMode);
        // Status is always watched, plus the single time field matching the unit's resolution.
        tachymeterService.addListener(DataField.TACHYMETER_STATUS, this);
        switch (chronographUnit) {
            case CHRONOGRAPH_SEC:
                tachymeterService.addListener(DataField.TACHYMETER_MILLISECOND, this);
                break;
            case CHRONOGRAPH_MIN:
                tachymeterService.addListener(DataField.TACHYMETER_SECOND, this);
                break;
            case CHRONOGRAPH_HOUR:
                tachymeterService.addListener(DataField.TACHYMETER_MINUTE_SECOND, this);
                break;
        }
    }

    public void setGeometryDefaults() {
        // These values only take effect when set before initWidgets, which reads them for
        // geometry, pivot and the blur scaler size.
        this.handX = 41;
        this.handY = 2;
        this.handWidth = 14;
        this.handHeight = 92;
    }

    @Override
    public void createWidgets() {
        super.createWidgets();
        // Order matters: refresh needs the model, initWidgets needs the hand sizes, and active
        // must be true or refresh returns at once.
        acquireTachymeter();
        setGeometryDefaults();
        initWidgets();
        this.active = true;
        refresh();
        // Colour listeners are added after the first refresh. The secondary colour is watched only
        // when the style has an overlay, matching the removal in onDestroyWidgets.
        if (host != null) {
            host.getPrimaryColorData().addListener(this);
            if (host.hasOverlay())
                host.getSecondaryColorData().addListener(this);
        }
    }

    public final void startSweep() {
        // In ambient or while hidden the pulse is skipped, though the tap has still changed the
        // model state.
        if (renderMode == DisplayMode.NORMAL && isVisible()) {
            animators.start();
        }
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        // Cleared early so model or colour callbacks arriving during teardown return from refresh
        // at once.
        active = false;
        if (animators.isRunning())
            animators.end();
        releaseTachymeter();
        if (sweepAnimator != null) {
            // Cancelling a running animator also delivers onAnimationEnd, whose identity check
            // clears the field; the assignment below clears it either way.
            sweepAnimator.cancel();
            sweepAnimator = null;
        }
        if (host != null) {
            host.getPrimaryColorData().removeListener(this);
            if (host.hasOverlay())
                host.getSecondaryColorData().removeListener(this);
            // host is cleared only after both listeners are removed. refreshColors would then
            // fail, but refresh stops it because active is false.
            this.host = null;
        }
    }

    public void refreshColors() {
        // Styles with a glow tint the dial with getOffset; otherwise the dial keeps its current
        // colour.
        if (host.hasGlow())
            this.dial.setColor(host.getOffset());

        // The icon layer is reloaded through assetLoader on every refresh, using the style's image
        // for this unit.
        iconLayer.setImage(assetLoader.load(host.getHandImage(chronographUnit)));

        // Overlay styles tint both hands with the background colour; other styles use opaque
        // white.
        if (host.hasOverlay())
            accentColor = host.getBackgroundColor();
        else
            accentColor = 0xFFFFFFFF;
        sweepHand.setColor(accentColor);
        staticHand.setColor(accentColor);
    }

    public void refresh() {
        if (!isActive())
            return;

        refreshColors();

        updateHandOrientation();
    }

    public void updateHandOrientation() {
        // Stays 0 in preview and non-normal modes, leaving the hand unrotated.
        float degrees = 0.0f;
        if (renderMode == DisplayMode.NORMAL && !isPreview()) {
            // Degrees per unit on each sub-dial
            switch (chronographUnit) {
                case CHRONOGRAPH_SEC:
                    // 6° per second is one turn per 60 s; for example, 15.5 s gives 93°.
                    degrees = (tachymeterService.getSecondsDecimal() * 6.00f);
                    break;
                case CHRONOGRAPH_MIN:
                    // 12° per minute is one turn per 30 minutes; for example, 7.5 gives 90°.
                    degrees = (tachymeterService.getMinutesDecimal() * 12.00f);
                    break;
                case CHRONOGRAPH_HOUR:
                    // 30° per hour is one turn per 12 hours; for example, 2.25 gives 67.5°.
                    degrees = (tachymeterService.getHoursDecimal() * 30.00f);
                    break;
            }
        }

        sweepHand.setOrientation(degrees);
    }

    public enum ChronographUnit {
        CHRONOGRAPH_SEC, CHRONOGRAPH_MIN, CHRONOGRAPH_HOUR
    }
}
