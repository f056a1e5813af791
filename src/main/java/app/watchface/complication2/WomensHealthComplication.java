/*
 * Shows a fixed women's health icon in a circle complication, tinted with its own colour resource
 * through the style, with a tap area over the whole item tied to the WOMENS_HEALTH catalog type
 * and a fixed screen reader name.
 */
package app.watchface.complication2;

import android.graphics.Rect;
import android.util.Size;

import app.complication2.ComplicationCatalog;
import app.context.InstanceContext;
import app.log.Logger;
import complication.circle.ColorRes;
import complication.circle.ComplicationStyle;
import complication.circle.StringResources;
import app.display.DisplayMode;

public class WomensHealthComplication extends IconComplicationBase {
    private static final String TAG = "ComplicationWomensHealth";

    public WomensHealthComplication(InstanceContext instanceContext, DisplayMode displayMode, Rect rect, Size size, ComplicationStyle complicationProvider) {
        super(instanceContext, displayMode, rect, size, complicationProvider);
    }

    @Override
    public void setupWidgets() {
        super.setupWidgets();
        // Set once, after super.setupWidgets has created iconWidget; since reloadComplication only
        // logs, later refreshes only re-tint this image.
        iconBitmap = imageLoader.load("Complications icon/Health icon/womens_health.png");
        iconWidget.setImage(iconBitmap);
    }

    @Override
    public void reloadComplication() {
        Logger.info(TAG, "reloadComplication");
    }

    @Override
    public void updateColors() {
        Logger.info(TAG, "updateColors");
        super.updateColors();
        // The women's health colour resource goes through the style's toComplicationColor; the
        // base call has already recoloured the background if the style has glow.
        iconColor = provider.toComplicationColor(face.getColor(ColorRes.complication_icon_women_health_color));
        iconWidget.setColor(iconColor);
    }

    @Override
    public void createWidgets() {
        Logger.info(TAG, "onCreate: " + renderMode);

        super.createWidgets();

        // Runs after super.createWidgets has built the widgets and done the first refresh; the
        // description uses the health_women_health string rather than a complication name.
        setTapArea(bounds, false);
        setComplication(ComplicationCatalog.ComplicationType.WOMENS_HEALTH);
        setScreenReaderDescription(face.getString(StringResources.health_women_health));
    }

    @Override
    public void onDestroyWidgets() {
        Logger.info(TAG, "onDestroy: " + renderMode);
        super.onDestroyWidgets();
    }
}
