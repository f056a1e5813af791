/*
 * Draws a battery gauge from three stacked strip images along the bottom of the item and a pin
 * image that turns with the charge level. createWidgets attaches the data sources, builds the
 * widgets, marks the item created and then calls refresh. refresh recolors the widgets, reads the
 * percent and rotates the pin. The live percent comes from the battery model, and the preview
 * model supplies it outside normal mode or in previews. Percent updates, onChanged calls and
 * visibility changes all lead to refresh, which does nothing until created is true.
 */
package app.watchface.complication;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import complication.circle.ColorRes;
import complication.circle.ComplicationStyle;
import app.complication2.ComplicationBaseItem;
import app.complication2.ComplicationCatalog.ComplicationType;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.log.Logger;
import app.model.BatteryModel;
import app.model.BatteryPreviewModel;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.ModelType;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.resource.BitmapLoader;

public class BatteryBottomComplication extends ComplicationBaseItem implements ValueListener, Observer<Integer> {
    /**
     * The rect runs from left 127, top 215 to right 233, bottom 293, so the item is 106 pixels
     * wide and 78 high at that position.
     */
    public static final Rect DEFAULT_BOUNDS = new Rect(127, 215, 127 + 106, 215 + 78);
    public ImageWidget arcBackground;
    public ImageWidget arcOverlay;
    public BatteryModel batteryModel;
    public ImageWidget bgImage;
    public Bitmap bitmapCache;
    public boolean created;
    public int endColorScale;
    public FaceWidget geometry;
    public int height;
    public ComplicationStyle host;
    public ImageWidget itemRoot;
    public BitmapLoader loader;
    /**
     * Starts at -1, but updatePercent overwrites it before updateRotation reads it on every
     * refresh, so the -1 is never drawn.
     */
    public int percent;
    public BatteryPreviewModel previewData;
    public int startColor;
    public int width;
    public int x;
    public int y;

    @Override
    public void onValueChanged(UpdateMessage message, DynamicValue dynamicValue) {
        // Only percent updates redraw; any other battery field delivered to this listener is
        // ignored.
        if (message.isType(DataField.BATTERY_PERCENT)) {
            refresh();
        }
    }

    public BatteryBottomComplication(InstanceContext context, DisplayMode mode, ComplicationStyle style) {
        super(context, "ComplicationBatteryBottom", mode);
        percent = -1;
        created = false;
        x = DEFAULT_BOUNDS.left;
        y = DEFAULT_BOUNDS.top;
        width = DEFAULT_BOUNDS.width();
        height = DEFAULT_BOUNDS.height();
        host = style;
    }

    public boolean isCreated() {
        return created;
    }

    public void onPrepare() {
    }

    public void createWidgets2() {
        geometry = getRootWidget();
        geometry.setGeometry(x, y, width, height);
        loader = new BitmapLoader(face);
        bgImage = new ImageWidget();
        // The three strip images share the box at y 50 with height 28, which ends exactly at the
        // 78-pixel item height, and they are stacked in the order they are added.
        bgImage.setGeometry(0, 50, 106, 28);
        bgImage.setImage(loader.load("Complications BG/battery_bg.png"));
        geometry.add(bgImage);
        arcBackground = new ImageWidget();
        arcBackground.setGeometry(0, 50, 106, 28);
        arcBackground.setImage(loader.load("Complications BG/battery_bg_1.png"));
        geometry.add(arcBackground);
        arcOverlay = new ImageWidget();
        arcOverlay.setGeometry(0, 50, 106, 28);
        arcOverlay.setImage(loader.load("Complications BG/battery_bg_dot.png"));
        geometry.add(arcOverlay);
        itemRoot = new ImageWidget();
        // x 43 plus half of the 20-pixel width puts the pin's centre at 53, the middle of the
        // 106-pixel item; the pivot at (10, 18) is the point the pin turns about.
        itemRoot.setGeometry(43, 0, 20, 56);
        bitmapCache = loader.load("Complications BG/battery_pin.png");
        itemRoot.setImage(bitmapCache);
        itemRoot.setPivot(10, 18);
        geometry.add(itemRoot);
    }

