/*
 * Lays out a gauge complication: a background, gauge images built by a subclass, three pin images
 * that share one centre, and an icon, all in a container sized for one of three complication
 * sizes. createWidgets runs a fixed order: the subclass acquires its data models, applySizeLayout
 * fills the geometry fields, buildWidgets creates the widgets from those fields, attached is set
 * and refresh runs. refresh calls the subclass hooks updateColors, loadValues and updateLabels,
 * then shows or hides the main pin through isActiveState and visibleReady. State changes,
 * visibility changes and onChanged all lead to refresh, which does nothing unless attached is
 * true.
 */
package app.watchface.complication.gauge;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Size;

import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import app.context.InstanceContext;
import app.display.DisplayMode;
import app.log.Logger;
import app.resource.BitmapLoader;
import app.complication2.ComplicationBaseItem;

import complication.circle.ColorRes;
import app.watchface.ComplicationSizes;
import complication.circle.ComplicationStyle;

public abstract class ComplicationGaugeBase extends ComplicationBaseItem implements Observer<Integer> {
    private static final String TAG = "ComplicationGaugeIconBase";

    public Size size;
    /**
     * Set by subclasses. isActiveState is true while this flag is set or the item is locked,
     * outside preview, and updateStressVisibility then hides the main pin.
     */
    public boolean visibleReady;
    /**
     * The position comes from the rect given to the constructor; the width and height come from
     * its Size.
     */
    public int rectX, rectY, width, height;
    /**
     * Geometry for the subclass gauge widgets, relative to the container. applySizeLayout sets it
     * before createGaugeWidgets reads it.
     */
    public int gaugeX, gaugeY, gaugeWidth, gaugeHeight;
    public int iconX, iconY, iconWidth, iconHeight;

    public int[] gaugeColors;
    public int gaugeColor;

    /**
     * Shared by every instance and not final. ComplicationOxygen clamps the pin's rotation to this
     * range, which spans 166 degrees with these values.
     */
    public static int minAngle = -83;
    public static int maxAngle = 83;
    /**
     * True only from the end of buildWidgets inside createWidgets until onDestroyWidgets. refresh
     * is ignored while it is false.
     */
    public boolean attached;
    public ComplicationStyle style;



    /**
     * Pin geometry comes from applySizeLayout. All three pins share one centre, for example (97,
     * 97) in the large layout: 88 + 18/2, 49 + 96/2; 73 + 48/2; 81 + 32/2.
     */
    public int pinX, pinY, pinWidth, pinHeight;
    public int pin2X, pin2Y, pin2Width, pin2Height;
    public int pin3X, pin3Y, pin3Width, pin3Height;

    public FaceWidget container;
    public ImageWidget background;
    public Bitmap backgroundBitmap;
    public ImageWidget iconImage;
    public ImageWidget pinImage, pin2Image, pin3Image;
    public Bitmap pinBitmap, pin3Bitmap, pin2Bitmap;
    public BitmapLoader imageLoader;



    public ComplicationGaugeBase(InstanceContext instanceContext, DisplayMode renderMode, Rect rect, Size size, ComplicationStyle complicationStyle) {
        super(instanceContext, "ComplicationGaugeIconBase", renderMode);
        this.visibleReady = false;
        this.attached = false;
        this.gaugeColor = Color.WHITE;
        this.size = size;
        this.rectX = rect.left;
        this.rectY = rect.top;
        // Only the rect's top-left corner is used; the size comes from the Size argument.
        this.width = this.size.getWidth();
        this.height = this.size.getHeight();
        this.style = complicationStyle;
    }

    public boolean isAttached() {
        return this.attached;
    }

    public boolean isActiveState() {
        return (visibleReady || isLocked()) && !isPreview();
    }

    /**
     * Every setGeometry call here reads the layout fields, so applySizeLayout must run first.
     */
    public void buildWidgets() {
        container = getRootWidget();
        container.setGeometry(rectX, rectY, width, height);
        imageLoader = new BitmapLoader(face);

        background = new ImageWidget();
        background.setGeometry(0, 0, width, height);
        // The background image path comes from the style's subtitle.
        backgroundBitmap = imageLoader.load(style.getSubtitle());
        background.setImage(backgroundBitmap);
        container.add(background);

        // Subclass gauge widgets are added after the background and before the pins, so they exist
        // when refresh first calls updateColors.
        createGaugeWidgets();

        pinImage = new ImageWidget();
        pinImage.setGeometry(pinX, pinY, pinWidth, pinHeight);
        pinBitmap = imageLoader.load("Complications BG/stress_01.png");
        pinImage.setImage(pinBitmap);
        pinImage.setColor(face.getColor(ColorRes.complication_stress_pin_color));
        // The pivot is the pin's centre, 9 by 48 in the large layout, so orientation changes turn
        // the pin about the shared gauge centre.
        pinImage.setPivot(pinWidth / 2, pinHeight / 2);
        container.add(pinImage);

        pin2Image = new ImageWidget();
        pin2Image.setGeometry(pin2X, pin2Y, pin2Width, pin2Height);
        pin2Bitmap = imageLoader.load("Complications BG/stress_03.png");
        pin2Image.setImage(pin2Bitmap);
        pin2Image.setColor(face.getColor(ColorRes.complication_stress_pin_color));
        container.add(pin2Image);

        // Unlike the other two pins, this one gets no setColor and keeps its bitmap's own colours.
        pin3Image = new ImageWidget();
        pin3Image.setGeometry(pin3X, pin3Y, pin3Width, pin3Height);
        pin3Bitmap = imageLoader.load("Complications BG/stress_02.png");
        pin3Image.setImage(pin3Bitmap);
        container.add(pin3Image);

        // The icon gets no image here; subclasses set it after this method returns.
        iconImage = new ImageWidget();
        iconImage.setGeometry(iconX, iconY, iconWidth, iconHeight);
        container.add(iconImage);

        // The whole container is the tap area.
        setTapArea(container.getGeometry(), false);
    }

