package app.complication;

import android.graphics.Bitmap;

import app.complication.bitmap.BitmapUtils;
import app.complication2.ComplicationBaseItem;
import app.context.InstanceContext;
import app.drawable.ImageNode;
import app.log.Logger;
import app.display.DisplayMode;
import app.resource.BitmapLoader;

import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

/**
 * Base item of the line complications.
 * {@link LineComplicationItem} creates it directly for the none complication.
 */
public  class LineComplicationBaseItem extends ComplicationBaseItem {

    public String defaultIconKey;
    public String iconKey;
    public String iconFallbackKey;
    /**
     * -1 means no icon id; with useStringIcon set, it makes createIcon layer the fallback bitmap
     * and makes shouldHideIcon return true.
     */
    public int iconId = -1;
    public int iconVariant = -1;
    public int iconSize;
    public int width;
    public int height;
    public int offsetX = 0;
    public int offsetY = 0;
    public TextWidget textWidget;
    public int iconX = 0;
    public int iconY = 0;
    public int textX;
    public int textY;
    public LineComplicationItem.LineType lineType;
    public BitmapLoader bitmapLoader;
    public boolean useStringIcon;

    public ImageNode iconWidget;

    public boolean tapEnabled = false;
    public boolean selected = false;
    /**
     * Set by each item from its model data; the items show a placeholder while it holds.
     */
    public boolean noData = false;
    public String secondaryKey;
    public FaceWidget faceWidget;

    public LineComplicationBaseItem(InstanceContext face, DisplayMode renderMode) {
        super(face, "LineComplicationBaseItem", renderMode);
    }

    public LineComplicationBaseItem(
            InstanceContext face,
            String name,
            DisplayMode renderMode) {
        super(face, name, renderMode);
    }

    @Override
    public void createWidgets() {
        // The base item draws nothing and stands for the none complication
        Logger.debug("LineComplicationBaseItem", "LineComplicationBaseItem created: considering as none");

    }

    /**
     * Ignores taps; LineComplicationItem forwards every unfiltered tap here.
     */
    public void onTap() {

    }

    public void createIconWidget() {
        if (iconWidget != null) {
            iconWidget = null;
        }
        // Reads iconX, iconY, iconSize and the icon keys at call time, so set them first; any
        // earlier node is replaced.
        iconWidget = new ImageNode(createIcon(), iconX, iconY, iconSize);
    }

    /**
     * With useStringIcon, both lineType and bitmapLoader must be non-null; otherwise only
     * bitmapLoader and defaultIconKey are read.
     */
    public Bitmap createIcon() {
        if (useStringIcon) {
            // Without shadow and with a known icon id the single bitmap is enough
            if (!lineType.isShadow() && iconId != -1) {
                return BitmapUtils.tint(bitmapLoader.load(iconKey), iconVariant);
            } else {
                // For the shadow style or when there is no icon id, the iconFallbackKey bitmap is
                // passed as a layer with the iconKey bitmap.
                return BitmapUtils.applyVariantWithLayer(bitmapLoader.load(iconKey), iconVariant, bitmapLoader.load(iconFallbackKey));
            }
        } else {
            return bitmapLoader.load(defaultIconKey);
        }
    }

    /**
     * True exactly when createIcon takes the layered branch.
     */
    public boolean shouldHideIcon() {
        return useStringIcon && (lineType.isShadow() || iconId == -1);
    }
}
