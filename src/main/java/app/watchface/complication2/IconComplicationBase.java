/*
 * Base for circle complications that show a background image with a tinted icon on top.
 * createWidgets fixes the order: loadData, applySizeLayout, setupWidgets, then created is set and
 * a first refresh runs before the item starts observing the style's primary colour. refresh calls
 * the hooks selectIcon, updateColors, reloadComplication and onDataUpdated in that order, and
 * colour, state and visibility changes all go through it. onDestroyWidgets clears created,
 * releases data and detaches from the style.
 */
package app.watchface.complication2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Size;

import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import app.complication2.ComplicationBaseItem;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.log.Logger;
import app.resource.BitmapLoader;
import complication.circle.CircleComplicationItem;
import complication.circle.ComplicationStyle;

public abstract class IconComplicationBase extends ComplicationBaseItem implements Observer<Integer> {
    static final String TAG = "ComplicationIconOnlyBase";
    public Bitmap backgroundBitmap;
    public ImageWidget backgroundWidget;
    public Bitmap iconBitmap;
    public ImageWidget iconWidget;
    public Rect bounds;
    public int boundsLeft;
    public int boundsTop;
    public int boundsWidth;
    public int boundsHeight;
    public Size size;
    public ComplicationStyle provider;
    public FaceWidget container;
    public BitmapLoader imageLoader;
    /**
     * True only from the end of createWidgets until onDestroyWidgets; refresh checks it, so
     * triggers that arrive before creation or after teardown only log.
     */
    public boolean created = false;
    public int iconColor = Color.WHITE;
    public int glowColor = Color.WHITE;
    /**
     * Icon rectangle inside the container, set by applySizeLayout; it stays 0 when size matches
     * none of the three size constants.
     */
    public int iconX;
    public int iconY;
    public int iconWidth;
    public int iconHeight;

    public boolean isCreated() {
        return created;
    }

    /**
     * Position comes from the rect's left and top, but width and height come from size, not from
     * the rect.
     */
    public IconComplicationBase(InstanceContext instanceContext, DisplayMode displayMode, Rect bounds, Size size, ComplicationStyle complicationProvider) {
        super(instanceContext, TAG, displayMode);
        this.size = size;
        this.bounds = bounds;
        boundsLeft = bounds.left;
        boundsTop = bounds.top;
        boundsWidth = size.getWidth();
        boundsHeight = this.size.getHeight();
        provider = complicationProvider;
    }

    public void setupWidgets() {
        container = getRootWidget();
        // The container sits at the item's bounds, so child widgets use coordinates relative to
        // it; the background fills it from 0,0.
        container.setGeometry(boundsLeft, boundsTop, boundsWidth, boundsHeight);
        imageLoader = new BitmapLoader(face);

        backgroundWidget = new ImageWidget();
        backgroundWidget.setGeometry(0, 0, boundsWidth, boundsHeight);
        // The background image path is whatever the style's getTitle returns.
        backgroundBitmap = imageLoader.load(provider.getTitle());
        backgroundWidget.setImage(backgroundBitmap);
        container.add(backgroundWidget);

        iconWidget = new ImageWidget();
        // Relies on applySizeLayout having run first, which createWidgets ensures; subclasses set
        // the icon image.
        iconWidget.setGeometry(iconX, iconY, iconWidth, iconHeight);
        container.add(iconWidget);
    }

    /**
     * Registered on the style's primary colour data at the end of createWidgets; the value is
     * ignored, and a full refresh recomputes all colours.
     */
    @Override
    public void onChanged(Integer complicationStyle) {
        this.refresh();
    }

    // icon position and size inside the circle for each complication size
    public void applySizeLayout() {
        // Sizes are matched by reference against the CircleComplicationItem constants. Each size
        // uses the same offset on both axes with a square icon: SIZE_SMALL spans 19 to 77 on each
        // axis and SIZE_LARGE spans 40 to 154.
        if (size == CircleComplicationItem.SIZE_SMALL) {
            iconX = 19;
            iconY = 19;
            iconWidth = 58;
            iconHeight = 58;

        } else if (size == CircleComplicationItem.SIZE_MEDIUM) {
            iconX = 24;
            iconY = 24;
            iconWidth = 68;
            iconHeight = 68;

        } else if (size == CircleComplicationItem.SIZE_LARGE) {
            iconX = 40;
            iconY = 40;
            iconWidth = 114;
            iconHeight = 114;
        }
    }

    public abstract void reloadComplication();

    public void updateColors() {
        if (provider.hasGlow()) {
            glowColor = provider.getOffset();
            backgroundWidget.setColor(glowColor);
        }
    }

    public void refresh() {
        if (!isCreated()) {
            Logger.error(TAG, "can't update complication due to item not created yet");
            return;
        }
        // selectIcon runs first so a subclass can pick iconBitmap before reloadComplication puts
        // it on the widget.
        selectIcon();
        updateColors();
        reloadComplication();
        onDataUpdated();
    }


    @Override
    public void createWidgets() {
        super.createWidgets();
        loadData();
        applySizeLayout();
        setupWidgets();
        // Must be set before the refresh below, or refresh would log an error and return.
        created = true;
        this.refresh();
        if (provider != null) provider.getPrimaryColorData().addObserver(this);
    }


    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        // Cleared before data is released, so a refresh that arrives during or after teardown
        // returns early instead of reading released data.
        created = false;
        releaseData();
        if (provider != null) {
            provider.getPrimaryColorData().removeObserver(this);
            // Nulled after detaching, which is why createWidgets and this block check provider for
            // null.
            provider = null;
        }
    }

    @Override
    public void onStateChanged(boolean watchfaceActive) {
        super.onStateChanged(watchfaceActive);
        refresh();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        refresh();
    }

    public void loadData() {
    }

    public void releaseData() {
    }

    public void onDataUpdated() {
    }

    public void selectIcon() {
    }

}