    public abstract void createGaugeWidgets();

    @Override
    public void onChanged(Integer integer) {
        // The notified Integer is ignored; any notification triggers a full refresh.
        refresh();
    }

    public void applySizeLayout() {
        // Sizes are matched by reference against the ComplicationSizes constants, and any other
        // size, small included, takes the last layout. In each layout the gauge, pins and icon
        // share one horizontal centre: 22 + 150/2 = 97 for large, 13 + 90/2 = 58 for medium, 10 +
        // 76/2 = 48 otherwise.
        final Size currentSize = size;
        if (currentSize == ComplicationSizes.SIZE_LARGE) {
            gaugeX = 22;
            gaugeY = 23;
            gaugeWidth = 150;
            gaugeHeight = 76;

            pinX = 88;
            pinY = 49;
            pinWidth = 18;
            pinHeight = 96;

            pin2X = 73;
            pin2Y = 73;
            pin2Width = 48;
            pin2Height = 48;


            pin3X = 81;
            pin3Y = 81;
            pin3Width = 32;
            pin3Height = 32;


            iconX = 70;
            iconY = 121;
            iconWidth = 54;
            iconHeight = 54;
        } else if (currentSize == ComplicationSizes.SIZE_MEDIUM) {
            gaugeX = 13;
            gaugeY = 13;
            gaugeWidth = 90;
            gaugeHeight = 46;

            pinX = 52;
            pinY = 30;
            pinWidth = 12;
            pinHeight = 56;

            pin2X = 45;
            pin2Y = 45;
            pin2Width = 26;
            pin2Height = 26;


            pin3X = 49;
            pin3Y = 49;
            pin3Width = 18;
            pin3Height = 18;


            iconX = 42;
            iconY = 72;
            iconWidth = 32;
            iconHeight = 32;
        } else {
            gaugeX = 10;
            gaugeY = 11;
            gaugeWidth = 76;
            gaugeHeight = 38;


            pinX = 43;
            pinY = 23;
            pinWidth = 10;
            pinHeight = 50;


            pin2X = 37;
            pin2Y = 37;
            pin2Width = 22;
            pin2Height = 22;


            pin3X = 40;
            pin3Y = 40;
            pin3Width = 16;
            pin3Height = 16;

            iconX = 35;
            iconY = 60;
            iconWidth = 26;
            iconHeight = 26;
        }
    }

    /**
     * The main pin is hidden while the item is active and shown otherwise.
     */
    public void updateStressVisibility() {
        if (isActiveState()) {
            pinImage.setVisible(false);
        } else {
            pinImage.setVisible(true);
        }
    }

    public void refresh() {
        // Stops calls made before createWidgets has built the widgets, and calls made after
        // onDestroyWidgets.
        if (!isAttached()) {
            Logger.error(TAG, "can't update complication due to item not created yet");
            return;
        }
        // Order matters. Colours come first, then values, then labels; in ComplicationOxygen,
        // updateLabels derives the pin angle and visibleReady from the values just loaded. Pin
        // visibility comes last, so it reads the fresh visibleReady.
        updateColors();
        loadValues();
        updateLabels();
        updateStressVisibility();
    }

    public abstract void updateColors();

    @Override
    public void createWidgets() {
        super.createWidgets();
        // Models must exist before refresh loads values, and the layout fields must be set before
        // buildWidgets reads them.
        acquireModels();
        applySizeLayout();
        buildWidgets();
        // Set only after every widget exists, so the refresh below is the first one that gets past
        // the guard.
        attached = true;
        refresh();
        // The item is passed to the primary colour data's a only after this first refresh;
        // onDestroyWidgets passes it to e and drops the style.
        if (this.style != null) {
            style.getPrimaryColorData().a(this);
        }
    }

    public abstract void acquireModels();

    public abstract void releaseModels();

    public abstract void loadValues();

    /**
     * Empty hook; subclasses override it to derive display state from the values just loaded.
     */
    public void updateLabels() {
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        // Cleared before the style is dropped, so a later refresh stops at the guard instead of
        // reaching updateColors without a style.
        this.attached = false;
        releaseModels();
        if (this.style != null) {
            style.getPrimaryColorData().e(this);
            style = null;
        }
    }


    @Override
    public void onStateChanged(boolean active) {
        super.onStateChanged(active);
        refresh();
    }


    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        refresh();
    }
}