    @Override
    public void onChanged(Integer num) {
        refresh();
    }

    public void detachSources() {
        if (batteryModel != null) {
            // Undoes what attachSources set up and nulls each field, so a second call finds
            // nothing to release.
            DataModel.releaseChangeNotifyIfNormal(batteryModel, renderMode);
            batteryModel.removeListener(DataField.BATTERY_PERCENT, this);
            batteryModel = null;
        }
        if (previewData != null) {
            previewData.release();
            previewData = null;
        }
    }

    public void attachSources() {
        // Must run before the first refresh, because updatePercent and updateRotation read
        // batteryModel and previewData.
        batteryModel = (BatteryModel) DataManager.getInstance().getModel(ModelType.BATTERY);
        DataModel.requestChangeNotifyIfNormal(batteryModel, renderMode);
        batteryModel.addListener(DataField.BATTERY_PERCENT, this);
        previewData = (BatteryPreviewModel) DataManager.getInstance().getModel(ModelType.PREVIEW_BATTERY);
        previewData.acquire();
    }

    /**
     * Orientation is 50 minus percent: 0 percent gives 50, 80 percent gives -30 and 100 percent
     * gives -50, so the full range sweeps 100 degrees about the pivot.
     */
    public final void updateRotation() {
        // The pin stands upright at 50 percent.
        itemRoot.setOrientation(50.0f - ((float) percent));
        // The spoken text always comes from the live battery model, even when the pin shows the
        // preview level.
        setScreenReaderDescription(batteryModel.getBatteryPercentText());
    }

    public void updateColors() {
        // The first theme color tints the pin and bgImage and the second tints arcBackground,
        // while arcOverlay keeps its bitmap colors; the fields keep the raw face colors that are
        // also passed to host.selectFallbackColor.
        int color = face.getColor(ColorRes.complication_battery_color);
        host.selectFallbackColor(3, color);
        startColor = color;
        int bottomColor = face.getColor(ColorRes.complication_battery_bottom_color);
        host.selectFallbackColor(5, bottomColor);
        endColorScale = bottomColor;
        itemRoot.setColor(startColor);
        bgImage.setColor(startColor);
        arcBackground.setColor(endColorScale);
    }

    public void refresh() {
        // Listener calls that arrive before createWidgets sets created, or after onDestroyWidgets
        // clears it, are logged and dropped here.
        if (!isCreated()) {
            Logger.error("ComplicationBatteryBottom", "can't update complication due to item not created yet : " + renderMode);
            return;
        }
        updateColors();
        updatePercent();
        updateRotation();
    }

    public void updatePercent() {
        if (renderMode != DisplayMode.NORMAL || isPreview()) {
            percent = previewData.getBatteryLevel();
        } else {
            percent = batteryModel.getBatteryPercent();
        }
    }

    @Override
    public void createWidgets() {
        // Order matters: sources come before refresh, created must be true before refresh or
        // refresh would only log, and setTapArea reads the bounds that createWidgets2 gave the
        // root widget.
        super.createWidgets();
        attachSources();
        onPrepare();
        createWidgets2();
        created = true;
        refresh();
        // host may be null; onDestroyWidgets calls e on the same color data with this item before
        // dropping host.
        if (host != null) {
            host.getPrimaryColorData().a(this);
        }
        setComplication(ComplicationType.BATTERY);
        setTapArea(geometry.getGeometry(), false);
    }

    @Override
    public void onDestroyWidgets() {
        super.onDestroyWidgets();
        // Clearing created first makes any refresh triggered during teardown return early instead
        // of reading sources that are about to be released.
        created = false;
        detachSources();
        if (host != null) {
            host.getPrimaryColorData().e(this);
            host = null;
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        refresh();
    }
}
