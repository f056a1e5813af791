/*
 * Base for circular complications that draw a value text, an icon and a no-data badge over a
 * background image. createWidgets fixes the setup order: bind data, set size geometry, build
 * widgets, mark attached, then do a first refresh. refresh runs applyColor, readValue, updateView
 * and updateVisibility, but only while attached; subclasses supply the abstract steps. Primary
 * color changes, state changes and visibility changes each trigger a refresh. onDestroyWidgets
 * clears attached before releasing data, so later callbacks stop at the guard in refresh.
 */
package app.watchface.complication4;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import app.complication2.ComplicationBaseItem;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.log.Logger;
import app.resource.BitmapLoader;
import app.watchface.ComplicationSizes;
import complication.circle.ComplicationStyle;

public abstract class ProgressTextIconComplication extends ComplicationBaseItem implements Observer<Integer> {

    public BitmapLoader imageLoader;

    public FaceWidget rootWidget;

    public ImageWidget backgroundWidget;
    public Bitmap backgroundBitmap;

    public ImageWidget lineWidget;
    public TextWidget textWidget;
    public int left;
    public int top;
    public int textLeft;
    public int textTop;
    public int textWidth;
    public int textHeight;
    public int textSize;

    public ImageWidget iconWidget;
    public int iconLeft;
    public int iconTop;
    public int iconWidth;
    public int iconHeight;
    public Bitmap iconBitmap;

    public ImageWidget badgeWidget;
    public int badgeLeft;
    public int badgeTop;
    public int badgeWidth;
    public int badgeHeight;

    /**
     * Subclasses set noData in their text update and read it in their visibility check; attached
     * gates refresh.
     */
    public boolean noData = false;
    public boolean attached = false;

    public ComplicationStyle host;

    /**
     * value holds the latest reading from readValue; subclasses that scale the reading against a
     * base use ratio.
     */
    public int value;
    public float ratio;

    public int width, height;
    /**
     * Two white entries by default; subclasses either replace the array or overwrite entry 0.
     */
    public int[] colors = new int[]{0xffffffff, 0xffffffff};
    public Size size;
    public int color;

    public ProgressTextIconComplication(InstanceContext context,
                                        DisplayMode displayMode,
                                        Rect pos,
                                        Size size,
                                        ComplicationStyle style
    ) {
        super(context, "ComplicationProgressTextIconBase", displayMode);

        this.host = style;
        this.size = size;

        left = pos.left;
        top = pos.top;
        // Width and height come from size, not pos; pos gives only the top-left corner.
        width = this.size.getWidth();
        height = this.size.getHeight();
    }

    public boolean isReady() {
        return this.attached;
    }

    public void buildWidgets() {
        rootWidget = this.getRootWidget();
        rootWidget.setGeometry(left, top, width, height);

        imageLoader = new BitmapLoader(face);

        backgroundWidget = new ImageWidget();
        backgroundWidget.setGeometry(0, 0, width, height);
        // The background image path is whatever host.getTitle() returns.
        backgroundBitmap = imageLoader.load(this.host.getTitle());
        backgroundWidget.setImage(backgroundBitmap);
        rootWidget.add(backgroundWidget);

        iconWidget = new ImageWidget();
        // These boxes use the fields applySizeLayout set, which is why createWidgets calls it
        // first.
        iconWidget.setGeometry(iconLeft, iconTop, iconWidth, iconHeight);
        rootWidget.add(iconWidget);

        textWidget = new TextWidget();
        textWidget.setGeometry(textLeft, textTop, textWidth, textHeight);
        textWidget.setAlign(TextWidget.Align.CENTER);
        rootWidget.add(textWidget);

        badgeWidget = new ImageWidget();
        badgeWidget.setGeometry(badgeLeft, badgeTop, badgeWidth, badgeHeight);
        rootWidget.add(badgeWidget);

        // The tap area covers the whole root box.
        this.setTapArea(this.rootWidget.getGeometry(), false);
    }

    /**
     * Observer callback for the host's primary color; any new value triggers a full refresh.
     */
    public void onChanged(Integer primaryColor) {
        refresh();
    }

    public void applySizeLayout() {
        // Any size other than the LARGE and MEDIUM constants, compared by reference, gets the
        // smallest layout; e.g. LARGE centers a 160-wide text box at x = 97.
        if (this.size == ComplicationSizes.SIZE_LARGE) {
            textLeft = 17;
            textTop = 62;
            textWidth = 160;
            textHeight = 71;
            textSize = 60;

            iconLeft = 70;
            iconTop = 137;
            iconWidth = 54;
            iconHeight = 54;

            badgeLeft = 40;
            badgeTop = 40;
            badgeWidth = 114;
            badgeHeight = 114;
        } else if (this.size == ComplicationSizes.SIZE_MEDIUM) {
            textLeft = 13;
            textTop = 37;
            textWidth = 90;
            textHeight = 42;
            textSize = 36;

            iconLeft = 42;
            iconTop = 82;
            iconWidth = 32;
            iconHeight = 32;

            badgeLeft = 24;
            badgeTop = 24;
            badgeWidth = 68;
            badgeHeight = 68;
        } else {
            textLeft = 8;
            textTop = 31;
            textWidth = 80;
            textHeight = 34;
            textSize = 29;

            iconLeft = 35;
            iconTop = 68;
            iconWidth = 26;
            iconHeight = 26;

            badgeLeft = 19;
            badgeTop = 19;
            badgeWidth = 58;
            badgeHeight = 58;
        }
    }

    public void applyColor() {
        // Only styles with glow tint the background, using host.getOffset() as the color;
        // otherwise the tint is left unchanged.
        if (this.host.hasGlow()) {
            this.color = this.host.getOffset();
            this.backgroundWidget.setColor(this.color);
        }
    }

    public void refresh() {
        if (this.isReady() == false) {
            Logger.error("ComplicationProgressTextIconBase", "can't update complication due to item not created yet");
            return;
        }

        // Colors are applied before the value is read here; a subclass whose colors depend on the
        // value overrides this order.
        this.applyColor();
        this.readValue();
        this.updateView();
        this.updateVisibility();
    }

    abstract public void releaseData();

    abstract public void updateView();

    abstract public void readValue();

    abstract public void bindData();

    abstract public void updateVisibility();

    @Override
    public void createWidgets() {
        super.createWidgets();
        // bindData comes first because the first refresh reads the models.
        this.bindData();
        this.applySizeLayout();
        this.buildWidgets();
        // Set before refresh, which returns early while attached is false.
        this.attached = true;

        this.refresh();

        if (this.host != null) {
            // Made after the first refresh, with this object as the Observer; onDestroyWidgets
            // makes the matching call.
            this.host.getPrimaryColorData().a(this);
        }
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        // Cleared before releaseData, so refreshes triggered afterwards return early instead of
        // touching released models or the dropped host.
        this.attached = false;
        this.releaseData();

        if (this.host != null) {
            this.host.getPrimaryColorData().e(this);
            this.host = null;
        }
    }

    @Override
    public void onStateChanged(boolean state) {
        super.onStateChanged(state);
        // State and visibility changes both redraw through refresh, which does nothing once the
        // widgets are destroyed.
        this.refresh();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        this.refresh();
    }
}
